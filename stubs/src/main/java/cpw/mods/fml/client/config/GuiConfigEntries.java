// Stand-in for FML's config screens (Minecraft 1.7.10): a config screen's list of entries, one per category (which opens
// its own screen) or switch (which toggles); other values get no entry here. There is no layout: a press anywhere on an
// entry presses it.
package cpw.mods.fml.client.config;

import net.minecraft.client.Minecraft;

import java.util.ArrayList;
import java.util.List;

public class GuiConfigEntries {
    public final List<IConfigEntry> listEntries = new ArrayList<>();

    @SuppressWarnings("unchecked")
    public GuiConfigEntries(GuiConfig parent, Minecraft mc) {
        for (IConfigElement element : parent.configElements) {
            if (element.getType() == ConfigGuiType.CONFIG_CATEGORY)
                listEntries.add(new CategoryEntry(parent, element));
            else if (element.getType() == ConfigGuiType.BOOLEAN)
                listEntries.add(new BooleanEntry(element));
        }
    }

    /** Sets every changed value on its property. */
    public void saveConfigElements() {
        // Nothing is returned here; FML's version returns whether a saved change needs Minecraft
        // to be restarted.
        for (IConfigEntry entry : listEntries)
            entry.saveConfigElement();
    }

    public interface IConfigEntry {
        String getName();

        boolean func_148278_a(int index, int x, int y, int mouseEvent, int relativeX, int relativeY);

        void saveConfigElement();
    }

    public static class CategoryEntry implements IConfigEntry {
        protected final IConfigElement configElement;
        protected GuiConfig childScreen;

        public CategoryEntry(GuiConfig owningScreen, IConfigElement configElement) {
            this.configElement = configElement;
            childScreen = new GuiConfig(owningScreen, configElement.getChildElements(), owningScreen.modID, false, false, owningScreen.title);
        }

        @Override
        public String getName() {
            return configElement.getName();
        }

        @Override
        public boolean func_148278_a(int index, int x, int y, int mouseEvent, int relativeX, int relativeY) {
            Minecraft.func_71410_x().func_147108_a(childScreen);
            return true;
        }

        @Override
        public void saveConfigElement() {
            childScreen.entryList.saveConfigElements();
        }
    }

    public static class BooleanEntry implements IConfigEntry {
        protected final IConfigElement<Boolean> configElement;
        protected final boolean beforeValue;
        protected boolean currentValue;

        public BooleanEntry(IConfigElement<Boolean> configElement) {
            this.configElement = configElement;
            beforeValue = Boolean.parseBoolean(configElement.get().toString());
            currentValue = beforeValue;
        }

        @Override
        public String getName() {
            return configElement.getName();
        }

        @Override
        public boolean func_148278_a(int index, int x, int y, int mouseEvent, int relativeX, int relativeY) {
            currentValue = !currentValue;
            return true;
        }

        @Override
        public void saveConfigElement() {
            if (currentValue != beforeValue)
                configElement.set(currentValue);
        }
    }
}
