// Stand-in for Minecraft 1.7.10's client: the player's inventory screen, which the inventory key opens.
package net.minecraft.client.gui.inventory;

import net.minecraft.client.gui.GuiScreen;
import net.minecraft.entity.player.EntityPlayer;

public class GuiInventory extends GuiScreen {
    /**
     * The player is ignored. The host's screen is a container screen over the player's inventory.
     */
    public GuiInventory(EntityPlayer player) {
    }
}
