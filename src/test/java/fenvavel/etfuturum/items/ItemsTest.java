/*
 * Tests the mod's items on the shared server near x and z 20000. A player gets a stack and uses it
 * once through its field_71134_c manager, then the server is ticked a counted number of ticks. The
 * tests check saved effect data, stack sizes, item damage, registry lookups and repair matches.
 * The holding and rightClick helpers serve the three use-based tests.
 */
package fenvavel.etfuturum.items;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import cpw.mods.fml.common.registry.GameRegistry;

import fenvavel.etfuturum.ModItems;
import fenvavel.etfuturum.TestServer;

import net.minecraft.entity.monster.EntityZombie;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.init.Items;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.WorldServer;

import org.junit.Test;

public class ItemsTest {

	/** A player at the items' test spot holding the stack; the test region is x and z around 20000. */
	static EntityPlayerMP holding(MinecraftServer server, String name, ItemStack stack) {
		WorldServer world = server.func_71218_a(0);
		EntityPlayerMP player = new EntityPlayerMP(world, name);
		player.func_70107_b(20010.5, 64, 20010.5);
		// The stack is written straight into the inventory array at the selected slot, so null or
		// any stack size can be set.
		player.field_71071_by.field_70462_a[player.field_71071_by.field_70461_c] = stack;
		world.func_72838_d(player);
		return player;
	}

	static void rightClick(EntityPlayerMP player) {
		// Starts one use of the held stack, and the server ticks that follow finish it.
		player.field_71134_c.func_73085_a(player, player.field_70170_p, player.field_71071_by.func_70448_g());
	}

	@Test
	public void ominousBottleGivesBadOmenAndLeavesAGlassBottle() {
		MinecraftServer server = TestServer.get();
		EntityPlayerMP player = holding(server, "omen_drinker", ModItems.OMINOUS_BOTTLE.newItemStack(1, 7));
		rightClick(player);
		// After 31 ticks nothing is applied yet. At tick 32 the effect is saved as EFRBadOmen with
		// duration 120000.
		server.tick(31);
		assertEquals(0, player.getEntityData().func_74762_e("EFRBadOmen"));
		server.tick(1);
		assertEquals(120000, player.getEntityData().func_74762_e("EFRBadOmen"));
		// Metadata 7 is past the highest level: the amplifier stops at 4.
		assertEquals(4, player.getEntityData().func_74762_e("EFRBadOmenAmplifier"));
		// The used bottle leaves Items.field_151069_bo in the hand.
		assertSame(Items.field_151069_bo, player.field_71071_by.func_70448_g().func_77973_b());
		// A creative player keeps the bottle.
		EntityPlayerMP creative = holding(server, "omen_creative", ModItems.OMINOUS_BOTTLE.newItemStack());
		creative.field_71075_bZ.field_75098_d = true;
		rightClick(creative);
		// After the same 32 ticks, a creative player still holds the ominous bottle.
		server.tick(32);
		assertSame(ModItems.OMINOUS_BOTTLE.get(), creative.field_71071_by.func_70448_g().func_77973_b());
	}

	@Test
	public void driedKelpIsEatenInHalfTheUsualTime() {
		MinecraftServer server = TestServer.get();
		EntityPlayerMP player = holding(server, "kelp_eater", ModItems.DRIED_KELP.newItemStack(3));
		rightClick(player);
		// The stack is still 3 after 15 ticks and 2 after 16, so one item is eaten in 16 ticks.
		server.tick(15);
		assertEquals(3, player.field_71071_by.func_70448_g().field_77994_a);
		server.tick(1);
		assertEquals(2, player.field_71071_by.func_70448_g().field_77994_a);
	}

	@Test
	public void spearThrustsTheNearestMobAheadOnceEveryTwentyTicks() {
		MinecraftServer server = TestServer.get();
		WorldServer world = server.func_71218_a(0);
		EntityPlayerMP player = holding(server, "spear_thruster", ModItems.IRON_SPEAR.newItemStack());
		// At yaw 0 the player faces plus z; the near zombie is 3 blocks ahead and the other 4.
		player.func_70012_b(20020.5, 63, 20020.5, 0, 0);
		EntityZombie near = new EntityZombie(world);
		near.func_70107_b(20020.5, 63, 20023.5);
		EntityZombie behind = new EntityZombie(world);
		behind.func_70107_b(20020.5, 63, 20024.5);
		world.func_72838_d(near);
		world.func_72838_d(behind);
		float health = near.func_110143_aJ();
		rightClick(player);
		// No damage after 10 ticks; the thrust lands on tick 11.
		server.tick(10);
		assertEquals(health, near.func_110143_aJ(), 0);
		server.tick(1);
		// Iron's thrust: 3 plus the material's 2, with no closing speed; only the nearest is hit.
		assertEquals(health - 5, near.func_110143_aJ(), 1e-4);
		assertEquals(health, behind.func_110143_aJ(), 0);
		// One thrust adds 1 damage to the spear.
		assertEquals(1, player.field_71071_by.func_70448_g().func_77960_j());
	}

	@Test
	public void sherdsTemplatesAndTheTurtleHelmetAreFoundAndUsable() {
		TestServer.get();
		// Each pattern must find a registered item named pattern plus "_pottery_sherd" whose
		// pattern field matches. A missing item gives null and fails the test.
		for (String pattern : ModItems.SHERD_PATTERNS) {
			Item sherd = GameRegistry.findItem("etfuturum", pattern + "_pottery_sherd");
			assertEquals(pattern, ((ItemPotterySherd) sherd).pattern);
		}
		assertEquals("item.etfuturum.netherite_upgrade_smithing_template", ModItems.NETHERITE_UPGRADE_SMITHING_TEMPLATE.get().func_77658_a());
		assertEquals("dune", ((ItemSmithingTemplate) GameRegistry.findItem("etfuturum", "dune_armor_trim_smithing_template")).pattern);
		Item helmet = ModItems.TURTLE_HELMET.get();
		// The turtle helmet is repaired by a turtle scute and not by Items.field_151121_aF.
		assertTrue(helmet.func_82789_a(new ItemStack(helmet), ModItems.TURTLE_SCUTE.newItemStack()));
		assertFalse(helmet.func_82789_a(new ItemStack(helmet), new ItemStack(Items.field_151121_aF)));
	}
}
