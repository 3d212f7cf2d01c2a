/*
 * Opens each workstation screen on the client over its container, then clicks a stonecutter choice
 * and checks that both the client's and the server's containers picked it. A server player stands
 * at the block with a net handler, while a client player and a llama live in a fresh client world.
 * The client's player and controller are swapped in for the test and restored afterwards.
 */
package fenvavel.etfuturum.client.gui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import fenvavel.etfuturum.EtFuturum;
import fenvavel.etfuturum.ModBlocks;
import fenvavel.etfuturum.TestServer;
import fenvavel.etfuturum.client.ClientProxyTest;
import fenvavel.etfuturum.core.handlers.GuiHandler;
import fenvavel.etfuturum.entities.EntityLlama;
import fenvavel.etfuturum.inventory.ContainerCartography;
import fenvavel.etfuturum.inventory.ContainerLlama;
import fenvavel.etfuturum.inventory.ContainerLoom;
import fenvavel.etfuturum.inventory.ContainerStonecutter;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.entity.EntityClientPlayerMP;
import net.minecraft.client.multiplayer.PlayerControllerMP;
import net.minecraft.client.multiplayer.WorldClient;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.init.Blocks;
import net.minecraft.item.ItemStack;
import net.minecraft.network.NetHandlerPlayServer;
import net.minecraft.network.NetworkManager;
import net.minecraft.world.WorldServer;
import net.minecraftforge.common.DimensionManager;

import org.junit.Test;

public class WorkstationScreensTest {

	/**
	 * On the client each id opens its screen over the container the server side makes; a click on
	 * the stonecutter's second choice picks it in the client's container and, sent as a container
	 * button, in the server's.
	 */
	@Test
	public void everyIdOpensItsScreenAndAPickedChoiceReachesTheServer() {
		Minecraft mc = ClientProxyTest.client();
		WorldServer world = TestServer.get().func_71218_a(0);
		int x = 80040, y = 100, z = 80010;
		world.func_147465_d(x, y, z, ModBlocks.STONECUTTER.get(), 0, 3);
		EntityPlayerMP serverPlayer = new EntityPlayerMP(world, "cutter");
		serverPlayer.func_70107_b(x + 1.5, y, z + 0.5);
		new NetHandlerPlayServer(TestServer.get(), new NetworkManager(false), serverPlayer);
		assertTrue(ModBlocks.STONECUTTER.get().func_149727_a(world, x, y, z, serverPlayer, 1, 0, 0, 0));
		ContainerStonecutter serverCutter = (ContainerStonecutter) serverPlayer.field_71070_bA;

		WorldClient clientWorld = new WorldClient(DimensionManager.createProviderFor(0), 1L);
		EntityClientPlayerMP player = new EntityClientPlayerMP(mc, clientWorld);
		EntityLlama llama = new EntityLlama(clientWorld);
		// The llama is added to the client world because its entity id stands in the x slot when
		// the llama screen is opened.
		clientWorld.func_72838_d(llama);
		EntityClientPlayerMP previousPlayer = mc.field_71439_g;
		PlayerControllerMP previousController = mc.field_71442_b;
		mc.field_71439_g = player;
		mc.field_71442_b = new PlayerControllerMP(mc, serverPlayer.field_71135_a);
		try {
			// The server's open-screen message has the client's player open the same id there.
			Object[][] screens = {{GuiHandler.LOOM, ContainerLoom.class}, {GuiHandler.CARTOGRAPHY_TABLE, ContainerCartography.class}, {GuiHandler.LLAMA, ContainerLlama.class}, {GuiHandler.STONECUTTER, ContainerStonecutter.class}};
			for (Object[] screen : screens) {
				int id = (Integer) screen[0];
				player.openGui(EtFuturum.instance, id, clientWorld, id == GuiHandler.LLAMA ? llama.func_145782_y() : x, y, z);
				assertSame(screen[1], ((GuiWorkstation) mc.field_71462_r).field_147002_h.getClass());
				assertSame(player.field_71070_bA, ((GuiWorkstation) mc.field_71462_r).field_147002_h);
			}
			// The stonecutter is last in the array, so after the loop the player's open container
			// is the stonecutter's.
			ContainerStonecutter cutter = (ContainerStonecutter) player.field_71070_bA;
			cutter.inputs.func_70299_a(0, new ItemStack(Blocks.field_150348_b, 2));
			// Both sides get the same stack, since the test fills the two containers itself rather
			// than relying on syncing.
			serverCutter.inputs.func_70299_a(0, new ItemStack(Blocks.field_150348_b, 2));
			List<String> choices = cutter.choices();
			assertTrue(choices.size() >= 2);
			// At the window's own size the screen's corner is at 0, 0; the choices are rows of 10
			// from 14 down, from 40 across.
			GuiWorkstation screen = (GuiWorkstation) mc.field_71462_r;
			screen.func_146280_a(mc, 176, 166);
			// The point (60, 29) is 20 across from where the choices start and in the second row,
			// as (29 - 14) / 10 = 1, so it picks choice 1.
			screen.func_73864_a(60, 14 + 10 + 5, 0);
			assertEquals(1, cutter.selected);
			assertEquals(1, serverCutter.selected);
			assertTrue(serverCutter.output.func_70301_a(0).func_77969_a(cutter.output.func_70301_a(0)));
		} finally {
			mc.field_71439_g = previousPlayer;
			mc.field_71442_b = previousController;
			// Closing the screen after restoring the client leaves no workstation screen open for
			// later client tests.
			mc.func_147108_a(null);
		}
	}
}
