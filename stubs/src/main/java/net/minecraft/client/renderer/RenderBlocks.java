// Stand-in for Minecraft 1.7.10's client: draws blocks into the Tessellator from a view of the world. Only the liquid
// renderer's answer is kept: whether the view holds that liquid at the cell (its faces are not rebuilt).
package net.minecraft.client.renderer;

import net.minecraft.block.Block;
import net.minecraft.util.IIcon;
import net.minecraft.world.IBlockAccess;

public class RenderBlocks {
    public IBlockAccess field_147845_a;
    public IIcon field_147840_d;

    public RenderBlocks() {
    }

    public RenderBlocks(IBlockAccess world) {
        field_147845_a = world;
    }

    public boolean func_147744_b() {
        return field_147840_d != null;
    }

    public boolean func_147721_p(Block block, int x, int y, int z) {
        return field_147845_a.func_147439_a(x, y, z) == block;
    }

    public void func_147775_a(Block block) {
    }

    public void func_147765_a(IIcon icon, double x, double y, double z, float scale) {
    }
}
