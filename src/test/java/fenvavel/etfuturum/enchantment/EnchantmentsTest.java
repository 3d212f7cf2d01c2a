/*
 * Tests enchantments on the shared TestServer: their ids and on/off switches come from the
 * configuration, the crossbow and trident enchantments keep to their item and shut out their
 * rivals in pairs, an id clash stops a separate server process during start-up, and soul speed
 * adds a movement modifier on soul sand and removes it off it. The id test edits the live
 * configuration and reloads it, restoring the value in a finally block so later tests see the
 * usual ids.
 */
package fenvavel.etfuturum.enchantment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import fenvavel.etfuturum.ModEnchantments;
import fenvavel.etfuturum.ModItems;
import fenvavel.etfuturum.TestServer;
import fenvavel.etfuturum.configuration.ConfigBase;
import fenvavel.etfuturum.configuration.UabConfiguration;
import fenvavel.etfuturum.configuration.configs.ConfigEnchantsPotions;

import java.io.File;
import java.io.IOException;
import java.lang.management.ManagementFactory;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;

import net.minecraft.enchantment.Enchantment;
import net.minecraft.entity.SharedMonsterAttributes;
import net.minecraft.entity.ai.attributes.AttributeModifier;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.init.Blocks;
import net.minecraft.init.Items;
import net.minecraft.item.ItemStack;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.WorldServer;
import net.minecraftforge.common.config.Property;

import org.junit.Test;

public class EnchantmentsTest {

	/**
	 * The id of the soul speed modifier; looking it up on the player's attribute shows whether the
	 * boost is present.
	 */
	private static final UUID SOUL_SPEED = UUID.fromString("b10c9628-e8b7-4a56-b928-891b21aa491d");

	@Test
	public void enchantmentsTakeTheirConfiguredIdsAndSwitches() {
		TestServer.get();
		assertSame(ModEnchantments.mending, Enchantment.field_77331_b[ConfigEnchantsPotions.mendingID]);
		assertSame(ModEnchantments.soulSpeed, Enchantment.field_77331_b[ConfigEnchantsPotions.soulSpeedID]);
		ItemStack book = new ItemStack(Items.field_151122_aG);
		assertTrue(ModEnchantments.mending.canApplyAtEnchantingTable(book));
		// The test settings switch swift sneak off: it stays registered, but no table offers it.
		assertSame(ModEnchantments.swiftSneak, Enchantment.field_77331_b[ConfigEnchantsPotions.swiftSneakID]);
		assertFalse(ModEnchantments.swiftSneak.canApplyAtEnchantingTable(book));
		// The test settings move channeling to id 90.
		assertSame(ModEnchantments.channeling, Enchantment.field_77331_b[90]);
		// A null stack gives level 0.
		assertEquals(0, ModEnchantments.level(ModEnchantments.mending, null));
		// Ids start at 0: a -1 reads as 0 rather than leaving the enchantment out.
		Property soulSpeed = UabConfiguration.get().nativeConfig().get("update_1_16", "soulSpeedID", 72);
		// Setting -1 and reloading shows how a negative id is read.
		soulSpeed.set(-1);
		try {
			ConfigBase.load();
			assertEquals(0, ConfigEnchantsPotions.soulSpeedID);
		} finally {
			// Restores the default and reloads, or the shifted id would stay in force for every
			// later test.
			soulSpeed.set(72);
			ConfigBase.load();
		}
	}

	@Test
	public void crossbowAndTridentEnchantmentsKeepToTheirItemAndExcludeTheirRivals() {
		TestServer.get();
		ItemStack crossbow = ModItems.CROSSBOW.newItemStack();
		ItemStack trident = ModItems.TRIDENT.newItemStack();
		assertTrue(ModEnchantments.quickCharge.canApplyAtEnchantingTable(crossbow));
		assertFalse(ModEnchantments.quickCharge.canApplyAtEnchantingTable(trident));
		assertTrue(ModEnchantments.loyalty.canApplyAtEnchantingTable(trident));
		assertFalse(ModEnchantments.loyalty.func_92089_a(crossbow));
		assertFalse(ModEnchantments.riptide.func_77326_a(ModEnchantments.loyalty));
		assertFalse(ModEnchantments.loyalty.func_77326_a(ModEnchantments.riptide));
		assertFalse(ModEnchantments.piercing.func_77326_a(ModEnchantments.multishot));
		assertTrue(ModEnchantments.multishot.func_77326_a(ModEnchantments.quickCharge));
		assertTrue(ModEnchantments.impaling.func_77326_a(ModEnchantments.loyalty));
		assertFalse(ModEnchantments.impaling.func_77326_a(ModEnchantments.impaling));
	}

	@Test
	public void anIdAlreadyTakenIsRefused() throws IOException, InterruptedException {
		// A server of its own whose settings put mending on sharpness's id stops in its start.
		File gameDir = new File("target/enchantment-clash-run").getAbsoluteFile();
		File config = new File(gameDir, "config/etfuturum.cfg");
		config.getParentFile().mkdirs();
		Files.write(config.toPath(), "update_1_9 {\n    I:mendingID=16\n}\n".getBytes(StandardCharsets.UTF_8));
		List<String> command = new ArrayList<>();
		command.add(new File(System.getProperty("java.home"), "bin/java").getPath());
		// The child gets the same JVM arguments and class path as this test run, so it boots the
		// same code.
		command.addAll(ManagementFactory.getRuntimeMXBean().getInputArguments());
		command.addAll(Arrays.asList("-cp", System.getProperty("java.class.path"), MinecraftServer.class.getName(), "--gameDir", gameDir.getPath()));
		// It runs in its game folder, as a server does.
		Process server = new ProcessBuilder(command).directory(gameDir).redirectErrorStream(true).start();
		// Closing its input gives the child end of input at once; readAllBytes below then blocks
		// until the child closes its output, which is merged with errors.
		server.getOutputStream().close();
		String output = new String(server.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
		// Both a non-zero exit and the clash message are required, so a crash for any other reason
		// fails.
		assertTrue(output, server.waitFor() != 0 && output.contains("mending ID 16 is already occupied"));
	}

	@Test
	public void soulSpeedQuickensOnSoulSandAndWearsOff() {
		MinecraftServer server = TestServer.get();
		WorldServer world = server.func_71218_a(0);
		// Soul sand goes under the spot where the player stands at y 71.
		world.func_147449_b(20000, 70, 20000, Blocks.field_150425_aM);
		EntityPlayerMP player = new EntityPlayerMP(world, "soul_runner");
		player.func_70107_b(20000.5, 71, 20000.5);
		ItemStack boots = new ItemStack(Items.field_151122_aG);
		boots.func_77966_a(ModEnchantments.soulSpeed, 3);
		player.field_71071_by.field_70460_b[0] = boots;
		world.func_72838_d(player);
		// It lands on the second tick; the boost comes on the next.
		server.tick(3);
		AttributeModifier boost = player.func_110148_a(SharedMonsterAttributes.field_111263_d).func_111127_a(SOUL_SPEED);
		// At level 3 the boost is 0.03 × (1 + 3 × 0.35) = 0.03 × 2.05 = 0.0615.
		assertEquals(0.03 * (1 + 3 * 0.35), boost.func_111164_d(), 1e-9);
		// With stone in place of the soul sand, one tick is enough for the modifier to be taken
		// off.
		world.func_147449_b(20000, 70, 20000, Blocks.field_150348_b);
		server.tick(1);
		assertNull(player.func_110148_a(SharedMonsterAttributes.field_111263_d).func_111127_a(SOUL_SPEED));
	}
}
