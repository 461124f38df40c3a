/*
 * Controls playback from the play toggle. When checked, it starts the player service if there is a
 * connection; otherwise it unchecks itself and reports no connection. When unchecked, it shows the
 * listen prompt, turns recording off and stops the service.
 */
package fm.aplus.radio.client;

import android.text.Html;
import android.view.View;

import fm.aplus.radio.AplusApplication;
import fm.aplus.radio.AppUtils;
import fm.aplus.radio.R;
import fm.aplus.radio.server.Player;
import fm.aplus.radio.system.Toaster;

final class PlayToggleListener implements View.OnClickListener {
    final Main main;

    PlayToggleListener(Main m) {
        super();
        main = m;
    }

    @Override
    public final void onClick(View v) {
        if (main.playButton.isChecked()) {
            if (AplusApplication.isConnected()) {
                main.startService(AplusApplication.playerIntent);
            } else {
                // Reverting the toggle keeps it consistent with the fact that no service was
                // started.
                main.playButton.setChecked(false);
                Toaster.showToast(AppUtils.getString(R.string.error_noconnection));
            }
        } else {
            main.trackNameCurrent.setText(Html.fromHtml(AppUtils.getString(R.string.tolisten)+"<br/><small>" + AppUtils.getString(R.string.aplusfm) + "</small>"));
            // Recording is turned off and the record button deselected before the service stops,
            // so the next start begins without recording.
            Player.recordingEnabled = false;
            main.recordButton.setSelected(false);
            main.stopService(AplusApplication.playerIntent);
        }
    }
}
