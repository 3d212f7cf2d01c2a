/*
 * Builds the mod's Forge configuration screen from the native Configuration, showing one element
 * per update category, and reloads client settings when the button with id 2000 is pressed.
 */
package fenvavel.etfuturum.configuration;

import cpw.mods.fml.client.config.GuiConfig;
import cpw.mods.fml.client.config.IConfigElement;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.gui.GuiButton;
import net.minecraft.client.gui.GuiScreen;
import net.minecraftforge.common.config.ConfigElement;
import net.minecraftforge.common.config.Configuration;

public class ConfigGUI extends GuiConfig {

    public ConfigGUI(GuiScreen parent) {
        super(parent, getElements(), "etfuturum", false, false, "Universal Adaptive Backporter");
    }

    private static List<IConfigElement> getElements() {
        List<IConfigElement> list = new ArrayList<>();
        Configuration config = UabConfiguration.get().nativeConfig();
        for (String category : FeatureRegistry.UPDATES.keySet()) {
            // A category is listed only when it exists and holds at least one property or a child
            // category, so empty update sections stay hidden; the order follows UPDATES.
            if (config.hasCategory(category) && (!config.getCategory(category).isEmpty() || !config.getCategory(category).getChildren().isEmpty()))
                list.add(new ConfigElement(config.getCategory(category)));
        }
        return list;
    }

    @Override
    protected void func_146284_a(GuiButton button) {
        super.func_146284_a(button);
        if (button.field_146127_k == 2000) {
            ConfigBase.reloadClient();
        }
    }
}
