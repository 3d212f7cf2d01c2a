/*
 * Drives the mod's configuration screen as the mod list would build it: the factory class named in
 * the Mod annotation's guiFactory is created by reflection, and its main screen is built with a
 * null parent. The test checks the listed categories and their order against
 * FeatureRegistry.UPDATES, then shows the screen on a Minecraft instance. It flips two boolean
 * options through nested category screens with toggle, presses the button whose id is 2000, and
 * checks both the saved file and the fields. The finally block flips both options back and saves
 * again, so the shared config is as before for later tests.
 */
package fenvavel.etfuturum.configuration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import cpw.mods.fml.client.IModGuiFactory;
import cpw.mods.fml.client.config.GuiConfig;
import cpw.mods.fml.client.config.GuiConfigEntries;
import cpw.mods.fml.client.config.IConfigElement;
import cpw.mods.fml.common.Mod;

import fenvavel.etfuturum.EtFuturum;
import fenvavel.etfuturum.TestServer;
import fenvavel.etfuturum.configuration.configs.ConfigMixins;
import fenvavel.etfuturum.configuration.configs.ConfigTweaks;

import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiButton;
import net.minecraft.client.gui.GuiScreen;

import org.junit.Test;

public class ConfigScreenTest {

	/**
	 * The gui factory's screen, shown as the mod list shows it, lists the update categories that hold settings, and its Done button
	 * keeps what was edited on it: in the file, and in force for a live option only.
	 */
	@SuppressWarnings("unchecked")
	@Test
	public void configScreenListsCategoriesAndDoneKeepsTheEdits() throws Exception {
		TestServer.get();
		IModGuiFactory factory = (IModGuiFactory) Class.forName(EtFuturum.class.getAnnotation(Mod.class).guiFactory()).getDeclaredConstructor().newInstance();
		ConfigGUI gui = (ConfigGUI) factory.mainConfigGuiClass().getConstructor(GuiScreen.class).newInstance((GuiScreen) null);
		List<String> names = new ArrayList<>();
		for (IConfigElement element : gui.configElements) {
			names.add(element.getName());
			// Every listed category must hold at least one setting.
			assertFalse(element.getName(), element.getChildElements().isEmpty());
		}
		assertTrue(names.containsAll(List.of("update_1_14", "update_1_9", "general")));
		// The names must follow the key order of UPDATES, with categories not on the screen left
		// out, so a reordered or extra category fails.
		assertEquals(new ArrayList<>(FeatureRegistry.UPDATES.keySet()).stream().filter(names::contains).toList(), names);

		// Both options must start true, because the assertions after Done assume each toggle
		// turned it to false.
		assertTrue(ConfigTweaks.stonecutterSawHurts && ConfigMixins.enableElytra);
		// Created only when no instance exists; toggle reads the shown screen from this instance.
		if (Minecraft.func_71410_x() == null)
			new Minecraft();
		try {
			Minecraft.func_71410_x().func_147108_a(gui);
			Field buttons = GuiScreen.class.getDeclaredField("field_146292_n");
			buttons.setAccessible(true);
			// The Done button is found by id 2000; the finally block saves through a new button
			// with the same id.
			GuiButton done = ((List<GuiButton>) buttons.get(gui)).stream().filter(button -> button.field_146127_k == 2000).findFirst().orElseThrow();
			toggle(gui, "update_1_14", "stonecutterSawHurts");
			toggle(gui, "update_1_9", "enableElytra");
			gui.func_146284_a(done);
			assertFalse(ConfigTweaks.stonecutterSawHurts);
			// Elytra stays on in memory although false was saved, while the stonecutter switch
			// takes effect at once.
			assertTrue(ConfigMixins.enableElytra);
			String text = new String(Files.readAllBytes(TestServer.CONFIG.toPath()), StandardCharsets.UTF_8);
			assertTrue(text.contains("B:stonecutterSawHurts=false") && text.contains("B:enableElytra=false"));
		} finally {
			// A fresh screen starts from the current values, so toggling both again turns them
			// back to true before saving.
			ConfigGUI again = new ConfigGUI(null);
			toggle(again, "update_1_14", "stonecutterSawHurts");
			toggle(again, "update_1_9", "enableElytra");
			again.func_146284_a(new GuiButton(2000, 0, 0, "Done"));
		}
		assertTrue(ConfigTweaks.stonecutterSawHurts);
	}

	/** Opens the category's screen from the given screen and presses the switch on it. */
	private static void toggle(GuiConfig screen, String category, String name) {
		entry(screen, category).func_148278_a(0, 0, 0, 0, 0, 0);
		// The second lookup reads whatever screen is shown now, which the category entry's press
		// has just opened.
		entry((GuiConfig) Minecraft.func_71410_x().field_71462_r, name).func_148278_a(0, 0, 0, 0, 0, 0);
	}

	private static GuiConfigEntries.IConfigEntry entry(GuiConfig screen, String name) {
		// Throws NoSuchElementException when no entry on the screen has the name.
		return screen.entryList.listEntries.stream().filter(entry -> entry.getName().equals(name)).findFirst().orElseThrow();
	}
}
