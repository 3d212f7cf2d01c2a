/*
 * Exposes only a shared instance of an empty, deprecated class.
 */
package fenvavel.etfuturum.core.handlers;

@Deprecated
public class SculkEventHandler {
	public static final SculkEventHandler INSTANCE = new SculkEventHandler();
}
