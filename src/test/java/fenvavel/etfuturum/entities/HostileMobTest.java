/*
 * Drives hostile mobs on the shared test server and asserts on their health, effects, targets and
 * saved tags. Each test builds a platform with MountTest.platform, places mobs with
 * OverworldAnimalTest.spawn and advances the world with server.tick. All tests use dimension 0 of
 * the one TestServer, so they are kept apart only by position: x 42000 to 42600 in steps of 100,
 * with the bogged at z 3. Several steps depend on order: an effect is added between two
 * interactions, a tag is edited between save and load, and time of day is set and then restored
 * around a tick.
 */
package fenvavel.etfuturum.entities;

import static fenvavel.etfuturum.entities.MountTest.platform;
import static fenvavel.etfuturum.entities.MountTest.player;
import static fenvavel.etfuturum.entities.OverworldAnimalTest.drops;
import static fenvavel.etfuturum.entities.OverworldAnimalTest.spawn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import fenvavel.etfuturum.TestServer;

import java.util.List;

import net.minecraft.entity.monster.EntitySkeleton;
import net.minecraft.entity.monster.EntityZombie;
import net.minecraft.entity.passive.EntityVillager;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.init.Blocks;
import net.minecraft.init.Items;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.potion.Potion;
import net.minecraft.potion.PotionEffect;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.AxisAlignedBB;
import net.minecraft.util.DamageSource;
import net.minecraft.world.WorldServer;

import org.junit.Test;

/**
 * Hostile mobs on platforms around x 42000, z 40000.
 */
public class HostileMobTest {

	/**
	 * Box reaching 10 blocks either side of the centre on x and z and from height 100 to 160,
	 * around a platform at 120; for x 42000 it spans 41990 to 42010.
	 */
	private static AxisAlignedBB around(int x, int z) {
		return AxisAlignedBB.func_72330_a(x - 10, 100, z - 10, x + 10, 160, z + 10);
	}

	/**
	 * The cure depends on weakness being added between two interactions with the same held apple:
	 * the first interaction is refused and the second accepted.
	 */
	@Test
	public void zombieVillagerIsCuredIntoAVillagerOfItsProfession() {
		MinecraftServer server = TestServer.get();
		WorldServer world = server.func_71218_a(0);
		platform(world, 42000, 120, 40000, 4);
		// The .5 offsets centre the mob on a block, and height 121 stands it on the platform top
		// at 120.
		EntityZombieVillager zombie = spawn(world, new EntityZombieVillager(world), 42000.5D, 121.0D, 40000.5D);
		// Type 3 is the value the cured villager must carry at the end of the test.
		zombie.setType(3);
		// The player stands one block east, holding the apple that both interactions use.
		EntityPlayerMP player = player(world, "zombie_curer", 42001.5D, 121.0D, 40000.5D, new ItemStack(Items.field_151153_ao));
		// Without weakness the apple does nothing.
		assertFalse(zombie.func_130002_c(player));
		// Weakness at amplifier 0 for 600 ticks; without it the next interaction would be refused
		// like the first.
		zombie.func_70690_d(new PotionEffect(Potion.field_76437_t.field_76415_H, 600, 0));
		assertTrue(zombie.func_130002_c(player));
		// The held slot is empty, so the single apple was used up.
		assertNull(player.func_70694_bm());
		assertTrue(zombie.func_82230_o());

		// The conversion takes minutes; a saved zombie near its end finishes it after loading.
		NBTTagCompound tag = new NBTTagCompound();
		// The tag is saved after the cure started, so it includes the conversion; overwriting
		// ConversionTime with 1 skips the wait.
		zombie.func_70109_d(tag);
		tag.func_74768_a("ConversionTime", 1);
		// The original zombie is removed so that only the loaded copy can convert, which keeps the
		// villager count at exactly 1.
		zombie.func_70106_y();
		EntityZombieVillager loaded = new EntityZombieVillager(world);
		loaded.func_70020_e(tag);
		// The loaded copy must join the world to be ticked; two ticks are enough to run down its
		// remaining time of 1.
		world.func_72838_d(loaded);
		server.tick(2);
		// field_70128_L is set on the loaded zombie once it has converted.
		assertTrue(loaded.field_70128_L);
		List<EntityVillager> villagers = world.func_72872_a(EntityVillager.class, around(42000, 40000));
		assertEquals(1, villagers.size());
		// The villager keeps the type 3 that was set on the zombie, through the save, the load and
		// the conversion.
		assertEquals(3, villagers.get(0).func_70946_n());
	}

	/**
	 * The wool wall stops vibrations from the muffled villager, so only the suspect's hurts anger
	 * the warden and only the suspect is boomed.
	 */
	@Test
	public void wardenAngeredByVibrationsBoomsItsTargetButWoolMuffles() {
		MinecraftServer server = TestServer.get();
		WorldServer world = server.func_71218_a(0);
		platform(world, 42100, 120, 40000, 12);
		EntityWarden warden = spawn(world, new EntityWarden(world), 42100.5D, 121.0D, 40000.5D);
		EntityVillager muffled = spawn(world, new EntityVillager(world), 42100.5D, 121.0D, 39992.5D);
		// A wall four high (y 121 to 124) and six wide (x 42098 to 42103) at z 39995 stands
		// between the warden at z 40000 and the muffled villager at z 39992.
		for (int y = 121; y <= 124; y++) {
			for (int x = 42098; x <= 42103; x++)
				world.func_147449_b(x, y, 39995, Blocks.field_150325_L);
		}
		// The suspect stands eight blocks east, with nothing between it and the warden.
		EntityVillager suspect = spawn(world, new EntityVillager(world), 42108.5D, 121.0D, 40000.5D);
		server.tick(134);
		// Each hurt is a vibration: 35 anger each, the third crosses 80.
		for (int i = 0; i < 3; i++) {
			muffled.func_70097_a(DamageSource.field_76377_j, 0.5F);
			suspect.func_70097_a(DamageSource.field_76377_j, 0.5F);
			// The check runs right after the hurts. Anger is 35 and then 70, both below 80, so the
			// target is still null for the first two rounds; at 105 it is the suspect and not the
			// muffled villager.
			assertTrue(i < 2 ? warden.func_70638_az() == null : warden.func_70638_az() == suspect);
			// After the third round these 41 ticks cover the 34-tick charge and the boom.
			server.tick(41);
		}
		// The charge took 34 ticks, then 10 damage that armour does not stop, beside the three half-point hurts.
		assertEquals(20.0F - 1.5F - 10.0F, suspect.func_110143_aJ(), 0.01F);
		// The muffled villager lost only its own three halves, ending at 18.5, against 8.5 for the
		// suspect.
		assertEquals(20.0F - 1.5F, muffled.func_110143_aJ(), 0.01F);
	}

	/**
	 * Time is set to 6000 for two ticks so that daylight reaches both mobs before the time is put
	 * back.
	 */
	@Test
	public void parchedNeverBurnsAndShootsWeakeningArrowsWhileASkeletonBurns() {
		MinecraftServer server = TestServer.get();
		WorldServer world = server.func_71218_a(0);
		platform(world, 42200, 120, 40000, 8);
		EntityParched parched = spawn(world, new EntityParched(world), 42200.5D, 121.0D, 40000.5D);
		EntitySkeleton skeleton = spawn(world, new EntitySkeleton(world), 42202.5D, 121.0D, 40003.5D);
		EntityVillager target = spawn(world, new EntityVillager(world), 42206.5D, 121.0D, 40000.5D);
		// The old time is kept so it can be restored after the daylight ticks, which leaves the
		// shared world as it was.
		long time = world.func_72820_D();
		world.func_72877_b(6000L);
		server.tick(2);
		world.func_72877_b(time);
		// After two daylight ticks func_70027_ad is true for the skeleton and false for the
		// parched.
		assertTrue(skeleton.func_70027_ad());
		assertFalse(parched.func_70027_ad());

		// Arrows spread, so it shoots until one lands.
		for (int shot = 0; shot < 10 && target.func_110143_aJ() == target.func_110138_aP(); shot++) {
			// Each shot is fired at strength 1 and given 10 ticks to cross the six blocks; the
			// loop stops at the first hit or after 10 shots.
			parched.func_82196_d(target, 1.0F);
			server.tick(10);
		}
		assertTrue(target.func_110143_aJ() < target.func_110138_aP());
		// The arrow's weakness lasts about 600 ticks, with 10 ticks of slack for the flight and
		// the ticks before the check.
		assertEquals(600, target.func_70660_b(Potion.field_76437_t).func_76459_b(), 10);
		// Weakness does not take on the parched itself.
		parched.func_70690_d(new PotionEffect(Potion.field_76437_t.field_76415_H, 600, 0));
		// Adding the effect directly leaves it absent from the parched.
		assertFalse(parched.func_82165_m(Potion.field_76437_t.field_76415_H));
	}

	/**
	 * The husk's hunger on hit and its conversion in water are checked one after the other on the
	 * same husk.
	 */
	@Test
	public void huskHungersItsVictimAndBecomesAZombieUnderWater() {
		MinecraftServer server = TestServer.get();
		WorldServer world = server.func_71218_a(0);
		platform(world, 42300, 120, 40000, 3);
		EntityHusk husk = spawn(world, new EntityHusk(world), 42300.5D, 121.0D, 40000.5D);
		EntityVillager victim = spawn(world, new EntityVillager(world), 42301.5D, 121.0D, 40000.5D);
		assertTrue(husk.func_70652_k(victim));
		// Normal difficulty: 140 ticks a difficulty level.
		assertEquals(280, victim.func_70660_b(Potion.field_76438_s).func_76459_b());
		victim.func_70106_y();
		// The sword placed in slot 0 is what the resulting zombie is later expected to hold.
		husk.func_70062_b(0, new ItemStack(Items.field_151040_l));

		// Water fills the husk's block column from 121 to 123.
		for (int y = 121; y <= 123; y++)
			world.func_147449_b(42300, y, 40000, Blocks.field_150355_j);
		// 600 ticks under water start a 300-tick conversion.
		int ticks = 0;
		// Ticks one at a time until field_70128_L is set on the husk, giving up at 1000 ticks so a
		// failure cannot hang the test.
		while (!husk.field_70128_L && ticks < 1000) {
			server.tick(1);
			ticks++;
		}
		// 600 + 300 = 900 ticks, with 5 ticks of slack either side.
		assertTrue("converted after " + ticks, ticks >= 895 && ticks <= 905);
		List<EntityZombie> zombies = world.func_72872_a(EntityZombie.class, around(42300, 40000));
		assertEquals(1, zombies.size());
		// An exact class match, so a subclass of EntityZombie found in the box would fail here.
		assertSame(EntityZombie.class, zombies.get(0).getClass());
		// The zombie takes the husk's sword over through the saved tag.
		assertSame(Items.field_151040_l, zombies.get(0).func_70694_bm().func_77973_b());
	}

	/**
	 * One shearing gives both drops; a second shearing gives nothing more.
	 */
	@Test
	public void boggedShearedOnceDropsBothMushrooms() {
		WorldServer world = TestServer.get().func_71218_a(0);
		// Placed at z 3, away from the other tests' rows at z 40000.
		platform(world, 42400, 120, 3, 3);
		EntityBogged bogged = spawn(world, new EntityBogged(world), 42400.5D, 121.0D, 3.5D);
		EntityPlayerMP player = player(world, "bogged_shearer", 42401.5D, 121.0D, 3.5D, new ItemStack(Items.field_151097_aZ));
		// Drops already near the spot are counted first, so items left there by earlier runs do
		// not upset the count.
		int before = drops(world, 42400.5D, 121.0D, 3.5D).size();
		assertTrue(bogged.func_130002_c(player));
		assertTrue(bogged.isSheared());
		// The first shearing added exactly two drops.
		assertEquals(before + 2, drops(world, 42400.5D, 121.0D, 3.5D).size());
		bogged.func_130002_c(player);
		// The second interaction's result is not asserted; the drop count alone shows it added
		// nothing.
		assertEquals(before + 2, drops(world, 42400.5D, 121.0D, 3.5D).size());
	}

	/**
	 * A wind charge hits for 1, and the launch mark it sets stops fall damage from the height
	 * reached.
	 */
	@Test
	public void breezeShootsWindChargesAtItsTarget() {
		MinecraftServer server = TestServer.get();
		WorldServer world = server.func_71218_a(0);
		platform(world, 42500, 120, 40000, 10);
		EntityBreeze breeze = spawn(world, new EntityBreeze(world), 42500.5D, 121.0D, 40000.5D);
		EntityVillager target = spawn(world, new EntityVillager(world), 42506.5D, 121.0D, 40000.5D);
		// The target is set directly, six blocks east.
		breeze.func_70624_b(target);
		// Waits up to 10 ticks for a charge to appear in the box, ticking one at a time.
		for (int tick = 0; tick < 10 && world.func_72872_a(EntityWindCharge.class, around(42500, 40000)).isEmpty(); tick++)
			server.tick(1);
		// Exactly one charge was fired.
		assertEquals(1, world.func_72872_a(EntityWindCharge.class, around(42500, 40000)).size());
		// Waits up to 20 ticks for the charge to reach the villager and take health.
		for (int tick = 0; tick < 20 && target.func_110143_aJ() == target.func_110138_aP(); tick++)
			server.tick(1);
		// The hit took 1; the burst launched the target and marked the height it left from.
		assertEquals(target.func_110138_aP() - 1.0F, target.func_110143_aJ(), 0.01F);
		// Upward motion right after the hit shows the launch.
		assertTrue(target.field_70181_x > 0.0D);
		// The launch height is kept under EFRWindLaunchY in the target's entity data.
		assertTrue(target.getEntityData().func_74764_b("EFRWindLaunchY"));
		// Landing reads and clears the mark: the fall counts from the launch height only.
		server.tick(40);
		// After 40 ticks the target is on the ground again.
		assertTrue(target.field_70122_E);
		assertFalse(target.getEntityData().func_74764_b("EFRWindLaunchUntil"));
		// Health is still maximum minus 1, so landing from the launch added no fall damage.
		assertEquals(target.func_110138_aP() - 1.0F, target.func_110143_aJ(), 0.01F);
	}

	/**
	 * The creaking loses its target while the player looks at it, and it dies once it is bound to
	 * a spot with no active heart.
	 */
	@Test
	public void creakingFreezesWhenWatchedAndVanishesWithoutItsHeart() {
		MinecraftServer server = TestServer.get();
		WorldServer world = server.func_71218_a(0);
		platform(world, 42600, 120, 40000, 6);
		EntityCreaking creaking = spawn(world, new EntityCreaking(world), 42600.5D, 121.0D, 40000.5D);
		// Yaw 0 looks toward +z, at the creaking.
		EntityPlayerMP watcher = player(world, "creaking_watcher", 42600.5D, 121.0D, 39995.5D, null);
		// The watcher at z 39995 faces the creaking five blocks to the south.
		creaking.func_70624_b(watcher);
		server.tick(5);
		// After five watched ticks the target has been dropped.
		assertNull(creaking.func_70638_az());
		// Yaw 180 turns the watcher away from the creaking.
		watcher.field_70177_z = 180.0F;
		server.tick(5);
		// The target is set again only after five unwatched ticks, and this time it is kept.
		creaking.func_70624_b(watcher);
		server.tick(1);
		assertSame(watcher, creaking.func_70638_az());

		// Bound to a spot where no active heart is, it crumbles.
		creaking.bind(42603, 121, 40000);
		server.tick(5);
		// Five ticks later field_70128_L is set on the creaking.
		assertTrue(creaking.field_70128_L);
	}
}
