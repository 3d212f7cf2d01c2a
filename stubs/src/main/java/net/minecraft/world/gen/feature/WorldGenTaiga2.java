// Stand-in for Minecraft 1.7.10: the spruce tree; vanilla trees are not rebuilt, so it places nothing.
package net.minecraft.world.gen.feature;

import net.minecraft.world.World;

import java.util.Random;

public class WorldGenTaiga2 extends WorldGenAbstractTree {
    public WorldGenTaiga2(boolean doBlockNotify) {
        super(doBlockNotify);
    }

    @Override
    public boolean func_76484_a(World world, Random random, int x, int y, int z) {
        return false;
    }
}
