package fm.aplus.radio.server;

/**
 * Posted by PlaybackEndSync. Re-reads the stream title on the handler's thread.
 */
final class PlaybackEndTask implements Runnable {
    final PlaybackEndSync sync;

    PlaybackEndTask(PlaybackEndSync sync) {
        this.sync = sync;
    }

    @Override
    public final void run() {
        this.sync.player.parseStreamTitle();
    }
}
