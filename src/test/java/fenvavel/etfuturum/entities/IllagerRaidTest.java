/*
 * Drives illagers, raids, the wandering trader and trader llamas on the shared test server in
 * dimension 0, with sites along x 40000 to 40500 and at 44000. MountTest.platform builds each site
 * and MountTest.player adds players to it. Raids are held in RaidProgress, which can be written to
 * and read from a tag; the raid tests use that round trip to reset state and to check what is
 * saved. village registers a one-door village with the world's village list so that a raid can
 * start there, and raiders narrows a box to living illagers that have a raid id. Time of day and
 * world time are moved for some checks.
 */
package fenvavel.etfuturum.entities;

import static fenvavel.etfuturum.entities.MountTest.platform;
import static fenvavel.etfuturum.entities.MountTest.player;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import fenvavel.etfuturum.TestServer;
import fenvavel.etfuturum.world.RaidProgress;

import java.util.List;

import net.minecraft.entity.passive.EntityVillager;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.init.Items;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.potion.Potion;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.AxisAlignedBB;
import net.minecraft.util.DamageSource;
import net.minecraft.village.MerchantRecipe;
import net.minecraft.village.MerchantRecipeList;
import net.minecraft.village.Village;
import net.minecraft.village.VillageDoorInfo;
import net.minecraft.world.WorldServer;

import org.junit.Test;

/**
 * Illagers, raids and the wandering trader on platforms around x 40000, z 40000.
 */
public class IllagerRaidTest {

	/**
	 * Builds a village from a single door at the given spot and adds it straight to the world's
	 * village list; the village is returned so it can be passed to RaidProgress.start.
	 */
	static Village village(WorldServer world, int x, int y, int z) {
		Village village = new Village(world);
		village.func_75576_a(new VillageDoorInfo(x, y, z, 0, 0, 0));
		world.field_72982_D.func_75540_b().add(village);
		return village;
	}

	private static List<EntityIllager> raiders(WorldServer world, int x, int z) {
		// The box reaches 60 blocks either side of the centre, over heights 0 to 255.
		List<EntityIllager> found = world.func_72872_a(EntityIllager.class, AxisAlignedBB.func_72330_a(x - 60, 0, z - 60, x + 60, 255, z + 60));
		// Illagers with raidId 0 are not raiders. Those at zero health or below have already been
		// killed but may still be in the world, and are dropped so they are not counted in the
		// next wave.
		found.removeIf(mob -> mob.raidId == 0 || mob.func_110143_aJ() <= 0.0F);
		return found;
	}

	@Test
	public void badOmenStartsARaidWhoseWavesEndInTheHerosReward() {
		MinecraftServer server = TestServer.get();
		WorldServer world = server.func_71218_a(0);
		platform(world, 40000, 120, 40000, 52);
		village(world, 40000, 121, 40000);
		EntityPlayerMP hero = player(world, "raid_hero", 40000.5D, 121.0D, 40000.5D, null);
		// The omen is set in the player's entity data at 2400; after 40 ticks it reads 0.
		hero.getEntityData().func_74768_a("EFRBadOmen", 2400);
		server.tick(40);
		// The omen is spent only because a raid started at the village.
		assertEquals(0, hero.getEntityData().func_74762_e("EFRBadOmen"));

		// The raid is loaded back without its 300-check opening wait.
		RaidProgress raids = RaidProgress.get(world);
		NBTTagCompound saved = new NBTTagCompound();
		// The saved Raids list, of compound type 10, gets Delay 0 in each entry and is read back
		// into the same RaidProgress.
		raids.func_76187_b(saved);
		for (int i = 0; i < saved.func_150295_c("Raids", 10).func_74745_c(); i++)
			saved.func_150295_c("Raids", 10).func_150305_b(i).func_74768_a("Delay", 0);
		raids.func_76184_a(saved);
		// Experience is recorded before the waves so the reward can be checked as exactly 100
		// more.
		int experience = hero.field_71067_cb;
		int[] sizes = new int[5];
		boolean ravager = false, evoker = false;
		// Each wave is found, counted and killed before the next is looked for.
		for (int wave = 0; wave < 5; wave++) {
			List<EntityIllager> mobs = raiders(world, 40000, 40000);
			// The raid checks its waves once a second of world ticks.
			for (int check = 0; mobs.isEmpty() && check < 40; check++) {
				server.tick(20);
				mobs = raiders(world, 40000, 40000);
			}
			sizes[wave] = mobs.size();
			for (EntityIllager mob : mobs) {
				ravager |= mob instanceof EntityRavager;
				evoker |= mob instanceof EntityEvoker;
				// 1000 damage from field_76380_i kills each raider in one call, which lets the
				// next wave be checked.
				mob.func_70097_a(DamageSource.field_76380_i, 1000.0F);
			}
		}
		// Wave n brings 4 + n illagers; ravagers join from the third wave and evokers from the fourth.
		assertEquals("[4, 5, 6, 7, 8]", java.util.Arrays.toString(sizes));
		// Each kind appeared in at least one of the five waves.
		assertTrue(ravager && evoker);
		// One more 20-tick check lets the raid see that its last wave is gone.
		server.tick(20);
		// Given at the raid's check; the player's own pass may already have counted it down once.
		assertEquals(48000, hero.getEntityData().func_74762_e("EFRHeroOfVillage"), 20);
		// The reward adds exactly 100 experience to what the hero had before the waves.
		assertEquals(experience + 100, hero.field_71067_cb);
		// The raid is over: no new wave comes.
		server.tick(400);
		// Even after 400 more ticks no raider is in the box.
		assertTrue(raiders(world, 40000, 40000).isEmpty());
	}

	@Test
	public void aRaidTooCloseToAnotherIsRefusedAndSavedRaidsLoadBack() {
		WorldServer world = TestServer.get().func_71218_a(0);
		EntityPlayerMP player = player(world, "raid_starter", 40500.5D, 121.0D, 40500.5D, null);
		// A new RaidProgress named test_raids, apart from the world's own from RaidProgress.get,
		// so raids started here do not touch other tests.
		RaidProgress raids = new RaidProgress("test_raids");
		// The first village is at the player's own position.
		assertTrue(raids.start(world, player, village(world, 40500, 121, 40500)));
		// 95 blocks away is inside the 96-block exclusion; 96 is not.
		assertFalse(raids.start(world, player, village(world, 40595, 121, 40500)));
		// The distance is along a single axis in each case: 40595 - 40500 = 95 is refused and
		// 40596 - 40500 = 96 is allowed.
		assertTrue(raids.start(world, player, village(world, 40500, 121, 40596)));

		NBTTagCompound tag = new NBTTagCompound();
		// The tag is read into a new instance; the refusal that follows shows the saved raids
		// still count.
		raids.func_76187_b(tag);
		RaidProgress loaded = new RaidProgress("test_raids");
		loaded.func_76184_a(tag);
		// Seen from the raids at (40500, 40500) and (40500, 40596), this village is about 71 and
		// 68 blocks away, both inside 96.
		assertFalse(loaded.start(world, player, village(world, 40550, 121, 40550)));
		// The two allowed raids load back active as ids 1 and 2; no raid is active under id 3.
		assertTrue(loaded.isActive(1) && loaded.isActive(2) && !loaded.isActive(3));
	}

	@Test
	public void pillagerChargesItsCrossbowAndShootsItsTarget() {
		MinecraftServer server = TestServer.get();
		WorldServer world = server.func_71218_a(0);
		platform(world, 40100, 120, 40000, 8);
		// Placed and added by hand instead of through the spawn helper.
		EntityPillager pillager = new EntityPillager(world);
		pillager.func_70012_b(40100.5D, 121.0D, 40000.5D, 0.0F, 0.0F);
		world.func_72838_d(pillager);
		EntityVillager villager = new EntityVillager(world);
		villager.func_70012_b(40105.5D, 121.0D, 40000.5D, 0.0F, 0.0F);
		world.func_72838_d(villager);
		pillager.func_70624_b(villager);

		boolean charging = false;
		// Ticks up to 200 while the villager is at full health; charging records whether any tick
		// showed a positive charge count.
		for (int tick = 0; tick < 200 && villager.func_110143_aJ() >= villager.func_110138_aP(); tick++) {
			server.tick(1);
			charging |= pillager.getCrossbowChargeTicks() > 0;
		}
		assertTrue(charging);
		assertTrue(villager.func_110143_aJ() < villager.func_110138_aP());
		// The shot unloads the crossbow.
		assertFalse(pillager.func_70694_bm().func_77978_p().func_74767_n("Charged"));
	}

	@Test
	public void evokerSummonsVexesAndItsFangsSpareIllagers() {
		MinecraftServer server = TestServer.get();
		WorldServer world = server.func_71218_a(0);
		platform(world, 40200, 120, 40000, 8);
		EntityEvoker evoker = new EntityEvoker(world);
		evoker.func_70012_b(40200.5D, 121.0D, 40000.5D, 0.0F, 0.0F);
		world.func_72838_d(evoker);
		EntityVillager villager = new EntityVillager(world);
		villager.func_70012_b(40203.5D, 121.0D, 40000.5D, 0.0F, 0.0F);
		world.func_72838_d(villager);
		EntityVindicator vindicator = new EntityVindicator(world);
		vindicator.func_70012_b(40201.5D, 121.0D, 40000.5D, 0.0F, 0.0F);
		world.func_72838_d(vindicator);
		// The vindicator at 40201 stands between the evoker at 40200 and the villager at 40203.
		evoker.func_70624_b(villager);

		// A single tick is enough for three vexes to appear within 10 blocks.
		server.tick(1);
		AxisAlignedBB around = AxisAlignedBB.func_72330_a(40190, 110, 39990, 40210, 130, 40010);
		List<EntityVex> vexes = world.func_72872_a(EntityVex.class, around);
		assertEquals(3, vexes.size());
		// Only the first vex's target is checked against the evoker's target.
		assertTrue(vexes.get(0).func_70638_az() == villager);

		// 60 ticks are left for the fangs to reach the villager.
		server.tick(60);
		// The fangs' 6 magic damage reached the villager; the vindicator on the line was spared.
		assertTrue(villager.func_110143_aJ() <= villager.func_110138_aP() - 6.0F || villager.func_110143_aJ() <= 0.0F);
		// The vindicator in line with the fangs keeps its full health.
		assertEquals(vindicator.func_110138_aP(), vindicator.func_110143_aJ(), 0.0F);
	}

	@Test
	public void wanderingTraderKeepsItsOffersAndHidesAtNight() {
		MinecraftServer server = TestServer.get();
		WorldServer world = server.func_71218_a(0);
		platform(world, 40300, 120, 40000, 4);
		EntityWanderingTrader trader = new EntityWanderingTrader(world);
		trader.func_70012_b(40300.5D, 121.0D, 40000.5D, 0.0F, 0.0F);
		world.func_72838_d(trader);
		// The offers are read with a null player.
		MerchantRecipeList offers = trader.func_70934_b(null);
		assertEquals(6, offers.size());
		// The last of the six offers is checked for a stack of 5 from func_77394_a.
		MerchantRecipe fixed = offers.get(5);
		assertEquals(5, fixed.func_77394_a().field_77994_a);

		NBTTagCompound tag = new NBTTagCompound();
		trader.func_70109_d(tag);
		EntityWanderingTrader loaded = new EntityWanderingTrader(world);
		loaded.func_70020_e(tag);
		// The offers are compared by the text of their tags, so the saved trader must give back
		// the same offers in the same order.
		assertEquals(offers.func_77202_a().toString(), loaded.func_70934_b(null).func_77202_a().toString());

		// Night hides the trader.
		long time = world.func_72820_D();
		// Time is set to 18000 for one tick and then restored.
		world.func_72877_b(18000L);
		server.tick(1);
		world.func_72877_b(time);
		// The trader now has the effect whose id is that of field_76441_p.
		assertTrue(trader.func_82165_m(Potion.field_76441_p.field_76415_H));

		// A trader llama whose delay ran out leaves, unless a player holds its lead.
		NBTTagCompound due = new NBTTagCompound();
		// The saved tag of a new llama is used as a template; DespawnDelay 1 makes it due at once,
		// and both llamas are read from it.
		new EntityTraderLlama(world).func_70109_d(due);
		due.func_74768_a("DespawnDelay", 1);
		EntityTraderLlama free = new EntityTraderLlama(world), led = new EntityTraderLlama(world);
		for (EntityTraderLlama llama : new EntityTraderLlama[] {free, led}) {
			llama.func_70020_e(due);
			llama.func_70012_b(40302.5D, 121.0D, 40000.5D, 0.0F, 0.0F);
			world.func_72838_d(llama);
		}
		// Only led is attached to a player, a new one standing one block further east.
		led.func_110162_b(player(world, "llama_keeper", 40303.5D, 121.0D, 40000.5D, null), true);
		server.tick(2);
		// Two ticks later the free llama has field_70128_L set and the led one does not.
		assertTrue(free.field_70128_L);
		assertFalse(led.field_70128_L);
	}

	@Test
	public void ravagerStunnedByABlockingPlayerRoarsAtAllButIllagers() {
		MinecraftServer server = TestServer.get();
		WorldServer world = server.func_71218_a(0);
		platform(world, 40400, 120, 40000, 24);
		EntityRavager ravager = new EntityRavager(world);
		ravager.func_70012_b(40400.5D, 121.0D, 40000.5D, 0.0F, 0.0F);
		world.func_72838_d(ravager);
		EntityPlayerMP blocker = player(world, "ravager_blocker", 40402.5D, 121.0D, 40000.5D, new ItemStack(Items.field_151040_l));
		// The sword is kept in use for 72000 ticks, so it stays raised for the rest of the test.
		blocker.func_71008_a(blocker.func_70694_bm(), 72000);
		EntityVindicator ally = new EntityVindicator(world);
		ally.func_70012_b(40400.5D, 121.0D, 40002.5D, 0.0F, 0.0F);
		world.func_72838_d(ally);
		// A raised sword stuns it one time in two; a stunned ravager does not attack.
		boolean stunned = false;
		for (int i = 0; i < 40 && !stunned; i++) {
			// Position and full health are reset on each try, so knockback and damage from earlier
			// tries do not carry over.
			blocker.func_70012_b(40402.5D, 121.0D, 40000.5D, 0.0F, 0.0F);
			blocker.func_70606_j(blocker.func_110138_aP());
			float health = blocker.func_110143_aJ();
			// A try counts as a stun only if the attack returns false and health is unchanged.
			stunned = !ravager.func_70652_k(blocker) && blocker.func_110143_aJ() == health;
			// Past the hurt-resistance time: a refused hit is the stun.
			server.tick(21);
		}
		assertTrue(stunned);
		// Back beside the ravager after the knockback of earlier hits.
		blocker.func_70012_b(40402.5D, 121.0D, 40000.5D, 0.0F, 0.0F);
		// Motion is cleared as well, so leftover knockback cannot carry the player out of reach.
		blocker.field_70159_w = blocker.field_70181_x = blocker.field_70179_y = 0.0D;
		float health = blocker.func_110143_aJ();
		// While stunned the ravager refuses the attack.
		assertFalse(ravager.func_70652_k(blocker));
		// 40 ticks of stun (21 are gone), then the roar lands 10 ticks into it.
		server.tick(30);
		// The roar took about 6 health, with 1 of slack.
		assertEquals(health - 6.0F, blocker.func_110143_aJ(), 1.0F);
		// The vindicator two blocks away is untouched.
		assertEquals(ally.func_110138_aP(), ally.func_110143_aJ(), 0.0F);
	}

	@Test
	public void vexPastItsLifetimeWithersAway() {
		MinecraftServer server = TestServer.get();
		WorldServer world = server.func_71218_a(0);
		EntityVex vex = new EntityVex(world);
		vex.func_70012_b(40450.5D, 130.0D, 40000.5D, 0.0F, 0.0F);
		// The lifetime is set before the vex joins the world.
		vex.setLifetime(20);
		world.func_72838_d(vex);
		server.tick(20);
		// At 20 ticks the vex is still at full health.
		assertEquals(vex.func_110138_aP(), vex.func_110143_aJ(), 0.0F);
		server.tick(40);
		// After 40 more ticks it has lost health.
		assertTrue(vex.func_110143_aJ() < vex.func_110138_aP());
	}

	@Test
	public void playersDrawPatrolsAndWanderingTradersWithTheirLlamas() throws Exception {
		MinecraftServer server = TestServer.get();
		WorldServer world = server.func_71218_a(0);
		platform(world, 44000, 150, 40000, 52);
		EntityPlayerMP player = player(world, "patrol_witness", 44000.5D, 151.0D, 40000.5D, null);
		// Patrols wait for five days of world time; whole days keep the time of day.
		java.lang.reflect.Field total = net.minecraft.world.World.class.getDeclaredField("worldTime");
		total.setAccessible(true);
		// 5 * 24000 = 120000 ticks, five whole days.
		total.setLong(world, total.getLong(world) + 5 * 24000L);
		AxisAlignedBB area = AxisAlignedBB.func_72330_a(43940, 140, 39940, 44060, 170, 40060);
		// The player's tick draws them every 12000 ticks of its age: each try ages it to the next draw.
		for (int call = 0; call < 200 && (world.func_72872_a(EntityPillager.class, area).isEmpty() || world.func_72872_a(EntityWanderingTrader.class, area).isEmpty()); call++) {
			// Age 11999 is one tick before 12000, so each single tick falls on a draw; the loop
			// stops once a pillager and a trader are both in the box.
			player.field_70173_aa = 11999;
			server.tick(1);
		}
		List<EntityPillager> patrol = world.func_72872_a(EntityPillager.class, area);
		// The patrol has 3 pillagers plus the value func_151525_a gives for the world's
		// difficulty.
		assertEquals(3 + world.field_73013_u.func_151525_a(), patrol.size());
		// Exactly one member of the patrol is a captain.
		assertEquals(1, patrol.stream().filter(EntityIllager::isCaptain).count());
		EntityWanderingTrader trader = world.func_72872_a(EntityWanderingTrader.class, area).get(0);
		List<EntityTraderLlama> llamas = world.func_72872_a(EntityTraderLlama.class, area);
		assertEquals(2, llamas.size());
		// Both llamas are tied to the trader found in the box.
		assertTrue(llamas.get(0).func_110166_bE() == trader && llamas.get(1).func_110166_bE() == trader);
	}
}
