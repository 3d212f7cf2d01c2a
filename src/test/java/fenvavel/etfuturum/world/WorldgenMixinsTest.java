package fenvavel.etfuturum.world;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import fenvavel.etfuturum.ModBlocks;
import fenvavel.etfuturum.ModItems;
import fenvavel.etfuturum.TestServer;
import fenvavel.etfuturum.tileentities.TileEntityBrushable;
import fenvavel.etfuturum.world.structure.underground.UndergroundStructures;

import java.util.Arrays;
import java.util.Random;

import net.minecraft.block.Block;
import net.minecraft.entity.Entity;
import net.minecraft.init.Blocks;
import net.minecraft.item.ItemStack;
import net.minecraft.server.MinecraftServer;
import net.minecraft.tileentity.TileEntityChest;
import net.minecraft.util.ChunkCoordinates;
import net.minecraft.world.World;
import net.minecraft.world.biome.BiomeGenBase;
import net.minecraft.world.gen.feature.WorldGenDesertWells;
import net.minecraft.world.gen.feature.WorldGenDungeons;
import net.minecraft.world.gen.feature.WorldGenFlowers;
import net.minecraft.world.gen.feature.WorldGenLiquids;
import net.minecraft.world.gen.feature.WorldGenMinable;
import net.minecraft.world.gen.structure.ComponentScatteredFeaturePieces;
import net.minecraft.world.gen.structure.StructureBoundingBox;

import org.junit.Test;

/** The world generation mixins, applied to the stand-in's generators, in this test's own chunks around 100000. */
public class WorldgenMixinsTest {

	/**
	 * Far from the structure tests' 60000, so neither touches the other's chunks.
	 */
	private static final int REGION = 100000;

	private static World overworld() {
		return TestServer.get().func_71218_a(0);
	}

	/** Dirt with metadata 1 left in a column by the biome's terrain pass turns coarse, in the base and the mesa pass. */
	@Test
	public void biomeTerrainTurnsCoarseDirtColumns() {
		World world = overworld();
		for (BiomeGenBase biome : new BiomeGenBase[] {BiomeGenBase.field_76772_c, BiomeGenBase.field_76769_d, BiomeGenBase.field_150589_Z}) {
			// 16 by 16 columns of 256 blocks each.
			Block[] blocks = new Block[65536];
			byte[] metadata = new byte[65536];
			Arrays.fill(blocks, Blocks.field_150350_a);
			// 100000 is a multiple of 16, so REGION + 3 and REGION + 5 are local x 3, z 5; the
			// pass indexes (z * 16 + x) * 256 + y, here 21248 + y.
			int column = (5 * 16 + 3) * 256;
			for (int y = 0; y <= 62; y++) {
				// Stone up to y 57, dirt from 58 to 62, all with metadata 1.
				blocks[column + y] = y < 58 ? Blocks.field_150348_b : Blocks.field_150346_d;
				metadata[column + y] = 1;
			}
			biome.func_150573_a(world, new Random(1), blocks, metadata, REGION + 3, REGION + 5, 0.0D);
			assertSame(biome.field_76791_y, ModBlocks.COARSE_DIRT.get(), blocks[column + 58]);
			// The coarse dirt keeps metadata 0.
			assertEquals(0, metadata[column + 58]);
			assertSame(Blocks.field_150348_b, blocks[column + 57]);
			// The desert lays its sand over the top four; the others keep them, now coarse.
			assertSame(biome == BiomeGenBase.field_76769_d ? Blocks.field_150354_m : ModBlocks.COARSE_DIRT.get(), blocks[column + 62]);
		}
	}

	/**
	 * Dungeons, ores, springs and flowers stay out of an underground structure's space; a dungeon elsewhere keeps its
	 * spawner or gets a trial spawner, or below y 30 a shrieker.
	 */
	@Test
	public void reservedSpaceKeepsFeaturesOutAndDungeonsGetTrialContent() {
		World world = overworld();
		ChunkCoordinates city = UndergroundStructures.nearest(world, REGION, REGION, true);
		assertNotNull(city);
		int x = city.field_71574_a, z = city.field_71573_c;
		Random random = new Random(5);
		// A vein given the corner x - 8 centres on the city's point.
		assertFalse(new WorldGenMinable(Blocks.field_150352_o, 8).func_76484_a(world, random, x - 8, 9, z - 8));
		assertFalse(new WorldGenLiquids(Blocks.field_150358_i).func_76484_a(world, random, x, 12, z));
		assertFalse(new WorldGenFlowers(Blocks.field_150327_N).func_76484_a(world, random, x, 12, z));
		// A dungeon is built only with one to five openings in its walls; with them made, the
		// reserved space alone can refuse it.
		openWall(world, x, 12, z);
		assertFalse(new WorldGenDungeons().func_76484_a(world, random, x, 12, z));
		// The same vein 200 blocks east is placed.
		assertTrue(new WorldGenMinable(Blocks.field_150352_o, 8).func_76484_a(world, random, x + 200, 9, z));

		boolean trial = false, shrieker = false;
		// 81 spots on a 9 by 9 grid 12 blocks apart, 1000 blocks in; it stops once both kinds have
		// turned up.
		for (int i = 0; i < 81 && !(trial && shrieker); i++) {
			int dungeonX = REGION + 1000 + i % 9 * 12, dungeonZ = REGION + 1000 + i / 9 * 12;
			// The spot must lie outside every structure, so the result is the dungeon's own.
			assertFalse(UndergroundStructures.reserved(world, new StructureBoundingBox(dungeonX - 4, 19, dungeonZ - 4, dungeonX + 4, 24, dungeonZ + 4)));
			openWall(world, dungeonX, 20, dungeonZ);
			// y 20 is below 30, so a shrieker may come.
			assertTrue(new WorldGenDungeons().func_76484_a(world, new Random(i), dungeonX, 20, dungeonZ));
			Block centre = world.func_147439_a(dungeonX, 20, dungeonZ);
			trial |= centre == ModBlocks.TRIAL_SPAWNER.get();
			shrieker |= centre == ModBlocks.SCULK_SHRIEKER.get();
			assertTrue(centre.toString(), centre == Blocks.field_150474_ac || centre == ModBlocks.TRIAL_SPAWNER.get() || centre == ModBlocks.SCULK_SHRIEKER.get());
		}
		assertTrue(trial && shrieker);
	}

	/** One opening two blocks high in the dungeon's west wall, whichever of its two widths it takes. */
	private static void openWall(World world, int x, int y, int z) {
		for (int wall = 3; wall <= 4; wall++) {
			world.func_147468_f(x - wall, y, z);
			world.func_147468_f(x - wall, y + 1, z);
		}
	}

	/** In thundering weather the weather tick's bolts within reach strike the rod and power it. */
	@Test
	public void lightningIsDrawnToTheNearestRod() {
		MinecraftServer server = TestServer.get();
		World world = overworld();
		int x = REGION + 2000, y = 63, z = REGION + 2000;
		world.func_147465_d(x, y, z, ModBlocks.LIGHTNING_ROD.get(), 1, 3);
		// A second chunk's bolt, 40 blocks off, is drawn to the rod too.
		world.func_72964_e((x + 40) >> 4, z >> 4);
		Random previous = world.field_73012_v;
		// Every loaded chunk draws its one chance in 100000 of a bolt.
		world.field_73012_v = new Random() {
			@Override
			public int nextInt(int bound) {
				// Only the bolt roll is forced; other draws stay random.
				return bound == 100000 ? 0 : super.nextInt(bound);
			}
		};
		world.func_72912_H().func_76069_a(true);
		try {
			server.tick(1);
		} finally {
			// Random and weather are restored even on failure, so later ticks in the shared world
			// are unaffected.
			world.field_73012_v = previous;
			world.func_72912_H().func_76069_a(false);
		}
		// Full power, 15, read on side 1.
		assertEquals(15, ModBlocks.LIGHTNING_ROD.get().func_149709_b(world, x, y, z, 1));
		int onRod = 0;
		for (Entity bolt : world.field_73007_j)
			if (bolt.field_70165_t == x + 0.5 && bolt.field_70161_v == z + 0.5)
				onRod++;
		// At least one bolt from the rod's chunk and one from the chunk 40 off.
		assertTrue(onRod >= 2);
	}

	/**
	 * A desert pyramid lays suspicious sand under itself and its chests may hold dune templates; a desert well gets
	 * suspicious sand beside its water.
	 */
	@Test
	public void desertStructuresGetArchaeologyAndTemplates() {
		World world = overworld();
		int x = REGION + 3000, z = REGION;
		StructureBoundingBox chunks = new StructureBoundingBox(x, 0, z, x + 31, 255, z + 31);
		int suspicious = 0, templates = 0;
		// Up to 20 seeds, stopping at the first whose chests hold a template.
		for (int seed = 0; seed < 20 && templates == 0; seed++) {
			ComponentScatteredFeaturePieces.DesertPyramid pyramid = new ComponentScatteredFeaturePieces.DesertPyramid(new Random(seed), x, z);
			for (int[] chest : new int[][] {{10, 12}, {8, 10}, {10, 8}, {12, 10}})
				world.func_147468_f(x + chest[0], 53, z + chest[1]);
			pyramid.func_74875_a(world, new Random(seed), chunks);
			for (int[] chest : new int[][] {{10, 12}, {8, 10}, {10, 8}, {12, 10}}) {
				TileEntityChest inventory = (TileEntityChest) world.func_147438_o(x + chest[0], 53, z + chest[1]);
				for (int slot = 0; slot < inventory.func_70302_i_(); slot++) {
					ItemStack stack = inventory.func_70301_a(slot);
					if (stack != null && stack.func_77973_b() == ModItems.DUNE_ARMOR_TRIM_SMITHING_TEMPLATE.get())
						templates++;
				}
			}
		}
		assertTrue(templates > 0);
		// Counted after the last build; every seed puts the pyramid in the same place.
		for (int cellX = 3; cellX <= 7; cellX++)
			for (int cellZ = 12; cellZ <= 16; cellZ++)
				if (world.func_147439_a(x + cellX, 62, z + cellZ) == ModBlocks.SUSPICIOUS_SAND.get())
					suspicious++;
		assertEquals(4, suspicious);

		int wellX = x + 100, wellZ = z;
		// The well generator goes down through air and builds only on sand.
		world.func_147465_d(wellX, 62, wellZ, Blocks.field_150354_m, 0, 3);
		assertTrue(new WorldGenDesertWells().func_76484_a(world, new Random(3), wellX, 70, wellZ));
		for (int side : new int[] {-1, 1}) {
			// East and west of the well's centre, one below the sand it stands on, each with a
			// brushable tile entity.
			assertSame(ModBlocks.SUSPICIOUS_SAND.get(), world.func_147439_a(wellX + side, 61, wellZ));
			assertTrue(world.func_147438_o(wellX + side, 61, wellZ) instanceof TileEntityBrushable);
		}
		// On stone no well is built, and no suspicious sand is laid.
		world.func_147465_d(wellX + 50, 62, wellZ, Blocks.field_150348_b, 0, 3);
		assertFalse(new WorldGenDesertWells().func_76484_a(world, new Random(3), wellX + 50, 70, wellZ));
		assertFalse(world.func_147439_a(wellX + 49, 61, wellZ) == ModBlocks.SUSPICIOUS_SAND.get());
	}
}
