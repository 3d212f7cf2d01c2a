// Stand-in for Minecraft 1.7.10: the small oak tree; vanilla trees are not rebuilt, so it places nothing.
package net.minecraft.world.gen.feature;

import net.minecraft.world.World;

import java.util.Random;

public class WorldGenTrees extends WorldGenAbstractTree {
    public WorldGenTrees(boolean doBlockNotify) {
        super(doBlockNotify);
    }

    @Override
    public boolean func_76484_a(World world, Random random, int x, int y, int z) {
        return false;
    }
}
