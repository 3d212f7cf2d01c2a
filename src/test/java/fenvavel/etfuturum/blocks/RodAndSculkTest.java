/*
 * Two world tests. The first strikes a lightning rod: full power drops back to none within eight
 * ticks, the nearest-rod search finds the rod only with open sky above it, and the search stops
 * finding it after its world's unload event. The second checks that a sculk sensor hears steps on
 * one ground block and not on another, sets off the shrieker beside it, and lets both settle once
 * the player is gone.
 */
package fenvavel.etfuturum.blocks;

import static fenvavel.etfuturum.blocks.BlocksTestWorld.X;
import static fenvavel.etfuturum.blocks.BlocksTestWorld.Y;
import static fenvavel.etfuturum.blocks.BlocksTestWorld.Z;
import static fenvavel.etfuturum.blocks.BlocksTestWorld.player;
import static fenvavel.etfuturum.blocks.BlocksTestWorld.tick;
import static fenvavel.etfuturum.blocks.BlocksTestWorld.world;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import fenvavel.etfuturum.ModBlocks;
import fenvavel.etfuturum.tileentities.TileEntityLightningRod;

import net.minecraft.block.Block;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.init.Blocks;
import net.minecraft.util.MathHelper;
import net.minecraft.world.WorldServer;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.world.WorldEvent;

import org.junit.Test;

public class RodAndSculkTest {

	@Test
	public void struckRodPowersForEightTicksAndIsForgottenWithItsWorld() {
		WorldServer world = world();
		int x = X + 200, z = Z;
		Block rod = ModBlocks.LIGHTNING_ROD.get();
		world.func_147465_d(x, Y, z, rod, 1, 3);
		TileEntityLightningRod tile = (TileEntityLightningRod) world.func_147438_o(x, Y, z);
		// The search starts 20 blocks along x and still returns this tile, so its reach is at
		// least that far.
		assertSame(tile, TileEntityLightningRod.nearest(world, x + 20, Y, z));
		((BlockLightningRod) rod).strike(world, x, Y, z);
		assertEquals(15, rod.func_149709_b(world, x, Y, z, 1));
		tick(8);
		assertEquals(0, rod.func_149709_b(world, x, Y, z, 1));
		// A roof above the rod hides it from lightning.
		world.func_147465_d(x, Y + 5, z, Blocks.field_150348_b, 0, 3);
		assertNull(TileEntityLightningRod.nearest(world, x, Y, z));
		world.func_147465_d(x, Y + 5, z, Blocks.field_150350_a, 0, 3);
		// The roof is gone again, so the null after the unload event comes from the world's rods
		// being dropped, not from cover.
		MinecraftForge.EVENT_BUS.post(new WorldEvent.Unload(world));
		assertNull(TileEntityLightningRod.nearest(world, x, Y, z));
	}

	/** Ticks until the sensor has scanned, the player moving a little before each tick. */
	private static void walk(EntityPlayerMP player) {
		for (int i = 0; i < 10; i++) {
			// The first recorded value is held 0.2 below the current one and the other two are
			// kept equal, so each of the ten ticks sees the same small step along one axis.
			player.field_70169_q = player.field_70165_t - 0.2;
			player.field_70167_r = player.field_70163_u;
			player.field_70166_s = player.field_70161_v;
			tick(1);
		}
	}

	@Test
	public void sensorHearsAWalkingPlayerAndMakesShriekersShriek() {
		WorldServer world = world();
		int x = X + 200, z = Z + 20;
		world.func_147465_d(x, Y, z, ModBlocks.SCULK_SENSOR.get(), 0, 3);
		world.func_147465_d(x + 2, Y, z, ModBlocks.SCULK_SHRIEKER.get(), 0, 3);
		EntityPlayerMP player = player(x + 4.5, Y, z + 0.5, null);
		// Taking 0.01 off before flooring picks the block under the feet when they sit on a
		// boundary: a bottom at 64.0 gives 63, where 64.0 itself would floor to 64.
		int groundY = MathHelper.func_76128_c(player.field_70121_D.field_72338_b - 0.01);
		// Steps on wool make no vibration.
		world.func_147465_d(x + 4, groundY, z, Blocks.field_150325_L, 0, 3);
		walk(player);
		assertEquals(0, world.func_72805_g(x, Y, z));
		world.func_147465_d(x + 4, groundY, z, Blocks.field_150348_b, 0, 3);
		walk(player);
		assertEquals(4, world.func_72805_g(x, Y, z));
		assertEquals(1, world.func_72805_g(x + 2, Y, z));
		assertEquals(15, ModBlocks.SCULK_SENSOR.get().func_149709_b(world, x, Y, z, 1));
		// After func_70106_y on the player no new steps come in, so one shriek's length of ticks
		// brings both blocks back to metadata 0.
		player.func_70106_y();
		tick(BlockSculkShrieker.SHRIEK_TICKS);
		assertEquals(0, world.func_72805_g(x, Y, z));
		assertEquals(0, world.func_72805_g(x + 2, Y, z));
	}
}
