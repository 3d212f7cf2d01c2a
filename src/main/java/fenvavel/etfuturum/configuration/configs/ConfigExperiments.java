package fenvavel.etfuturum.configuration.configs;

/**
 * Experimental features; filled by ConfigBase from the "experiments" rows of the catalogue.
 */
public final class ConfigExperiments {

	/**
	 * No initializers: false is the default unless the catalogue row gives one.
	 */
	public static boolean enableEndCities;
	public static boolean enablePaleGarden;
	public static boolean netherDimensionProvider;

	private ConfigExperiments() {
	}
}
