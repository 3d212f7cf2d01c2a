// Stand-in for Minecraft 1.7.10's client: a button with its id.
package net.minecraft.client.gui;

public class GuiButton {
    public int field_146127_k;
    public String field_146126_j;

    public GuiButton(int id, int x, int y, String text) {
        // Position is dropped here. The host keeps x and y and a 200 by 20 size.
        field_146127_k = id;
        field_146126_j = text;
    }
}
