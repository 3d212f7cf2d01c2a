/*
 * Boots the shared test server and checks in one test that the mod is loaded with its common proxy
 * and that block and item lookups return the mod's own objects. It also checks that a tuff stack
 * keeps the numbers it was built with and that the server's tick count reaches the world clock.
 */
package fenvavel.etfuturum;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import cpw.mods.fml.common.Loader;
import cpw.mods.fml.common.registry.GameRegistry;

import fenvavel.etfuturum.core.proxy.CommonProxy;

import net.minecraft.item.ItemStack;
import net.minecraft.server.MinecraftServer;

import org.junit.Test;

public class StartTest {

	@Test
	public void serverLoadsTheModAndRegistersItsContent() {
		MinecraftServer server = TestServer.get();
		assertTrue(Loader.isModLoaded("etfuturum"));
		assertNotNull(EtFuturum.instance);
		assertSame(CommonProxy.class, EtFuturum.proxy.getClass());
		// findBlock and findItem must hand back the very instances held by ModBlocks and ModItems,
		// not equal copies, so assertSame is used.
		assertSame(ModBlocks.DEEPSLATE.get(), GameRegistry.findBlock("etfuturum", "deepslate"));
		assertSame(ModItems.TRIDENT.get(), GameRegistry.findItem("etfuturum", "trident"));
		// newItemStack(2, 3) must come back as 2 from the stack's count field and 3 from
		// func_77960_j, so the two arguments are not swapped.
		ItemStack stack = ModBlocks.TUFF.newItemStack(2, 3);
		assertEquals(2, stack.field_77994_a);
		assertEquals(3, stack.func_77960_j());
		assertSame(ModBlocks.TUFF.getItem(), stack.func_77973_b());
		// The clock of dimension -1 is read before and after three server ticks and must rise by
		// exactly three, one per tick.
		long time = server.func_71218_a(-1).func_72820_D();
		server.tick(3);
		assertEquals(time + 3, server.func_71218_a(-1).func_72820_D());
	}
}
