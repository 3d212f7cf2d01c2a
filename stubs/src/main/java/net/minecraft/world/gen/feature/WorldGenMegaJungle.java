// Stand-in for Minecraft 1.7.10: the large jungle tree; vanilla trees are not rebuilt, so it places nothing.
package net.minecraft.world.gen.feature;

import net.minecraft.world.World;

import java.util.Random;

public class WorldGenMegaJungle extends WorldGenAbstractTree {
    /**
     * Sizes and metas are ignored.
     */
    public WorldGenMegaJungle(boolean doBlockNotify, int baseHeight, int extraHeight, int woodMeta, int leavesMeta) {
        super(doBlockNotify);
    }

    @Override
    public boolean func_76484_a(World world, Random random, int x, int y, int z) {
        return false;
    }
}
