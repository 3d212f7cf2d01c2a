// Stand-in for Minecraft 1.7.10: the door block type; bit 4 of the lower half's metadata is the open flag.
package net.minecraft.block;

import net.minecraft.block.material.Material;
import net.minecraft.world.World;

public class BlockDoor extends Block {
    public BlockDoor(Material material) {
        super(material);
    }

    /** Opens or closes the door whose lower or upper half is at the spot. */
    public void func_150014_a(World world, int x, int y, int z, boolean open) {
        int meta = world.func_72805_g(x, y, z);
        int lowerY = (meta & 8) != 0 ? y - 1 : y;
        int lowerMeta = world.func_72805_g(x, lowerY, z);
        // No sound plays here, unlike vanilla.
        if (((lowerMeta & 4) != 0) != open)
            world.func_72921_c(x, lowerY, z, lowerMeta ^ 4, 2);
    }
}
