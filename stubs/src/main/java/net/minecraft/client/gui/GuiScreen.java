// Stand-in for Minecraft 1.7.10's client: a screen with buttons (drawing is not rebuilt).
package net.minecraft.client.gui;

import net.minecraft.client.Minecraft;

import java.util.ArrayList;
import java.util.List;

public class GuiScreen extends Gui {
    protected Minecraft field_146297_k;
    public int field_146294_l;
    public int field_146295_m;
    protected List<GuiButton> field_146292_n = new ArrayList<>();
    protected FontRenderer field_146289_q;

    /** Shown in the game at the size: the buttons are made again by initGui. */
    public void func_146280_a(Minecraft minecraft, int width, int height) {
        field_146297_k = minecraft;
        field_146289_q = minecraft.field_71466_p;
        field_146294_l = width;
        field_146295_m = height;
        field_146292_n.clear();
        func_73866_w_();
    }

    public void func_73866_w_() {
    }

    /**
     * Empty here. The host's passes a clicked button to actionPerformed.
     */
    protected void func_73864_a(int mouseX, int mouseY, int button) {
    }

    protected void func_146284_a(GuiButton button) {
    }
}
