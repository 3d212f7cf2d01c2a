package fenvavel.etfuturum.configuration.configs;

/**
 * Enchantment switches and ids, and potion ids; filled by ConfigBase from the "enchantspotions"
 * rows of the catalogue.
 */
public final class ConfigEnchantsPotions {

	/**
	 * No initializers: false is the default unless the catalogue row gives one.
	 */
	public static boolean enableMending;
	public static boolean enableSwiftSneak;
	public static boolean enableSoulSpeed;
	public static boolean enableFrostWalker;

	/**
	 * Clamped to 0-255 because the keys end in ID, or to -1-255 where the description offers -1.
	 */
	public static int mendingID = 70;
	public static int swiftSneakID = 71;
	public static int soulSpeedID = 72;
	public static int quickChargeID = 73;
	public static int multishotID = 74;
	public static int piercingID = 75;
	public static int loyaltyID = 76;
	public static int impalingID = 77;
	public static int riptideID = 78;
	public static int channelingID = 79;

	/** Potion ids: -1 lets PotionIdRegistry choose a free slot and keep it. */
	public static int darknessID = -1;
	public static int dolphinGraceID = -1;
	public static int nautilusBreathID = -1;

	private ConfigEnchantsPotions() {
	}
}
