/*
 * Receives the cleaned next-track title, or the localized error string, from NextTrackFetcher.
 */
package fm.aplus.radio.server;

public interface NextTrackCallback {
	void onNextTrackReceived(String nextTrack);
}
