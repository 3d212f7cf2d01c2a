/*
 * Sends the mod's warnings to a single shared log4j logger named etfuturum; callers pass only the
 * text.
 */
package fenvavel.etfuturum.core.utils;

import org.apache.logging.log4j.LogManager;

public final class Logger {

	private static final org.apache.logging.log4j.Logger LOG = LogManager.getLogger("etfuturum");

	private Logger() {
	}

	public static void warn(String message) {
		LOG.warn(message);
	}
}
