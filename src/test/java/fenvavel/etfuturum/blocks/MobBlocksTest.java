/*
 * Drives the mod's mob-related blocks in the shared overworld: the trial spawner's ominous wave
 * and key reward, the creaking heart's spawn, the dried ghast, sniffer egg, frogspawn and turtle
 * egg hatching, the copper golem statue, and the copper chest lid and llama inventory screen. Each
 * test sits at its own x offset and z row so their blocks and mobs stay apart. Entities are found
 * with near and removed once checked, and the one test that moves the world clock puts it back so
 * later tests see the day continue.
 */
package fenvavel.etfuturum.blocks;

import static fenvavel.etfuturum.blocks.BlocksTestWorld.X;
import static fenvavel.etfuturum.blocks.BlocksTestWorld.Y;
import static fenvavel.etfuturum.blocks.BlocksTestWorld.Z;
import static fenvavel.etfuturum.blocks.BlocksTestWorld.near;
import static fenvavel.etfuturum.blocks.BlocksTestWorld.player;
import static fenvavel.etfuturum.blocks.BlocksTestWorld.tick;
import static fenvavel.etfuturum.blocks.BlocksTestWorld.world;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import fenvavel.etfuturum.EtFuturum;
import fenvavel.etfuturum.ModBlocks;
import fenvavel.etfuturum.ModItems;
import fenvavel.etfuturum.entities.EntityCopperGolem;
import fenvavel.etfuturum.entities.EntityCreaking;
import fenvavel.etfuturum.entities.EntityHappyGhast;
import fenvavel.etfuturum.entities.EntityLlama;
import fenvavel.etfuturum.entities.EntitySniffer;
import fenvavel.etfuturum.entities.EntityTadpole;
import fenvavel.etfuturum.entities.EntityTurtle;
import fenvavel.etfuturum.inventory.ContainerLlama;
import fenvavel.etfuturum.tileentities.TileEntityCopperChest;
import fenvavel.etfuturum.tileentities.TileEntityDriedGhast;
import fenvavel.etfuturum.tileentities.TileEntityTrialSpawner;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Random;
import java.util.Set;

import net.minecraft.entity.Entity;
import net.minecraft.entity.item.EntityItem;
import net.minecraft.entity.monster.EntityZombie;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.init.Blocks;
import net.minecraft.init.Items;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.world.WorldServer;

import org.junit.Test;

public class MobBlocksTest {

	@Test
	public void trialSpawnerRunsItsOminousWaveAndEjectsTheReward() {
		WorldServer world = world();
		int x = X + 1400, z = Z;
		// An 11 by 11 layer at Y gives spawned mobs ground to stand on; the spawner is then set
		// into its centre.
		for (int dx = -5; dx <= 5; dx++)
			for (int dz = -5; dz <= 5; dz++)
				world.func_147465_d(x + dx, Y, z + dz, Blocks.field_150348_b, 0, 3);
		world.func_147465_d(x, Y, z, ModBlocks.TRIAL_SPAWNER.get(), 0, 3);
		TileEntityTrialSpawner spawner = (TileEntityTrialSpawner) world.func_147438_o(x, Y, z);
		// configure only accepts ids ending in /normal, so the ominous id must throw
		// IllegalArgumentException; reaching the throw means it was accepted.
		try {
			spawner.configure("minecraft:trial_chamber/melee/zombie/ominous");
			throw new AssertionError("an id not ending in /normal is refused");
		} catch (IllegalArgumentException expected) {
		}
		spawner.configure("minecraft:trial_chamber/melee/zombie/normal");
		EntityPlayerMP player = player(x + 2.5, Y + 1, z + 0.5, null);
		// The player carries EFRBadOmen, and the test then expects the spawner's bit 8 to be seen
		// set and EFRTrialOmen to be above 0 on the player.
		player.getEntityData().func_74768_a("EFRBadOmen", 100);

		Set<Entity> killed = new HashSet<>();
		boolean ominous = false;
		List<EntityItem> rewards = new ArrayList<>();
		// Up to 150 rounds of 20 ticks, 3000 ticks in all, until an item lies within one block of
		// the spawner's top; each round removes every zombie within 16 blocks so the wave can
		// advance.
		for (int step = 0; step < 150 && rewards.isEmpty(); step++) {
			tick(20);
			// The flag is OR-ed each round, so a single round with bit 8 set is enough even if the
			// bit is clear by the end.
			ominous |= (world.func_72805_g(x, Y, z) & 8) != 0;
			for (EntityZombie zombie : near(world, EntityZombie.class, x, Y, z, 16)) {
				killed.add(zombie);
				zombie.func_70106_y();
			}
			rewards = near(world, EntityItem.class, x + 0.5, Y + 1, z + 0.5, 1);
		}
		assertTrue(ominous);
		assertTrue(player.getEntityData().func_74762_e("EFRTrialOmen") > 0);
		// The HashSet counts each zombie once, and six must have been removed before the reward
		// appeared; the reward must be the ominous trial key.
		assertEquals(6, killed.size());
		assertSame(ModItems.OMINOUS_TRIAL_KEY.get(), rewards.get(0).func_92059_d().func_77973_b());
		player.func_70106_y();
	}

	@Test
	public void creakingHeartSpawnsItsCreakingAtNightBetweenPaleOakLogs() {
		WorldServer world = world();
		int x = X + 1600, z = Z;
		for (int dx = -8; dx <= 8; dx++)
			for (int dz = -8; dz <= 8; dz++)
				world.func_147465_d(x + dx, Y - 2, z + dz, Blocks.field_150348_b, 0, 3);
		world.func_147465_d(x, Y - 1, z, ModBlocks.PALE_OAK_LOG.get(), 0, 3);
		world.func_147465_d(x, Y, z, ModBlocks.CREAKING_HEART.get(), 0, 3);
		world.func_147465_d(x, Y + 1, z, ModBlocks.PALE_OAK_LOG.get(), 0, 3);
		EntityPlayerMP player = player(x + 3.5, Y - 1, z + 0.5, null);
		// Both clocks are saved so the time of day can be restored at the end: func_82737_E keeps
		// counting, so day plus the ticks since then is set back, for example day 5000 with 80
		// ticks passed gives 5080.
		long day = world.func_72820_D(), total = world.func_82737_E();
		// day - day % 24000 is the start of the current day, and adding 24000 + 1000 moves to 1000
		// ticks into the next one; for example day 30500 gives 24000 + 25000 = 49000, a time at
		// which no creaking must appear.
		world.func_72877_b(day - day % 24000 + 24000 + 1000);
		tick(20);
		assertTrue(near(world, EntityCreaking.class, x, Y, z, 32).isEmpty());
		// Adding 13000 moves to 14000 ticks into the day, after which exactly one creaking bound
		// to this heart appears within 20 ticks.
		world.func_72877_b(world.func_72820_D() + 13000);
		tick(20);
		List<EntityCreaking> creakings = near(world, EntityCreaking.class, x, Y, z, 32);
		assertEquals(1, creakings.size());
		assertTrue(creakings.get(0).belongsTo(x, Y, z));
		// A creaking already bound is kept: no second one spawns.
		tick(40);
		assertEquals(1, near(world, EntityCreaking.class, x, Y, z, 32).size());
		// The day goes on from where it was for the other tests.
		world.func_72877_b(day + world.func_82737_E() - total);
		creakings.get(0).func_70106_y();
		player.func_70106_y();
	}

	@Test
	public void driedGhastSoakedInWaterTurnsIntoAHappyGhast() {
		WorldServer world = world();
		int x = X + 1800, z = Z;
		// Placed with metadata 3; the water bucket raises it to 7, and a second bucket is refused.
		world.func_147465_d(x, Y, z, ModBlocks.DRIED_GHAST.get(), 3, 3);
		ItemStack bucket = new ItemStack(Items.field_151131_as);
		EntityPlayerMP player = player(x + 1.5, Y, z + 0.5, bucket);
		assertTrue(player.field_71134_c.func_73078_a(player, world, bucket, x, Y, z, 1, 0, 0, 0));
		assertEquals(7, world.func_72805_g(x, Y, z));
		// Already soaked: a second water bucket is not taken.
		ItemStack second = new ItemStack(Items.field_151131_as);
		player.field_71071_by.func_70299_a(0, second);
		assertFalse(ModBlocks.DRIED_GHAST.get().func_149727_a(world, x, Y, z, player, 1, 0, 0, 0));
		player.func_70106_y();

		NBTTagCompound saved = new NBTTagCompound();
		// HydrationTicks of 23,990 with LastWaterlogged set loads the tile ten ticks short of
		// 24,000, so the 40 ticks below are enough to finish.
		saved.func_74768_a("HydrationTicks", 23_990);
		saved.func_74757_a("LastWaterlogged", true);
		TileEntityDriedGhast tile = (TileEntityDriedGhast) world.func_147438_o(x, Y, z);
		tile.func_145839_a(saved);
		// The three position fields are set again after the load so the tile still refers to this
		// block.
		tile.field_145851_c = x;
		tile.field_145848_d = Y;
		tile.field_145849_e = z;
		tick(40);
		// Once finished the block's cell holds water and one baby happy ghast stands within two
		// blocks.
		assertSame(Blocks.field_150355_j, world.func_147439_a(x, Y, z));
		List<EntityHappyGhast> ghasts = near(world, EntityHappyGhast.class, x, Y, z, 2);
		assertEquals(1, ghasts.size());
		assertTrue(ghasts.get(0).func_70631_g_());
	}

	@Test
	public void snifferEggCracksThenHatchesABaby() {
		WorldServer world = world();
		int x = X + 1800, z = Z + 20;
		world.func_147465_d(x, Y - 1, z, Blocks.field_150348_b, 0, 3);
		world.func_147465_d(x, Y, z, ModBlocks.SNIFFER_EGG.get(), 0, 3);
		Random random = new Random();
		// Each direct func_149674_a call moves the egg one stage: two leave metadata 2, and the
		// third clears the block and hatches one baby sniffer.
		ModBlocks.SNIFFER_EGG.get().func_149674_a(world, x, Y, z, random);
		ModBlocks.SNIFFER_EGG.get().func_149674_a(world, x, Y, z, random);
		assertEquals(2, world.func_72805_g(x, Y, z));
		ModBlocks.SNIFFER_EGG.get().func_149674_a(world, x, Y, z, random);
		assertSame(Blocks.field_150350_a, world.func_147439_a(x, Y, z));
		List<EntitySniffer> sniffers = near(world, EntitySniffer.class, x, Y, z, 2);
		assertEquals(1, sniffers.size());
		assertTrue(sniffers.get(0).func_70631_g_());
	}

	@Test
	public void frogspawnHatchesIntoTadpolesOnItsScheduledTick() {
		WorldServer world = world();
		int x = X + 1800, z = Z + 100;
		world.func_147465_d(x, Y - 1, z, Blocks.field_150355_j, 0, 3);
		world.func_147465_d(x, Y, z, ModBlocks.FROGSPAWN.get(), 0, 3);
		// 20 ticks of normal play do not hatch it; the block must still be frogspawn.
		tick(20);
		assertSame(ModBlocks.FROGSPAWN.get(), world.func_147439_a(x, Y, z));
		// Its scheduled hatching, run ahead of its time as the host does when asked for all updates.
		world.func_72955_a(true);
		assertSame(Blocks.field_150350_a, world.func_147439_a(x, Y, z));
		int tadpoles = near(world, EntityTadpole.class, x, Y, z, 2).size();
		// The number hatched is random, so only the range 2 to 6 is checked.
		assertTrue(tadpoles >= 2 && tadpoles <= 6);
	}

	@Test
	public void turtleEggsStackToFourAndHatchTogetherOnSand() {
		WorldServer world = world();
		int x = X + 1800, z = Z + 80;
		world.func_147465_d(x, Y - 1, z, Blocks.field_150354_m, 0, 3);
		world.func_147465_d(x, Y, z, ModBlocks.TURTLE_EGG.get(), 0, 3);
		ItemStack eggs = ModBlocks.TURTLE_EGG.newItemStack(4);
		EntityPlayerMP player = player(x + 1.5, Y, z + 0.5, eggs);
		// Three uses on the egg block grow it to four eggs, taking three of the four in hand, so
		// the refused fifth leaves one.
		for (int i = 0; i < 3; i++)
			assertTrue(player.field_71134_c.func_73078_a(player, world, eggs, x, Y, z, 1, 0, 0, 0));
		// A fifth egg is refused.
		assertFalse(ModBlocks.TURTLE_EGG.get().func_149727_a(world, x, Y, z, player, 1, 0, 0, 0));
		assertEquals(1, eggs.field_77994_a);
		player.func_70106_y();
		// A random that always rolls 0 cracks the eggs on every tick.
		Random always = new Random() {
			@Override
			public int nextInt(int bound) {
				return 0;
			}
		};
		// Three cracks with the always-0 random: after the third the block is gone and four baby
		// turtles, one per egg, stand within two blocks.
		for (int crack = 0; crack < 3; crack++)
			ModBlocks.TURTLE_EGG.get().func_149674_a(world, x, Y, z, always);
		assertSame(Blocks.field_150350_a, world.func_147439_a(x, Y, z));
		List<EntityTurtle> turtles = near(world, EntityTurtle.class, x, Y, z, 2);
		assertEquals(4, turtles.size());
		assertTrue(turtles.get(0).func_70631_g_());
	}

	@Test
	public void copperStatueIsWaxedStrippedAndWakesAsAGolem() {
		WorldServer world = world();
		int x = X + 1800, z = Z + 40;
		world.func_147465_d(x, Y - 1, z, Blocks.field_150348_b, 0, 3);
		world.func_147465_d(x, Y, z, ModBlocks.COPPER_GOLEM_STATUE.get(), 0, 3);
		EntityPlayerMP player = player(x + 1.5, Y, z + 0.5, null);
		// An empty-handed use sets metadata 1, honeycomb then gives 5, the axe takes it back to 1,
		// and a second axe use removes the block and leaves one copper golem.
		player.field_71134_c.func_73078_a(player, world, null, x, Y, z, 1, 0, 0, 0);
		assertEquals(1, world.func_72805_g(x, Y, z));
		ItemStack honeycomb = ModItems.HONEYCOMB.newItemStack();
		player.field_71071_by.func_70299_a(0, honeycomb);
		player.field_71134_c.func_73078_a(player, world, honeycomb, x, Y, z, 1, 0, 0, 0);
		assertEquals(5, world.func_72805_g(x, Y, z));
		ItemStack axe = new ItemStack(Items.field_151036_c);
		player.field_71071_by.func_70299_a(0, axe);
		player.field_71134_c.func_73078_a(player, world, axe, x, Y, z, 1, 0, 0, 0);
		assertEquals(1, world.func_72805_g(x, Y, z));
		player.field_71134_c.func_73078_a(player, world, axe, x, Y, z, 1, 0, 0, 0);
		assertSame(Blocks.field_150350_a, world.func_147439_a(x, Y, z));
		assertEquals(1, near(world, EntityCopperGolem.class, x, Y, z, 2).size());
		player.func_70106_y();
	}

	@Test
	public void copperChestOpensItsLidForItsUsersAndLlamaChestsOpenByEntityId() {
		WorldServer world = world();
		int x = X + 1800, z = Z + 60;
		world.func_147465_d(x, Y, z, ModBlocks.COPPER_CHEST.get(), 0, 3);
		EntityPlayerMP player = player(x + 1.5, Y, z + 0.5, null);
		// Opening brings lidAngle to 1.0 within 10 ticks, and closing the container through
		// func_75134_a brings it back to 0.0 in another 10.
		assertTrue(player.field_71134_c.func_73078_a(player, world, null, x, Y, z, 1, 0, 0, 0));
		TileEntityCopperChest chest = (TileEntityCopperChest) world.func_147438_o(x, Y, z);
		tick(10);
		assertEquals(1.0F, chest.lidAngle, 0.001F);
		player.field_71070_bA.func_75134_a(player);
		tick(10);
		assertEquals(0.0F, chest.lidAngle, 0.001F);

		EntityLlama llama = new EntityLlama(world);
		// The llama's entity id is passed as the x argument of GUI id 11, and the container that
		// opens must hold this llama with 3 slots per strength point.
		llama.func_110161_a(null);
		llama.func_70107_b(x + 3.5, Y, z + 0.5);
		world.func_72838_d(llama);
		player.openGui(EtFuturum.instance, 11, world, llama.func_145782_y(), 0, 0);
		ContainerLlama container = (ContainerLlama) player.field_71070_bA;
		assertSame(llama, container.llama);
		assertEquals(3 * llama.getStrength(), container.field_75151_b.size());
		// The emerald set through func_70437_b is moved into slot 0 by clicking it, which shows
		// the llama's slots take items.
		player.field_71071_by.func_70437_b(new ItemStack(Items.field_151166_bC));
		container.func_75144_a(0, 0, 0, player);
		assertSame(Items.field_151166_bC, container.func_75139_a(0).func_75211_c().func_77973_b());
		llama.func_70106_y();
		player.func_70106_y();
	}
}
