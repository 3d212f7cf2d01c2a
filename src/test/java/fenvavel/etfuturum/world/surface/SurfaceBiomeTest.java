/*
 * Checks the mod's surface biomes in the overworld: the cherry grove's registration, spawns and
 * decoration, the pale garden's dependence on its experiment switch, ocean variants chosen per
 * 256-block cell, and bee nest placement beside a log trunk. Tests that change static settings put
 * them back in finally.
 */
package fenvavel.etfuturum.world.surface;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import fenvavel.etfuturum.ModBlocks;
import fenvavel.etfuturum.TestServer;
import fenvavel.etfuturum.configuration.configs.ConfigExperiments;
import fenvavel.etfuturum.configuration.configs.ConfigWorld;
import fenvavel.etfuturum.core.handlers.WorldEventHandler;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Random;
import java.util.Set;

import net.minecraft.entity.EnumCreatureType;
import net.minecraft.entity.passive.EntityPig;
import net.minecraft.entity.passive.EntitySheep;
import net.minecraft.init.Blocks;
import net.minecraft.world.World;
import net.minecraft.world.WorldType;
import net.minecraft.world.biome.BiomeGenBase;
import net.minecraft.world.gen.layer.GenLayer;
import net.minecraftforge.common.BiomeManager;

import org.junit.Test;

public class SurfaceBiomeTest {

	/** The cherry grove is registered, listed for the overworld, spawns its animals and grows trees and petals. */
	@Test
	public void cherryGrovesAreRegisteredAndDecorated() {
		World world = TestServer.get().func_71218_a(0);
		BiomeGenBase cherry = SurfaceBiomeManager.cherryGrove;
		// The cherry grove must hold biome id 180, and the COOL list must carry it with weight 3.
		assertSame(cherry, BiomeGenBase.func_150568_d(180));
		assertEquals("Cherry Grove", cherry.field_76791_y);
		assertTrue(BiomeManager.getBiomes(BiomeManager.BiomeType.COOL).stream().anyMatch(entry -> entry.biome == cherry && entry.field_76292_a == 3));
		List<BiomeGenBase.SpawnListEntry> spawns = cherry.func_76747_a(EnumCreatureType.creature);
		assertTrue(spawns.stream().anyMatch(entry -> entry.field_76300_b == EntityPig.class));
		assertTrue(spawns.stream().anyMatch(entry -> entry.field_76300_b == EntitySheep.class));

		// A 64-block region of cherry grove near the test area; its first chunk is populated.
		int regionX = 0, regionZ = 0;
		// Samples a 60 by 60 grid of points 64 blocks apart from 70016 and stops at the first one
		// in cherry grove.
		search:
		for (int i = 0; i < 60; i++)
			for (int j = 0; j < 60; j++)
				if (world.func_72807_a(70016 + i * 64, 70016 + j * 64) == cherry) {
					// Shifting by 6 and back rounds down to a multiple of 64; the sampled points
					// already are, as 70016 is 1094 × 64.
					regionX = (70016 + i * 64) >> 6 << 6;
					regionZ = (70016 + j * 64) >> 6 << 6;
					break search;
				}
		// A region x of 0 means no cherry grove was found.
		assertNotEquals(0, regionX);
		// Loads the 2 by 2 chunks at the region's corner so its first chunk is populated.
		for (int dx = 0; dx < 2; dx++)
			for (int dz = 0; dz < 2; dz++)
				world.func_72964_e((regionX >> 4) + dx, (regionZ >> 4) + dz);
		int logs = 0, leaves = 0, petals = 0;
		// Scans 40 by 40 columns from y 63 to 71 for logs, cherry leaves and pink petals.
		for (int x = regionX; x < regionX + 40; x++)
			for (int z = regionZ; z < regionZ + 40; z++)
				for (int y = 63; y < 72; y++) {
					logs += world.func_147439_a(x, y, z) == Blocks.field_150364_r ? 1 : 0;
					leaves += world.func_147439_a(x, y, z) == ModBlocks.LEAVES.get() ? 1 : 0;
					petals += world.func_147439_a(x, y, z) == ModBlocks.PINK_PETALS.get() ? 1 : 0;
				}
		assertTrue("logs " + logs, logs >= 5);
		assertTrue("leaves " + leaves, leaves > logs);
		assertTrue("petals " + petals, petals > 0);
	}

	/** The pale garden generates only while its experiment is on (the test settings switch it on). */
	@Test
	public void paleGardenFollowsItsExperiment() {
		TestServer.get();
		assertTrue(BiomeManager.getBiomes(BiomeManager.BiomeType.WARM).stream().anyMatch(entry -> entry.biome == SurfaceBiomeManager.paleGarden));
		// Set back to true in finally, the value the test settings give it.
		ConfigExperiments.enablePaleGarden = false;
		try {
			assertFalse(ConfigWorld.generatesSurfaceBiome("Pale Garden"));
			assertTrue(ConfigWorld.generatesSurfaceBiome("Cherry Grove"));
		} finally {
			ConfigExperiments.enablePaleGarden = true;
		}
	}

	/** Oceans take a temperature per 256-block cell; no other biome is touched. */
	@Test
	public void oceanTemperaturesComeFromTheBiomeLayer() {
		World world = TestServer.get().func_71218_a(0);
		// A biome layer made afresh from the world's seed; its value at a point is the before that
		// the world's biome there is compared with.
		GenLayer plain = GenLayer.func_75901_a(world.func_72905_C(), WorldType.field_77137_b)[1];
		// The five biomes an ocean may turn into: ocean, field_76776_l and ids 190 to 192.
		Set<BiomeGenBase> shallow = new HashSet<>(Arrays.asList(BiomeGenBase.field_76771_b, BiomeGenBase.field_76776_l,
				BiomeGenBase.func_150568_d(190), BiomeGenBase.func_150568_d(191), BiomeGenBase.func_150568_d(192)));
		Set<BiomeGenBase> variants = new HashSet<>();
		// 1600 cells on a 40 by 40 grid 256 blocks apart from 69888, which is 273 × 256, so each
		// sample sits on a multiple of 256.
		for (int cell = 0; cell < 1600; cell++) {
			int x = 69888 + (cell % 40) * 256, z = 69888 + (cell / 40) * 256;
			int before = plain.func_75904_a(x, z, 1, 1)[0];
			BiomeGenBase after = world.func_72807_a(x, z);
			if (before == BiomeGenBase.field_76771_b.field_76756_M) {
				assertTrue(after.field_76791_y, shallow.contains(after));
				variants.add(after);
				// The whole cell shares the pick.
				for (int dx = 0; dx < 256; dx += 64)
					if (plain.func_75904_a(x + dx, z, 1, 1)[0] == before)
						assertSame(after, world.func_72807_a(x + dx, z));
			} else if (before != BiomeGenBase.field_150575_M.field_76756_M) {
				assertEquals(before, after.field_76756_M);
			}
		}
		// At least three different ocean variants must turn up.
		assertTrue(variants.toString(), variants.size() >= 3);
	}

	/** A bee nest goes beside the trunk two blocks up, and only there. */
	@Test
	public void beeNestsHangBesideTheTrunk() {
		World world = TestServer.get().func_71218_a(0);
		int x = 70008, z = 70408, y = 63;
		// Loads the chunk so placement acts on generated terrain.
		world.func_72964_e(x >> 4, z >> 4);
		// With no trunk yet, placement fails.
		assertTrue(!WorldEventHandler.tryPlaceBeeNest(world, x, y, z, new Random(1), 3));
		for (int i = 0; i < 5; i++)
			world.func_147465_d(x, y + i, z, Blocks.field_150364_r, 0, 2);
		assertTrue(WorldEventHandler.tryPlaceBeeNest(world, x, y, z, new Random(1), 3));
		int nests = 0;
		// Exactly one of the four sides, two above the base, holds the nest.
		for (int[] side : new int[][] {{1, 0}, {-1, 0}, {0, 1}, {0, -1}})
			nests += world.func_147439_a(x + side[0], y + 2, z + side[1]) == ModBlocks.BEE_NEST.get() ? 1 : 0;
		assertEquals(1, nests);
	}
}
