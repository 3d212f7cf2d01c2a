// Stand-in for Minecraft 1.7.10's client: a screen with buttons (drawing is not rebuilt).
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

public class GuiScreen {
    protected List<GuiButton> field_146292_n = new ArrayList<>();

    protected void func_146284_a(GuiButton button) {
    }
}
