/*
 * Registers this mod's water creature categories and its first block of entity IDs, builds the
 * weighted spawn tables for those categories, and places seagrass during chunk generation. init
 * must run first: it creates the six creature types and the eight tables that isAquatic and list
 * read. Until then every type field is null, so isAquatic is false for every input and list
 * returns null. After init, list picks one of the shared tables for a creature type and biome from
 * BiomeDictionary tags, config flags and the biome's field_76750_F. seagrass is independent of
 * that state and only needs a world, a random source and chunk coordinates.
 */
package fenvavel.etfuturum.world;

import fenvavel.etfuturum.EtFuturum;
import fenvavel.etfuturum.ModBlocks;
import fenvavel.etfuturum.configuration.SpawnSettings;
import fenvavel.etfuturum.configuration.configs.ConfigEntities;
import fenvavel.etfuturum.entities.EntityAxolotl;
import fenvavel.etfuturum.entities.EntityCod;
import fenvavel.etfuturum.entities.EntityDolphin;
import fenvavel.etfuturum.entities.EntityDrowned;
import fenvavel.etfuturum.entities.EntityFish;
import fenvavel.etfuturum.entities.EntityGlowSquid;
import fenvavel.etfuturum.entities.EntityNautilus;
import fenvavel.etfuturum.entities.EntityPhantom;
import fenvavel.etfuturum.entities.EntityPufferfish;
import fenvavel.etfuturum.entities.EntitySalmon;
import fenvavel.etfuturum.entities.EntityTrident;
import fenvavel.etfuturum.entities.EntityTropicalFish;
import fenvavel.etfuturum.entities.EntityTurtle;
import fenvavel.etfuturum.entities.EntityZombieNautilus;
import fenvavel.etfuturum.entities.ModEntityList;

import java.util.Collections;
import java.util.List;
import java.util.Random;

import net.minecraft.block.Block;
import net.minecraft.block.material.Material;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EnumCreatureType;
import net.minecraft.world.World;
import net.minecraft.world.biome.BiomeGenBase;
import net.minecraftforge.common.BiomeDictionary;
import net.minecraftforge.common.util.EnumHelper;

public final class MobSpawning {

	/**
	 * Added to the creature type enum by init and compared by identity in isAquatic and list, so
	 * each must keep the single instance init assigns.
	 */
	public static EnumCreatureType FISH;
	public static EnumCreatureType DOLPHINS;
	public static EnumCreatureType AXOLOTLS;
	public static EnumCreatureType GLOW_SQUID;
	public static EnumCreatureType DROWNED;
	public static EnumCreatureType NAUTILUS;

	/**
	 * Returned wherever an owned type must not spawn in a biome; it differs from the null that
	 * list returns for types this class does not own.
	 */
	private static final List<BiomeGenBase.SpawnListEntry> EMPTY = Collections.emptyList();
	/**
	 * Built once in init and returned unchanged by list, so every biome that gets a table shares
	 * the same list object.
	 */
	private static List<BiomeGenBase.SpawnListEntry> cod;
	private static List<BiomeGenBase.SpawnListEntry> salmon;
	private static List<BiomeGenBase.SpawnListEntry> tropical;
	private static List<BiomeGenBase.SpawnListEntry> dolphins;
	private static List<BiomeGenBase.SpawnListEntry> axolotls;
	private static List<BiomeGenBase.SpawnListEntry> squid;
	private static List<BiomeGenBase.SpawnListEntry> drowned;
	private static List<BiomeGenBase.SpawnListEntry> nautilus;

	private MobSpawning() {
	}

	public static void init() {
		// All six types use the same material and the same final flag; the fifth argument is false
		// only for DROWNED, and each cap comes from ConfigEntities.
		FISH = EnumHelper.addCreatureType("EFR_FISH", EntityFish.class, ConfigEntities.fishPopulation, Material.field_151586_h, true, false);
		DOLPHINS = EnumHelper.addCreatureType("EFR_DOLPHIN", EntityDolphin.class, ConfigEntities.dolphinPopulation, Material.field_151586_h, true, false);
		AXOLOTLS = EnumHelper.addCreatureType("EFR_AXOLOTL", EntityAxolotl.class, ConfigEntities.axolotlPopulation, Material.field_151586_h, true, false);
		GLOW_SQUID = EnumHelper.addCreatureType("EFR_GLOW_SQUID", EntityGlowSquid.class, ConfigEntities.glowSquidPopulation, Material.field_151586_h, true, false);
		DROWNED = EnumHelper.addCreatureType("EFR_DROWNED", EntityDrowned.class, ConfigEntities.drownedPopulation, Material.field_151586_h, false, false);
		NAUTILUS = EnumHelper.addCreatureType("EFR_NAUTILUS", EntityNautilus.class, ConfigEntities.nautilusPopulation, Material.field_151586_h, true, false);

		// SpawnListEntry takes class, weight, minimum and maximum group size, so with weights 5
		// and 1 about five picks in six from this table are a nautilus.
		nautilus = SpawnSettings.list(new BiomeGenBase.SpawnListEntry(EntityNautilus.class, 5, 1, 2), new BiomeGenBase.SpawnListEntry(EntityZombieNautilus.class, 1, 1, 1));
		cod = SpawnSettings.list(new BiomeGenBase.SpawnListEntry(EntityCod.class, 15, 3, 6));
		salmon = SpawnSettings.list(new BiomeGenBase.SpawnListEntry(EntitySalmon.class, 15, 1, 5));
		tropical = SpawnSettings.list(new BiomeGenBase.SpawnListEntry(EntityTropicalFish.class, 25, 4, 8), new BiomeGenBase.SpawnListEntry(EntityPufferfish.class, 5, 1, 3));
		dolphins = SpawnSettings.list(new BiomeGenBase.SpawnListEntry(EntityDolphin.class, 2, 1, 5));
		axolotls = SpawnSettings.list(new BiomeGenBase.SpawnListEntry(EntityAxolotl.class, 1, 1, 3));
		squid = SpawnSettings.list(new BiomeGenBase.SpawnListEntry(EntityGlowSquid.class, 1, 2, 4));
		drowned = SpawnSettings.list(new BiomeGenBase.SpawnListEntry(EntityDrowned.class, 1, 1, 2));

		// IDs 35 to 44 go to mobs through register and 45 to the trident; ModernMobs continues the
		// sequence at 46.
		register(EntityCod.class, "cod", 35, 0xbea085, 0xc5bca2);
		register(EntitySalmon.class, "salmon", 36, 0xa00f10, 0x0e8474);
		register(EntityTropicalFish.class, "tropical_fish", 37, 0xef6915, 0xfff9f2);
		register(EntityPufferfish.class, "pufferfish", 38, 0xf6b31b, 0x37c3f2);
		register(EntityDolphin.class, "dolphin", 39, 0x223b4d, 0xf9f9f9);
		register(EntityTurtle.class, "turtle", 40, 0xe7e7e7, 0x00afaf);
		register(EntityDrowned.class, "drowned", 41, 0x8ff1d7, 0x799c65);
		register(EntityPhantom.class, "phantom", 42, 0x435990, 0x88ff00);
		register(EntityAxolotl.class, "axolotl", 43, 0xfbc1e3, 0xa62d74);
		register(EntityGlowSquid.class, "glow_squid", 44, 0x095656, 0x85f1bc);
		// The trident skips register, so it gets 64 and 1 instead of 80 and 3 and no egg colours.
		ModEntityList.registerEntity(EntityTrident.class, "trident", 45, EtFuturum.instance, 64, 1, true);

		// Turtles bypass list: they go into the vanilla creature table of each beach biome that is
		// not cold, nether or end, and only while aquatic spawning is enabled.
		if (ConfigEntities.enableAquaticSpawning) {
			for (BiomeGenBase biome : BiomeDictionary.getBiomesForType(BiomeDictionary.Type.BEACH)) {
				if (!BiomeDictionary.isBiomeOfType(biome, BiomeDictionary.Type.COLD) &&
						!BiomeDictionary.isBiomeOfType(biome, BiomeDictionary.Type.NETHER) &&
						!BiomeDictionary.isBiomeOfType(biome, BiomeDictionary.Type.END)) {
					SpawnSettings.addSpawn(EntityTurtle.class, ConfigEntities.turtleSpawnWeight, 2, 5, EnumCreatureType.creature, biome);
				}
			}
		}
	}

	/**
	 * @return whether the creature type is one of the water creature types registered here
	 */
	public static boolean isAquatic(EnumCreatureType type) {
		return type != null && (type == FISH || type == DOLPHINS || type == AXOLOTLS || type == GLOW_SQUID || type == DROWNED || type == NAUTILUS);
	}

	/**
	 * The checks run in order, and the first that matches decides the result: any type not owned
	 * here gives null, and nether or end biomes give EMPTY for every owned type.
	 */
	public static List<BiomeGenBase.SpawnListEntry> list(EnumCreatureType type, BiomeGenBase biome) {
		if (!isAquatic(type)) {
			return null;
		}
		if (BiomeDictionary.isBiomeOfType(biome, BiomeDictionary.Type.NETHER) || BiomeDictionary.isBiomeOfType(biome, BiomeDictionary.Type.END)) {
			return EMPTY;
		}

		boolean ocean = BiomeDictionary.isBiomeOfType(biome, BiomeDictionary.Type.OCEAN);
		boolean river = BiomeDictionary.isBiomeOfType(biome, BiomeDictionary.Type.RIVER);
		// Drowned is tested before the aquatic flag, so it depends only on enableDrownedSpawning
		// and an ocean or river tag.
		if (type == DROWNED) {
			return ConfigEntities.enableDrownedSpawning && (ocean || river) ? drowned : EMPTY;
		}
		if (!ConfigEntities.enableAquaticSpawning) {
			return EMPTY;
		}
		if (type == NAUTILUS) {
			return ocean && ConfigEntities.enableModernPassiveSpawning ? nautilus : EMPTY;
		}
		// Axolotls and glow squid get their table in any biome that passed the nether and end
		// check.
		if (type == AXOLOTLS) {
			return axolotls;
		}
		if (type == GLOW_SQUID) {
			return squid;
		}
		if (type == DOLPHINS) {
			// Dolphins need an ocean tag and field_76750_F above 0.1.
			return ocean && biome.field_76750_F > 0.1F ? dolphins : EMPTY;
		}

		// Only FISH reaches this point. River is tested before ocean, so a biome with both tags
		// gets salmon. For an ocean with field_76750_F 0.9 the result is tropical; with 0.5 it is
		// cod; with 0.2 it is salmon.
		if (river) {
			return salmon;
		}
		if (!ocean) {
			return EMPTY;
		}
		if (biome.field_76750_F > 0.8F) {
			return tropical;
		}
		return biome.field_76750_F < 0.3F ? salmon : cod;
	}

	private static void register(Class<? extends Entity> clazz, String name, int id, int baseEggColor, int spotEggColor) {
		// Every mob registered here shares the 80 and 3 arguments and takes egg colours.
		ModEntityList.registerEntity(clazz, name, id, EtFuturum.instance, 80, 3, true, baseEggColor, spotEggColor);
	}

	public static void seagrass(World worldIn, Random random, int chunkX, int chunkZ) {
		// Returns before touching the world unless seagrass is enabled and field_76574_g is 0.
		if (!ModBlocks.SEAGRASS.isEnabled() || worldIn.field_73011_w.field_76574_g != 0)
			return;
		for (int i = 0; i < 12; i++) {
			// Each of the 12 tries picks a random column inside the chunk; for chunkX 2, x falls
			// in 32 to 47.
			int x = chunkX * 16 + random.nextInt(16);
			int z = chunkZ * 16 + random.nextInt(16);
			if (!worldIn.func_72899_e(x, 63, z)) {
				continue;
			}
			// place on the highest still water source between y 62 and 45
			for (int y = 62; y >= 45; y--) {
				Block block = worldIn.func_147439_a(x, y, z);
				// The scan runs down from 62, so the first height meeting all three conditions
				// wins. The break limits it to one placement per column and at most 12 per call,
				// and a column with no match gets nothing.
				if (block.func_149688_o() == Material.field_151586_h && worldIn.func_72805_g(x, y, z) == 0 && ModBlocks.SEAGRASS.get().func_149742_c(worldIn, x, y, z)) {
					worldIn.func_147465_d(x, y, z, ModBlocks.SEAGRASS.get(), 0, 2);
					break;
				}
			}
		}
	}
}
