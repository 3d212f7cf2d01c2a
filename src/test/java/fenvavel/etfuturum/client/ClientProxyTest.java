/*
 * Checks the client side once it has been started over the shared test server. The proxy must
 * register renderers for the mod's entities, tiles, blocks and crossbow, and every mob model kind
 * in the shipped definitions file must build. The darkness potion must change the fog, and two
 * block renderers must draw the expected amounts. client() is the way in for these tests and for
 * the other client tests, and however often it is called it runs the proxy's init only once.
 */
package fenvavel.etfuturum.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import cpw.mods.fml.client.registry.ISimpleBlockRenderingHandler;
import cpw.mods.fml.client.registry.RenderingRegistry;

import fenvavel.etfuturum.ModBlocks;
import fenvavel.etfuturum.ModItems;
import fenvavel.etfuturum.TestServer;
import fenvavel.etfuturum.client.model.ModelAquaticMob;
import fenvavel.etfuturum.client.model.ModelModernMob;
import fenvavel.etfuturum.client.renderer.block.ReleasedBlockRenderer;
import fenvavel.etfuturum.core.proxy.ClientProxy;
import fenvavel.etfuturum.entities.EntityArmourStand;
import fenvavel.etfuturum.entities.EntityNewBoat;
import fenvavel.etfuturum.entities.EntityNewBoatWithChest;
import fenvavel.etfuturum.lib.RenderIDs;
import fenvavel.etfuturum.potion.ModPotions;
import fenvavel.etfuturum.tileentities.TileEntityBrushable;
import fenvavel.etfuturum.tileentities.TileEntityCopperChest;
import fenvavel.etfuturum.tileentities.TileEntityCopperStatue;
import fenvavel.etfuturum.tileentities.TileEntityDecoratedPot;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.minecraft.block.Block;
import net.minecraft.client.Minecraft;
import net.minecraft.client.entity.EntityClientPlayerMP;
import net.minecraft.client.multiplayer.WorldClient;
import net.minecraft.client.renderer.RenderBlocks;
import net.minecraft.client.renderer.Tessellator;
import net.minecraft.client.renderer.entity.RenderManager;
import net.minecraft.client.renderer.texture.TextureMap;
import net.minecraft.client.renderer.tileentity.TileEntityRendererDispatcher;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityList;
import net.minecraft.item.ItemStack;
import net.minecraft.potion.PotionEffect;
import net.minecraft.util.ResourceLocation;
import net.minecraft.world.WorldServer;
import net.minecraftforge.client.ForgeHooksClient;
import net.minecraftforge.client.IItemRenderer;
import net.minecraftforge.client.MinecraftForgeClient;
import net.minecraftforge.client.event.EntityViewRenderEvent;
import net.minecraftforge.common.DimensionManager;
import net.minecraftforge.common.MinecraftForge;

import org.junit.Test;

/**
 * The test run boots once, as a server: the client side's start is its proxy's init, called once
 * on the booted run after a stand-in client is made, as the host makes the client before the mods.
 */
public class ClientProxyTest {

	/**
	 * Set after the first proxy init so later calls skip it; it is only read and written inside
	 * the synchronized client().
	 */
	private static boolean started;

	public static synchronized Minecraft client() {
		TestServer.get();
		if (Minecraft.func_71410_x() == null)
			new Minecraft();
		if (!started) {
			new ClientProxy().init();
			started = true;
		}
		// The instance is read back through func_71410_x rather than taken from the object made
		// above.
		return Minecraft.func_71410_x();
	}

	@Test
	public void clientStartRegistersARendererForEveryModEntityTileAndBlock() {
		client();
		// The mobs drawn by their vanilla parents' renderers.
		Set<String> inherited = Set.of("drowned", "husk", "zombie_villager", "glow_squid", "stray");
		List<String> missing = new ArrayList<>();
		for (Map.Entry<Class<? extends Entity>, String> entry : EntityList.field_75626_c.entrySet()) {
			String name = entry.getValue();
			// substring(10) drops the ten characters of "etfuturum." so the bare name can be
			// matched against the inherited set; a mod entity is reported only if it has no
			// renderer of its own and is not in that set.
			if (name.startsWith("etfuturum.") && !inherited.contains(name.substring(10)) && !RenderManager.field_78727_a.field_78729_o.containsKey(entry.getKey()))
				missing.add(name);
		}
		// Comparing with an empty list makes a failure print every missing name at once.
		assertEquals(List.of(), missing);
		// These three must be registered at all, since the loop above would pass if they were
		// absent.
		assertTrue(EntityList.field_75626_c.containsKey(EntityArmourStand.class) && EntityList.field_75626_c.containsKey(EntityNewBoat.class) && EntityList.field_75626_c.containsKey(EntityNewBoatWithChest.class));
		assertTrue(TileEntityRendererDispatcher.field_147556_a.field_147559_m.keySet().containsAll(List.of(TileEntityBrushable.class, TileEntityDecoratedPot.class, TileEntityCopperChest.class, TileEntityCopperStatue.class)));
		assertTrue(RenderIDs.RELEASED_BLOCK > 41);
		assertNotEquals(RenderIDs.RELEASED_BLOCK, RenderIDs.STONECUTTER);
		assertTrue(RenderingRegistry.instance().getBlockHandler(RenderIDs.RELEASED_BLOCK) instanceof ReleasedBlockRenderer);
		ItemStack crossbow = ModItems.CROSSBOW.newItemStack();
		assertNotNull(MinecraftForgeClient.getItemRenderer(crossbow, IItemRenderer.ItemRenderType.EQUIPPED));
		assertEquals(null, MinecraftForgeClient.getItemRenderer(crossbow, IItemRenderer.ItemRenderType.INVENTORY));
	}

	@Test
	public void everyShippedMobModelKindBuildsAndUnknownKindsAreRefused() throws Exception {
		client();
		JsonObject definitions;
		// The definitions are read through the client's resource manager, so this checks the file
		// as shipped with the mod's assets.
		try (InputStreamReader reader = new InputStreamReader(Minecraft.func_71410_x().func_110442_L().func_110536_a(new ResourceLocation("etfuturum:models/mobs.json")).func_110527_b(), StandardCharsets.UTF_8)) {
			definitions = new JsonParser().parse(reader).getAsJsonObject();
		}
		for (Map.Entry<String, JsonElement> kind : definitions.entrySet()) {
			// The loader hangs each part on a parent it has already built, and finds the right
			// arm's pose through every prefix of its path.
			Set<String> built = new HashSet<>();
			for (JsonElement part : kind.getValue().getAsJsonObject().getAsJsonArray("parts")) {
				String name = part.getAsJsonObject().get("name").getAsString();
				String parent = part.getAsJsonObject().get("parent").getAsString();
				// An empty parent marks a root; any other parent must be listed earlier in the
				// array and be the name's prefix up to a slash, as a/b under a.
				assertTrue(kind.getKey() + " " + name, parent.isEmpty() || built.contains(parent) && name.startsWith(parent + "/"));
				built.add(name);
			}
			ModelModernMob model = new ModelModernMob(kind.getKey());
			// The model must hold one more entry in field_78092_r than the file lists parts; the
			// kind's key is the failure message.
			assertEquals(kind.getKey(), built.size() + 1, model.field_78092_r.size());
			model.poseArm(0.0625F);
		}
		// Aquatic kinds 0 to 9 must each give a non-empty model.
		for (int kind = 0; kind < 10; kind++)
			assertFalse(new ModelAquaticMob(kind).field_78092_r.isEmpty());
		for (Runnable unknown : new Runnable[] {() -> new ModelModernMob("creeper"), () -> new ModelAquaticMob(10)}) {
			try {
				unknown.run();
				// The AssertionError is not an IllegalArgumentException, so it escapes the catch
				// and fails the test if an unknown kind builds.
				throw new AssertionError("built an unknown kind");
			} catch (IllegalArgumentException expected) {
			}
		}
	}

	@Test
	public void darknessFogFollowsThePotion() {
		Minecraft mc = client();
		WorldClient world = new WorldClient(DimensionManager.createProviderFor(0), 1L);
		EntityClientPlayerMP player = new EntityClientPlayerMP(mc, world);
		EntityClientPlayerMP previous = mc.field_71439_g;
		// The fresh player is swapped in so anything reading the client's player during the posts
		// sees the one carrying the effect.
		mc.field_71439_g = player;
		try {
			EntityViewRenderEvent.FogColors clear = new EntityViewRenderEvent.FogColors(player, null, 0, 0.5F, 0.6F, 0.7F);
			EntityViewRenderEvent.FogDensity density = new EntityViewRenderEvent.FogDensity(player, null, 0, 0.1F);
			MinecraftForge.EVENT_BUS.post(clear);
			// Without the effect the density event is not cancelled and green stays at the 0.6 it
			// was built with.
			assertFalse(MinecraftForge.EVENT_BUS.post(density));
			assertEquals(0.6F, clear.green, 0);
			player.func_70690_d(new PotionEffect(ModPotions.darkness.field_76415_H, 200));
			EntityViewRenderEvent.FogColors dark = new EntityViewRenderEvent.FogColors(player, null, 0, 0.5F, 0.6F, 0.7F);
			MinecraftForge.EVENT_BUS.post(dark);
			// With darkness each colour is cut to a tenth: 0.6 gives 0.06 and 0.7 gives 0.07.
			assertEquals(0.06F, dark.green, 1e-6);
			assertEquals(0.07F, dark.blue, 1e-6);
		} finally {
			// The previous player goes back even when an assertion fails, so later client tests
			// see the client as it was.
			mc.field_71439_g = previous;
		}
	}

	/**
	 * Kelp draws its model's six faces on the solid pass and, on the translucent pass, the water
	 * it stands in through the contained water view; the renderer gets its own view back after.
	 */
	@Test
	public void releasedBlockDrawsItsModelAndTheWaterItStandsIn() {
		client();
		WorldServer world = TestServer.get().func_71218_a(0);
		Block kelp = ModBlocks.KELP.get();
		kelp.func_149651_a(new TextureMap(0, "textures/blocks"));
		// These coordinates are apart from the 80030 and 80040 used by the other client tests in
		// the same world.
		world.func_147465_d(80010, 40, 80010, kelp, 0, 2);
		ISimpleBlockRenderingHandler handler = RenderingRegistry.instance().getBlockHandler(kelp.func_149645_b());
		RenderBlocks renderBlocks = new RenderBlocks(world);
		// The tessellator is started just before the call, so the count read next covers only this
		// block's drawing.
		Tessellator.field_78398_a.func_78382_b();
		assertTrue(handler.renderWorldBlock(world, 80010, 40, 80010, kelp, kelp.func_149645_b(), renderBlocks));
		// 24 is the count for the six faces; the stonecutter test's 20 for five faces fits the
		// same four per face.
		assertEquals(24, Tessellator.field_78398_a.func_78381_a());
		// The pass is put back to 0 in finally, so a failure cannot leave later drawing on pass 1.
		ForgeHooksClient.worldRenderPass = 1;
		try {
			assertTrue(handler.renderWorldBlock(world, 80010, 40, 80010, kelp, kelp.func_149645_b(), renderBlocks));
		} finally {
			ForgeHooksClient.worldRenderPass = 0;
		}
		assertEquals(0, Tessellator.field_78398_a.func_78381_a());
		assertSame(world, renderBlocks.field_147845_a);
	}

	/**
	 * The stonecutter draws its faces through the host's block renderer: all but the side against
	 * another stonecutter.
	 */
	@Test
	public void stonecutterDrawsTheFacesItShows() {
		client();
		WorldServer world = TestServer.get().func_71218_a(0);
		Block cutter = ModBlocks.STONECUTTER.get();
		world.func_147465_d(80030, 100, 80010, cutter, 0, 2);
		// A second stonecutter right beside it on x hides their shared side, so the first one
		// draws five faces.
		world.func_147465_d(80031, 100, 80010, cutter, 0, 2);
		Tessellator.field_78398_a.func_78382_b();
		assertTrue(RenderingRegistry.instance().getBlockHandler(cutter.func_149645_b()).renderWorldBlock(world, 80030, 100, 80010, cutter, cutter.func_149645_b(), new RenderBlocks(world)));
		assertEquals(20, Tessellator.field_78398_a.func_78381_a());
	}
}
