/*
 * Handles the dialog button that turns recording on: it sets Player.recordingEnabled, selects the
 * record button and closes the dialog.
 */
package fm.aplus.radio.client;

import android.content.DialogInterface;

import fm.aplus.radio.server.Player;

final class RecordingEnableListener implements DialogInterface.OnClickListener {
    final Main main;

    RecordingEnableListener(Main m) { main = m; }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        Player.recordingEnabled = true;
        main.recordButton.setSelected(true);
        dialog.cancel();
    }
}
