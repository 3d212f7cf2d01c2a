/*
 * Holds mob switches and population numbers as public static fields that ConfigBase.fill sets by
 * reflection, matching each field's name to a catalogue row's legacy key. The initializers here
 * are only the fallback defaults, used when a row gives none of its own.
 */
package fenvavel.etfuturum.configuration.configs;

/**
 * Mob settings; filled by ConfigBase from the "entities" rows of the catalogue.
 */
public final class ConfigEntities {

	/**
	 * Switches carry no initializer, so false is the fallback default that ConfigBase passes when
	 * the row has no default.
	 */
	public static boolean enableAquaticSpawning;
	public static boolean enableDrownedSpawning;
	public static boolean enableFoxes;
	public static boolean enableFrogs;
	public static boolean enableGoats;
	/**
	 * The catalogue key is enableRabbits, and ConfigBase maps that one key to this field; renaming
	 * either side makes getField fail, so the field keeps false and the row is only written with
	 * its default.
	 */
	public static boolean enableRabbit;
	public static boolean enableGuardians;
	public static boolean enableMobDungeonContent;
	public static boolean enableModernHostileSpawning;
	public static boolean enableModernPassiveSpawning;
	public static boolean enableNetherMobs;
	public static boolean enableOutposts;
	public static boolean enablePatrols;
	public static boolean enablePhantomSpawning;
	public static boolean enableRaids;
	public static boolean limitVanillaSquid;

	/**
	 * Clamped by ConfigBase to the range 0 to 100000, since none of these keys ends in ID or
	 * Spacing.
	 */
	public static int aquaticPopulation = 40;
	public static int hostileAquaticPopulation = 20;
	public static int aquaticLocalPopulation = 16;
	public static int codPopulation = 20;
	public static int salmonPopulation = 20;
	public static int tropicalFishPopulation = 20;
	public static int pufferfishPopulation = 8;
	public static int dolphinPopulation = 8;
	public static int axolotlPopulation = 8;
	public static int glowSquidPopulation = 10;
	public static int nautilusPopulation = 6;
	public static int drownedPopulation = 10;
	public static int guardianPopulation = 8;
	public static int squidPopulation = 10;
	public static int fishPopulation = 20;
	public static int turtleSpawnWeight = 5;

	private ConfigEntities() {
	}
}
