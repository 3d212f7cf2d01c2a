// Stand-in for Minecraft 1.7.10: the chest block, which makes a chest tile entity.
package net.minecraft.block;

import net.minecraft.block.material.Material;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.tileentity.TileEntityChest;
import net.minecraft.world.World;

public class BlockChest extends Block implements ITileEntityProvider {
    public BlockChest() {
        super(Material.field_151575_d);
    }

    @Override
    public TileEntity func_149915_a(World world, int meta) {
        return new TileEntityChest();
    }

    /** A single chest faces away from a solid neighbour: south (3) by default, north (2), east (5) or west (4). */
    @Override
    public void func_149726_b(World world, int x, int y, int z) {
        // Unlike vanilla, an adjacent chest is not joined or aligned.
        super.func_149726_b(world, x, y, z);
        boolean north = world.func_147439_a(x, y, z - 1).func_149688_o().func_76220_a();
        boolean south = world.func_147439_a(x, y, z + 1).func_149688_o().func_76220_a();
        boolean west = world.func_147439_a(x - 1, y, z).func_149688_o().func_76220_a();
        boolean east = world.func_147439_a(x + 1, y, z).func_149688_o().func_76220_a();
        int facing = 3;
        if (south && !north)
            facing = 2;
        if (west && !east)
            facing = 5;
        if (east && !west)
            facing = 4;
        world.func_72921_c(x, y, z, facing, 3);
    }
}
