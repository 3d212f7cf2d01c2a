package fenvavel.etfuturum.configuration.configs;

/**
 * Enchantment switches and ids; filled by ConfigBase from the "enchantspotions" rows of the
 * catalogue.
 */
public final class ConfigEnchantsPotions {

	public static boolean enableMending;
	public static boolean enableSwiftSneak;
	public static boolean enableSoulSpeed;
	public static boolean enableFrostWalker;

	public static int mendingID = 70;
	public static int swiftSneakID = 71;
	public static int soulSpeedID = 72;

	private ConfigEnchantsPotions() {
	}
}
