// Stand-in for Minecraft 1.7.10's client: the screen that edits a sign's text.
package net.minecraft.client.gui.inventory;

import net.minecraft.client.gui.GuiScreen;
import net.minecraft.tileentity.TileEntitySign;

public class GuiEditSign extends GuiScreen {
    public final TileEntitySign field_146848_f;

    public GuiEditSign(TileEntitySign sign) {
        field_146848_f = sign;
    }
}
