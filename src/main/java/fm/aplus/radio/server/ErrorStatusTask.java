/*
 * Sends an "ERROR_UPDATE" broadcast with an empty key and value; StreamStarter posts it to the UI
 * handler when opening a stream fails.
 */
package fm.aplus.radio.server;

final class ErrorStatusTask implements Runnable {
    final StreamStarter starter;

    ErrorStatusTask(StreamStarter starter) {
        this.starter = starter;
    }

    @Override
    public final void run() {
        this.starter.player.sendUpdateBroadcast("ERROR_UPDATE", "", "");
    }
}
