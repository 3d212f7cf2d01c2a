package fenvavel.etfuturum.lib;

/**
 * The sixteen dye colours in wool and banner order: the damage is the wool metadata, white 0 to
 * black 15, and the ore name is the dye's ore dictionary name.
 */
public enum EnumColor {
	/**
	 * The ordinal is the wool metadata and the damage, so reordering these constants changes saved
	 * colours.
	 */
	WHITE, ORANGE, MAGENTA, LIGHT_BLUE, YELLOW, LIME, PINK, GRAY, LIGHT_GRAY, CYAN, PURPLE, BLUE, BROWN, GREEN, RED, BLACK;

	public static final EnumColor[] VALUES = values();

	/**
	 * One entry per constant, in the same order, indexed by ordinal.
	 */
	private static final String[] ORE_NAMES = { "White", "Orange", "Magenta", "LightBlue", "Yellow", "Lime", "Pink", "Gray", "LightGray", "Cyan", "Purple", "Blue", "Brown", "Green", "Red", "Black" };

	public int getDamage() {
		return ordinal();
	}

	/** The ore dictionary name of the dye, such as "dyeLightBlue". */
	public String getOreName() {
		return "dye" + ORE_NAMES[ordinal()];
	}
}
