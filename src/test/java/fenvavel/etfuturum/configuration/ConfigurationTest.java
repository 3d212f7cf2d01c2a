/*
 * Checks what the shared TestServer's boot left in its configuration: every option FeatureRegistry
 * catalogues is in the written file, a content switch that is off hides its block and item, a
 * number is held to its range, and a setting outside the catalogue is refused.
 */
package fenvavel.etfuturum.configuration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import fenvavel.etfuturum.ModBlocks;
import fenvavel.etfuturum.TestServer;
import fenvavel.etfuturum.configuration.configs.ConfigWorld;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import net.minecraftforge.common.config.Configuration;

import org.junit.BeforeClass;
import org.junit.Test;

public class ConfigurationTest {

	@BeforeClass
	public static void boot() {
		TestServer.get();
	}

	@Test
	public void bootWritesEveryCataloguedOption() throws IOException {
		// Reads the file from disk again, so this checks what boot wrote rather than settings held
		// in memory.
		Configuration written = new Configuration(TestServer.CONFIG);
		for (FeatureRegistry.Option option : FeatureRegistry.options())
			assertTrue(option.id, written.hasCategory(option.category) && written.getCategory(option.category).containsKey(option.field));
		String text = new String(Files.readAllBytes(TestServer.CONFIG.toPath()), StandardCharsets.UTF_8);
		// The saved comment text must match exactly, including the bracketed reload note.
		assertTrue(text.contains("# The stonecutter saw hurts entities standing on it. [Client settings can be reloaded]"));
	}

	@Test
	public void contentSwitchHidesItsBlockAndItem() {
		// The test settings leave tuff off and deepslate on; the two are checked side by side so
		// the difference comes from the switch alone.
		assertFalse(ModBlocks.TUFF.isEnabled());
		assertFalse(ContentAvailability.available(ModBlocks.TUFF.get()));
		assertFalse(ContentAvailability.available(ModBlocks.TUFF.newItemStack()));
		assertNull(ModBlocks.TUFF.get().func_149708_J());
		assertNull(ModBlocks.TUFF.getItem().func_77640_w());
		assertTrue(ContentAvailability.available(ModBlocks.DEEPSLATE.newItemStack()));
		assertNotNull(ModBlocks.DEEPSLATE.getItem().func_77640_w());
	}

	@Test
	public void numbersAreClampedToTheirRange() {
		assertEquals(5, ConfigWorld.bastionSpacing);
	}

	@Test(expected = IllegalArgumentException.class)
	public void uncataloguedSettingIsRefused() {
		// Asking for a category and key the catalogue lacks throws IllegalArgumentException
		// instead of adding the entry.
		UabConfiguration.get().bool("content", "no_such_feature", true);
	}
}
