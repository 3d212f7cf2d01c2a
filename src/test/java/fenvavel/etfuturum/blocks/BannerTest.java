package fenvavel.etfuturum.blocks;

import static fenvavel.etfuturum.blocks.BlocksTestWorld.X;
import static fenvavel.etfuturum.blocks.BlocksTestWorld.Y;
import static fenvavel.etfuturum.blocks.BlocksTestWorld.Z;
import static fenvavel.etfuturum.blocks.BlocksTestWorld.player;
import static fenvavel.etfuturum.blocks.BlocksTestWorld.world;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import fenvavel.etfuturum.ModBlocks;
import fenvavel.etfuturum.blocks.itemblocks.ItemBlockBanner;
import fenvavel.etfuturum.tileentities.TileEntityBanner;

import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.init.Blocks;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.nbt.NBTTagList;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.world.WorldServer;

import org.junit.Test;

public class BannerTest {

	@Test
	public void placedBannerKeepsItsLayersThroughSaveLoadAndDrops() {
		WorldServer world = world();
		int x = X + 800, z = Z;
		world.func_147465_d(x, Y - 1, z, Blocks.field_150348_b, 0, 3);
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
		world.func_147438_o(x, Y, z).func_145841_b(saved);
		assertEquals("etfuturum.banner", saved.func_74779_i("id"));
		TileEntityBanner loaded = (TileEntityBanner) TileEntity.func_145827_c(saved);
		assertEquals(14, loaded.getBaseColor());
		assertTrue(loaded.isStanding());
		assertEquals("mr", loaded.getPatternList().func_150305_b(0).func_74779_i("Pattern"));

		ItemStack drop = ModBlocks.BANNER.get().getDrops(world, x, Y, z, world.func_72805_g(x, Y, z), 0).get(0);
		assertEquals(14, drop.func_77960_j());
		assertEquals(1, TileEntityBanner.getPatterns(drop));
	}
}
