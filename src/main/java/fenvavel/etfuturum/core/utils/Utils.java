package fenvavel.etfuturum.core.utils;

public final class Utils {

	private Utils() {
	}

	/** The unlocalised name of the mod's blocks and items: "etfuturum." and the name. */
	public static String getUnlocalisedName(String name) {
		return "etfuturum." + name;
	}
}
