// Stand-in for Minecraft 1.7.10: the torch; placed without a side, it stands on the block below.
package net.minecraft.block;

import net.minecraft.block.material.Material;
import net.minecraft.world.World;

public class BlockTorch extends Block {
    public BlockTorch() {
        super(Material.field_151585_k);
    }

    @Override
    public void func_149726_b(World world, int x, int y, int z) {
        // Vanilla tries walls first.
        if (world.func_72805_g(x, y, z) == 0 && world.func_147439_a(x, y - 1, z).func_149688_o().func_76220_a())
            world.func_72921_c(x, y, z, 5, 2);
    }
}
