package fenvavel.etfuturum.configuration.configs;

/**
 * Small behaviour settings; filled by ConfigBase from the "tweaks" rows of the catalogue.
 */
public final class ConfigTweaks {

	/**
	 * No initializer: false is the default unless the catalogue row gives one.
	 */
	public static boolean stonecutterSawHurts;

	private ConfigTweaks() {
	}
}
