package fenvavel.etfuturum.configuration.configs;

/**
 * Settings of the behaviour joined through mixins; filled from the "mixins" rows of the catalogue.
 */
public final class ConfigMixins {

	/**
	 * No initializers: false is the default unless the catalogue row gives one.
	 */
	public static boolean enableElytra;
	public static boolean enableNewElytraTakeoffLogic;
	public static boolean soulFire;

	private ConfigMixins() {
	}
}
