// Stand-in for Minecraft 1.7.10's client: draws blocks into the Tessellator from a view of the world. Only the liquid
// renderer's answer is kept: whether the view holds that liquid at the cell (its faces are not rebuilt); a standard
// block gives the Tessellator four vertices for each face it shows.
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

    /** Draws each face the block shows toward its neighbour; whether it drew any. */
    public boolean func_147784_q(Block block, int x, int y, int z) {
        int[][] neighbours = {{0, -1, 0}, {0, 1, 0}, {0, 0, -1}, {0, 0, 1}, {-1, 0, 0}, {1, 0, 0}};
        boolean drawn = false;
        for (int side = 0; side < 6; side++) {
            // The host's also draws every face when renderAllFaces is set. There is no such flag
            // here.
            if (block.func_149646_a(field_147845_a, x + neighbours[side][0], y + neighbours[side][1], z + neighbours[side][2], side)) {
                for (int corner = 0; corner < 4; corner++)
                    Tessellator.field_78398_a.func_78374_a(x, y, z, 0, 0);
                drawn = true;
            }
        }
        return drawn;
    }

    public void func_147775_a(Block block) {
    }

    public void func_147765_a(IIcon icon, double x, double y, double z, float scale) {
    }
}
