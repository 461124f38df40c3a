/*
 * Runs as a java.util.TimerTask, so off the UI thread. It shows a reconnecting status in the UI
 * text and the notification and, if a network connection is available, asks the player to resolve
 * the stream URL again.
 */
package fm.aplus.radio.server;

import fm.aplus.radio.AppUtils;
import fm.aplus.radio.AplusApplication;
import fm.aplus.radio.R;

import java.util.TimerTask;

final class ReconnectTask extends TimerTask {
    final Player player;

    ReconnectTask(Player player) {
        this.player = player;
    }

    @Override
    public final void run() {
        this.player.sendUpdateBroadcast("UI_UPDATE", "TRACKNAME", AppUtils.getString(R.string.aplusfm) + "<br/>" + "<small>" + AppUtils.getString(R.string.reconnect) + "..." + "</small>");
        this.player.showPlayerNotification(AppUtils.getString(R.string.aplusfm), AppUtils.getString(R.string.reconnect) + "...");
        // Without a connection, this run only updates the status texts.
        if (AplusApplication.isConnected()) {
            this.player.resolveStreamUrl();
        }
    }
}
