package fenvavel.etfuturum.world.generate.decorate;

import fenvavel.etfuturum.ModBlocks;

import java.util.Random;

import net.minecraft.world.World;
import net.minecraft.world.gen.feature.WorldGenAbstractTree;

/**
 * A mangrove tree: a mangrove log trunk of 6 to 8 blocks, raised on four mangrove log roots at
 * its sides, under a crown of mangrove leaves (the mod's leaves with metadata 4).
 */
public class WorldGenMangroveTrees extends WorldGenAbstractTree {

    public WorldGenMangroveTrees(boolean doBlockNotify) {
        super(doBlockNotify);
    }

    @Override
    public boolean func_76484_a(World world, Random random, int x, int y, int z) {
        // The trunk is 6 to 8 blocks.
        int height = 6 + random.nextInt(3);
        if (!WorldGenCherryTrees.canGrow(world, x, y, z, height)) {
            return false;
        }
        for (int i = 0; i < height; i++) {
            func_150515_a(world, x, y + i, z, ModBlocks.MANGROVE_LOG.get());
        }
        // Roots are placed only into air beside the trunk's base, so they never replace ground or
        // other blocks.
        for (int[] side : new int[][] {{1, 0}, {-1, 0}, {0, 1}, {0, -1}}) {
            if (world.func_147437_c(x + side[0], y, z + side[1])) {
                func_150515_a(world, x + side[0], y, z + side[1], ModBlocks.MANGROVE_LOG.get());
            }
        }
        // Metadata 4 selects the mangrove leaves. The radius-2 layer is at the trunk top and the
        // radius-1 layer is one above it.
        WorldGenCherryTrees.crown(world, x, y + height - 1, z, 2, ModBlocks.LEAVES.get(), 4);
        WorldGenCherryTrees.crown(world, x, y + height, z, 1, ModBlocks.LEAVES.get(), 4);
        return true;
    }
}
