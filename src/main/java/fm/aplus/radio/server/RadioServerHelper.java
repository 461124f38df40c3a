/*
 * Declares an empty final class with no fields or methods.
 */
package fm.aplus.radio.server;

public final class RadioServerHelper {
}
