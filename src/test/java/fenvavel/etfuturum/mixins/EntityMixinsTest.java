/*
 * Exercises the mod's entity behaviour on the shared test server in dimension 0, each test
 * building at its own offset from x, z 90000. Helpers set up the scene: player adds a named player
 * holding a stack, pool walls in a water box, and locked reads the lock flag through the
 * LockedMapData interface the map data is cast to. Tests then tick the server and check map pixels
 * and saved tags, a camel's position and motion, a swimmer's speed and air, and what remains after
 * a block falls. Global state that a test changes, such as ModPotions.dolphinGrace, is restored in
 * a finally block.
 */
package fenvavel.etfuturum.mixins;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import fenvavel.etfuturum.ModBlocks;
import fenvavel.etfuturum.TestServer;
import fenvavel.etfuturum.entities.EntityCamel;
import fenvavel.etfuturum.inventory.ContainerCartography;
import fenvavel.etfuturum.inventory.LockedMapData;
import fenvavel.etfuturum.potion.ModPotions;

import java.util.Collections;

import net.minecraft.block.Block;
import net.minecraft.entity.item.EntityFallingBlock;
import net.minecraft.entity.item.EntityItem;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.init.Blocks;
import net.minecraft.init.Items;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.potion.Potion;
import net.minecraft.potion.PotionEffect;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.AxisAlignedBB;
import net.minecraft.world.WorldServer;
import net.minecraft.world.storage.MapData;

import org.junit.Test;

/**
 * The map, mount, swimming, falling block and player mixins, applied to the booted stand-in.
 * Region x, z around 90000.
 */
public class EntityMixinsTest {

	/**
	 * Origin of this class's test area; tests offset from it by 40 or 80 blocks to keep their
	 * builds apart.
	 */
	private static final int X = 90000, Z = 90000;

	/**
	 * Fetches dimension 0 from TestServer.get() on every call rather than caching it.
	 */
	private static WorldServer world() {
		return TestServer.get().func_71218_a(0);
	}

	private static EntityPlayerMP player(String name, double x, double y, double z, ItemStack held) {
		EntityPlayerMP player = new EntityPlayerMP(world(), name);
		player.func_70012_b(x, y, z, 0.0F, 0.0F);
		// The held stack, which may be null, goes into the selected slot before the player joins
		// the world.
		player.field_71071_by.func_70299_a(player.field_71071_by.field_70461_c, held);
		world().func_72838_d(player);
		return player;
	}

	/** Stone floor at y 100, water from 101 to 104, stone walls 4 blocks out. */
	private static void pool(int x, int z) {
		// Covers a 9 by 9 by 5 box: cells where the absolute dx or dz is 4, or y is 100, get
		// field_150348_b, and the 7 by 7 by 4 interior gets field_150355_j.
		for (int dx = -4; dx <= 4; dx++) {
			for (int dz = -4; dz <= 4; dz++) {
				for (int y = 100; y <= 104; y++) {
					boolean wall = Math.abs(dx) == 4 || Math.abs(dz) == 4 || y == 100;
					world().func_147449_b(x + dx, y, z + dz, wall ? Blocks.field_150348_b : Blocks.field_150355_j);
				}
			}
		}
	}

	private static boolean locked(MapData data) {
		// The cast assumes MapData implements LockedMapData; if it does not, it throws
		// ClassCastException.
		return ((LockedMapData) data).etfu$isLocked();
	}

	@Test
	public void cartographyTableLocksAMapThatStopsDrawingAndKeepsItsLockWhenSaved() {
		MinecraftServer server = TestServer.get();
		WorldServer world = world();
		// The table sits at X, 100, Z with the player one and a half blocks east, and activation
		// must open its container as field_71070_bA.
		world.func_147465_d(X, 100, Z, ModBlocks.CARTOGRAPHY_TABLE.get(), 0, 3);
		EntityPlayerMP player = player("mapLocker", X + 1.5D, 101.0D, Z + 0.5D, null);
		assertTrue(ModBlocks.CARTOGRAPHY_TABLE.get().func_149727_a(world, X, 100, Z, player, 1, 0, 0, 0));
		ContainerCartography table = (ContainerCartography) player.field_71070_bA;
		// func_72841_b("map") supplies a fresh map number used as the damage; func_77873_a then
		// gives that map's data, whose field_76201_a and field_76199_b are set to the test area.
		ItemStack map = new ItemStack(Items.field_151098_aY, 1, world.func_72841_b("map"));
		MapData data = Items.field_151098_aY.func_77873_a(map, world);
		data.field_76201_a = X;
		data.field_76199_b = Z;

		ItemStack pane = new ItemStack(Item.func_150898_a(Blocks.field_150410_aZ));
		// A copy goes into the table so the original stack stays free for the held-map check
		// later.
		table.inputs.func_70299_a(0, map.func_77946_l());
		table.inputs.func_70299_a(1, pane);
		assertEquals(Collections.singletonList("gui.etfuturum.cartography.lock"), table.choices());
		ItemStack lockedMap = table.func_75144_a(2, 0, 0, player);
		player.field_71071_by.func_70437_b(null);
		MapData lockedData = Items.field_151098_aY.func_77873_a(lockedMap, world);
		// Locking yields a new map with its own damage value and no etfuturumCartography tag,
		// while the original data stays unlocked.
		assertNotEquals(map.func_77960_j(), lockedMap.func_77960_j());
		assertFalse(lockedMap.func_77978_p().func_74764_b("etfuturumCartography"));
		assertTrue(locked(lockedData));
		assertFalse(locked(data));

		// Held in the inventory tick, the open map draws the pixel under its holder; the locked one
		// does not.
		int pixel = 65 + 64 * 128;
		player.field_71071_by.func_70299_a(0, map);
		player.field_71071_by.func_70299_a(1, lockedMap);
		// Selecting slot 0 and then slot 1, with a one-tick run each, makes each map the held one
		// in turn.
		player.field_71071_by.field_70461_c = 0;
		server.tick(1);
		assertEquals(1, data.field_76198_e[pixel]);
		player.field_71071_by.field_70461_c = 1;
		server.tick(1);
		assertEquals(0, lockedData.field_76198_e[pixel]);

		// Saved and loaded, the lock stays; an open map saves no lock.
		NBTTagCompound saved = new NBTTagCompound();
		lockedData.func_76187_b(saved);
		MapData loaded = new MapData(lockedData.field_76190_i);
		loaded.func_76184_a(saved);
		assertTrue(locked(loaded));
		NBTTagCompound openSaved = new NBTTagCompound();
		data.func_76187_b(openSaved);
		// The open map's saved tag has no etfuturumLocked key, so an unlocked map writes none.
		assertFalse(openSaved.func_74764_b("etfuturumLocked"));

		// A locked map is neither scaled nor locked again, but it is copied: both copies are the
		// same locked map.
		table.inputs.func_70299_a(0, lockedMap);
		// Of the three second inputs tried, field_151121_aF and a pane give no choice and only
		// field_151148_bJ gives a result.
		table.inputs.func_70299_a(1, new ItemStack(Items.field_151121_aF));
		assertTrue(table.choices().isEmpty());
		table.inputs.func_70299_a(1, new ItemStack(Item.func_150898_a(Blocks.field_150410_aZ)));
		assertTrue(table.choices().isEmpty());
		table.inputs.func_70299_a(1, new ItemStack(Items.field_151148_bJ));
		ItemStack copies = table.func_75144_a(2, 0, 0, player);
		// The result is a stack of 2 with the same damage, and func_77873_a returns the very same
		// MapData object for it.
		assertEquals(2, copies.field_77994_a);
		assertEquals(lockedMap.func_77960_j(), copies.func_77960_j());
		assertSame(lockedData, Items.field_151098_aY.func_77873_a(copies, world));
		player.func_70106_y();
	}

	@Test
	public void ridersJumpDashesTheMount() {
		MinecraftServer server = TestServer.get();
		WorldServer world = world();
		// A 13 by 13 stone floor at y 100 around X + 40 gives the camel ground to stand and dash
		// on.
		for (int dx = -6; dx <= 6; dx++)
			for (int dz = -6; dz <= 6; dz++)
				world.func_147449_b(X + 40 + dx, 100, Z + dz, Blocks.field_150348_b);
		EntityCamel camel = new EntityCamel(world);
		camel.func_70012_b(X + 40.5D, 101.0D, Z + 0.5D, 0.0F, 0.0F);
		world.func_72838_d(camel);
		EntityPlayerMP rider = player("dashRider", X + 41.5D, 101.0D, Z + 0.5D, new ItemStack(Items.field_151141_av));
		// Two interactions come before field_70154_o points at the camel, and both must report
		// true.
		assertTrue(camel.func_130002_c(rider));
		assertTrue(camel.func_130002_c(rider));
		assertSame(camel, rider.field_70154_o);
		rider.field_70177_z = -90.0F;
		// Five ticks let the camel settle so field_70122_E is true before the jump.
		server.tick(5);
		double start = camel.field_70165_t;
		assertTrue(camel.field_70122_E);

		// Yaw -90 faces +x: the dash throws the camel forward and up.
		rider.func_70637_d(true);
		server.tick(1);
		assertTrue(camel.field_70165_t - start > 1.0D);
		assertTrue(camel.field_70181_x > 0.0D);
		rider.func_70637_d(false);
		// Dismounts and removes both entities so later ticks of the shared server run without
		// them.
		rider.func_70078_a(null);
		camel.func_70106_y();
		rider.func_70106_y();
	}

	@Test
	public void dolphinsGraceKeepsASwimmingPlayersSpeedAndNautilusBreathItsAir() {
		MinecraftServer server = TestServer.get();
		pool(X, Z + 40);
		EntityPlayerMP swimmer = player("graceSwimmer", X + 0.5D, 101.0D, Z + 40.5D, null);
		server.tick(1);
		// One tick after the swimmer is added at the pool centre, it reports being in water.
		assertTrue(swimmer.func_70090_H());

		// The test settings switch dolphins off, so there is no Dolphin's Grace: the host's water
		// drag of 0.8 stands.
		assertNull(ModPotions.dolphinGrace);
		swimmer.field_70159_w = 0.2D;
		server.tick(1);
		// 0.800000011920929 is the float 0.8 widened to double, so after one tick the expected
		// motion is about 0.16000000238.
		assertEquals(0.2D * 0.800000011920929D, swimmer.field_70159_w, 1.0E-9D);
		// The mixin reads the effect from ModPotions.dolphinGrace: pointed at another effect for
		// this check, a player under it keeps 0.96 of its speed.
		Potion grace = Potion.field_76439_r;
		ModPotions.dolphinGrace = grace;
		try {
			swimmer.func_70690_d(new PotionEffect(grace.field_76415_H, 100, 0));
			swimmer.field_70159_w = 0.2D;
			server.tick(1);
			assertEquals(0.2D * 0.96D, swimmer.field_70159_w, 1.0E-9D);
		} finally {
			ModPotions.dolphinGrace = null;
			swimmer.func_82170_o(grace.field_76415_H);
		}

		// Under water the air runs down a point a tick; Nautilus Breath holds it.
		int air = swimmer.func_70086_ai();
		server.tick(10);
		assertEquals(air - 10, swimmer.func_70086_ai());
		swimmer.func_70690_d(new PotionEffect(ModPotions.nautilusBreath.field_76415_H, 100, 0));
		server.tick(10);
		assertEquals(air - 10, swimmer.func_70086_ai());
		swimmer.func_70106_y();
	}

	@Test
	public void suspiciousBlockFallsAndBreaksWhereItLands() {
		MinecraftServer server = TestServer.get();
		WorldServer world = world();
		int x = X + 80, z = Z;
		// func_72976_f gives the column's ground level, and the sand is set five blocks above it.
		int ground = world.func_72976_f(x, z);
		Block sand = ModBlocks.SUSPICIOUS_SAND.get();
		world.func_147465_d(x, ground + 5, z, sand, 0, 3);
		// After 40 ticks both the start cell and the ground cell are field_150350_a, and a box
		// from x - 2 to x + 3 and ground - 1 to ground + 7 holds no falling block and no item, so
		// it broke on landing without a drop.
		server.tick(40);
		assertSame(Blocks.field_150350_a, world.func_147439_a(x, ground + 5, z));
		assertSame(Blocks.field_150350_a, world.func_147439_a(x, ground, z));
		AxisAlignedBB around = AxisAlignedBB.func_72330_a(x - 2, ground - 1, z - 2, x + 3, ground + 7, z + 3);
		assertTrue(world.func_72872_a(EntityFallingBlock.class, around).isEmpty());
		assertTrue(world.func_72872_a(EntityItem.class, around).isEmpty());
	}
}
