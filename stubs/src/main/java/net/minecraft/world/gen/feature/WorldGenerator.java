// Stand-in for Minecraft 1.7.10: a feature generator placing its blocks at a position.
package net.minecraft.world.gen.feature;

import net.minecraft.block.Block;
import net.minecraft.world.World;

import java.util.Random;

public abstract class WorldGenerator {
    private final boolean doBlockNotify;

    public WorldGenerator() {
        this(false);
    }

    public WorldGenerator(boolean doBlockNotify) {
        this.doBlockNotify = doBlockNotify;
    }

    public abstract boolean func_76484_a(World world, Random random, int x, int y, int z);

    protected void func_150515_a(World world, int x, int y, int z, Block block) {
        func_150516_a(world, x, y, z, block, 0);
    }

    protected void func_150516_a(World world, int x, int y, int z, Block block, int meta) {
        world.func_147465_d(x, y, z, block, meta, doBlockNotify ? 3 : 2);
    }
}
