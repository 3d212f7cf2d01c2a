/*
 * Tests strider, zoglin, piglin, piglin brute and hoglin behaviour on stone platforms laid by
 * MountTest.platform, with players from MountTest.player, in the worlds from func_71218_a(0) and
 * func_71218_a(-1); the code names the second one nether. Each test builds its scene at its own
 * spot, interacts, ticks the shared server, and asserts on steering, damage, targets, drops,
 * conversions and save data. The piglin helper places an adult without any spawn setup. The baby
 * helper turns a placed piglin into a baby by writing its state to a tag, setting IsBaby and
 * reading it back.
 */
package fenvavel.etfuturum.entities;

import static fenvavel.etfuturum.entities.MountTest.platform;
import static fenvavel.etfuturum.entities.MountTest.player;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import cpw.mods.fml.common.registry.EntityRegistry;

import fenvavel.etfuturum.ModBlocks;
import fenvavel.etfuturum.ModItems;
import fenvavel.etfuturum.TestServer;
import fenvavel.etfuturum.world.nether.NetherSpawning;

import java.util.List;

import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityList;
import net.minecraft.entity.item.EntityItem;
import net.minecraft.entity.monster.EntityPigZombie;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.init.Blocks;
import net.minecraft.init.Items;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.WorldServer;

import org.junit.Test;

/**
 * Nether mobs on platforms built around x 30100, z 30000.
 */
public class NetherMobTest {

	@Test
	public void saddledStriderIsSteeredOnlyWithTheFungusStick() {
		MinecraftServer server = TestServer.get();
		WorldServer world = server.func_71218_a(0);
		platform(world, 30100, 100, 30000, 6);
		EntityStrider strider = new EntityStrider(world);
		strider.func_70012_b(30100.5D, 101.0D, 30000.5D, 0.0F, 0.0F);
		world.func_72838_d(strider);

		EntityPlayerMP player = player(world, "strider_rider", 30101.5D, 101.0D, 30000.5D, new ItemStack(Items.field_151141_av));
		player.func_70095_a(true);
		// The saddle is taken even while the player sneaks, and the hand is left empty.
		assertTrue(strider.func_130002_c(player));
		assertTrue(strider.isSaddled());
		assertNull(player.func_70694_bm());
		// A sneaking player is not mounted.
		strider.func_130002_c(player);
		assertNull(player.field_70154_o);
		// Only after sneaking stops does the next interaction mount the player.
		player.func_70095_a(false);
		assertTrue(strider.func_130002_c(player));
		assertSame(strider, player.field_70154_o);

		// Yaw -90 faces +x; without the stick in hand the input is dropped.
		player.field_70177_z = -90.0F;
		player.field_70701_bs = 1.0F;
		double start = strider.field_70165_t;
		server.tick(10);
		// After 10 ticks of forward input with no fungus stick held, the strider's x must be
		// unchanged within 0.01.
		assertEquals(start, strider.field_70165_t, 0.01D);
		assertTrue(strider.isCold());

		// The stick goes into slot 0, the held slot. Forward input is set again because the
		// steering step here reads field_70701_bs fresh.
		player.field_71071_by.func_70299_a(0, ModItems.WARPED_FUNGUS_ON_A_STICK.newItemStack());
		player.field_70701_bs = 1.0F;
		server.tick(5);
		double walked = strider.field_70165_t - start;
		// The 5-tick walk must cover more than 0.4 blocks; the message carries the distance if it
		// fails.
		assertTrue("walked " + walked, walked > 0.4D);

		assertTrue(strider.boost());
		// A second boost is refused while the first is active, so only one is applied.
		assertFalse(strider.boost());
		player.field_70701_bs = 1.0F;
		start = strider.field_70165_t;
		server.tick(5);
		// The boosted 5 ticks must cover more than 1.2 times the plain walk; a walk of 0.5 needs
		// more than 0.6.
		assertTrue(strider.field_70165_t - start > walked * 1.2D);
	}

	@Test
	public void striderIsRegisteredAndSavedWithItsSaddle() {
		WorldServer world = TestServer.get().func_71218_a(0);
		// The registry ids 86 for the strider and 81 for the zoglin are fixed, and this assertion
		// fails if either changes.
		assertEquals(86, EntityRegistry.instance().lookupModSpawn(EntityStrider.class, false).modEntityId());
		assertEquals(81, EntityRegistry.instance().lookupModSpawn(EntityZoglin.class, false).modEntityId());
		assertTrue(new EntityStrider(world).isCreatureType(NetherSpawning.STRIDERS, false));
		// The strider must be the first entry of NetherSpawning.SPAWNS.
		assertEquals(EntityStrider.class, NetherSpawning.SPAWNS.get(0).field_76300_b);

		EntityStrider strider = new EntityStrider(world);
		strider.func_70012_b(30110.5D, 101.0D, 30000.5D, 0.0F, 0.0F);
		// The strider is saddled without being added to the world first, so only its own saved
		// data is tested.
		strider.func_130002_c(player(world, "strider_saddler", 30111.5D, 101.0D, 30000.5D, new ItemStack(Items.field_151141_av)));
		NBTTagCompound tag = new NBTTagCompound();
		assertTrue(strider.func_70039_c(tag));
		assertEquals("etfuturum.strider", tag.func_74779_i("id"));
		// EntityList rebuilds the entity from the tag's id "etfuturum.strider", and the saddle and
		// the x position must both survive.
		Entity loaded = EntityList.func_75615_a(tag, world);
		assertTrue(((EntityStrider) loaded).isSaddled());
		assertEquals(strider.field_70165_t, loaded.field_70165_t, 0.001D);
	}

	@Test
	public void striderBurnsInWaterAndDropsItsSaddle() {
		MinecraftServer server = TestServer.get();
		WorldServer world = server.func_71218_a(0);
		platform(world, 30120, 100, 30000, 2);
		// Two water blocks stacked at the strider's spot keep it standing in water for the 20
		// ticks.
		world.func_147449_b(30120, 101, 30000, Blocks.field_150355_j);
		world.func_147449_b(30120, 102, 30000, Blocks.field_150355_j);
		EntityStrider strider = new EntityStrider(world);
		strider.func_70012_b(30120.5D, 101.0D, 30000.5D, 0.0F, 0.0F);
		strider.func_130002_c(player(world, "strider_soaker", 30121.5D, 101.0D, 30001.5D, new ItemStack(Items.field_151141_av)));
		world.func_72838_d(strider);
		server.tick(20);
		// Some damage must have been taken by then; 20.0 is the health it is compared against.
		assertTrue(strider.func_110143_aJ() < 20.0F);

		strider.func_70097_a(net.minecraft.util.DamageSource.field_76380_i, 100.0F);
		// Exactly one saddle among the items in the box grown by 2 means the saddle drops once.
		int saddles = 0;
		for (Object object : world.func_72872_a(net.minecraft.entity.item.EntityItem.class, strider.field_70121_D.func_72314_b(2.0D, 2.0D, 2.0D))) {
			if (((net.minecraft.entity.item.EntityItem) object).func_92059_d().func_77973_b() == Items.field_151141_av)
				saddles++;
		}
		assertEquals(1, saddles);
	}

	@Test
	public void zoglinGrowsUpAndKnocksItsTargetBack() {
		MinecraftServer server = TestServer.get();
		WorldServer world = server.func_71218_a(0);
		platform(world, 30130, 100, 30000, 3);
		EntityZoglin baby = new EntityZoglin(world);
		baby.func_70012_b(30130.5D, 101.0D, 30000.5D, 0.0F, 0.0F);
		// An age of -3 starts it as a baby that is adult after 3 ticks.
		baby.setGrowingAge(-3);
		world.func_72838_d(baby);
		assertTrue(baby.func_70631_g_());
		server.tick(3);
		assertFalse(baby.func_70631_g_());

		EntityZoglin zoglin = new EntityZoglin(world);
		// Yaw 90 faces minus x, and the target stands one block toward minus x, at 30129.5 against
		// the zoglin's 30130.5.
		zoglin.func_70012_b(30130.5D, 101.0D, 30002.5D, 90.0F, 0.0F);
		EntityPlayerMP target = player(world, "zoglin_target", 30129.5D, 101.0D, 30002.5D, null);
		float health = target.func_110143_aJ();
		assertTrue(zoglin.func_70652_k(target));
		assertTrue(health - target.func_110143_aJ() >= 3.0F);
		// The hit must deal at least 3 damage and push the target -0.5 along x and 0.25 up, that
		// is, away from the zoglin.
		assertEquals(-0.5D, target.field_70159_w, 0.001D);
		assertEquals(0.25D, target.field_70181_x, 0.001D);

		// A saved positive age loads as an adult of age 0.
		NBTTagCompound tag = new NBTTagCompound();
		zoglin.func_70109_d(tag);
		tag.func_74768_a("Age", 500);
		EntityZoglin copy = new EntityZoglin(world);
		copy.func_70020_e(tag);
		assertFalse(copy.func_70631_g_());
		// After loading as an adult, a negative age still makes it a baby again, so the loaded age
		// behaves normally.
		copy.setGrowingAge(-1);
		assertTrue(copy.func_70631_g_());
	}
	/** A piglin placed without the spawn setup, so it is an adult with its gold sword. */
	static EntityPiglin piglin(WorldServer world, double x, double y, double z) {
		EntityPiglin piglin = new EntityPiglin(world);
		piglin.func_70012_b(x, y, z, 0.0F, 0.0F);
		world.func_72838_d(piglin);
		return piglin;
	}

	/**
	 * Works in place on the given piglin and returns the same object, so the helper calls can be
	 * chained.
	 */
	static EntityPiglin baby(EntityPiglin piglin) {
		NBTTagCompound tag = new NBTTagCompound();
		piglin.func_70109_d(tag);
		tag.func_74757_a("IsBaby", true);
		piglin.func_70020_e(tag);
		return piglin;
	}

	@Test
	public void piglinAdmiresGoldAndBartersButNotAsABaby() {
		MinecraftServer server = TestServer.get();
		WorldServer nether = server.func_71218_a(-1);
		platform(nether, 30000, 100, 30000, 4);
		EntityPiglin piglin = piglin(nether, 30000.5D, 101.0D, 30000.5D);
		EntityPlayerMP player = player(nether, "piglin_trader", 30001.5D, 101.0D, 30000.5D, new ItemStack(Items.field_151043_k, 2));
		// The first gold ingot is accepted and taken from the stack of 2.
		assertTrue(piglin.func_130002_c(player));
		assertEquals(1, player.func_70694_bm().field_77994_a);
		// Already admiring: the next ingot is refused.
		assertFalse(piglin.func_130002_c(player));
		server.tick(1);
		assertTrue(piglin.isAdmiring());
		// Items already lying in the box grown by 3 are counted first, so only the barter result
		// is measured.
		int before = nether.func_72872_a(EntityItem.class, piglin.field_70121_D.func_72314_b(3.0D, 3.0D, 3.0D)).size();
		server.tick(120);
		assertFalse(piglin.isAdmiring());
		// After 120 more ticks admiring has ended and exactly one new item lies nearby.
		assertEquals(before + 1, nether.func_72872_a(EntityItem.class, piglin.field_70121_D.func_72314_b(3.0D, 3.0D, 3.0D)).size());

		EntityPiglin baby = baby(piglin(nether, 29998.5D, 101.0D, 30000.5D));
		assertTrue(baby.func_70631_g_());
		// A baby piglin refuses the gold and the stack stays at 1.
		assertFalse(baby.func_130002_c(player));
		assertEquals(1, player.func_70694_bm().field_77994_a);
		EntityPiglinBrute brute = AquaticMobTest.spawn(nether, new EntityPiglinBrute(nether), 30002.5D, 101.0D, 30002.5D);
		assertFalse(brute.func_130002_c(player));
		// A piglin brute also refuses the gold, and its maximum health is 50.
		assertEquals(50.0F, brute.func_110138_aP(), 0.0F);
	}

	@Test
	public void piglinsAngerAtMinedGoldAndOpenedChests() {
		MinecraftServer server = TestServer.get();
		WorldServer nether = server.func_71218_a(-1);
		platform(nether, 30020, 100, 30000, 4);
		EntityPiglin piglin = piglin(nether, 30020.5D, 101.0D, 30000.5D);
		EntityPlayerMP miner = player(nether, "gold_miner", 30023.5D, 101.0D, 30000.5D, null);
		nether.func_147449_b(30024, 101, 30000, Blocks.field_150352_o);
		// Breaking the placed block next to the piglin must succeed and make the miner its target.
		assertTrue(miner.field_71134_c.func_73084_b(30024, 101, 30000));
		assertSame(miner, piglin.func_70638_az());
		// Angry piglins take no gold.
		miner.field_71071_by.func_70299_a(0, new ItemStack(Items.field_151043_k));
		assertFalse(piglin.func_130002_c(miner));

		// A second piglin is placed at z 30060.5, apart from the first scene, to test the chest.
		EntityPiglin calm = piglin(nether, 30020.5D, 101.0D, 30060.5D);
		nether.func_147449_b(30021, 101, 30062, Blocks.field_150486_ae);
		EntityPlayerMP sneaking = player(nether, "chest_sneaker", 30022.5D, 101.0D, 30062.5D, null);
		sneaking.func_70095_a(true);
		// A sneaking player's use of the chest leaves the piglin calm, and only a non-sneaking
		// opener draws its anger.
		sneaking.field_71134_c.func_73078_a(sneaking, nether, null, 30021, 101, 30062, 1, 0, 0, 0);
		assertNull(calm.func_70638_az());
		EntityPlayerMP opener = player(nether, "chest_opener", 30022.5D, 101.0D, 30061.5D, null);
		opener.field_71134_c.func_73078_a(opener, nether, null, 30021, 101, 30062, 1, 0, 0, 0);
		assertSame(opener, calm.func_70638_az());
	}

	@Test
	public void piglinAndHoglinConvertOutsideTheNether() {
		MinecraftServer server = TestServer.get();
		WorldServer world = server.func_71218_a(0);
		platform(world, 30140, 100, 30000, 4);
		EntityPiglin piglin = piglin(world, 30140.5D, 101.0D, 30000.5D);
		piglin.func_94058_c("Porky");
		Item held = piglin.func_70694_bm().func_77973_b();
		EntityHoglin hoglin = AquaticMobTest.spawn(world, new EntityHoglin(world), 30142.5D, 101.0D, 30002.5D);
		// An age of -1000 makes the hoglin a baby, and the zoglin it turns into must be a baby
		// too.
		hoglin.func_70873_a(-1000);
		server.tick(299);
		assertTrue(piglin.func_70089_S());
		// Both are still alive after 299 ticks outside the nether, and both have converted once
		// the 300th tick has run.
		server.tick(1);
		assertTrue(piglin.field_70128_L);
		assertTrue(hoglin.field_70128_L);
		List<EntityPigZombie> zombies = world.func_72872_a(EntityPigZombie.class, piglin.field_70121_D.func_72314_b(1.0D, 1.0D, 1.0D));
		assertEquals(1, zombies.size());
		// The pig zombie keeps the piglin's name and its held item.
		assertEquals("Porky", zombies.get(0).func_94057_bL());
		assertSame(held, zombies.get(0).func_70694_bm().func_77973_b());
		List<EntityZoglin> zoglins = world.func_72872_a(EntityZoglin.class, hoglin.field_70121_D.func_72314_b(1.0D, 1.0D, 1.0D));
		assertEquals(1, zoglins.size());
		assertTrue(zoglins.get(0).func_70631_g_());
	}

	@Test
	public void hoglinIsRepelledByWarpedFungus() {
		MinecraftServer server = TestServer.get();
		WorldServer nether = server.func_71218_a(-1);
		platform(nether, 30040, 100, 30000, 4);
		EntityHoglin hoglin = AquaticMobTest.spawn(nether, new EntityHoglin(nether), 30040.5D, 101.0D, 30000.5D);
		EntityPlayerMP player = player(nether, "hoglin_bait", 30042.5D, 101.0D, 30000.5D, null);
		hoglin.func_70624_b(player);
		// The target set directly must still be held after 40 ticks, before the fungus is placed.
		server.tick(40);
		assertSame(player, hoglin.func_70638_az());
		// Fungus with metadata 1 is placed one block from the player with flag value 3. After 40
		// more ticks the hoglin has dropped its target.
		nether.func_147465_d(30042, 101, 30001, ModBlocks.NETHER_FUNGUS.get(), 1, 3);
		server.tick(40);
		assertNull(hoglin.func_70638_az());
		// Crimson fungus (meta 0) breeds hoglins instead.
		assertTrue(hoglin.func_70877_b(ModBlocks.NETHER_FUNGUS.newItemStack(1, 0)));
		// Metadata 1 is not accepted for breeding.
		assertFalse(hoglin.func_70877_b(ModBlocks.NETHER_FUNGUS.newItemStack(1, 1)));
	}
}
