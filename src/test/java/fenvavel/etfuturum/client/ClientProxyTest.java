package fenvavel.etfuturum.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import fenvavel.etfuturum.TestServer;
import fenvavel.etfuturum.client.model.ModelAquaticMob;
import fenvavel.etfuturum.core.proxy.ClientProxy;
import fenvavel.etfuturum.lib.RenderIDs;

import net.minecraft.client.Minecraft;

import org.junit.Test;

/**
 * The test run boots once, as a server: the client side's start is its proxy's init, called on
 * the booted run with a stand-in client made first, as the host makes the client before the mods.
 */
public class ClientProxyTest {

	private static synchronized void clientInit() {
		TestServer.get();
		if (Minecraft.func_71410_x() == null)
			new Minecraft();
		new ClientProxy().init();
	}

	@Test
	public void clientStartRegistersRenderersAndEveryModelBuilds() {
		clientInit();
		assertTrue(RenderIDs.RELEASED_BLOCK > 41);
		assertNotEquals(RenderIDs.RELEASED_BLOCK, RenderIDs.STONECUTTER);
		for (int kind = 0; kind < 10; kind++) {
			ModelAquaticMob model = new ModelAquaticMob(kind);
			assertEquals(kind == 8 || kind == 9 ? 7 : 3, model.field_78092_r.size());
		}
	}

	@Test(expected = IllegalArgumentException.class)
	public void unknownAquaticModelKindIsRefused() {
		new ModelAquaticMob(10);
	}
}
