// Stand-in for Minecraft 1.7.10: a sign's four lines of text.
package net.minecraft.tileentity;

public class TileEntitySign extends TileEntity {
}
