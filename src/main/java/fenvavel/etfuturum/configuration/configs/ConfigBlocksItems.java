package fenvavel.etfuturum.configuration.configs;

/**
 * Block and item settings; filled by ConfigBase from the "blocksitems" rows of the catalogue.
 */
public final class ConfigBlocksItems {

	/**
	 * No initializers: false is the default unless the catalogue row gives one.
	 */
	public static boolean enableArmourStand;
	public static boolean enableBarkLogs;
	public static boolean enableStrippedLogs;

	private ConfigBlocksItems() {
	}
}
