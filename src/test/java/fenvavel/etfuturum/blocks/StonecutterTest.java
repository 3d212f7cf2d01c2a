package fenvavel.etfuturum.blocks;

import static fenvavel.etfuturum.blocks.BlocksTestWorld.X;
import static fenvavel.etfuturum.blocks.BlocksTestWorld.Y;
import static fenvavel.etfuturum.blocks.BlocksTestWorld.Z;
import static fenvavel.etfuturum.blocks.BlocksTestWorld.player;
import static fenvavel.etfuturum.blocks.BlocksTestWorld.world;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import fenvavel.etfuturum.ModBlocks;
import fenvavel.etfuturum.inventory.ContainerStonecutter;
import fenvavel.etfuturum.recipes.StonecuttingRecipes;

import java.util.List;

import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.init.Blocks;
import net.minecraft.item.ItemStack;
import net.minecraft.world.WorldServer;

import org.junit.Test;

public class StonecutterTest {

	@Test
	public void stonecutterCutsTheChosenResultAndItsSawHurts() {
		WorldServer world = world();
		int x = X + 1200, z = Z;
		world.func_147465_d(x, Y, z, ModBlocks.STONECUTTER.get(), 0, 3);
		EntityPlayerMP player = player(x + 1.5, Y, z + 0.5, null);
		assertTrue(player.field_71134_c.func_73078_a(player, world, null, x, Y, z, 1, 0, 0, 0));
		ContainerStonecutter cutter = (ContainerStonecutter) player.field_71070_bA;
		ItemStack stone = new ItemStack(Blocks.field_150348_b, 2);
		List<ItemStack> results = StonecuttingRecipes.results(stone);
		assertTrue(results.size() >= 2);
		cutter.inputs.func_70299_a(0, stone);
		assertEquals(results.size(), cutter.choices().size());
		assertFalse(cutter.func_75140_a(player, results.size()));
		assertTrue(cutter.func_75140_a(player, 1));
		ItemStack cut = cutter.func_75144_a(1, 0, 0, player);
		assertTrue(results.get(1).func_77969_a(cut));
		assertEquals(results.get(1).field_77994_a, cut.field_77994_a);
		assertEquals(1, stone.field_77994_a);

		float health = player.func_110143_aJ();
		ModBlocks.STONECUTTER.get().func_149670_a(world, x, Y, z, player);
		assertEquals(health - 1, player.func_110143_aJ(), 0.001);
		player.func_70106_y();
	}
}
