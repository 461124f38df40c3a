/*
 * Updates the main screen in response to broadcast actions, with each action string selecting one
 * block of UI changes. Stream refreshes depend on connectivity. Track, timer, error, stop and
 * preference updates read static player and app state and write to views held by the Main
 * activity.
 */
package fm.aplus.radio.client;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.Html;

import fm.aplus.radio.AplusApplication;
import fm.aplus.radio.AppUtils;
import fm.aplus.radio.R;
import fm.aplus.radio.modules.TrackStore;
import fm.aplus.radio.server.Player;
import fm.aplus.radio.system.Toaster;

final class UpdateReceiver extends BroadcastReceiver {

	final Main mainActivity;

	UpdateReceiver(final Main mainActivity) {
		this.mainActivity = mainActivity;
	}

	@Override
	public final void onReceive(final Context context, final Intent intent) {
		if (intent.getAction().equals("STREAM_UPDATE")) {
			if (AplusApplication.isConnected()) {
				// Without a connection, only a toast is shown and the streams are left as they
				// are.
				Main.refreshStreams(mainActivity);
			} else {
				Toaster.showToast(AppUtils.getString(R.string.error_noconnection));
			}
		} else if (intent.getAction().equals("UI_UPDATE")) {
			mainActivity.updateStreamLabels();
			mainActivity.startVoting();
			String track = intent.getStringExtra("TRACKNAME");
			mainActivity.trackNameCurrent.setText(Html.fromHtml(track));
			// The play and favourite controls change only while playing; in other states they keep
			// their current look.
			if (Player.playerState == AppUtils.STATE_PLAYING) {
				mainActivity.playButton.setChecked(true);
				String name;
				// The favourite key drops the artist when it equals the station name: artist X
				// with title Y gives X - Y, while the station name with title Y gives Y.
				if (!Player.artistName.equals(AppUtils.getString(R.string.aplusfm)))
					name = Player.artistName + " - " + Player.trackTitle;
				else
					name = Player.trackTitle;
				Drawable icon;
				if (TrackStore.contains(name)) {
					icon = AppUtils.getDrawable(R.drawable.fav_on);
				} else {
					icon = AppUtils.getDrawable(R.drawable.fav);
				}
				mainActivity.favButton.setImageDrawable(icon);
			}
		}
		if (intent.getAction().equals("TIMER_UPDATE")) {
			mainActivity.listenedTime.setText(Player.listenedTimeText);
			mainActivity.trafficCount.setText(AppUtils.formatSize(AppUtils.trafficCount));
		}
		if (intent.getAction().equals("ERROR_UPDATE")) {
			String error = AppUtils.getString(R.string.error) + "<br/><small>" + AppUtils.getString(R.string.aplusfm) + "</small>";
			// The player service is stopped before the error text is shown, and then the play
			// toggle and favourite icon are reset.
			mainActivity.stopService(new Intent(mainActivity.getApplicationContext(), Player.class));
			mainActivity.trackNameCurrent.setText(Html.fromHtml(error));
			mainActivity.playButton.setChecked(false);
			mainActivity.favButton.setImageDrawable(AppUtils.getDrawable(R.drawable.fav));
		}
		if (intent.getAction().equals("STOP_UPDATE")) {
			String text = AppUtils.getString(R.string.tolisten) + "<br/><small>" + AppUtils.getString(R.string.aplusfm) + "</small>";
			mainActivity.trackNameCurrent.setText(Html.fromHtml(text));
			mainActivity.playButton.setChecked(false);
			mainActivity.favButton.setImageDrawable(AppUtils.getDrawable(R.drawable.fav));
		}
		if (intent.getAction().equals("PREFS_UPDATE")) {
			// After preferences change, colours are reapplied and the traffic setting is reread.
			mainActivity.applyColors();
			Main.readTrafficSetting();
		}
	}
}
