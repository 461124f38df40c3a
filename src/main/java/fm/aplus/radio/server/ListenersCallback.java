/*
 * Receives the summed listener count as a decimal string, delivered on the UI thread by
 * ListenersFetcher.
 */
package fm.aplus.radio.server;

public interface ListenersCallback {
	void onListenersReceived(String listenersCount);
}
