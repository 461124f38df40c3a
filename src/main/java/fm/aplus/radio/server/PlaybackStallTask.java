/*
 * Runs on the UI handler and only acts if the player is still buffering: it resets the
 * listened-time counter and starts the reconnect timer. In any other state the sync is ignored.
 */
package fm.aplus.radio.server;

import fm.aplus.radio.AppUtils;

final class PlaybackStallTask implements Runnable {
    final PlaybackStallSync sync;

    PlaybackStallTask(PlaybackStallSync sync) {
        this.sync = sync;
    }

    @Override
    public final void run() {
        if (Player.statusCode == AppUtils.STATE_BUFFERING) {
            this.sync.player.resetListenedTimer();
            Player.startReconnectTimer(this.sync.player);
        }
    }
}
