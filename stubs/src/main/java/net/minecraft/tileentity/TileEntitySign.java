// Stand-in for Minecraft 1.7.10: a sign's four lines of text.
package net.minecraft.tileentity;

import net.minecraft.entity.player.EntityPlayer;

public class TileEntitySign extends TileEntity {
    private EntityPlayer editor;

    /** The player whose text the server takes for this sign. */
    public void func_145912_a(EntityPlayer player) {
        editor = player;
    }
}
