/*
 * Exercises the mod's held-use items on the shared test server: each test gets a named player from
 * holding with one stack, sets it at its own spot near x, z 20000 in dimension 0, clicks with
 * rightClick and advances the server with tick. The test then inspects the stack, the inventory
 * and the entities that near finds. Each charging hold ends with func_71034_by after a set number
 * of ticks, so the tick counts mark where each charge boundary lies. Saved NBT is read back to
 * check what a thrown or released entity carries.
 */
package fenvavel.etfuturum.items;

import static fenvavel.etfuturum.items.ItemsTest.holding;
import static fenvavel.etfuturum.items.ItemsTest.rightClick;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import fenvavel.etfuturum.ModEnchantments;
import fenvavel.etfuturum.ModItems;
import fenvavel.etfuturum.TestServer;
import fenvavel.etfuturum.entities.EntityAxolotl;
import fenvavel.etfuturum.entities.EntityCod;
import fenvavel.etfuturum.entities.EntityCrossbowBolt;
import fenvavel.etfuturum.entities.EntityStrider;
import fenvavel.etfuturum.entities.EntityTadpole;
import fenvavel.etfuturum.entities.EntityTrident;
import fenvavel.etfuturum.entities.EntityWindCharge;

import java.util.List;
import java.util.stream.Collectors;

import net.minecraft.entity.Entity;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.init.Blocks;
import net.minecraft.init.Items;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.WorldServer;

import org.junit.Test;

public class ThrownAndRiddenItemsTest {

	/**
	 * Filters the world's field_72996_f list to entities of the given class, cast to it, and keeps
	 * those whose func_70068_e value against the player is under 64; each test works at its own
	 * coordinates to keep its entities apart from other tests'.
	 */
	private static <T extends Entity> List<T> near(WorldServer world, Class<T> type, EntityPlayerMP player) {
		return world.field_72996_f.stream().filter(type::isInstance).map(type::cast)
			.filter(entity -> entity.func_70068_e(player) < 64).collect(Collectors.toList());
	}

	@Test
	public void crossbowChargesOnlyWhenHeldLongEnoughThenFires() {
		MinecraftServer server = TestServer.get();
		WorldServer world = server.func_71218_a(0);
		EntityPlayerMP player = holding(server, "crossbow_shooter", ModItems.CROSSBOW.newItemStack());
		player.func_70012_b(20030.5, 63, 20030.5, 0, 0);
		// Two items go in slot 5 so the count shows whether a charge used one: it stays 2 after a
		// failed charge and drops to 1 after a full one.
		player.field_71071_by.field_70462_a[5] = new ItemStack(Items.field_151032_g, 2);
		// The reference is kept so the charged state and damage can be read after use; the
		// assertions rely on the selected slot holding this same stack object.
		ItemStack crossbow = player.field_71071_by.func_70448_g();
		rightClick(player);
		// After a 24-tick hold the checks below expect no charge and no item used.
		server.tick(24);
		player.func_71034_by();
		assertFalse(ItemCrossbow.charged(crossbow));
		assertEquals(2, player.field_71071_by.field_70462_a[5].field_77994_a);
		rightClick(player);
		// A 25-tick hold completes the charge, so the boundary lies between 24 and 25 ticks.
		server.tick(25);
		player.func_71034_by();
		assertTrue(ItemCrossbow.charged(crossbow));
		assertEquals(1, player.field_71071_by.field_70462_a[5].field_77994_a);
		// On a charged crossbow the click fires at once, with no tick in between, and spends the
		// charge.
		rightClick(player);
		List<EntityCrossbowBolt> bolts = near(world, EntityCrossbowBolt.class, player);
		assertEquals(1, bolts.size());
		// A survival charge's bolt can be picked up again.
		assertEquals(1, bolts.get(0).field_70251_a);
		assertFalse(ItemCrossbow.charged(crossbow));
		// One bolt costs one point of damage, in line with three points for three bolts in the
		// multishot test.
		assertEquals(1, crossbow.func_77960_j());
	}

	@Test
	public void quickChargeShortensTheChargeAndMultishotFiresThreeBolts() {
		MinecraftServer server = TestServer.get();
		WorldServer world = server.func_71218_a(0);
		ItemStack crossbow = ModItems.CROSSBOW.newItemStack();
		crossbow.func_77966_a(ModEnchantments.quickCharge, 3);
		crossbow.func_77966_a(ModEnchantments.multishot, 1);
		EntityPlayerMP player = holding(server, "multishot_shooter", crossbow);
		player.func_70012_b(20035.5, 63, 20035.5, 0, 0);
		// Only one item is given, so all three bolts below come from a single charge of one item.
		player.field_71071_by.field_70462_a[5] = new ItemStack(Items.field_151032_g);
		rightClick(player);
		// With quick charge 3 a 10-tick hold is enough to charge.
		server.tick(10);
		player.func_71034_by();
		assertTrue(ItemCrossbow.charged(crossbow));
		rightClick(player);
		List<EntityCrossbowBolt> bolts = near(world, EntityCrossbowBolt.class, player);
		assertEquals(3, bolts.size());
		// Only the centre bolt can be picked up; each bolt costs a point of durability.
		assertEquals(1, bolts.stream().filter(bolt -> bolt.field_70251_a == 1).count());
		assertEquals(3, crossbow.func_77960_j());
	}

	@Test
	public void tridentIsThrownAfterTenTicksAndRiptideLaunchesOnlyInWater() {
		MinecraftServer server = TestServer.get();
		WorldServer world = server.func_71218_a(0);
		EntityPlayerMP thrower = holding(server, "trident_thrower", ModItems.TRIDENT.newItemStack());
		thrower.func_70012_b(20070.5, 63, 20070.5, 0, 0);
		rightClick(thrower);
		// A 9-tick hold throws nothing, so no trident is near afterwards.
		server.tick(9);
		thrower.func_71034_by();
		assertTrue(near(world, EntityTrident.class, thrower).isEmpty());
		rightClick(thrower);
		// A 10-tick hold throws it: the selected slot empties and the entity saves the stack under
		// Trident with one point of damage.
		server.tick(10);
		thrower.func_71034_by();
		List<EntityTrident> tridents = near(world, EntityTrident.class, thrower);
		assertEquals(1, tridents.size());
		assertNull(thrower.field_71071_by.func_70448_g());
		NBTTagCompound saved = new NBTTagCompound();
		tridents.get(0).func_70014_b(saved);
		assertEquals(1, saved.func_74775_l("Trident").func_74765_d("Damage"));

		ItemStack riptide = ModItems.TRIDENT.newItemStack();
		riptide.func_77966_a(ModEnchantments.riptide, 3);
		EntityPlayerMP rider = holding(server, "riptide_rider", riptide);
		// The rider starts at y 70 with no water placed, so this first riptide use must neither
		// launch nor damage the trident.
		rider.func_70012_b(20075.5, 70, 20075.5, 0, 0);
		rightClick(rider);
		server.tick(10);
		rider.func_71034_by();
		assertEquals(0, riptide.func_77960_j());
		// A water column from y 66 to 72 at the rider's block, covering y 70, lets the second use
		// launch.
		for (int y = 66; y <= 72; y++)
			world.func_147449_b(20075, y, 20075, Blocks.field_150355_j);
		rightClick(rider);
		server.tick(10);
		rider.func_71034_by();
		// Level 3 launches at 2.4 times the look (due south here), and throws nothing.
		assertEquals(2.4, rider.field_70179_y, 1e-6);
		assertEquals(1, riptide.func_77960_j());
		// The same stack object stays in hand and no trident entity is near, so riptide keeps the
		// trident instead of throwing it.
		assertSame(riptide, rider.field_71071_by.func_70448_g());
		assertTrue(near(world, EntityTrident.class, rider).isEmpty());
	}

	@Test
	public void fishBucketsReleaseTheirFishAndAnAxolotl() {
		MinecraftServer server = TestServer.get();
		WorldServer world = server.func_71218_a(0);
		int ground = 66;
		// Two stone blocks four apart along x give the cod and axolotl buckets separate spots,
		// each looked at from straight above as in the tadpole test.
		world.func_147449_b(20080, ground, 20080, Blocks.field_150348_b);
		world.func_147449_b(20084, ground, 20080, Blocks.field_150348_b);
		EntityPlayerMP player = holding(server, "fish_keeper", ModItems.COD_BUCKET.newItemStack());
		player.func_70012_b(20080.5, ground + 1, 20080.5, 0, 90);
		rightClick(player);
		// The click puts field_150358_i above the stone, turns the held item into field_151133_ar
		// and releases one cod.
		assertSame(Blocks.field_150358_i, world.func_147439_a(20080, ground + 1, 20080));
		assertSame(Items.field_151133_ar, player.field_71071_by.func_70448_g().func_77973_b());
		assertEquals(1, near(world, EntityCod.class, player).size());
		// The axolotl bucket is written straight into the selected slot, reusing the same player
		// instead of calling holding again.
		player.field_71071_by.field_70462_a[player.field_71071_by.field_70461_c] = ModItems.AXOLOTL_BUCKET.newItemStack();
		// Moves over the second stone, four blocks east, so the bucket aims at fresh stone rather
		// than the cod's water.
		player.func_70012_b(20084.5, ground + 1, 20080.5, 0, 90);
		rightClick(player);
		assertEquals(1, near(world, EntityAxolotl.class, player).size());
	}

	@Test
	public void windChargeIsThrownOnceEveryTenTicks() {
		MinecraftServer server = TestServer.get();
		WorldServer world = server.func_71218_a(0);
		EntityPlayerMP player = holding(server, "wind_thrower", ModItems.WIND_CHARGE.newItemStack(3));
		player.func_70012_b(20040.5, 63, 20040.5, 0, 0);
		// Two clicks in the same tick throw one charge and use one of the three items; the second
		// click is refused.
		rightClick(player);
		rightClick(player);
		assertEquals(1, near(world, EntityWindCharge.class, player).size());
		assertEquals(2, player.field_71071_by.func_70448_g().field_77994_a);
		// After 10 ticks the wait is over and a third click throws again, leaving 1.
		server.tick(10);
		rightClick(player);
		assertEquals(1, player.field_71071_by.func_70448_g().field_77994_a);
	}

	@Test
	public void warpedFungusOnAStickBoostsARiddenStriderOnce() {
		MinecraftServer server = TestServer.get();
		WorldServer world = server.func_71218_a(0);
		// The strider is added to the world first so the player can later be set riding it with
		// func_70078_a.
		EntityStrider strider = new EntityStrider(world);
		strider.func_70107_b(20050.5, 63, 20050.5);
		world.func_72838_d(strider);
		EntityPlayerMP player = holding(server, "strider_rider", ModItems.WARPED_FUNGUS_ON_A_STICK.newItemStack());
		ItemStack stick = player.field_71071_by.func_70448_g();
		// Used while not riding, the stick takes no damage.
		rightClick(player);
		assertEquals(0, stick.func_77960_j());
		player.func_70078_a(strider);
		rightClick(player);
		assertEquals(1, stick.func_77960_j());
		// While the boost runs, another click costs nothing.
		rightClick(player);
		assertEquals(1, stick.func_77960_j());
	}

	@Test
	public void tadpoleBucketPoursWaterAndReleasesItsTadpole() {
		MinecraftServer server = TestServer.get();
		WorldServer world = server.func_71218_a(0);
		ItemStack bucket = ModItems.TADPOLE_BUCKET.newItemStack();
		// The tag carries Age 1234 so the released tadpole's saved Age can be traced back to the
		// stack.
		bucket.func_77982_d(new NBTTagCompound());
		bucket.func_77978_p().func_74768_a("Age", 1234);
		EntityPlayerMP player = holding(server, "tadpole_keeper", bucket);
		// Looking straight down at a stone block: the water goes on top of it.
		int ground = 66;
		world.func_147449_b(20060, ground, 20060, Blocks.field_150348_b);
		player.func_70012_b(20060.5, ground + 1, 20060.5, 0, 90);
		// The spot above the stone starts as field_150350_a, so the field_150358_i found after the
		// click was placed by the bucket.
		assertSame(Blocks.field_150350_a, world.func_147439_a(20060, ground + 1, 20060));
		rightClick(player);
		assertSame(Blocks.field_150358_i, world.func_147439_a(20060, ground + 1, 20060));
		assertSame(Items.field_151133_ar, player.field_71071_by.func_70448_g().func_77973_b());
		List<EntityTadpole> tadpoles = near(world, EntityTadpole.class, player);
		assertEquals(1, tadpoles.size());
		NBTTagCompound saved = new NBTTagCompound();
		tadpoles.get(0).func_70014_b(saved);
		assertEquals(1234, saved.func_74762_e("Age"));
		// Besides its Age, the released tadpole saves FromBucket as true.
		assertTrue(saved.func_74767_n("FromBucket"));
	}

	@Test
	public void bannerPatternStacksNameTheirPatternOrUnknown() {
		TestServer.get();
		// Damage value 0 selects the first entry of patterns(), and the unlocalized name ends in
		// that pattern's name.
		ItemStack first = ModItems.BANNER_PATTERN.newItemStack(1, 0);
		String name = ItemBannerPattern.patterns().get(0).getPatternName();
		assertEquals("item.etfuturum.banner_pattern." + name, first.func_77977_a());
		assertSame(ItemBannerPattern.patterns().get(0), ItemBannerPattern.pattern(first));
		// A damage value equal to the list size is one past the last index, so pattern returns
		// null and the name ends in unknown.
		ItemStack beyond = ModItems.BANNER_PATTERN.newItemStack(1, ItemBannerPattern.patterns().size());
		assertNull(ItemBannerPattern.pattern(beyond));
		assertEquals("item.etfuturum.banner_pattern.unknown", beyond.func_77977_a());
	}
}
