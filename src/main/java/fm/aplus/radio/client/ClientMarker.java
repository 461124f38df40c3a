/*
 * Empty marker interface that declares no methods for implementers to provide.
 */
package fm.aplus.radio.client;

public interface ClientMarker {}
