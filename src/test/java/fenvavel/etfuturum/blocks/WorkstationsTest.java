/*
 * Drives the cartography table, loom and stonecutter through their containers. Inputs go straight
 * into the input inventory, choices() lists the offered results, a button call picks one, and a
 * click on the output slot crafts and uses up the inputs. Each workstation test opens the block's
 * screen for a player one block away before touching the container. A fifth test places a
 * patterned banner and follows its layers through the tile's save and reload, its description
 * packet and its drop. Each test works at its own offset from the shared X and Z.
 */
package fenvavel.etfuturum.blocks;

import static fenvavel.etfuturum.blocks.BlocksTestWorld.X;
import static fenvavel.etfuturum.blocks.BlocksTestWorld.Y;
import static fenvavel.etfuturum.blocks.BlocksTestWorld.Z;
import static fenvavel.etfuturum.blocks.BlocksTestWorld.player;
import static fenvavel.etfuturum.blocks.BlocksTestWorld.world;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import fenvavel.etfuturum.ModBlocks;
import fenvavel.etfuturum.ModItems;
import fenvavel.etfuturum.blocks.itemblocks.ItemBlockBanner;
import fenvavel.etfuturum.inventory.ContainerCartography;
import fenvavel.etfuturum.inventory.ContainerLoom;
import fenvavel.etfuturum.inventory.ContainerStonecutter;
import fenvavel.etfuturum.items.ItemBannerPattern;
import fenvavel.etfuturum.recipes.StonecuttingRecipes;
import fenvavel.etfuturum.tileentities.TileEntityBanner;

import java.util.Collections;
import java.util.List;

import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.init.Blocks;
import net.minecraft.init.Items;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.nbt.NBTTagList;
import net.minecraft.network.play.server.S35PacketUpdateTileEntity;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.world.WorldServer;
import net.minecraft.world.storage.MapData;

import org.junit.Test;

public class WorkstationsTest {

	@Test
	public void cartographyTableCopiesAndScalesMaps() {
		WorldServer world = world();
		int x = X + 600, z = Z;
		world.func_147465_d(x, Y, z, ModBlocks.CARTOGRAPHY_TABLE.get(), 0, 3);
		EntityPlayerMP player = player(x + 1.5, Y, z + 0.5, null);
		assertTrue(ModBlocks.CARTOGRAPHY_TABLE.get().func_149727_a(world, x, Y, z, player, 1, 0, 0, 0));
		// The open call leaves the table's container in the player's field_71070_bA, so it is read
		// back from there.
		ContainerCartography table = (ContainerCartography) player.field_71070_bA;
		int mapId = world.func_72841_b("map");
		ItemStack map = new ItemStack(Items.field_151098_aY, 1, mapId);
		MapData data = Items.field_151098_aY.func_77873_a(map, world);
		// The stored scale starts at 3 so that one scaling step reaches 4, the top that the last
		// part of this test checks.
		data.field_76197_d = 3;

		table.inputs.func_70299_a(0, map);
		table.inputs.func_70299_a(1, new ItemStack(Items.field_151148_bJ, 3));
		assertEquals(Collections.singletonList("gui.etfuturum.cartography.copy"), table.choices());
		// The copy result, a stack of 2 from the single input map, shows in the output before
		// anything is taken.
		assertEquals(2, table.output.func_70301_a(0).field_77994_a);

		table.inputs.func_70299_a(1, new ItemStack(Items.field_151121_aF));
		assertEquals(Collections.singletonList("gui.etfuturum.cartography.scale"), table.choices());
		// The output slot is after the two inputs; taking it crafts and uses one of each input.
		ItemStack scaled = table.func_75144_a(2, 0, 0, player);
		// Scaling makes a new map: its damage is not the old id, its data has scale 4, and the
		// source map's data stays at 3.
		assertNotEquals(mapId, scaled.func_77960_j());
		assertEquals(4, Items.field_151098_aY.func_77873_a(scaled, world).field_76197_d);
		assertEquals(3, data.field_76197_d);
		assertNull(table.inputs.func_70301_a(0));
		assertNull(table.inputs.func_70301_a(1));

		// A map at the largest scale is not scaled again.
		table.inputs.func_70299_a(0, scaled);
		table.inputs.func_70299_a(1, new ItemStack(Items.field_151121_aF));
		assertTrue(table.choices().isEmpty());
		assertNull(table.output.func_70301_a(0));
		player.func_70106_y();
	}

	@Test
	public void loomAddsTheChosenLayerInTheDyesColourUpToSix() {
		WorldServer world = world();
		int x = X + 600, z = Z + 20;
		world.func_147465_d(x, Y, z, ModBlocks.LOOM.get(), 0, 3);
		EntityPlayerMP player = player(x + 1.5, Y, z + 0.5, null);
		// Unlike the cartography table, the loom is opened through the player's field_71134_c
		// rather than the block's own method, and the call must report success.
		assertTrue(player.field_71134_c.func_73078_a(player, world, null, x, Y, z, 1, 0, 0, 0));
		ContainerLoom loom = (ContainerLoom) player.field_71070_bA;
		ItemStack banners = ModBlocks.BANNER.newItemStack(2, 0);
		ItemStack redDye = new ItemStack(Items.field_151100_aR, 1, 1);
		loom.inputs.func_70299_a(0, banners);
		loom.inputs.func_70299_a(1, redDye);
		// The index is looked up by label, so the test does not depend on the order of the offered
		// patterns.
		int rhombus = loom.choices().indexOf("gui.etfuturum.loom.rhombus");
		assertTrue(rhombus >= 0);
		assertTrue(loom.func_75140_a(player, rhombus));
		// The output is slot 3 here, after the banner, dye and pattern inputs.
		ItemStack woven = loom.func_75144_a(3, 0, 0, player);
		NBTTagCompound layer = ItemBlockBanner.getSubTag(woven, "BlockEntityTag", false).func_150295_c("Patterns", 10).func_150305_b(0);
		assertEquals("mr", layer.func_74779_i("Pattern"));
		// Red is 14 in wool order.
		assertEquals(14, layer.func_74762_e("Color"));
		// One of the two banners and the single dye were used, and the test's own stack objects
		// show it, so the inventory holds those very stacks.
		assertEquals(1, banners.field_77994_a);
		assertNull(loom.inputs.func_70301_a(1));

		// A pattern item offers only its own pattern.
		loom.inputs.func_70299_a(1, new ItemStack(Items.field_151100_aR, 1, 1));
		ItemStack creeper = ModItems.BANNER_PATTERN.newItemStack(1, ItemBannerPattern.patterns().indexOf(TileEntityBanner.EnumBannerPattern.CREEPER));
		loom.inputs.func_70299_a(2, creeper);
		assertEquals(Collections.singletonList("gui.etfuturum.loom.creeper"), loom.choices());
		// A banner with six layers takes no more.
		NBTTagList six = new NBTTagList();
		for (int i = 0; i < 6; i++)
			six.func_74742_a((NBTTagCompound) layer.func_74737_b());
		// The dye and the creeper pattern stay in their slots, so the empty choice list comes from
		// the layer count alone.
		ItemStack full = ModBlocks.BANNER.newItemStack(1, 0);
		ItemBlockBanner.getSubTag(full, "BlockEntityTag", true).func_74782_a("Patterns", six);
		loom.inputs.func_70299_a(0, full);
		assertTrue(loom.choices().isEmpty());
		assertNull(loom.output.func_70301_a(0));
		player.func_70106_y();
	}

	@Test
	public void loomTakesTheModsDyeInItsColour() {
		WorldServer world = world();
		int x = X + 600, z = Z + 40;
		world.func_147465_d(x, Y, z, ModBlocks.LOOM.get(), 0, 3);
		EntityPlayerMP player = player(x + 1.5, Y, z + 0.5, null);
		assertTrue(player.field_71134_c.func_73078_a(player, world, null, x, Y, z, 1, 0, 0, 0));
		ContainerLoom loom = (ContainerLoom) player.field_71070_bA;
		loom.inputs.func_70299_a(0, ModBlocks.BANNER.newItemStack(1, 0));
		// The mod's dye of damage 1 is blue, 11 in wool order.
		loom.inputs.func_70299_a(1, ModItems.DYE.newItemStack(1, 1));
		// With no pattern item in the third slot, choice 0 is simply the first offered pattern;
		// only its colour is checked.
		assertTrue(loom.func_75140_a(player, 0));
		ItemStack woven = loom.func_75144_a(3, 0, 0, player);
		assertEquals(11, ItemBlockBanner.getSubTag(woven, "BlockEntityTag", false).func_150295_c("Patterns", 10).func_150305_b(0).func_74762_e("Color"));
		player.func_70106_y();
	}

	@Test
	public void stonecutterCutsTheChosenResultAndItsSawHurts() {
		WorldServer world = world();
		int x = X + 1200, z = Z;
		world.func_147465_d(x, Y, z, ModBlocks.STONECUTTER.get(), 0, 3);
		EntityPlayerMP player = player(x + 1.5, Y, z + 0.5, null);
		assertTrue(player.field_71134_c.func_73078_a(player, world, null, x, Y, z, 1, 0, 0, 0));
		ContainerStonecutter cutter = (ContainerStonecutter) player.field_71070_bA;
		ItemStack stone = new ItemStack(Blocks.field_150348_b, 2);
		// Results come from the recipe table for the same stack, so the offered choices and the
		// cut item are checked against it rather than against fixed items.
		List<ItemStack> results = StonecuttingRecipes.results(stone);
		assertTrue(results.size() >= 2);
		cutter.inputs.func_70299_a(0, stone);
		assertEquals(results.size(), cutter.choices().size());
		// An index equal to the number of results is one past the end and is refused.
		assertFalse(cutter.func_75140_a(player, results.size()));
		assertTrue(cutter.func_75140_a(player, 1));
		// The stonecutter's output is slot 1, right after its single input.
		ItemStack cut = cutter.func_75144_a(1, 0, 0, player);
		assertTrue(results.get(1).func_77969_a(cut));
		assertEquals(results.get(1).field_77994_a, cut.field_77994_a);
		// The stack handed to the input shrank from 2 to 1, so cutting takes from that very stack.
		assertEquals(1, stone.field_77994_a);
		// A shift-click on the input moves nothing and leaves the stone in place.
		assertNull(cutter.func_75144_a(0, 0, 1, player));
		assertEquals(1, cutter.inputs.func_70301_a(0).field_77994_a);

		float health = player.func_110143_aJ();
		// One call of func_149670_a with the player takes exactly 1 from the health, within 0.001.
		ModBlocks.STONECUTTER.get().func_149670_a(world, x, Y, z, player);
		assertEquals(health - 1, player.func_110143_aJ(), 0.001);
		player.func_70106_y();
	}

	@Test
	public void placedBannerKeepsItsLayersThroughSaveLoadAndDrops() {
		WorldServer world = world();
		int x = X + 800, z = Z;
		// The banner item is used on face 1 of the block at Y - 1, and the banner is then read
		// from Y, so that block must exist first.
		world.func_147465_d(x, Y - 1, z, Blocks.field_150348_b, 0, 3);
		// Damage 14 is the base colour that the placed tile, its reload, its packet and its drop
		// must all report back.
		ItemStack banner = ModBlocks.BANNER.newItemStack(1, 14);
		NBTTagCompound layer = new NBTTagCompound();
		layer.func_74778_a("Pattern", "mr");
		layer.func_74768_a("Color", 9);
		NBTTagList layers = new NBTTagList();
		layers.func_74742_a(layer);
		ItemBlockBanner.getSubTag(banner, "BlockEntityTag", true).func_74782_a("Patterns", layers);
		assertEquals(1, TileEntityBanner.getPatterns(banner));
		EntityPlayerMP player = player(x + 0.5, Y, z + 2.5, banner);
		assertTrue(banner.func_77973_b().func_77648_a(banner, player, world, x, Y - 1, z, 1, 0, 0, 0));
		player.func_70106_y();

		NBTTagCompound saved = new NBTTagCompound();
		// The saved form carries the id string that lets func_145827_c rebuild it as a banner
		// tile.
		world.func_147438_o(x, Y, z).func_145841_b(saved);
		assertEquals("etfuturum.banner", saved.func_74779_i("id"));
		TileEntityBanner loaded = (TileEntityBanner) TileEntity.func_145827_c(saved);
		assertEquals(14, loaded.getBaseColor());
		assertTrue(loaded.isStanding());
		assertEquals("mr", loaded.getPatternList().func_150305_b(0).func_74779_i("Pattern"));
		// A client loading the chunk gets the colour and layers from the banner's description packet.
		TileEntityBanner shown = new TileEntityBanner();
		// A bare tile fed only the description packet must come out with the same colour and first
		// layer, so the packet carries both.
		shown.onDataPacket(null, (S35PacketUpdateTileEntity) world.func_147438_o(x, Y, z).func_145844_m());
		assertEquals(14, shown.getBaseColor());
		assertEquals("mr", shown.getPatternList().func_150305_b(0).func_74779_i("Pattern"));

		// The drop is built from the tile still in the world and must keep damage 14 and the one
		// layer.
		ItemStack drop = ModBlocks.BANNER.get().getDrops(world, x, Y, z, world.func_72805_g(x, Y, z), 0).get(0);
		assertEquals(14, drop.func_77960_j());
		assertEquals(1, TileEntityBanner.getPatterns(drop));
	}
}
