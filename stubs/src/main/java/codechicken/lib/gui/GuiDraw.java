// Stand-in for CodeChickenLib (Minecraft 1.7.10): drawing helpers for GUIs; nothing is drawn here.
package codechicken.lib.gui;

public class GuiDraw {
    public static void drawString(String text, int x, int y, int colour, boolean shadow) {
    }

    public static void changeTexture(String texture) {
    }

    public static void drawTexturedModalRect(int x, int y, int textureX, int textureY, int width, int height) {
    }
}
