package fm.aplus.radio.server;

/**
 * Posted by MetadataSync. Re-reads the stream title on the handler's thread.
 */
final class MetadataTask implements Runnable {
    final MetadataSync sync;

    MetadataTask(MetadataSync sync) {
        this.sync = sync;
    }

    @Override
    public final void run() {
        this.sync.player.parseStreamTitle();
    }
}
