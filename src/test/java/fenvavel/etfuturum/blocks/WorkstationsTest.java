package fenvavel.etfuturum.blocks;

import static fenvavel.etfuturum.blocks.BlocksTestWorld.X;
import static fenvavel.etfuturum.blocks.BlocksTestWorld.Y;
import static fenvavel.etfuturum.blocks.BlocksTestWorld.Z;
import static fenvavel.etfuturum.blocks.BlocksTestWorld.player;
import static fenvavel.etfuturum.blocks.BlocksTestWorld.world;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import fenvavel.etfuturum.ModBlocks;
import fenvavel.etfuturum.ModItems;
import fenvavel.etfuturum.blocks.itemblocks.ItemBlockBanner;
import fenvavel.etfuturum.inventory.ContainerCartography;
import fenvavel.etfuturum.inventory.ContainerLoom;
import fenvavel.etfuturum.items.ItemBannerPattern;
import fenvavel.etfuturum.tileentities.TileEntityBanner;

import java.util.Collections;

import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.init.Items;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.nbt.NBTTagList;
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
		ContainerCartography table = (ContainerCartography) player.field_71070_bA;
		int mapId = world.func_72841_b("map");
		ItemStack map = new ItemStack(Items.field_151098_aY, 1, mapId);
		MapData data = Items.field_151098_aY.func_77873_a(map, world);
		data.field_76197_d = 3;

		table.inputs.func_70299_a(0, map);
		table.inputs.func_70299_a(1, new ItemStack(Items.field_151148_bJ, 3));
		assertEquals(Collections.singletonList("gui.etfuturum.cartography.copy"), table.choices());
		assertEquals(2, table.output.func_70301_a(0).field_77994_a);

		table.inputs.func_70299_a(1, new ItemStack(Items.field_151121_aF));
		assertEquals(Collections.singletonList("gui.etfuturum.cartography.scale"), table.choices());
		// The output slot is after the two inputs; taking it crafts and uses one of each input.
		ItemStack scaled = table.func_75144_a(2, 0, 0, player);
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
		assertTrue(player.field_71134_c.func_73078_a(player, world, null, x, Y, z, 1, 0, 0, 0));
		ContainerLoom loom = (ContainerLoom) player.field_71070_bA;
		ItemStack banners = ModBlocks.BANNER.newItemStack(2, 0);
		ItemStack redDye = new ItemStack(Items.field_151100_aR, 1, 1);
		loom.inputs.func_70299_a(0, banners);
		loom.inputs.func_70299_a(1, redDye);
		int rhombus = loom.choices().indexOf("gui.etfuturum.loom.rhombus");
		assertTrue(rhombus >= 0);
		assertTrue(loom.func_75140_a(player, rhombus));
		ItemStack woven = loom.func_75144_a(3, 0, 0, player);
		NBTTagCompound layer = ItemBlockBanner.getSubTag(woven, "BlockEntityTag", false).func_150295_c("Patterns", 10).func_150305_b(0);
		assertEquals("mr", layer.func_74779_i("Pattern"));
		// Red is 14 in wool order.
		assertEquals(14, layer.func_74762_e("Color"));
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
		ItemStack full = ModBlocks.BANNER.newItemStack(1, 0);
		ItemBlockBanner.getSubTag(full, "BlockEntityTag", true).func_74782_a("Patterns", six);
		loom.inputs.func_70299_a(0, full);
		assertTrue(loom.choices().isEmpty());
		assertNull(loom.output.func_70301_a(0));
		player.func_70106_y();
	}
}
