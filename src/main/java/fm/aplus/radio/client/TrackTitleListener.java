/*
 * Callback that shows the next track title, received from the server side, in Main's trackNameNext
 * text view.
 */
package fm.aplus.radio.client;

import fm.aplus.radio.server.NextTrackCallback;

final class TrackTitleListener implements NextTrackCallback {
    final Main main;

    TrackTitleListener(Main m) {
        main = m;
    }

    @Override
    public final void onNextTrackReceived(String nextTrack) {
        main.trackNameNext.setText(nextTrack);
    }
}
