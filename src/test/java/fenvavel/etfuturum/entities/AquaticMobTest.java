/*
 * Tests water mobs in the shared overworld. Each test builds its own pool or platform at its own
 * x, 20 blocks or more from the last, so the tests do not reach one another. pool lays a stone box
 * of water, spawn places a mob and adds it to the world, and dropped adds up item drops near an
 * entity; player and platform come from MountTest. Each test spawns its mobs, ticks the server a
 * set number of times, then checks positions, health, potion effects, drops, blocks, and what the
 * mobs write to and read from tags, including out-of-range tag values read back.
 */
package fenvavel.etfuturum.entities;

import static fenvavel.etfuturum.entities.MountTest.player;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import fenvavel.etfuturum.ModBlocks;
import fenvavel.etfuturum.ModEnchantments;
import fenvavel.etfuturum.ModItems;
import fenvavel.etfuturum.TestServer;
import fenvavel.etfuturum.world.structure.OceanTreasure;

import java.util.List;
import java.util.Random;

import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLiving;
import net.minecraft.entity.item.EntityItem;
import net.minecraft.entity.monster.EntityZombie;
import net.minecraft.entity.passive.EntitySquid;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.init.Blocks;
import net.minecraft.init.Items;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.potion.Potion;
import net.minecraft.potion.PotionEffect;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.DamageSource;
import net.minecraft.world.WorldServer;

import org.junit.Test;

/**
 * Water mobs in stone-walled pools built around x 30200, z 30000.
 */
public class AquaticMobTest {

	/** A pool of water 7 wide and 4 deep in a stone box, its water from y 101 to 104. */
	static void pool(WorldServer world, int x, int z) {
		// dx and dz run from -4 to 4, so the ring at 4 is wall and the water spans -3 to 3; y 100
		// is the floor.
		for (int dx = -4; dx <= 4; dx++) {
			for (int dz = -4; dz <= 4; dz++) {
				for (int y = 100; y <= 105; y++) {
					boolean wall = Math.abs(dx) == 4 || Math.abs(dz) == 4 || y == 100;
					// The top layer at y 105 is air, leaving the pool open where the tests stand
					// players.
					world.func_147449_b(x + dx, y, z + dz, wall ? Blocks.field_150348_b : y == 105 ? Blocks.field_150350_a : Blocks.field_150355_j);
				}
			}
		}
	}

	static <T extends EntityLiving> T spawn(WorldServer world, T mob, double x, double y, double z) {
		mob.func_70012_b(x, y, z, 0.0F, 0.0F);
		mob.func_110161_a(null);
		world.func_72838_d(mob);
		return mob;
	}

	static int dropped(WorldServer world, Entity near, Item item) {
		int count = 0;
		// Searches the entity's box grown by 3 in each direction and adds stack sizes rather than
		// counting entities, so one drop of two items counts as 2.
		for (Object object : world.func_72872_a(EntityItem.class, near.field_70121_D.func_72314_b(3.0D, 3.0D, 3.0D))) {
			ItemStack stack = ((EntityItem) object).func_92059_d();
			if (stack.func_77973_b() == item)
				count += stack.field_77994_a;
		}
		return count;
	}

	@Test
	public void fishSwimAndAreScoopedIntoBuckets() {
		MinecraftServer server = TestServer.get();
		WorldServer world = server.func_71218_a(0);
		pool(world, 30200, 30000);
		EntityCod cod = spawn(world, new EntityCod(world), 30200.5D, 102.5D, 30000.5D);
		EntityTropicalFish tropical = spawn(world, new EntityTropicalFish(world), 30198.5D, 102.5D, 30000.5D);
		server.tick(40);
		assertTrue(cod.func_70089_S());
		// After 40 ticks the cod must have moved off its spawn point on x or z.
		assertTrue(cod.field_70165_t != 30200.5D || cod.field_70161_v != 30000.5D);
		// It must still be inside the water, above the floor and below the air layer.
		assertTrue(cod.field_70163_u > 100.0D && cod.field_70163_u < 105.0D);

		EntityPlayerMP player = player(world, "fish_scooper", 30203.5D, 105.0D, 30000.5D, new ItemStack(Items.field_151131_as));
		// Health is set to 2 so that the value the bucket stores can be checked.
		tropical.func_70606_j(2.0F);
		assertTrue(tropical.func_130002_c(player));
		ItemStack bucket = player.func_70694_bm();
		assertSame(ModItems.TROPICAL_FISH_BUCKET.get(), bucket.func_77973_b());
		assertEquals(tropical.getVariant(), bucket.func_77978_p().func_74762_e("Variant"));
		assertEquals(2.0F, bucket.func_77978_p().func_74760_g("Health"), 0.0F);
		assertTrue(tropical.field_70128_L);

		// A released fish keeps its variant; stored health is kept between 1 and the maximum.
		EntityTropicalFish released = new EntityTropicalFish(world);
		NBTTagCompound tag = (NBTTagCompound) bucket.func_77978_p().func_74737_b();
		// A stored health of 0 is below the minimum and must be raised to 1 on release.
		tag.func_74776_a("Health", 0.0F);
		released.readBucket(tag);
		assertEquals(tropical.getVariant(), released.getVariant());
		assertEquals(1.0F, released.func_110143_aJ(), 0.0F);
		assertFalse(released.func_70692_ba());
		// Out-of-range packed variants are masked back into the known fields.
		released.setVariant(0xFFFFFFFF);
		// With every bit set, only the masked fields are left: 1 | 5 << 8 | 0xf0f0000 is
		// 0x0F0F0501.
		assertEquals(1 | 5 << 8 | 0xf0f0000, released.getVariant());
	}

	@Test
	public void pufferfishPuffsAtPlayersAndStingsThem() {
		MinecraftServer server = TestServer.get();
		WorldServer world = server.func_71218_a(0);
		pool(world, 30220, 30000);
		EntityPufferfish puffer = spawn(world, new EntityPufferfish(world), 30220.5D, 102.5D, 30000.5D);
		server.tick(20);
		// With no player near, the puff state stays 0 through the first 20 ticks.
		assertEquals(0, puffer.getPuffState());

		// The player keeps to the fish, which swims away from it.
		EntityPlayerMP swimmer = player(world, "puffer_swimmer", puffer.field_70165_t, puffer.field_70163_u, puffer.field_70161_v, null);
		// The player is moved back onto the fish every tick, so it never gets clear however the
		// fish swims.
		for (int tick = 0; tick < 60; tick++) {
			swimmer.func_70107_b(puffer.field_70165_t, puffer.field_70163_u, puffer.field_70161_v);
			server.tick(1);
		}
		// After 60 ticks the fish is at puff state 2, and the player has lost health and is
		// poisoned.
		assertEquals(2, puffer.getPuffState());
		assertTrue(swimmer.func_110143_aJ() < swimmer.func_110138_aP());
		assertTrue(swimmer.func_82165_m(Potion.field_76436_u.field_76415_H));

		// A player who takes no damage does not scare it: it deflates again.
		swimmer.field_71075_bZ.field_75102_a = true;
		// 120 ticks with the flag set let the puff state fall back to 0.
		server.tick(120);
		assertEquals(0, puffer.getPuffState());
	}

	@Test
	public void turtlesBredWithSeagrassLayAnEggAtHome() {
		MinecraftServer server = TestServer.get();
		WorldServer world = server.func_71218_a(0);
		MountTest.platform(world, 30240, 100, 30000, 4);
		// The platform's top layer is changed to sand.
		for (int dx = -4; dx <= 4; dx++) {
			for (int dz = -4; dz <= 4; dz++)
				world.func_147449_b(30240 + dx, 100, 30000 + dz, Blocks.field_150354_m);
		}
		EntityTurtle mother = spawn(world, new EntityTurtle(world), 30240.5D, 101.0D, 30000.5D);
		EntityTurtle father = spawn(world, new EntityTurtle(world), 30241.5D, 101.0D, 30000.5D);
		// Two seagrass, one for each turtle.
		EntityPlayerMP player = player(world, "turtle_breeder", 30242.5D, 101.0D, 30000.5D, ModBlocks.SEAGRASS.newItemStack(2));
		assertTrue(mother.func_130002_c(player));
		assertTrue(father.func_130002_c(player));
		// After 62 ticks exactly one turtle carries an egg, and there are still only two turtles
		// within 8 blocks.
		server.tick(62);
		EntityTurtle carrier = mother.hasEgg() ? mother : father;
		assertTrue(carrier.hasEgg());
		assertFalse(mother.hasEgg() && father.hasEgg());
		assertEquals(2, world.func_72872_a(EntityTurtle.class, mother.field_70121_D.func_72314_b(8.0D, 8.0D, 8.0D)).size());

		// 201 more ticks and the egg has been laid as a turtle egg block at the carrier's own
		// position.
		server.tick(201);
		assertFalse(carrier.hasEgg());
		int x = (int) Math.floor(carrier.field_70165_t), y = (int) Math.floor(carrier.field_70163_u), z = (int) Math.floor(carrier.field_70161_v);
		assertSame(ModBlocks.TURTLE_EGG.get(), world.func_147439_a(x, y, z));

		// A baby that grows up drops a scute.
		EntityTurtle baby = new EntityTurtle(world);
		baby.func_70873_a(-2);
		spawn(world, baby, 30238.5D, 101.0D, 30002.5D);
		// With -2 set, three ticks are enough for exactly one scute to drop.
		server.tick(3);
		assertEquals(1, dropped(world, baby, ModItems.TURTLE_SCUTE.get()));
	}

	@Test
	public void axolotlHuntsFishAndPlaysDeadAndIsBucketed() {
		MinecraftServer server = TestServer.get();
		WorldServer world = server.func_71218_a(0);
		pool(world, 30260, 30000);
		EntityAxolotl axolotl = spawn(world, new EntityAxolotl(world), 30260.5D, 102.5D, 30000.5D);
		EntitySquid prey = spawn(world, new EntitySquid(world), 30262.0D, 102.5D, 30000.5D);
		// Ticks up to 600 times and stops as soon as the squid has lost any health.
		for (int tick = 0; tick < 600 && prey.func_110143_aJ() == prey.func_110138_aP(); tick++)
			server.tick(1);
		assertTrue(prey.func_110143_aJ() < prey.func_110138_aP());

		// A hit in water at low health makes it play dead under regeneration.
		EntityPlayerMP player = player(world, "axolotl_keeper", 30262.5D, 105.0D, 30000.5D, new ItemStack(Items.field_151131_as));
		boolean played = false;
		// Up to 20 tries; each one moves the axolotl back into the water, sets its health to 2 and
		// hits it for 0.5.
		for (int i = 0; i < 20 && !played; i++) {
			axolotl.func_70107_b(30260.5D, 102.3D, 30000.5D);
			server.tick(1);
			axolotl.func_70606_j(2.0F);
			axolotl.field_70172_ad = 0;
			axolotl.func_70097_a(DamageSource.func_76365_a(player), 0.5F);
			played = axolotl.isPlayingDead();
		}
		assertTrue(played);
		assertTrue(axolotl.func_82165_m(Potion.field_76428_l.field_76415_H));

		assertTrue(axolotl.func_130002_c(player));
		ItemStack bucket = player.func_70694_bm();
		assertSame(ModItems.AXOLOTL_BUCKET.get(), bucket.func_77973_b());
		assertEquals(axolotl.getVariant(), bucket.func_77978_p().func_74762_e("Variant"));
		EntityAxolotl released = new EntityAxolotl(world);
		NBTTagCompound tag = bucket.func_77978_p();
		// Out-of-range values: a variant of 9 is read as 4, and an age of -100000 is raised to
		// -24000.
		tag.func_74768_a("Variant", 9);
		tag.func_74768_a("Age", -100000);
		released.readBucket(tag);
		assertEquals(4, released.getVariant());
		assertEquals(-24000, released.func_70874_b());
	}

	@Test
	public void glowSquidGoesDarkWhenHitAndDropsGlowInk() {
		MinecraftServer server = TestServer.get();
		WorldServer world = server.func_71218_a(0);
		pool(world, 30280, 30000);
		EntityGlowSquid squid = spawn(world, new EntityGlowSquid(world), 30280.5D, 102.5D, 30000.5D);
		// It glows when spawned, goes dark after a hit, and after 101 ticks glows again.
		assertTrue(squid.isGlowing());
		EntityPlayerMP player = player(world, "squid_hunter", 30282.5D, 105.0D, 30000.5D, null);
		assertTrue(squid.func_70097_a(DamageSource.func_76365_a(player), 1.0F));
		assertFalse(squid.isGlowing());
		server.tick(101);
		assertTrue(squid.isGlowing());
		// A 100-point hit kills it, so its drops can be counted.
		squid.func_70097_a(DamageSource.func_76365_a(player), 100.0F);
		assertTrue(dropped(world, squid, ModItems.GLOW_INK_SAC.get()) >= 1);
	}

	@Test
	public void drownedThrowsItsTridentAtItsTarget() {
		MinecraftServer server = TestServer.get();
		WorldServer world = server.func_71218_a(0);
		MountTest.platform(world, 30300, 100, 30000, 8);
		EntityDrowned drowned = spawn(world, new EntityDrowned(world), 30300.5D, 101.0D, 30000.5D);
		drowned.func_70062_b(0, ModItems.TRIDENT.newItemStack());
		EntityHappyGhast target = spawn(world, new EntityHappyGhast(world), 30305.5D, 101.0D, 30000.5D);
		drowned.func_82196_d(target, 1.0F);
		server.tick(10);
		// Within 10 ticks the thrown trident takes exactly 8 health from the target.
		assertEquals(target.func_110138_aP() - 8.0F, target.func_110143_aJ(), 0.001F);
		// A drowned's trident carries no stack and is gone after the hit.
		assertTrue(world.func_72872_a(EntityTrident.class, target.field_70121_D.func_72314_b(8.0D, 8.0D, 8.0D)).isEmpty());
	}
	@Test
	public void fedDolphinLeadsToTheNearestSavedTreasure() {
		MinecraftServer server = TestServer.get();
		WorldServer world = server.func_71218_a(0);
		for (int y = 40; y < 75; y++)
			world.func_147449_b(30350, y, 30000, y == 60 ? Blocks.field_150354_m : y < 70 ? Blocks.field_150348_b : Blocks.field_150350_a);
		// A fixed seed makes the placement repeatable, and the saved TreasureY of 60 matches the
		// sand layer.
		assertTrue(OceanTreasure.place(world, 30350, 30000, new Random(1L)));
		// Dolphins are switched off in the test settings, so the world refuses them: the feeding
		// and the lead it saves are checked on the mob itself.
		EntityDolphin dolphin = new EntityDolphin(world);
		dolphin.func_70012_b(30330.5D, 62.5D, 30000.5D, 0.0F, 0.0F);
		assertFalse(world.func_72838_d(dolphin));
		// A stack of two with damage value 1; feeding uses one, leaving one.
		EntityPlayerMP player = player(world, "dolphin_feeder", 30334.5D, 106.0D, 30000.5D, new ItemStack(Items.field_151115_aP, 2, 1));
		assertTrue(dolphin.func_130002_c(player));
		assertEquals(1, player.func_70694_bm().field_77994_a);
		// Pufferfish (meta 3) is no dolphin food.
		player.field_71071_by.func_70299_a(0, new ItemStack(Items.field_151115_aP, 1, 3));
		assertFalse(dolphin.func_130002_c(player));

		NBTTagCompound tag = new NBTTagCompound();
		dolphin.func_70109_d(tag);
		assertTrue(tag.func_74767_n("TreasureKnown"));
		assertEquals(30350, tag.func_74762_e("TreasureX"));
		assertEquals(60, tag.func_74762_e("TreasureY"));
		// Out-of-range values: on reading, TreasureTicks is capped at 1200 and Moistness raised to
		// 0.
		tag.func_74768_a("TreasureTicks", 99999);
		tag.func_74768_a("Moistness", -5);
		EntityDolphin loaded = new EntityDolphin(world);
		loaded.func_70020_e(tag);
		NBTTagCompound again = new NBTTagCompound();
		loaded.func_70109_d(again);
		assertEquals(1200, again.func_74762_e("TreasureTicks"));
		assertEquals(0, again.func_74762_e("Moistness"));
	}

	@Test
	public void guardianBeamsItsTargetAndStingsAttackers() {
		MinecraftServer server = TestServer.get();
		WorldServer world = server.func_71218_a(0);
		pool(world, 30370, 30000);
		EntityGuardian guardian = spawn(world, new EntityGuardian(world), 30367.5D, 102.5D, 30000.5D);
		EntitySquid target = spawn(world, new EntitySquid(world), 30373.0D, 102.5D, 30000.5D);
		guardian.func_70624_b(target);
		server.tick(10);
		// After 10 ticks the guardian reports the squid's entity id as its beam target.
		assertEquals(target.func_145782_y(), guardian.beamTarget());
		server.tick(80);
		// 1 magic damage, then the attack's 6 less the 1 already taken inside the hurt time.
		assertEquals(target.func_110138_aP() - 6.0F, target.func_110143_aJ(), 0.001F);
		assertNull(guardian.func_70638_az());

		// Out of water, and so not swimming, its spikes hurt a player hitting it.
		MountTest.platform(world, 30370, 110, 30010, 2);
		EntityGuardian beached = spawn(world, new EntityGuardian(world), 30370.5D, 111.0D, 30010.5D);
		EntityPlayerMP player = player(world, "guardian_hitter", 30371.5D, 111.0D, 30010.5D, null);
		assertTrue(beached.func_70097_a(DamageSource.func_76365_a(player), 1.0F));
		// The attacking player loses exactly 2 health to the spikes.
		assertEquals(player.func_110138_aP() - 2.0F, player.func_110143_aJ(), 0.001F);
	}

	@Test
	public void elderGuardianTiresNearbyPlayersAndKeepsItsStateSaved() {
		MinecraftServer server = TestServer.get();
		WorldServer world = server.func_71218_a(0);
		pool(world, 30390, 30000);
		EntityGuardian elder = spawn(world, new EntityGuardian(world), 30390.5D, 102.5D, 30000.5D);
		// Becoming an elder raises its health to 80 and its width to 1.9975.
		elder.setElder(true);
		assertEquals(80.0F, elder.func_110143_aJ(), 0.0F);
		assertEquals(1.9975F, elder.field_70130_N, 0.0001F);
		EntityPlayerMP player = player(world, "elder_visitor", 30392.5D, 105.0D, 30000.5D, null);
		EntityPlayerMP immune = player(world, "elder_immune", 30392.5D, 105.0D, 30001.5D, null);
		immune.field_71075_bZ.field_75102_a = true;
		// After 1200 ticks the nearby player has fatigue with amplifier 2, and the player with the
		// flag set has none.
		server.tick(1200);
		PotionEffect fatigue = player.func_70660_b(Potion.field_76419_f);
		assertNotNull(fatigue);
		assertEquals(2, fatigue.func_76458_c());
		assertNull(immune.func_70660_b(Potion.field_76419_f));

		// Health 33 is set to be written, then read into a fresh guardian; elder status, maximum
		// 80 and health 33 must all come back.
		elder.func_70606_j(33.0F);
		NBTTagCompound tag = new NBTTagCompound();
		elder.func_70109_d(tag);
		EntityGuardian loaded = new EntityGuardian(world);
		loaded.func_70020_e(tag);
		assertTrue(loaded.isElder());
		assertEquals(80.0F, loaded.func_110138_aP(), 0.0F);
		assertEquals(33.0F, loaded.func_110143_aJ(), 0.0F);
	}

	@Test
	public void thrownTridentImpalesWaterMobsAndReturnsByLoyalty() {
		MinecraftServer server = TestServer.get();
		WorldServer world = server.func_71218_a(0);
		pool(world, 30410, 30000);
		EntityGuardian guardian = spawn(world, new EntityGuardian(world), 30412.5D, 102.5D, 30000.5D);
		EntityPlayerMP thrower = player(world, "trident_thrower", 30409.5D, 102.0D, 30000.5D, null);
		thrower.field_70145_X = true;
		ItemStack trident = ModItems.TRIDENT.newItemStack();
		trident.func_77966_a(ModEnchantments.impaling, 2);
		trident.func_77966_a(ModEnchantments.loyalty, 3);
		EntityTrident thrown = new EntityTrident(world, thrower, trident);
		thrown.func_70012_b(30410.5D, 102.9D, 30000.5D, 0.0F, 0.0F);
		thrown.func_70186_c(1.0D, 0.0D, 0.0D, 2.5F, 0.0F);
		world.func_72838_d(thrown);
		server.tick(3);
		// 8, and 2.5 a level of impaling against a water mob.
		assertEquals(30.0F - 13.0F, guardian.func_110143_aJ(), 0.001F);
		assertEquals(1, trident.field_77994_a);
		// Ticks up to 40 times until the trident entity is gone; by then loyalty has put a trident
		// back in the thrower's first inventory slot.
		for (int tick = 0; tick < 40 && !thrown.field_70128_L; tick++)
			server.tick(1);
		assertTrue(thrown.field_70128_L);
		assertSame(ModItems.TRIDENT.get(), thrower.field_71071_by.field_70462_a[0].func_77973_b());
	}

	@Test
	public void zombieUnderWaterTurnsIntoADrowned() {
		MinecraftServer server = TestServer.get();
		WorldServer world = server.func_71218_a(0);
		pool(world, 30430, 30000);
		EntityZombie zombie = spawn(world, new EntityZombie(world), 30430.5D, 101.0D, 30000.5D);
		zombie.func_70062_b(4, new ItemStack(Items.field_151167_ab));
		// 600 ticks under water start a 300-tick countdown.
		server.tick(899);
		assertTrue(zombie.func_70089_S());
		server.tick(2);
		assertTrue(zombie.field_70128_L);
		List<EntityDrowned> drowned = world.func_72872_a(EntityDrowned.class, zombie.field_70121_D.func_72314_b(1.0D, 1.0D, 1.0D));
		assertEquals(1, drowned.size());
		// The drowned keeps the zombie's UUID.
		assertEquals(zombie.func_110124_au(), drowned.get(0).func_110124_au());
	}

	@Test
	public void codOnTheFloorOfDeepWaterSwimsAndATadpoleAgesAtAnyHeight() {
		MinecraftServer server = TestServer.get();
		WorldServer world = server.func_71218_a(0);
		pool(world, 30450, 30000);
		// At whole heights the host's in-water flag misses boxes this low: the cod would flop up.
		EntityCod cod = spawn(world, new EntityCod(world), 30450.5D, 101.0D, 30000.5D);
		EntityTadpole tadpole = spawn(world, new EntityTadpole(world), 30452.5D, 102.0D, 30000.5D);
		server.tick(3);
		// After 3 ticks the cod is still below y 101.2, so it has not flopped up.
		assertTrue(cod.field_70163_u < 101.2D);
		server.tick(57);
		NBTTagCompound tag = new NBTTagCompound();
		tadpole.func_70014_b(tag);
		// The tadpole, spawned at y 102, has aged 60 after 60 ticks.
		assertEquals(60, tag.func_74762_e("Age"));
	}
}
