package fenvavel.etfuturum.entities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import fenvavel.etfuturum.ModItems;
import fenvavel.etfuturum.TestServer;

import net.minecraft.entity.item.EntityItem;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.init.Blocks;
import net.minecraft.init.Items;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.DamageSource;
import net.minecraft.world.WorldServer;

import org.junit.Test;

/**
 * Mounts in the overworld around x 30000, z 30000: seats, harnesses and the checks before a player
 * is mounted.
 */
public class MountTest {

	static EntityPlayerMP player(WorldServer world, String name, double x, double y, double z, ItemStack held) {
		EntityPlayerMP player = new EntityPlayerMP(world, name);
		player.func_70012_b(x, y, z, 0.0F, 0.0F);
		player.field_71071_by.func_70299_a(player.field_71071_by.field_70461_c, held);
		world.func_72838_d(player);
		return player;
	}

	static void platform(WorldServer world, int x, int y, int z, int radius) {
		for (int dx = -radius; dx <= radius; dx++) {
			for (int dz = -radius; dz <= radius; dz++)
				world.func_147449_b(x + dx, y, z + dz, Blocks.field_150348_b);
		}
	}

	@Test
	public void happyGhastCarriesRidersOnSeatsAndDropsItsHarness() {
		MinecraftServer server = TestServer.get();
		WorldServer world = server.func_71218_a(0);
		EntityHappyGhast ghast = new EntityHappyGhast(world);
		ghast.func_70012_b(30000.5D, 150.0D, 30000.5D, 0.0F, 0.0F);
		world.func_72838_d(ghast);

		EntityPlayerMP first = player(world, "ghast_rider_1", 30002.0D, 150.0D, 30000.5D, ModItems.HARNESS.newItemStack(1, 5));
		assertTrue(ghast.func_130002_c(first));
		assertTrue(ghast.isSaddled());
		assertEquals(5, ghast.getVariant());
		assertNull(first.func_70694_bm());

		assertTrue(ghast.func_130002_c(first));
		assertSame(ghast, first.field_70154_o);
		EntityPlayerMP second = player(world, "ghast_rider_2", 30002.0D, 150.0D, 30001.5D, null);
		assertTrue(ghast.func_130002_c(second));
		assertTrue(second.field_70154_o instanceof EntityMobSeat);
		EntityPlayerMP sneaking = player(world, "ghast_sneaker", 30002.0D, 150.0D, 30002.5D, null);
		sneaking.func_70095_a(true);
		ghast.func_130002_c(sneaking);
		assertNull(sneaking.field_70154_o);

		// Shears take no harness off a ridden ghast.
		EntityPlayerMP shearer = player(world, "ghast_shearer", 30002.0D, 150.0D, 30003.5D, new ItemStack(Items.field_151097_aZ));
		ghast.func_130002_c(shearer);
		assertTrue(ghast.isSaddled());

		server.tick(2);
		// Seat 1 of a four-seat mount sits 1.5 blocks to its side, both riders on top of the box.
		assertEquals(ghast.field_70165_t + 1.5D, second.field_70165_t, 0.01D);
		assertEquals(ghast.field_70161_v - 1.5D, first.field_70161_v, 0.01D);
		assertEquals(ghast.field_70163_u + 4.0D, first.field_70163_u, 0.01D);

		ghast.func_70097_a(DamageSource.field_76380_i, 100.0F);
		boolean harness = false;
		for (Object object : world.func_72872_a(EntityItem.class, ghast.field_70121_D.func_72314_b(2.0D, 2.0D, 2.0D))) {
			ItemStack drop = ((EntityItem) object).func_92059_d();
			harness |= drop.func_77973_b() == ModItems.HARNESS.get() && drop.func_77960_j() == 5;
		}
		assertTrue(harness);
	}

	@Test
	public void ghastlingGrowsFromSnowballsAndTakesNoHarness() {
		WorldServer world = TestServer.get().func_71218_a(0);
		EntityHappyGhast ghastling = new EntityHappyGhast(world);
		ghastling.func_70012_b(30010.5D, 150.0D, 30010.5D, 0.0F, 0.0F);
		ghastling.func_70873_a(-2400);
		world.func_72838_d(ghastling);
		assertEquals(4.0F * 0.2375F, ghastling.field_70130_N, 0.001F);

		EntityPlayerMP player = player(world, "ghastling_feeder", 30012.0D, 150.0D, 30010.5D, new ItemStack(Items.field_151126_ay, 2));
		assertTrue(ghastling.func_130002_c(player));
		assertEquals(-2160, ghastling.func_70874_b());
		assertEquals(1, player.func_70694_bm().field_77994_a);

		player.field_71071_by.func_70299_a(0, ModItems.HARNESS.newItemStack());
		ghastling.func_130002_c(player);
		assertFalse(ghastling.isSaddled());
		assertNull(player.field_70154_o);
	}

	@Test
	public void seatWithoutItsMountDropsTheRiderAndGoes() {
		MinecraftServer server = TestServer.get();
		WorldServer world = server.func_71218_a(0);
		EntityHappyGhast ghast = new EntityHappyGhast(world);
		ghast.func_70012_b(30020.5D, 150.0D, 30020.5D, 0.0F, 0.0F);
		world.func_72838_d(ghast);
		EntityMobSeat seat = new EntityMobSeat(world, ghast, 2);
		world.func_72838_d(seat);
		EntityPlayerMP rider = player(world, "seat_rider", 30020.5D, 150.0D, 30022.0D, null);
		rider.func_70078_a(seat);
		ghast.func_70106_y();
		server.tick(201);
		assertTrue(seat.field_70128_L);
		assertNull(rider.field_70154_o);
	}

	@Test
	public void savedMountIsLoadedWithItsValuesClamped() {
		WorldServer world = TestServer.get().func_71218_a(0);
		EntityHappyGhast ghast = new EntityHappyGhast(world);
		ghast.func_70012_b(30030.5D, 150.0D, 30030.5D, 0.0F, 0.0F);
		NBTTagCompound tag = new NBTTagCompound();
		ghast.func_70109_d(tag);
		tag.func_74757_a("Saddle", true);
		tag.func_74768_a("Variant", 40);
		tag.func_74768_a("DashCooldown", 1000);
		tag.func_74780_a("FlightHomeX", Double.NaN);
		EntityHappyGhast copy = new EntityHappyGhast(world);
		copy.func_70020_e(tag);
		assertTrue(copy.isSaddled());
		assertEquals(15, copy.getVariant());
		assertEquals(55, copy.dashCooldown);
		assertEquals(ghast.func_110124_au(), copy.func_110124_au());
	}
}
