package fenvavel.etfuturum.world.generate.decorate;

import fenvavel.etfuturum.ModBlocks;

import java.util.Random;

import net.minecraft.world.World;
import net.minecraft.world.gen.feature.WorldGenAbstractTree;

/**
 * A pale oak: a pale oak log trunk of 6 to 7 blocks under a crown of pale oak leaves. A tree made
 * by world generation has one chance in ten of a creaking heart in the middle of its trunk.
 */
public class WorldGenPaleOak extends WorldGenAbstractTree {

    private final boolean natural;

    public WorldGenPaleOak(boolean doBlockNotify, boolean natural) {
        super(doBlockNotify);
        this.natural = natural;
    }

    @Override
    public boolean func_76484_a(World world, Random random, int x, int y, int z) {
        // The trunk is 6 or 7 blocks.
        int height = 6 + random.nextInt(2);
        if (!WorldGenCherryTrees.canGrow(world, x, y, z, height)) {
            return false;
        }
        for (int i = 0; i < height; i++) {
            func_150515_a(world, x, y + i, z, ModBlocks.PALE_OAK_LOG.get());
        }
        // Only natural trees with the block enabled can get a heart, at 1 in 10. height / 2 is 3
        // for both heights, so the heart is always the fourth trunk block.
        if (natural && ModBlocks.CREAKING_HEART.isEnabled() && random.nextInt(10) == 0) {
            func_150515_a(world, x, y + height / 2, z, ModBlocks.CREAKING_HEART.get());
        }
        // Two radius-2 layers go at the top two trunk blocks and a radius-1 layer goes above them.
        // The logs stay, since crown fills only air.
        WorldGenCherryTrees.crown(world, x, y + height - 2, z, 2, ModBlocks.PALE_OAK_LEAVES.get(), 0);
        WorldGenCherryTrees.crown(world, x, y + height - 1, z, 2, ModBlocks.PALE_OAK_LEAVES.get(), 0);
        WorldGenCherryTrees.crown(world, x, y + height, z, 1, ModBlocks.PALE_OAK_LEAVES.get(), 0);
        return true;
    }
}
