package fenvavel.etfuturum.world;

import static fenvavel.etfuturum.world.StructureWorlds.REGION;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import fenvavel.etfuturum.ModBlocks;
import fenvavel.etfuturum.world.structure.ArchaeologySites;
import fenvavel.etfuturum.world.structure.surface.SurfaceStructures;

import net.minecraft.init.Blocks;
import net.minecraft.inventory.IInventory;
import net.minecraft.util.ChunkCoordinates;
import net.minecraft.world.WorldServer;
import net.minecraft.world.gen.structure.StructureBoundingBox;

import org.junit.Test;

public class SurfaceStructuresTest {

	/** The nearest candidate of the kind from one of a row of origins 6400 blocks apart. */
	private static ChunkCoordinates find(WorldServer world, int kind) {
		// Origins at x 60000, 66400 and on to 104800, all at z 60000; null if none of them finds
		// one.
		for (int step = 0; step < 8; step++) {
			ChunkCoordinates point = SurfaceStructures.nearest(world, REGION + step * 6400, REGION, kind);
			if (point != null)
				return point;
		}
		return null;
	}

	/** A mansion in a dark forest, with its chest and illagers, found by /uab_locate once built. */
	@Test
	public void woodlandMansionIsBuiltWithItsChestAndIllagers() {
		WorldServer world = StructureWorlds.overworld();
		ChunkCoordinates mansion = find(world, 0);
		assertNotNull(mansion);
		int x = mansion.field_71574_a, y = mansion.field_71572_b, z = mansion.field_71573_c;
		StructureWorlds.populate(world, x - 8, z - 8, x + 8, z + 8);
		// 25 of the 121 blocks in the 11 by 11 layer at the structure's height must be this block
		// with metadata 5.
		assertEquals(25, StructureWorlds.count(world, Blocks.field_150344_f, 5, x - 5, y, z - 5, x + 5, y, z + 5));
		IInventory chest = StructureWorlds.filledInventory(world, x - 5, y + 1, z - 5, x + 5, y + 1, z + 5);
		assertNotNull(chest);
		assertTrue(StructureWorlds.holds(chest, "string"));
		assertTrue(StructureWorlds.entities(world, "EntityEvoker") > 0);
		assertTrue(StructureWorlds.entities(world, "EntityVindicator") > 0);
		ConsoleSender sender = new ConsoleSender(world, x, 64, z);
		TestServerCommands.run(sender, "uab_locate woodland_mansion");
		// Here the answer gives Y as well as X and Z.
		assertTrue(sender.chat.toString(), sender.chat.toString().contains("X: " + x + ", Y: " + y + ", Z: " + z + " (saved structure)."));
	}

	/**
	 * A trail ruin buried 15 blocks down: the tower's gravel turned suspicious by its processors,
	 * the road joined to it (which has no processors) left as plain gravel.
	 */
	@Test
	public void trailRuinsAreBuriedWithSuspiciousGravel() {
		WorldServer world = StructureWorlds.overworld();
		ChunkCoordinates ruin = find(world, 1);
		assertNotNull(ruin);
		int x = ruin.field_71574_a, y = ruin.field_71572_b, z = ruin.field_71573_c;
		StructureWorlds.populate(world, x - 8, z - 8, x + 8, z + 8);
		// The suspicious gravel lies in the two layers from y, within 4 blocks of the point.
		assertEquals(2, StructureWorlds.count(world, ModBlocks.SUSPICIOUS_GRAVEL.get(), -1, x - 4, y, z - 4, x + 4, y + 1, z + 4));
		// Nine plain gravel blocks are left in the 13 by 13 box three layers deep.
		assertEquals(9, StructureWorlds.count(world, Blocks.field_150351_n, -1, x - 6, y - 1, z - 6, x + 6, y + 1, z + 6));
	}

	/** The pyramid's floor gets four suspicious sand blocks among 25; a well, two beside its water. */
	@Test
	public void desertPyramidAndWellGetSuspiciousSand() {
		WorldServer world = StructureWorlds.overworld();
		int x = REGION + 96, z = REGION - 160;
		StructureWorlds.populate(world, x, z, x + 24, z + 24);
		// The first box is the pyramid's own bounds, the second the 32 by 32 window it may write
		// in.
		ArchaeologySites.pyramid(world, new StructureBoundingBox(x, 64, z, x + 20, 80, z + 20), new StructureBoundingBox(x, 0, z, x + 31, 255, z + 31));
		assertEquals(4, StructureWorlds.count(world, ModBlocks.SUSPICIOUS_SAND.get(), -1, x + 3, 62, z + 12, x + 7, 62, z + 16));
		// The same 5 by 5 over y 61 and 62 holds 50 blocks: 46 sand and the 4 suspicious ones.
		assertEquals(46, StructureWorlds.count(world, Blocks.field_150354_m, -1, x + 3, 61, z + 12, x + 7, 62, z + 16));
		// The water goes in first; the suspicious sand lands one level below it, on either side.
		world.func_147465_d(x, 70, z + 2, Blocks.field_150355_j, 0, 2);
		ArchaeologySites.well(world, x, 75, z + 2);
		assertEquals(ModBlocks.SUSPICIOUS_SAND.get(), world.func_147439_a(x - 1, 69, z + 2));
		assertEquals(ModBlocks.SUSPICIOUS_SAND.get(), world.func_147439_a(x + 1, 69, z + 2));
	}
}
