/*
 * Tests suspicious sand brushing, the pottery sherds each archaeology loot table yields, a
 * decorated pot's placement, storage and breaking, and a vault's key check. Each test works at x =
 * X + 1000 or beyond, on its own z row. pickUp gathers the item entities near a block and removes
 * them, so items it has returned are not counted by a later call.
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

import cpw.mods.fml.common.registry.GameRegistry;

import fenvavel.etfuturum.ModBlocks;
import fenvavel.etfuturum.ModItems;
import fenvavel.etfuturum.items.ItemPotterySherd;
import fenvavel.etfuturum.tileentities.TileEntityBrushable;
import fenvavel.etfuturum.tileentities.TileEntityDecoratedPot;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

import net.minecraft.entity.item.EntityItem;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.init.Blocks;
import net.minecraft.init.Items;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.nbt.NBTTagList;
import net.minecraft.nbt.NBTTagString;
import net.minecraft.world.WorldServer;

import org.junit.Test;

public class ArchaeologyAndVaultTest {

	/** The items lying within two blocks of the position, taken out of the world. */
	private static List<ItemStack> pickUp(WorldServer world, int x, int y, int z) {
		// Searches a radius of 2 around the block's centre, so items that land a little away are
		// still caught.
		List<ItemStack> items = new ArrayList<>();
		for (EntityItem item : near(world, EntityItem.class, x + 0.5, y + 0.5, z + 0.5, 2)) {
			items.add(item.func_92059_d());
			item.func_70106_y();
		}
		return items;
	}

	@Test
	public void brushingRevealsTheLootAndLeavesTheBaseBlock() {
		WorldServer world = world();
		int x = X + 1000, z = Z;
		world.func_147465_d(x, Y - 1, z, Blocks.field_150348_b, 0, 3);
		world.func_147465_d(x, Y, z, ModBlocks.SUSPICIOUS_SAND.get(), 0, 3);
		TileEntityBrushable tile = (TileEntityBrushable) world.func_147438_o(x, Y, z);
		// configure fixes the loot table and seed up front, so the item revealed does not depend
		// on the brushing.
		tile.configure("minecraft:archaeology/desert_well", 7L);
		// Nine strokes, each followed by 10 ticks, raise progress from 1 to 9 without finishing;
		// the tenth stroke below finishes it. The second brush in each round comes before any tick
		// passes, so it falls in the cooldown and progress must stay at the stroke number.
		for (int stroke = 1; stroke < 10; stroke++) {
			assertFalse(tile.brush(1));
			// A stroke during the cooldown does nothing.
			assertFalse(tile.brush(1));
			assertEquals(stroke, tile.progress);
			tick(10);
		}
		// The revealed item is read before the final stroke, because finishing replaces the block,
		// and the single dropped item must be of that same item type.
		ItemStack revealed = tile.revealedItem();
		assertTrue(tile.brush(1));
		assertSame(Blocks.field_150354_m, world.func_147439_a(x, Y, z));
		List<ItemStack> dropped = pickUp(world, x, Y, z);
		assertEquals(1, dropped.size());
		assertSame(revealed.func_77973_b(), dropped.get(0).func_77973_b());
	}

	@Test
	public void eachArchaeologySiteGivesItsPotterySherds() {
		WorldServer world = world();
		// Each row is a loot table name followed by every sherd pattern it must yield; 40 seeded
		// rolls per table must turn up exactly that set and no other pattern.
		String[][] sites = {{"desert_pyramid", "archer", "miner", "prize", "skull"}, {"desert_well", "arms_up", "brewer"},
			{"ocean_ruin_cold", "blade", "explorer", "mourner", "plenty"}, {"ocean_ruin_warm", "angler", "shelter", "snort"},
			{"trail_ruins_common", "burn", "danger", "friend", "heart", "heartbreak", "howl", "sheaf"}};
		for (int site = 0; site < sites.length; site++) {
			Set<String> found = new TreeSet<>();
			for (int roll = 0; roll < 40; roll++) {
				// x moves with the roll and z moves by two per site, so every roll gets a fresh
				// block and no tile from an earlier roll is reused.
				int x = X + 1000 + roll, z = Z + 100 + 2 * site;
				world.func_147465_d(x, Y - 1, z, Blocks.field_150348_b, 0, 3);
				world.func_147465_d(x, Y, z, ModBlocks.SUSPICIOUS_SAND.get(), 0, 3);
				TileEntityBrushable tile = (TileEntityBrushable) world.func_147438_o(x, Y, z);
				// Spread seeds: a new Random's first small pick barely changes between neighbouring seeds.
				tile.configure("minecraft:archaeology/" + sites[site][0], roll * 0x9E3779B97F4A7C15L);
				tile.brush(1);
				// Items other than sherds are skipped; only sherd patterns go into the set.
				if (tile.revealedItem().func_77973_b() instanceof ItemPotterySherd)
					found.add(((ItemPotterySherd) tile.revealedItem().func_77973_b()).pattern);
			}
			// subList(1, ...) drops the table name to leave the expected patterns, and a TreeSet
			// on both sides makes the comparison independent of order.
			assertEquals(new TreeSet<>(Arrays.asList(sites[site]).subList(1, sites[site].length)), found);
		}
	}

	@Test
	public void decoratedPotTakesOneItemAtATimeAndBreaksIntoItsSherds() {
		WorldServer world = world();
		int x = X + 1000, z = Z + 20;
		world.func_147465_d(x, Y - 1, z, Blocks.field_150348_b, 0, 3);
		// The pot item carries a BlockEntityTag whose sherds list names one heart sherd, so the
		// placed pot must show heart on its first face.
		ItemStack pot = ModBlocks.DECORATED_POT.newItemStack();
		NBTTagList sherds = new NBTTagList();
		sherds.func_74742_a(new NBTTagString("etfuturum:heart_pottery_sherd"));
		NBTTagCompound blockTag = new NBTTagCompound();
		blockTag.func_74782_a("sherds", sherds);
		pot.func_77982_d(new NBTTagCompound());
		pot.func_77978_p().func_74782_a("BlockEntityTag", blockTag);
		EntityPlayerMP player = player(x + 0.5, Y, z + 2.5, pot);
		// Used on side 1, the top, of the block at Y - 1, which places the pot at Y.
		assertTrue(player.field_71134_c.func_73078_a(player, world, pot, x, Y - 1, z, 1, 0, 0, 0));
		assertSame(ModBlocks.DECORATED_POT.get(), world.func_147439_a(x, Y, z));
		TileEntityDecoratedPot tile = (TileEntityDecoratedPot) world.func_147438_o(x, Y, z);
		assertEquals("heart", tile.designs[0]);

		ItemStack emeralds = new ItemStack(Items.field_151166_bC, 3);
		player.field_71071_by.func_70299_a(0, emeralds);
		// Two uses with the three emeralds put one in each time, leaving 2 in the pot and 1 in
		// hand.
		player.field_71134_c.func_73078_a(player, world, emeralds, x, Y, z, 1, 0, 0, 0);
		player.field_71134_c.func_73078_a(player, world, emeralds, x, Y, z, 1, 0, 0, 0);
		assertEquals(2, tile.func_70301_a(0).field_77994_a);
		assertEquals(1, emeralds.field_77994_a);
		// Another item does not go in.
		ItemStack paper = new ItemStack(Items.field_151121_aF);
		player.field_71071_by.func_70299_a(0, paper);
		player.field_71134_c.func_73078_a(player, world, paper, x, Y, z, 1, 0, 0, 0);
		assertEquals(1, paper.field_77994_a);

		// Hit with a sword it breaks into its sherd and a brick for each blank face, and spills its
		// contents.
		player.field_71071_by.func_70299_a(0, new ItemStack(Items.field_151040_l));
		// Only the first face came from the tag, so breaking gives one heart sherd and three
		// bricks, plus the two stored emeralds.
		assertTrue(player.field_71134_c.func_73084_b(x, Y, z));
		assertSame(Blocks.field_150350_a, world.func_147439_a(x, Y, z));
		// Drops are tallied by item type and stack size, since one entity can hold several items.
		int bricks = 0, hearts = 0, spilled = 0;
		for (ItemStack stack : pickUp(world, x, Y, z)) {
			bricks += stack.func_77973_b() == Items.field_151118_aC ? stack.field_77994_a : 0;
			hearts += stack.func_77973_b() == GameRegistry.findItem("etfuturum", "heart_pottery_sherd") ? stack.field_77994_a : 0;
			spilled += stack.func_77973_b() == Items.field_151166_bC ? stack.field_77994_a : 0;
		}
		assertEquals(3, bricks);
		assertEquals(1, hearts);
		assertEquals(2, spilled);
		player.func_70106_y();
	}

	@Test
	public void vaultOpensOnceForEachPlayerWithTheRightKey() {
		WorldServer world = world();
		int x = X + 1000, z = Z + 40;
		// The vault at x + 4 is placed with metadata 4 and refuses the trial key; the one at x
		// takes it.
		world.func_147465_d(x, Y, z, ModBlocks.VAULT.get(), 0, 3);
		world.func_147465_d(x + 4, Y, z, ModBlocks.VAULT.get(), 4, 3);
		ItemStack keys = ModItems.TRIAL_KEY.newItemStack(3);
		EntityPlayerMP player = player(x + 1.5, Y, z + 0.5, keys);
		// The ominous vault wants the ominous key.
		assertFalse(player.field_71134_c.func_73078_a(player, world, keys, x + 4, Y, z, 1, 0, 0, 0));
		// The first use spends one of three keys; a second use by the same player is refused and
		// the stack stays at 2.
		assertTrue(player.field_71134_c.func_73078_a(player, world, keys, x, Y, z, 1, 0, 0, 0));
		assertEquals(2, keys.field_77994_a);
		assertFalse(player.field_71134_c.func_73078_a(player, world, keys, x, Y, z, 1, 0, 0, 0));
		assertEquals(2, keys.field_77994_a);
		// After 20 ticks the opened vault has bit 8 set in its metadata, and exactly one reward
		// item lies within two blocks of the cell above it.
		tick(20);
		assertEquals(8, world.func_72805_g(x, Y, z) & 8);
		List<ItemStack> reward = pickUp(world, x, Y + 1, z);
		assertEquals(1, reward.size());
		player.func_70106_y();
	}
}
