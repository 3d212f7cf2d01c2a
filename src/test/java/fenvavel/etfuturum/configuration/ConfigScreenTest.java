package fenvavel.etfuturum.configuration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import cpw.mods.fml.client.IModGuiFactory;
import cpw.mods.fml.client.config.IConfigElement;
import cpw.mods.fml.common.Mod;

import fenvavel.etfuturum.EtFuturum;
import fenvavel.etfuturum.TestServer;
import fenvavel.etfuturum.configuration.configs.ConfigMixins;
import fenvavel.etfuturum.configuration.configs.ConfigTweaks;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.gui.GuiButton;
import net.minecraft.client.gui.GuiScreen;

import org.junit.Test;

public class ConfigScreenTest {

	/**
	 * The gui factory's screen lists the update categories that hold settings, and its Done button
	 * re-reads the file: a live option takes the new value, a restart option keeps its own.
	 */
	@Test
	public void configScreenListsCategoriesAndDoneReloadsLiveOptions() throws Exception {
		TestServer.get();
		IModGuiFactory factory = (IModGuiFactory) Class.forName(EtFuturum.class.getAnnotation(Mod.class).guiFactory()).getDeclaredConstructor().newInstance();
		ConfigGUI gui = (ConfigGUI) factory.mainConfigGuiClass().getConstructor(GuiScreen.class).newInstance((GuiScreen) null);
		List<String> names = new ArrayList<>();
		for (IConfigElement element : gui.configElements) {
			names.add(element.getName());
			assertFalse(element.getName(), element.getChildElements().isEmpty());
		}
		assertTrue(names.containsAll(List.of("update_1_14", "update_1_9", "general")));
		assertEquals(new ArrayList<>(FeatureRegistry.UPDATES.keySet()).stream().filter(names::contains).toList(), names);

		byte[] saved = Files.readAllBytes(TestServer.CONFIG.toPath());
		String text = new String(saved, StandardCharsets.UTF_8);
		assertTrue(ConfigTweaks.stonecutterSawHurts && ConfigMixins.enableElytra);
		try {
			Files.write(TestServer.CONFIG.toPath(), text.replace("B:stonecutterSawHurts=true", "B:stonecutterSawHurts=false").replace("B:enableElytra=true", "B:enableElytra=false").getBytes(StandardCharsets.UTF_8));
			gui.func_146284_a(new GuiButton(2000, 0, 0, "Done"));
			assertFalse(ConfigTweaks.stonecutterSawHurts);
			assertTrue(ConfigMixins.enableElytra);
		} finally {
			Files.write(TestServer.CONFIG.toPath(), saved);
			ConfigBase.reloadClient();
		}
		assertTrue(ConfigTweaks.stonecutterSawHurts);
	}
}
