package fenvavel.etfuturum.world;

import static fenvavel.etfuturum.world.StructureWorlds.REGION;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Random;
import java.util.Set;

import net.minecraft.block.Block;

import net.minecraft.init.Blocks;
import net.minecraft.world.WorldServer;
import net.minecraft.world.biome.BiomeGenBase;
import net.minecraftforge.common.BiomeDictionary;

import org.junit.Test;

/**
 * The world is shared, so the outpost is looked for well east of the region and checked by how
 * much it adds.
 */
public class PillagerOutpostTest {

	/**
	 * An outpost in the first plains chunk near the region whose world-generator roll comes up (the
	 * host seeds each chunk's generator random from the world seed), with its watchtower, chest,
	 * three pillagers and its four features placed around it as their chunks are populated.
	 */
	@Test
	public void outpostStandsWithItsWatchtowerFeaturesAndPillagers() {
		WorldServer world = StructureWorlds.overworld();
		long seed = world.func_72905_C();
		Random host = new Random(seed);
		long xSeed = host.nextLong() >> 2 + 1L, zSeed = host.nextLong() >> 2 + 1L;
		int[] chunk = null;
		// REGION / 16 is chunk 3750, so the scan covers chunks 4050 to 4449 east and 3750 to 3809
		// south, stopping at the first hit.
		for (int cx = REGION / 16 + 300; chunk == null && cx < REGION / 16 + 700; cx++)
			for (int cz = REGION / 16; chunk == null && cz < REGION / 16 + 60; cz++) {
				BiomeGenBase biome = world.func_72807_a(cx * 16 + 7, cz * 16 + 7);
				// The chunk's roll, seeded from its coordinates and the world seed, must be the
				// one in 600, and its biome at the chunk's middle must be plains.
				if (new Random((xSeed * cx + zSeed * cz) ^ seed).nextInt(600) == 0 && BiomeDictionary.isBiomeOfType(biome, BiomeDictionary.Type.PLAINS))
					chunk = new int[] { cx, cz };
			}
		assertNotNull(chunk);
		// Counted before building, since the entity list spans the whole shared world; only the
		// rise is checked.
		long pillagers = StructureWorlds.entities(world, "EntityPillager"), allays = StructureWorlds.entities(world, "EntityAllay");
		int x = chunk[0] * 16 + 6, z = chunk[1] * 16 + 6;
		// The tower's chunk populates first, as where a player comes upon it, then the land around.
		StructureWorlds.populate(world, x, z, x, z);
		StructureWorlds.populate(world, x - 40, z - 40, x + 40, z + 40);
		assertEquals(9, StructureWorlds.count(world, Blocks.field_150347_e, -1, x, 62, z, x + 2, 62, z + 2));
		assertNotNull(StructureWorlds.filledInventory(world, x, 64, z, x + 2, 64, z + 2));
		assertTrue(StructureWorlds.entities(world, "EntityPillager") - pillagers >= 3);
		// Each of the four features two chunks off, on its own 3 by 3 pad; the cage holds two allays.
		Set<Block> pads = new HashSet<>();
		for (int[] offset : new int[][] { { 2, 0 }, { 0, 2 }, { -2, 0 }, { 0, -2 } })
			pads.add(world.func_147439_a(x + offset[0] * 16 + 1, 62, z + offset[1] * 16 + 1));
		// The four samples must be four different blocks, so each pad holds a different feature.
		assertEquals(new HashSet<>(Arrays.asList(Blocks.field_150347_e, Blocks.field_150325_L, Blocks.field_150364_r, Blocks.field_150344_f)), pads);
		assertEquals(2, StructureWorlds.entities(world, "EntityAllay") - allays);
		ConsoleSender sender = new ConsoleSender(world, x, 64, z);
		TestServerCommands.run(sender, "uab_locate pillager_outpost");
		// Locate gives the chunk's centre, offset 8, two blocks past the tower's corner at offset
		// 6.
		assertTrue(sender.chat.toString(), sender.chat.toString().contains("X: " + (chunk[0] * 16 + 8) + ", Z: " + (chunk[1] * 16 + 8) + " (saved structure)."));
	}
}
