/*
 * Callback that puts the listener count received from the server side into Main's listenersCount
 * text view.
 */
package fm.aplus.radio.client;

import fm.aplus.radio.server.ListenersCallback;

final class StationInfoListener implements ListenersCallback{
    final Main main;

    StationInfoListener(Main m) {
        main = m;
    }

    @Override
    public final void onListenersReceived(String listeners) {
        main.listenersCount.setText(listeners);
    }
}
