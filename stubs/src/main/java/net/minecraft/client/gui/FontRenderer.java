// Stand-in for Minecraft 1.7.10's client: draws text (drawing is not rebuilt; the text ends where it starts).
package net.minecraft.client.gui;

public class FontRenderer {
    public int func_78276_b(String text, int x, int y, int color) {
        return x;
    }
}
