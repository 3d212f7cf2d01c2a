/*
 * Checks the sniffer crops in the shared overworld: bone-mealed torchflower crop turning into the
 * torchflower, both seeds planting their crops on farmland, and the pitcher crop growing its top
 * half only when the cell above is free. Each test uses x = X + 400 on its own z row.
 */
package fenvavel.etfuturum.blocks;

import static fenvavel.etfuturum.blocks.BlocksTestWorld.X;
import static fenvavel.etfuturum.blocks.BlocksTestWorld.Y;
import static fenvavel.etfuturum.blocks.BlocksTestWorld.Z;
import static fenvavel.etfuturum.blocks.BlocksTestWorld.block;
import static fenvavel.etfuturum.blocks.BlocksTestWorld.player;
import static fenvavel.etfuturum.blocks.BlocksTestWorld.world;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import fenvavel.etfuturum.ModBlocks;
import fenvavel.etfuturum.ModItems;

import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.init.Blocks;
import net.minecraft.item.ItemStack;
import net.minecraft.world.WorldServer;

import org.junit.Test;

public class GrowingBlocksTest {

	@Test
	public void bonemealedTorchflowerBecomesThePlant() {
		WorldServer world = world();
		int x = X + 400, z = Z;
		world.func_147465_d(x, Y - 1, z, Blocks.field_150458_ak, 0, 3);
		BlockSnifferCrop crop = (BlockSnifferCrop) block("torchflower_crop");
		world.func_147465_d(x, Y, z, crop, 0, 3);
		// Each direct func_149863_m call is one growth step: from 0 the first leaves metadata 3,
		// and two more replace the crop with the torchflower block.
		crop.func_149863_m(world, x, Y, z);
		assertEquals(3, world.func_72805_g(x, Y, z));
		crop.func_149863_m(world, x, Y, z);
		crop.func_149863_m(world, x, Y, z);
		assertSame(ModBlocks.TORCHFLOWER.get(), world.func_147439_a(x, Y, z));
	}

	@Test
	public void torchflowerSeedsAndPitcherPodsPlantTheirCropsOnFarmland() {
		WorldServer world = world();
		int x = X + 400, z = Z + 40;
		ModItems[] seeds = {ModItems.TORCHFLOWER_SEEDS, ModItems.PITCHER_POD};
		String[] crops = {"torchflower_crop", "pitcher_crop"};
		for (int i = 0; i < 2; i++) {
			world.func_147465_d(x + i, Y - 1, z, Blocks.field_150458_ak, 0, 3);
			ItemStack stack = seeds[i].newItemStack(2);
			EntityPlayerMP player = player(x + i + 0.5, Y, z + 2.5, stack);
			// Used on side 1 of the block below with hit point (0.5, 1, 0.5), which plants the
			// crop at Y and uses one of the two seeds.
			assertTrue(player.field_71134_c.func_73078_a(player, world, stack, x + i, Y - 1, z, 1, 0.5F, 1, 0.5F));
			assertSame(block(crops[i]), world.func_147439_a(x + i, Y, z));
			assertEquals(1, stack.field_77994_a);
			player.func_70106_y();
		}
	}

	@Test
	public void pitcherGrowsItsTopHalfOnlyWithRoomAbove() {
		WorldServer world = world();
		int x = X + 400, z = Z + 20;
		BlockSnifferCrop crop = (BlockSnifferCrop) block("pitcher_crop");
		for (int dx = 0; dx <= 2; dx += 2) {
			world.func_147465_d(x + dx, Y - 1, z, Blocks.field_150458_ak, 0, 3);
			// Two crops at metadata 2, two blocks apart; only the one at x + 2 gets a block set
			// directly above it.
			world.func_147465_d(x + dx, Y, z, crop, 2, 3);
		}
		world.func_147465_d(x + 2, Y + 1, z, Blocks.field_150348_b, 0, 3);
		// Two growth steps each: from 2 the open crop reaches 5, with a top half at Y + 1 holding
		// 5 with bit 8 added, while the covered one stops at 4 and then refuses bone meal.
		for (int i = 0; i < 2; i++) {
			crop.func_149863_m(world, x, Y, z);
			crop.func_149863_m(world, x + 2, Y, z);
		}
		assertEquals(5, world.func_72805_g(x, Y, z));
		assertSame(crop, world.func_147439_a(x, Y + 1, z));
		assertEquals(5 | 8, world.func_72805_g(x, Y + 1, z));
		assertEquals(4, world.func_72805_g(x + 2, Y, z));
		assertFalse(crop.func_149851_a(world, x + 2, Y, z, false));
		// Losing its top half breaks a grown pitcher.
		world.func_147465_d(x, Y + 1, z, Blocks.field_150350_a, 0, 3);
		assertSame(Blocks.field_150350_a, world.func_147439_a(x, Y, z));
	}
}
