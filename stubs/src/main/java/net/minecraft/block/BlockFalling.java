// Stand-in for Minecraft 1.7.10: a block that falls when nothing holds it up.
package net.minecraft.block;

import net.minecraft.block.material.Material;
import net.minecraft.init.Blocks;
import net.minecraft.world.World;

public class BlockFalling extends Block {
    public BlockFalling(Material material) {
        super(material);
    }

    /** Whether a falling block passes through the position: air, fire or a liquid. */
    public static boolean func_149831_e(World world, int x, int y, int z) {
        // Fire isn't passed through, unlike vanilla.
        Block block = world.func_147439_a(x, y, z);
        return block == Blocks.field_150350_a || block.func_149688_o().func_76224_d();
    }
}
