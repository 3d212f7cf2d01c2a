/*
 * Checks mob event handling and registration: entity ids given at startup, spawn eggs taken from a
 * husk, status arrows, wolf armour, phantoms for a player who has not slept, and spawns refused
 * inside an ancient city. Like the other entity tests it uses dimension 0 of the one TestServer,
 * with platforms along x 43000 to 43300 at z 40000, and reuses the MountTest and
 * OverworldAnimalTest helpers. The city test posts LivingSpawnEvent.CheckSpawn straight to the
 * Forge event bus and reads the result that the registered handlers leave on it.
 */
package fenvavel.etfuturum.entities;

import static fenvavel.etfuturum.entities.MountTest.platform;
import static fenvavel.etfuturum.entities.MountTest.player;
import static fenvavel.etfuturum.entities.OverworldAnimalTest.drops;
import static fenvavel.etfuturum.entities.OverworldAnimalTest.spawn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import cpw.mods.fml.common.eventhandler.Event;
import cpw.mods.fml.common.registry.EntityRegistry;

import fenvavel.etfuturum.ModItems;
import fenvavel.etfuturum.TestServer;
import fenvavel.etfuturum.world.structure.underground.UndergroundStructures;

import java.util.List;

import net.minecraft.entity.monster.EntityZombie;
import net.minecraft.entity.passive.EntityVillager;
import net.minecraft.entity.passive.EntityWolf;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.init.Items;
import net.minecraft.item.ItemStack;
import net.minecraft.potion.Potion;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.AxisAlignedBB;
import net.minecraft.util.ChunkCoordinates;
import net.minecraft.util.DamageSource;
import net.minecraft.world.WorldServer;
import net.minecraft.world.gen.structure.StructureBoundingBox;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingSpawnEvent;

import org.junit.Test;

/**
 * The mob events of MobContentEvents, and the registration from the start, around x 43000, z 40000.
 */
public class MobEventsTest {

	@Test
	public void unlistedMobsAreRegisteredFromId76() {
		// TestServer.get runs the registration before the ids are read back from FML's
		// EntityRegistry.
		TestServer.get();
		assertEquals(76, EntityRegistry.instance().lookupModSpawn(EntityCreaking.class, false).modEntityId());
		assertEquals(83, EntityRegistry.instance().lookupModSpawn(EntityStray.class, false).modEntityId());
		assertEquals(87, EntityRegistry.instance().lookupModSpawn(EntityZombieVillager.class, false).modEntityId());
		assertEquals(91, EntityRegistry.instance().lookupModSpawn(EntityRabbit.class, false).modEntityId());
		// The pillager's id, 46, lies below the run that starts at 76.
		assertEquals(46, EntityRegistry.instance().lookupModSpawn(EntityPillager.class, false).modEntityId());
	}

	@Test
	public void aHusksPickedSpawnEggSpawnsAHuskOnTheBlockClicked() {
		WorldServer world = TestServer.get().func_71218_a(0);
		platform(world, 43300, 120, 40000, 2);
		// The egg comes from the husk's picked result, with no hit target.
		ItemStack egg = new EntityHusk(world).getPickedResult(null);
		EntityPlayerMP player = player(world, "egg_user", 43300.5D, 121.0D, 40002.5D, egg);
		// The egg is used on the platform block at (43300, 120, 40000) with side 1, and the call
		// returns true.
		assertTrue(player.field_71134_c.func_73078_a(player, world, egg, 43300, 120, 40000, 1, 0.5F, 1.0F, 0.5F));
		// Exactly one husk is in the column above the clicked block, between heights 121 and 123.
		assertEquals(1, world.func_72872_a(EntityHusk.class, AxisAlignedBB.func_72330_a(43300, 121, 40000, 43301, 123, 40001)).size());
		assertNull(player.func_70694_bm());
	}

	@Test
	public void statusArrowsApplyTheirEffectAndIgnoreUnknownIds() {
		MinecraftServer server = TestServer.get();
		WorldServer world = server.func_71218_a(0);
		platform(world, 43000, 120, 40000, 8);
		EntityStray stray = spawn(world, new EntityStray(world), 43000.5D, 121.0D, 40000.5D);
		EntityVillager slowed = spawn(world, new EntityVillager(world), 43006.5D, 121.0D, 40000.5D);
		for (int shot = 0; shot < 10 && slowed.func_110143_aJ() == slowed.func_110138_aP(); shot++) {
			stray.func_82196_d(slowed, 1.0F);
			server.tick(10);
		}
		assertTrue(slowed.func_110143_aJ() < slowed.func_110138_aP());
		// The stray's arrows give 600 ticks of field_76421_d, with 10 ticks of slack.
		assertEquals(600, slowed.func_70660_b(Potion.field_76421_d).func_76459_b(), 10);

		EntityVillager unaffected = spawn(world, new EntityVillager(world), 43000.5D, 121.0D, 40006.5D);
		for (int shot = 0; shot < 10 && unaffected.func_110143_aJ() == unaffected.func_110138_aP(); shot++) {
			// The arrow is built directly with the values 40 and 600 and sent at a second villager
			// six blocks south.
			world.func_72838_d(new EntityStatusArrow(world, stray, unaffected, 40, 600));
			server.tick(10);
		}
		assertTrue(unaffected.func_110143_aJ() < unaffected.func_110138_aP());
		// The hit did damage but left no effect of any kind.
		assertTrue(unaffected.func_70651_bq().isEmpty());
	}

	@Test
	public void wolfArmourIsPutOnByTheOwnerAbsorbsHitsAndIsShornOff() {
		MinecraftServer server = TestServer.get();
		WorldServer world = server.func_71218_a(0);
		platform(world, 43100, 120, 40000, 4);
		EntityWolf wolf = spawn(world, new EntityWolf(world), 43100.5D, 121.0D, 40000.5D);
		EntityPlayerMP owner = player(world, "wolf_owner", 43101.5D, 121.0D, 40000.5D, ModItems.WOLF_ARMOR.newItemStack());
		EntityPlayerMP stranger = player(world, "wolf_stranger", 43101.5D, 121.0D, 40001.5D, ModItems.WOLF_ARMOR.newItemStack());
		// Tamed, and given the owner's UUID as a string, so the owner check has someone to match.
		wolf.func_70903_f(true);
		wolf.func_152115_b(owner.func_110124_au().toString());

		stranger.func_70998_m(wolf);
		// Slot 3 is still empty after the stranger's interaction.
		assertNull(wolf.func_71124_b(3));
		owner.func_70998_m(wolf);
		assertSame(ModItems.WOLF_ARMOR.get(), wolf.func_71124_b(3).func_77973_b());
		// The owner's armour stack was used up when it was fitted.
		assertNull(owner.func_70694_bm());

		// The armour takes blockable damage; damage that bypasses armour still hurts.
		wolf.func_70097_a(DamageSource.func_76358_a(new EntityZombie(world)), 4.0F);
		// All 4 went into the armour: health is full and the armour's damage value is 4.
		assertEquals(wolf.func_110138_aP(), wolf.func_110143_aJ(), 0.01F);
		assertEquals(4, wolf.func_71124_b(3).func_77960_j());
		// A scute in the owner's current slot, used on the wolf, brings the armour's damage value
		// back to 0.
		owner.field_71071_by.func_70299_a(owner.field_71071_by.field_70461_c, ModItems.ARMADILLO_SCUTE.newItemStack());
		owner.func_70998_m(wolf);
		assertEquals(0, wolf.func_71124_b(3).func_77960_j());
		server.tick(20);
		wolf.func_70097_a(DamageSource.field_76380_i, 2.0F);
		// field_76380_i damage took 2 health even with the armour on.
		assertEquals(wolf.func_110138_aP() - 2.0F, wolf.func_110143_aJ(), 0.01F);

		// Shears in the current slot remove the armour, which then lies as one new drop.
		owner.field_71071_by.func_70299_a(owner.field_71071_by.field_70461_c, new ItemStack(Items.field_151097_aZ));
		int before = drops(world, 43100.5D, 121.0D, 40000.5D).size();
		owner.func_70998_m(wolf);
		assertNull(wolf.func_71124_b(3));
		assertEquals(before + 1, drops(world, 43100.5D, 121.0D, 40000.5D).size());
	}

	@Test
	public void phantomsComeForAPlayerWhoHasNotSlept() {
		MinecraftServer server = TestServer.get();
		WorldServer world = server.func_71218_a(0);
		platform(world, 43200, 120, 40000, 3);
		EntityPlayerMP sleepless = player(world, "sleepless", 43200.5D, 121.0D, 40000.5D, null);
		// EFRTimeSinceRest is set in the player's data as if the player had not rested for 2000000
		// ticks.
		sleepless.getEntityData().func_74768_a("EFRTimeSinceRest", 2000000);
		long time = world.func_72820_D();
		world.func_72877_b(18000L);
		// The box reaches 20 blocks either side of the player and from 121 up to 170.
		AxisAlignedBB sky = AxisAlignedBB.func_72330_a(43180, 121, 39980, 43221, 170, 40021);
		List<EntityPhantom> phantoms = world.func_72872_a(EntityPhantom.class, sky);
		// Tries come once a minute of the player's own ticks.
		for (int tick = 0; tick < 1300 && phantoms.isEmpty(); tick += 20) {
			server.tick(20);
			phantoms = world.func_72872_a(EntityPhantom.class, sky);
		}
		// The time is restored before the assertions, so a failing assertion cannot leave the
		// shared world at night.
		world.func_72877_b(time);
		assertFalse(phantoms.isEmpty());
		// The phantom appeared at least 20 blocks above the player.
		assertTrue(phantoms.get(0).field_70163_u >= 141.0D);
		assertSame(sleepless, phantoms.get(0).func_70638_az());
		for (EntityPhantom phantom : phantoms)
			phantom.func_70106_y();
	}

	@Test
	public void naturalSpawnsAreRefusedInsideAnAncientCity() {
		WorldServer world = TestServer.get().func_71218_a(0);
		// The city nearest to (43000, 43000) must exist for the rest of the test to mean anything.
		ChunkCoordinates city = UndergroundStructures.nearest(world, 43000, 43000, true);
		assertNotNull(city);
		UndergroundStructures.reserved(world, new StructureBoundingBox(city.field_71574_a - 1, 20, city.field_71573_c - 1, city.field_71574_a + 1, 40, city.field_71573_c + 1));
		// Scans upward from 6 for the first height inside the city; y below 60 shows one was
		// found.
		int y = 6;
		while (y < 60 && !UndergroundStructures.containsCity(world, city.field_71574_a, y, city.field_71573_c))
			y++;
		assertTrue(y < 60);

		EntityZombie zombie = new EntityZombie(world);
		LivingSpawnEvent.CheckSpawn inside = new LivingSpawnEvent.CheckSpawn(zombie, world, city.field_71574_a + 0.5F, y, city.field_71573_c + 0.5F);
		MinecraftForge.EVENT_BUS.post(inside);
		// At that height inside the city the spawn check is denied.
		assertEquals(Event.Result.DENY, inside.getResult());
		LivingSpawnEvent.CheckSpawn outside = new LivingSpawnEvent.CheckSpawn(zombie, world, city.field_71574_a + 0.5F, 100, city.field_71573_c + 0.5F);
		MinecraftForge.EVENT_BUS.post(outside);
		// At height 100 over the same x and z the result stays DEFAULT.
		assertEquals(Event.Result.DEFAULT, outside.getResult());
	}
}
