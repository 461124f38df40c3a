/*
 * Posts a "UI_UPDATE" broadcast whose TRACKNAME value is the localized connecting text with the
 * app name under it in small HTML markup. StreamStarter queues it on the UI handler before it
 * opens a stream.
 */
package fm.aplus.radio.server;

import fm.aplus.radio.AppUtils;
import fm.aplus.radio.R;

final class ConnectingStatusTask implements Runnable {
    final StreamStarter starter;

    ConnectingStatusTask(StreamStarter starter) {
        this.starter = starter;
    }

    @Override
    public final void run() {
        this.starter.player.sendUpdateBroadcast("UI_UPDATE", "TRACKNAME", AppUtils.getString(R.string.connecting) + "<br/>" + "<small>" + AppUtils.getString(R.string.aplusfm) + "</small>");
    }
}
