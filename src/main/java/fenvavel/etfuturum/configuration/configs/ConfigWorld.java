package fenvavel.etfuturum.configuration.configs;

import java.util.Locale;

/**
 * World generation settings; filled by ConfigBase from the "world" rows of the catalogue. A biome
 * id of -1 leaves that biome out.
 */
public final class ConfigWorld {

	/**
	 * Names must stay the biome name in lower camel case plus ID, since generatesSurfaceBiome
	 * finds them by reflection.
	 */
	public static int cherryGroveID = 180;
	public static int mangroveSwampID = 181;
	public static int paleGardenID = 182;
	public static int meadowID = 183;
	public static int groveID = 184;
	public static int snowySlopesID = 185;
	public static int jaggedPeaksID = 186;
	public static int frozenPeaksID = 187;
	public static int stonyPeaksID = 188;
	public static int bambooJungleID = 189;
	public static int warmOceanID = 190;
	public static int lukewarmOceanID = 191;
	public static int coldOceanID = 192;
	public static int deepLukewarmOceanID = 193;
	public static int deepColdOceanID = 194;
	public static int deepFrozenOceanID = 195;

	public static boolean enableSurfaceBiomes;
	public static boolean bambooWorldgen;
	public static boolean enableAncientCities;
	public static boolean enableTrialChambers;
	public static boolean enableBastions;
	public static boolean enableCoarseDirtReplacement;
	public static boolean enableOceanMonuments;

	/**
	 * Clamped to at least 5, since bastions draw their offset below the spacing less four.
	 */
	public static int bastionSpacing = 27;
	public static int netherWastesWeight = 10;
	public static int crimsonForestWeight = 10;
	public static int warpedForestWeight = 10;
	public static int soulSandValleyWeight = 10;
	public static int basaltDeltasWeight = 10;

	private ConfigWorld() {
	}

	/**
	 * Whether the surface biomes are on and the named biome has an id: "Cherry Grove" reads
	 * cherryGroveID. The pale garden also needs its experiment.
	 */
	public static boolean generatesSurfaceBiome(String biomeName) {
		// && binds before ||, so the pale garden test is a separate case.
		if (!enableSurfaceBiomes || biomeName.equals("Pale Garden") && !ConfigExperiments.enablePaleGarden)
			return false;
		// "Snowy Slopes" becomes "SnowySlopes", and then the field snowySlopesID.
		String words = biomeName.replace(" ", "");
		try {
			return ConfigWorld.class.getField(Character.toLowerCase(words.charAt(0)) + words.substring(1) + "ID").getInt(null) >= 0;
		} catch (ReflectiveOperationException error) {
			// An unmatched name is a caller error, not a config value, so this throws.
			throw new IllegalArgumentException("Unknown surface biome: " + biomeName.toLowerCase(Locale.ROOT));
		}
	}
}
