/*
 * Registers the newer mobs, projectiles and tile entities, hooks a world generator, and adds land
 * spawns to biome spawn tables. init assigns entity IDs 46 to 75, continuing after the 35 to 45
 * used by MobSpawning. mob and projectile differ only in update frequency and egg colours. The
 * spawn helper turns a list of BiomeDictionary types into one spawn entry per distinct overworld
 * biome. Passive and hostile spawns are added only when their ConfigEntities flag is set, and only
 * when init runs.
 */
package fenvavel.etfuturum.world;

import cpw.mods.fml.common.registry.GameRegistry;

import fenvavel.etfuturum.EtFuturum;
import fenvavel.etfuturum.ModBlocks;
import fenvavel.etfuturum.configuration.SpawnSettings;
import fenvavel.etfuturum.configuration.configs.ConfigEntities;
import fenvavel.etfuturum.entities.EntityAllay;
import fenvavel.etfuturum.entities.EntityArmadillo;
import fenvavel.etfuturum.entities.EntityBogged;
import fenvavel.etfuturum.entities.EntityBreeze;
import fenvavel.etfuturum.entities.EntityCamel;
import fenvavel.etfuturum.entities.EntityCamelHusk;
import fenvavel.etfuturum.entities.EntityCat;
import fenvavel.etfuturum.entities.EntityCopperGolem;
import fenvavel.etfuturum.entities.EntityCrossbowBolt;
import fenvavel.etfuturum.entities.EntityEvoker;
import fenvavel.etfuturum.entities.EntityEvokerFangs;
import fenvavel.etfuturum.entities.EntityHappyGhast;
import fenvavel.etfuturum.entities.EntityIllusioner;
import fenvavel.etfuturum.entities.EntityLlama;
import fenvavel.etfuturum.entities.EntityLlamaSpit;
import fenvavel.etfuturum.entities.EntityMobSeat;
import fenvavel.etfuturum.entities.EntityNautilus;
import fenvavel.etfuturum.entities.EntityPanda;
import fenvavel.etfuturum.entities.EntityParched;
import fenvavel.etfuturum.entities.EntityPillager;
import fenvavel.etfuturum.entities.EntityRavager;
import fenvavel.etfuturum.entities.EntitySniffer;
import fenvavel.etfuturum.entities.EntityStatusArrow;
import fenvavel.etfuturum.entities.EntityTraderLlama;
import fenvavel.etfuturum.entities.EntityVex;
import fenvavel.etfuturum.entities.EntityVindicator;
import fenvavel.etfuturum.entities.EntityWanderingTrader;
import fenvavel.etfuturum.entities.EntityWarden;
import fenvavel.etfuturum.entities.EntityWindCharge;
import fenvavel.etfuturum.entities.EntityZombieNautilus;
import fenvavel.etfuturum.entities.ModEntityList;
import fenvavel.etfuturum.tileentities.TileEntityCopperChest;
import fenvavel.etfuturum.tileentities.TileEntityCopperStatue;
import fenvavel.etfuturum.tileentities.TileEntityDriedGhast;
import fenvavel.etfuturum.tileentities.TileEntitySculkSensor;
import fenvavel.etfuturum.tileentities.TileEntitySculkShrieker;
import fenvavel.etfuturum.tileentities.TileEntityTrialSpawner;
import fenvavel.etfuturum.tileentities.TileEntityVault;

import java.util.HashSet;
import java.util.Set;

import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLiving;
import net.minecraft.entity.EnumCreatureType;
import net.minecraft.world.biome.BiomeGenBase;
import net.minecraftforge.common.BiomeDictionary;

public final class ModernMobs {

	private ModernMobs() {
	}

	/**
	 * Living mobs get 96 and 3 plus the two spawn egg colours.
	 */
	private static void mob(Class<? extends Entity> clazz, String name, int id, int primary, int secondary) {
		ModEntityList.registerEntity(clazz, name, id, EtFuturum.instance, 96, 3, true, primary, secondary);
	}

	private static void projectile(Class<? extends Entity> clazz, String name, int id) {
		// Uses 96 and 1 and no egg colours; EntityMobSeat is registered through this helper too,
		// sharing these arguments.
		ModEntityList.registerEntity(clazz, name, id, EtFuturum.instance, 96, 1, true);
	}

	public static void init() {
		// IDs run in sequence from 46 to 75 across both helpers.
		mob(EntityPillager.class, "pillager", 46, 0x532f36, 0x959b9b);
		mob(EntityVindicator.class, "vindicator", 47, 0x275e61, 0x959b9b);
		mob(EntityEvoker.class, "evoker", 48, 0x1e1c1a, 0x959b9b);
		mob(EntityVex.class, "vex", 49, 0x7a90a4, 0xe8edf1);
		mob(EntityIllusioner.class, "illusioner", 50, 0x263d63, 0x959b9b);
		mob(EntityRavager.class, "ravager", 51, 0x757470, 0x5B5049);
		projectile(EntityEvokerFangs.class, "evoker_fangs", 52);
		mob(EntityBogged.class, "bogged", 53, 0x8A9C72, 0xa24434);
		mob(EntityParched.class, "parched", 54, 0xccb36c, 0x6b5840);
		projectile(EntityWindCharge.class, "wind_charge", 55);
		mob(EntityBreeze.class, "breeze", 56, 0xa4bcd8, 0xaf94df);
		mob(EntityCat.class, "cat", 57, 0xefc88e, 0x95704a);
		mob(EntityPanda.class, "panda", 58, 0xe7e7e7, 0x1b1b22);
		mob(EntityLlama.class, "llama", 59, 0xc09e7d, 0x995f40);
		mob(EntityTraderLlama.class, "trader_llama", 60, 0xeaa430, 0x456296);
		mob(EntityWanderingTrader.class, "wandering_trader", 61, 0x456296, 0xeaa430);
		mob(EntityAllay.class, "allay", 62, 0x22aae2, 0x99f2ff);
		mob(EntityWarden.class, "warden", 63, 0x0f4649, 0xc6da9d);
		mob(EntityCamel.class, "camel", 64, 0xd7b17d, 0xa06a3f);
		mob(EntityCamelHusk.class, "camel_husk", 65, 0xa28b50, 0x5A573F);
		mob(EntitySniffer.class, "sniffer", 66, 0x871e1d, 0x25AB70);
		mob(EntityArmadillo.class, "armadillo", 67, 0xad716d, 0x734942);
		mob(EntityCopperGolem.class, "copper_golem", 68, 0xCC784E, 0x67A47C);
		mob(EntityHappyGhast.class, "happy_ghast", 69, 0xf4f2ed, 0xc6c6c6);
		mob(EntityNautilus.class, "nautilus", 70, 0xD6C1AB, 0xAE7756);
		mob(EntityZombieNautilus.class, "zombie_nautilus", 71, 0x648B76, 0xB4A78B);

		projectile(EntityMobSeat.class, "mob_seat", 72);
		projectile(EntityLlamaSpit.class, "llama_spit", 73);
		projectile(EntityStatusArrow.class, "status_arrow", 74);
		projectile(EntityCrossbowBolt.class, "crossbow_bolt", 75);

		// Each string is the key its tile entity class is registered under.
		GameRegistry.registerTileEntity(TileEntityCopperStatue.class, "etfuturum.copper_golem_statue");
		GameRegistry.registerTileEntity(TileEntityCopperChest.class, "etfuturum.copper_chest");
		GameRegistry.registerTileEntity(TileEntityTrialSpawner.class, "etfuturum.trial_spawner");
		GameRegistry.registerTileEntity(TileEntityDriedGhast.class, "etfuturum.dried_ghast");
		GameRegistry.registerTileEntity(TileEntitySculkSensor.class, "etfuturum.sculk_sensor");
		GameRegistry.registerTileEntity(TileEntitySculkShrieker.class, "etfuturum.sculk_shrieker");
		GameRegistry.registerTileEntity(TileEntityVault.class, "etfuturum.vault");

		// MobAcquisitionWorldgen is registered with weight 10 on every run, whatever the spawning
		// flags.
		GameRegistry.registerWorldGenerator(new MobAcquisitionWorldgen(), 10);

		if (ConfigEntities.enableModernPassiveSpawning) {
			// A biome tagged with several of these four types still gets one cat entry, because
			// spawn skips biomes it has already seen.
			spawn(EntityCat.class, 3, 1, 2, BiomeDictionary.Type.PLAINS, BiomeDictionary.Type.SWAMP, BiomeDictionary.Type.SANDY, BiomeDictionary.Type.CONIFEROUS);
			if (ModBlocks.BAMBOO.isEnabled()) {
				// Pandas are added only while the bamboo block is enabled.
				spawn(EntityPanda.class, 2, 1, 2, BiomeDictionary.Type.JUNGLE);
			}
			spawn(EntityLlama.class, 5, 2, 4, BiomeDictionary.Type.MOUNTAIN, BiomeDictionary.Type.SAVANNA);
			spawn(EntityArmadillo.class, 6, 2, 3, BiomeDictionary.Type.SAVANNA, BiomeDictionary.Type.MESA);
			spawn(EntityCamel.class, 1, 1, 1, BiomeDictionary.Type.SANDY);
		}
		if (ConfigEntities.enableModernHostileSpawning) {
			// Bogged go into every swamp-tagged biome's monster table, with no nether, end or cold
			// filter.
			for (BiomeGenBase swamp : BiomeDictionary.getBiomesForType(BiomeDictionary.Type.SWAMP)) {
				SpawnSettings.addSpawn(EntityBogged.class, 15, 1, 3, EnumCreatureType.monster, swamp);
			}
			for (BiomeGenBase biome : BiomeDictionary.getBiomesForType(BiomeDictionary.Type.SANDY)) {
				// Cold or nether sandy biomes are skipped for both mobs below.
				if (BiomeDictionary.isBiomeOfType(biome, BiomeDictionary.Type.COLD) || BiomeDictionary.isBiomeOfType(biome, BiomeDictionary.Type.NETHER)) {
					continue;
				}
				// With weights 15 and 1 for parched and camel husk, camel husks are much rarer
				// than parched in these biomes.
				SpawnSettings.addSpawn(EntityParched.class, 15, 1, 3, EnumCreatureType.monster, biome);
				SpawnSettings.addSpawn(EntityCamelHusk.class, 1, 1, 1, EnumCreatureType.monster, biome);
			}
		}
	}

	/**
	 * chance, min and max are passed unchanged to SpawnSettings.addSpawn under the creature
	 * category.
	 */
	private static void spawn(Class<? extends EntityLiving> entity, int chance, int min, int max, BiomeDictionary.Type... types) {
		// a biome listed under several of the types only gets the spawn once
		Set<BiomeGenBase> seen = new HashSet<>();
		for (BiomeDictionary.Type type : types) {
			for (BiomeGenBase biome : BiomeDictionary.getBiomesForType(type)) {
				// seen.add runs first, so a nether or end biome is recorded as seen even though it
				// is skipped, and a repeat of any biome is rejected before the tag checks.
				if (!seen.add(biome) || BiomeDictionary.isBiomeOfType(biome, BiomeDictionary.Type.NETHER) || BiomeDictionary.isBiomeOfType(biome, BiomeDictionary.Type.END)) {
					continue;
				}
				SpawnSettings.addSpawn(entity, chance, min, max, EnumCreatureType.creature, biome);
			}
		}
	}
}
