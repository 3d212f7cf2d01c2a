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
import fenvavel.etfuturum.inventory.ContainerCartography;

import java.util.Collections;

import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.init.Items;
import net.minecraft.item.ItemStack;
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
}
