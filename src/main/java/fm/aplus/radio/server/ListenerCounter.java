/*
 * Holds the listener total that ListenersFetcher resets to zero and then adds each page's count
 * into.
 */
package fm.aplus.radio.server;

public final class ListenerCounter {
	// количество слушателей
	static int listenerCount;
}
