package fenvavel.etfuturum.world.generate.decorate;

import fenvavel.etfuturum.ModBlocks;

import java.util.Random;

import net.minecraft.block.Block;
import net.minecraft.init.Blocks;
import net.minecraft.world.World;
import net.minecraft.world.gen.feature.WorldGenAbstractTree;

/**
 * A cherry tree: an oak log trunk of 5 to 6 blocks under a wide, flat crown of the mod's leaves.
 */
public class WorldGenCherryTrees extends WorldGenAbstractTree {

    public WorldGenCherryTrees(boolean doBlockNotify) {
        super(doBlockNotify);
    }

    @Override
    public boolean func_76484_a(World world, Random random, int x, int y, int z) {
        // The trunk is 5 or 6 blocks.
        int height = 5 + random.nextInt(2);
        if (!canGrow(world, x, y, z, height)) {
            return false;
        }
        for (int i = 0; i < height; i++) {
            func_150515_a(world, x, y + i, z, Blocks.field_150364_r);
        }
        // The radius-3 layer sits at the trunk's top block. Since crown fills only air, the log
        // stays. The radius-2 layer goes one block above it.
        crown(world, x, y + height - 1, z, 3, ModBlocks.LEAVES.get(), 0);
        crown(world, x, y + height, z, 2, ModBlocks.LEAVES.get(), 0);
        return true;
    }

    /**
     * Whether the ground under the column is solid and the column itself is free up to the
     * height plus one for the crown.
     */
    static boolean canGrow(World world, int x, int y, int z, int height) {
        // y must be at least 1 so that y - 1 exists, and the top of the column must stay at or
        // under 255. The ground must be neither air nor liquid.
        if (y < 1 || y + height + 1 > 255 || world.func_147437_c(x, y - 1, z) || world.func_147439_a(x, y - 1, z).func_149688_o().func_76224_d()) {
            return false;
        }
        // Checks height + 1 blocks from y: the trunk plus the block taken by the top leaf layer.
        for (int i = 0; i <= height; i++) {
            if (!world.func_147437_c(x, y + i, z)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Fills the air of a square layer of leaves of the given radius around the column.
     */
    static void crown(World world, int x, int y, int z, int radius, Block leaves, int meta) {
        for (int dx = -radius; dx <= radius; dx++) {
            for (int dz = -radius; dz <= radius; dz++) {
                if (world.func_147437_c(x + dx, y, z + dz)) {
                    // Flag 2 sends the change to clients without notifying neighbouring blocks.
                    world.func_147465_d(x + dx, y, z + dz, leaves, meta, 2);
                }
            }
        }
    }
}
