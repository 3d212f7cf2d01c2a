/*
 * Drives the aquatic blocks in the shared overworld from BlocksTestWorld: coral dying or living,
 * wall fan placement, sea pickle stacking and bone meal spreading, seagrass growth and shearing,
 * and a conduit's frame count, range and effects. Each test works on its own row, z rising by 20
 * from Z to Z + 60, so blocks set by one test do not touch another's. Players added for a step are
 * removed once their part is done so they do not stay in the shared world.
 */
package fenvavel.etfuturum.blocks;

import static fenvavel.etfuturum.blocks.BlocksTestWorld.X;
import static fenvavel.etfuturum.blocks.BlocksTestWorld.Y;
import static fenvavel.etfuturum.blocks.BlocksTestWorld.Z;
import static fenvavel.etfuturum.blocks.BlocksTestWorld.block;
import static fenvavel.etfuturum.blocks.BlocksTestWorld.player;
import static fenvavel.etfuturum.blocks.BlocksTestWorld.tick;
import static fenvavel.etfuturum.blocks.BlocksTestWorld.world;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import fenvavel.etfuturum.ModBlocks;
import fenvavel.etfuturum.tileentities.TileEntityConduit;

import java.util.Random;

import net.minecraft.block.Block;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.init.Blocks;
import net.minecraft.init.Items;
import net.minecraft.item.ItemStack;
import net.minecraft.potion.Potion;
import net.minecraft.world.WorldServer;

import org.junit.Test;

public class AquaticBlocksTest {

	@Test
	public void coralDiesOnlyWithoutWaterBesideIt() {
		WorldServer world = world();
		int z = Z;
		// The coral at X gets no neighbour, while the one at X + 4 gets the block at X + 5 beside
		// it; after the 100 ticks below only the first has turned dead.
		world.func_147465_d(X, Y, z, block("tube_coral_block"), 0, 3);
		world.func_147465_d(X + 4, Y, z, block("tube_coral_block"), 0, 3);
		world.func_147465_d(X + 5, Y, z, Blocks.field_150355_j, 0, 3);
		// A fan used on the side of a block hangs there as a wall fan facing away from it.
		world.func_147465_d(X + 8, Y, z, Blocks.field_150348_b, 0, 3);
		ItemStack fans = new ItemStack(block("brain_coral_fan"), 2);
		EntityPlayerMP player = player(X + 8, Y + 1, z, fans);
		// Used on side 0 the fan is refused and nothing is spent; on side 3 it is placed, and the
		// wall fan appears at z + 1, the neighbour on that side, with metadata 1, leaving one of
		// the two fans in the stack.
		assertFalse(fans.func_77973_b().func_77648_a(fans, player, world, X + 8, Y, z, 0, 0, 0, 0));
		assertTrue(fans.func_77973_b().func_77648_a(fans, player, world, X + 8, Y, z, 3, 0, 0, 0));
		assertSame(block("brain_coral_wall_fan"), world.func_147439_a(X + 8, Y, z + 1));
		assertEquals(1, world.func_72805_g(X + 8, Y, z + 1));
		assertEquals(1, fans.field_77994_a);
		// After 100 ticks the bare coral block and the wall fan have both turned dead, while the
		// dead wall fan keeps metadata 1, so its facing carries over the change.
		tick(100);
		assertSame(block("dead_tube_coral_block"), world.func_147439_a(X, Y, z));
		assertSame(block("tube_coral_block"), world.func_147439_a(X + 4, Y, z));
		assertSame(block("dead_brain_coral_wall_fan"), world.func_147439_a(X + 8, Y, z + 1));
		assertEquals(1, world.func_72805_g(X + 8, Y, z + 1));
		player.func_70106_y();
	}

	@Test
	public void seaPicklesStackToFourAndLightTheWater() {
		WorldServer world = world();
		int z = Z + 20;
		world.func_147465_d(X, Y - 1, z, Blocks.field_150348_b, 0, 3);
		world.func_147465_d(X, Y, z, Blocks.field_150355_j, 0, 3);
		// Five pickles: one creates the block, three more fill it, and the refused fifth use must
		// leave one in hand.
		ItemStack pickles = ModBlocks.SEA_PICKLE.newItemStack(5);
		EntityPlayerMP player = player(X + 1, Y, z, pickles);
		// Side 1 of the block at Y - 1 is its top, so the pickle goes into the water cell at Y and
		// becomes the underwater pickle block.
		assertTrue(pickles.func_77973_b().func_77648_a(pickles, player, world, X, Y - 1, z, 1, 0, 0, 0));
		assertSame(ModBlocks.SEA_PICKLE_UNDERWATER.get(), world.func_147439_a(X, Y, z));
		// Each of the three further uses on the pickle adds one, moving metadata from 0 to 3, so
		// metadata holds the pickle count minus one.
		for (int i = 0; i < 3; i++)
			assertTrue(pickles.func_77973_b().func_77648_a(pickles, player, world, X, Y, z, 1, 0, 0, 0));
		assertEquals(3, world.func_72805_g(X, Y, z));
		// With four pickles the underwater block gives light value 15.
		assertEquals(15, ModBlocks.SEA_PICKLE_UNDERWATER.get().getLightValue(world, X, Y, z));
		// A fifth pickle is not added: it would go above, where nothing solid holds it.
		assertFalse(pickles.func_77973_b().func_77648_a(pickles, player, world, X, Y, z, 1, 0, 0, 0));
		assertEquals(3, world.func_72805_g(X, Y, z));
		assertEquals(1, pickles.field_77994_a);
		// getDrops at metadata 3 returns four entries, one per pickle in the block.
		assertEquals(4, ModBlocks.SEA_PICKLE_UNDERWATER.get().getDrops(world, X, Y, z, 3, 0).size());
		player.func_70106_y();

		// Bone meal on a pickle on living coral spreads pickles onto the coral around it in water.
		for (int dx = 3; dx <= 4; dx++) {
			// Coral with water above at X + 3 and X + 4; the pickle sits on the first, so the
			// second is the neighbour the spread can reach.
			world.func_147465_d(X + dx, Y - 1, z, block("tube_coral_block"), 0, 3);
			world.func_147465_d(X + dx, Y, z, Blocks.field_150355_j, 0, 3);
		}
		world.func_147465_d(X + 3, Y, z, ModBlocks.SEA_PICKLE_UNDERWATER.get(), 0, 3);
		// A Random whose nextBoolean always returns true makes every coin flip the bone meal
		// growth takes through nextBoolean succeed, so the outcome is fixed.
		Random heads = new Random() {
			@Override
			public boolean nextBoolean() {
				return true;
			}
		};
		((BlockSeaPickle) ModBlocks.SEA_PICKLE_UNDERWATER.get()).func_149853_b(world, heads, X + 3, Y, z);
		// The grown pickle reaches metadata 3, four pickles, and a new underwater pickle appears
		// on the coral at X + 4.
		assertEquals(3, world.func_72805_g(X + 3, Y, z));
		assertSame(ModBlocks.SEA_PICKLE_UNDERWATER.get(), world.func_147439_a(X + 4, Y, z));
	}

	@Test
	public void seagrassGrowsTallIsShearedAndLeavesWater() {
		WorldServer world = world();
		int z = Z + 40;
		world.func_147465_d(X, Y - 1, z, Blocks.field_150348_b, 0, 3);
		// The cell above is filled before the seagrass is placed, so the grown top half has an
		// underwater cell to take.
		world.func_147465_d(X, Y + 1, z, Blocks.field_150355_j, 0, 3);
		world.func_147465_d(X, Y, z, ModBlocks.SEAGRASS.get(), 0, 3);
		BlockSeagrass seagrass = (BlockSeagrass) ModBlocks.SEAGRASS.get();
		// Short seagrass accepts bone meal; after one growth the bottom has metadata 1 and a top
		// with metadata 2 sits at Y + 1, and the bottom then refuses further bone meal.
		assertTrue(seagrass.func_149851_a(world, X, Y, z, false));
		seagrass.func_149853_b(world, new Random(), X, Y, z);
		assertEquals(1, world.func_72805_g(X, Y, z));
		assertSame(seagrass, world.func_147439_a(X, Y + 1, z));
		assertEquals(2, world.func_72805_g(X, Y + 1, z));
		assertFalse(seagrass.func_149851_a(world, X, Y, z, false));
		// Shearing the tall plant returns a first stack of two.
		assertEquals(2, seagrass.onSheared(null, world, X, Y, z, 0).get(0).field_77994_a);
		// Without its top half the bottom cannot stay, and turns to water.
		world.func_147465_d(X, Y + 1, z, Blocks.field_150355_j, 0, 3);
		assertSame(Blocks.field_150355_j, world.func_147439_a(X, Y, z));
	}

	@Test
	public void waterBucketSubmergesAConduitThatCountsItsFrame() {
		WorldServer world = world();
		int z = Z + 60;
		// A 3 by 3 by 3 cube of water around the conduit's cell; using the water bucket on the
		// conduit turns it into the underwater variant and replaces the held item.
		for (int dx = -1; dx <= 1; dx++)
			for (int dy = -1; dy <= 1; dy++)
				for (int dz = -1; dz <= 1; dz++)
					world.func_147465_d(X + dx, Y + dy, z + dz, Blocks.field_150355_j, 0, 3);
		world.func_147465_d(X, Y, z, ModBlocks.CONDUIT.get(), 0, 3);
		EntityPlayerMP player = player(X + 2, Y, z, new ItemStack(Items.field_151131_as));
		Block conduit = ModBlocks.CONDUIT.get();
		assertTrue(conduit.func_149727_a(world, X, Y, z, player, 1, 0, 0, 0));
		assertSame(ModBlocks.CONDUIT_UNDERWATER.get(), world.func_147439_a(X, Y, z));
		assertSame(Items.field_151133_ar, player.func_70694_bm().func_77973_b());
		player.func_70106_y();

		int placed = 0;
		// Places exactly 15 frame blocks: a cell qualifies when one coordinate is 0 and one is ±2,
		// so (2, 0, 0) counts and (2, 1, 1) does not, and placed++ < 15 stops after the fifteenth.
		// In loop order those fifteen all lie at dx = -2, -1 or 0, so (2, 2, 0) is still free for
		// the block added below.
		for (int dx = -2; dx <= 2; dx++)
			for (int dy = -2; dy <= 2; dy++)
				for (int dz = -2; dz <= 2; dz++)
					if ((dx == 0 || dy == 0 || dz == 0) && (Math.abs(dx) == 2 || Math.abs(dy) == 2 || Math.abs(dz) == 2) && placed++ < 15)
						world.func_147465_d(X + dx, Y + dy, z + dz, ModBlocks.PRISMARINE_BLOCK.get(), 0, 3);
		TileEntityConduit tile = (TileEntityConduit) world.func_147438_o(X, Y, z);
		// refresh recounts the frame: 15 blocks give effect range 0, and the block at (2, 2, 0)
		// makes 16 and range 32.
		tile.refresh();
		assertEquals(15, tile.getFrameBlocks());
		assertEquals(0, tile.getEffectRange());
		world.func_147465_d(X + 2, Y + 2, z, ModBlocks.SEA_LANTERN.get(), 0, 3);
		tile.refresh();
		assertEquals(16, tile.getFrameBlocks());
		assertEquals(32, tile.getEffectRange());
		// A player in the water within range gets the conduit's effects on its next scan.
		world.func_147465_d(X + 1, Y - 2, z, Blocks.field_150348_b, 0, 3);
		EntityPlayerMP swimmer = player(X + 1.5, Y - 1, z + 0.5, null);
		// 41 ticks give the conduit time for its next scan, after which the swimmer below the
		// conduit carries both effects.
		tick(41);
		assertTrue(swimmer.func_70644_a(Potion.field_76427_o));
		assertTrue(swimmer.func_70644_a(Potion.field_76439_r));
		swimmer.func_70106_y();
		// The frame counts only around water.
		world.func_147465_d(X + 1, Y + 1, z + 1, Blocks.field_150350_a, 0, 3);
		tile.refresh();
		// Replacing one corner cell of the water cube, at offset (1, 1, 1), drops the count from
		// 16 to 0 rather than by one.
		assertEquals(0, tile.getFrameBlocks());
	}
}
