// Stand-in for FML's config screen (Minecraft 1.7.10): holds its elements, their entries and the Done button (id 2000).
package cpw.mods.fml.client.config;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiButton;
import net.minecraft.client.gui.GuiScreen;

import java.util.List;

public class GuiConfig extends GuiScreen {
    public final GuiScreen parentScreen;
    public final List<IConfigElement> configElements;
    public final String modID;
    public final String title;
    public GuiConfigEntries entryList;

    public GuiConfig(GuiScreen parentScreen, List<IConfigElement> configElements, String modID, boolean allRequireWorldRestart, boolean allRequireMcRestart, String title) {
        this.parentScreen = parentScreen;
        this.configElements = configElements;
        this.modID = modID;
        this.title = title;
        entryList = new GuiConfigEntries(this, Minecraft.func_71410_x());
    }

    /** initGui: the Done button, made each time the screen is shown. */
    @Override
    public void func_73866_w_() {
        field_146292_n.add(new GuiButton(2000, 0, 0, "Done"));
    }

    /** Done: the first screen sets the values edited on it and on the screens it opened on their properties. */
    @Override
    protected void func_146284_a(GuiButton button) {
        // Unlike FML, Done here posts no change event and keeps this screen open.
        if (button.field_146127_k == 2000 && !(parentScreen instanceof GuiConfig))
            entryList.saveConfigElements();
    }
}
