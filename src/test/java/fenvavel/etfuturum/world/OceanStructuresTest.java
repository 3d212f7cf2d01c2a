/*
 * Checks the ocean structures in the structure tests' overworld region. Each test picks a chunk
 * the generator should use, loads chunks around it so population runs, then looks for the placed
 * blocks, chest loot and mobs; three of the tests also ask /uab_locate for the saved position.
 * Monuments are found through OceanMonument.canSpawnAt, shipwrecks and ruins through site's seeded
 * grid roll, and buried treasure through a per-chunk roll in a beach.
 */
package fenvavel.etfuturum.world;

import static fenvavel.etfuturum.world.StructureWorlds.REGION;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import fenvavel.etfuturum.ModBlocks;
import fenvavel.etfuturum.world.structure.OceanMonument;

import java.util.Random;

import net.minecraft.init.Blocks;
import net.minecraft.inventory.IInventory;
import net.minecraft.world.WorldServer;
import net.minecraft.world.biome.BiomeGenBase;
import net.minecraftforge.common.BiomeDictionary;

import org.junit.Test;

public class OceanStructuresTest {

	/** A monument on its region's candidate chunk in deep ocean: a prismarine shell, water and three elders inside. */
	@Test
	public void oceanMonumentStandsWithItsElderGuardians() {
		WorldServer world = StructureWorlds.overworld();
		int chunkX = 0, chunkZ = 0;
		// Scans 40 regions of 32 chunks along x, starting at region 60000 / 512 = 117 (chunk
		// 3744), in the single region row 117 along z; the label stops all three loops at the
		// first chunk canSpawnAt accepts.
		search: for (int rx = REGION / 512; rx < REGION / 512 + 40; rx++)
			for (int cx = rx * 32; cx < rx * 32 + 32; cx++)
				for (int cz = (REGION / 512) * 32; cz < (REGION / 512) * 32 + 32; cz++)
					if (OceanMonument.canSpawnAt(world, cx, cz)) {
						chunkX = cx;
						chunkZ = cz;
						break search;
					}
		// Every chunk scanned is at 3744 or beyond, so 0 can only mean none was found.
		assertTrue(chunkX != 0);
		int x = chunkX * 16 + 8, z = chunkZ * 16 + 8;
		// Guardians already in the world are counted first, so the check below sees only the three
		// this monument adds.
		long elders = StructureWorlds.entities(world, "EntityGuardian");
		StructureWorlds.populate(world, x, z, x + 57, z + 57);
		assertEquals(ModBlocks.PRISMARINE_BLOCK.get(), world.func_147439_a(x, 45, z + 20));
		assertEquals(ModBlocks.SEA_LANTERN.get(), world.func_147439_a(x + 29, 60, z + 5));
		assertEquals(Blocks.field_150355_j, world.func_147439_a(x + 12, 44, z + 14));
		assertEquals(3, StructureWorlds.entities(world, "EntityGuardian") - elders);
		ConsoleSender sender = new ConsoleSender(world, x, 64, z);
		TestServerCommands.run(sender, "uab_locate ocean_monument");
		assertTrue(sender.chat.toString(), sender.chat.toString().contains("X: " + x + ", Y: 58, Z: " + z + " (saved structure)."));
	}

	/** The first chunk near the region that the site grid of the kind picks in an ocean biome, as {x, z}. */
	private static int[] site(WorldServer world, int grid, int salt) {
		long seed = world.func_72905_C();
		// For grid 24 the cells start at 60000 / 16 / 24 = 156, so the first cell's cx lies in
		// 3744 to 3759; only gx moves, over 60 cells, and null comes back if no roll lands in an
		// ocean.
		for (int gx = REGION / 16 / grid; gx < REGION / 16 / grid + 60; gx++) {
			int gz = REGION / 16 / grid;
			// The seed mixes the world seed, both cell indices and the kind's salt, so a cell
			// always rolls the same chunk.
			Random random = new Random(seed + gx * 341873128712L + gz * 132897987541L + salt);
			int cx = gx * grid + random.nextInt(grid - 8), cz = gz * grid + random.nextInt(grid - 8);
			if (BiomeDictionary.isBiomeOfType(world.func_72807_a(cx * 16 + 8, cz * 16 + 8), BiomeDictionary.Type.OCEAN))
				return new int[] { cx * 16, cz * 16 };
		}
		return null;
	}

	/** A shipwreck on the sea floor with its supply chest, found by /uab_locate as saved. */
	@Test
	public void shipwreckLiesOnTheFloorWithItsChest() {
		WorldServer world = StructureWorlds.overworld();
		int[] site = site(world, 24, 165745295);
		assertNotNull(site);
		StructureWorlds.populate(world, site[0], site[1], site[0] + 3, site[1] + 3);
		IInventory chest = StructureWorlds.filledInventory(world, site[0], 45, site[1], site[0] + 3, 48, site[1] + 3);
		assertNotNull(chest);
		assertTrue(StructureWorlds.holds(chest, "coal"));
		ConsoleSender sender = new ConsoleSender(world, site[0], 64, site[1]);
		TestServerCommands.run(sender, "uab_locate shipwreck");
		assertTrue(sender.chat.toString(), sender.chat.toString().contains("X: " + site[0] + ", Y: 45, Z: " + site[1] + " (saved structure)."));
	}

	/** An ocean ruin with its chest, drowned and suspicious sand or gravel in its floor. */
	@Test
	public void oceanRuinHasChestDrownedAndSuspiciousBlocks() {
		WorldServer world = StructureWorlds.overworld();
		int[] site = site(world, 20, 14357621);
		assertNotNull(site);
		// Counted before population, so exactly one new drowned is expected.
		long drowned = StructureWorlds.entities(world, "EntityDrowned");
		StructureWorlds.populate(world, site[0], site[1], site[0] + 7, site[1] + 7);
		assertNotNull(StructureWorlds.filledInventory(world, site[0], 44, site[1], site[0] + 7, 46, site[1] + 7));
		// Either kind of suspicious block in the y 44 floor layer is enough.
		assertTrue(StructureWorlds.count(world, ModBlocks.SUSPICIOUS_SAND.get(), -1, site[0], 44, site[1], site[0] + 7, 44, site[1] + 7)
				+ StructureWorlds.count(world, ModBlocks.SUSPICIOUS_GRAVEL.get(), -1, site[0], 44, site[1], site[0] + 7, 44, site[1] + 7) > 0);
		assertEquals(1, StructureWorlds.entities(world, "EntityDrowned") - drowned);
	}

	/** One beach chunk in a hundred gets a chest of treasure buried in its sand. */
	@Test
	public void buriedTreasureIsBuriedInBeachSand() {
		WorldServer world = StructureWorlds.overworld();
		int[] spot = null;
		long seed = world.func_72905_C();
		// Each chunk gets its own one-in-a-hundred roll from a seeded Random; spot == null in both
		// loop tests ends the scan at the first hit on a beach.
		for (int cx = REGION / 16; spot == null && cx < REGION / 16 + 400; cx++)
			for (int cz = REGION / 16; spot == null && cz < REGION / 16 + 40; cz++)
				if (new Random(seed + cx * 341873128712L + cz * 132897987541L + 10387320L).nextInt(100) == 0
						&& world.func_72807_a(cx * 16 + 9, cz * 16 + 9) == BiomeGenBase.field_76787_r)
					spot = new int[] { cx * 16 + 9, cz * 16 + 9 };
		assertNotNull(spot);
		// An area of one block still loads the 3 by 3 chunks around it, so the treasure chunk gets
		// populated.
		StructureWorlds.populate(world, spot[0], spot[1], spot[0], spot[1]);
		assertEquals(Blocks.field_150486_ae, world.func_147439_a(spot[0], 61, spot[1]));
		assertTrue(StructureWorlds.holds(StructureWorlds.filledInventory(world, spot[0], 61, spot[1], spot[0], 61, spot[1]), "diamond"));
		ConsoleSender sender = new ConsoleSender(world, spot[0], 64, spot[1]);
		TestServerCommands.run(sender, "uab_locate buried_treasure");
		assertTrue(sender.chat.toString(), sender.chat.toString().contains("X: " + spot[0] + ", Y: 61, Z: " + spot[1] + " (saved structure)."));
	}
}
