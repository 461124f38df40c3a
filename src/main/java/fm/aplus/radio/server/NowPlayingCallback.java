/*
 * Receives "artist - title" from NowPlayingFetcher, or null when the fetch failed.
 */
package fm.aplus.radio.server;

public interface NowPlayingCallback {
	void onNowPlayingReceived(String nowPlaying);
}
