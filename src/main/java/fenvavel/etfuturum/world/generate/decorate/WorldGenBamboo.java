package fenvavel.etfuturum.world.generate.decorate;

import java.util.Random;

import net.minecraft.block.Block;
import net.minecraft.world.World;
import net.minecraft.world.gen.feature.WorldGenerator;

/**
 * A bamboo stalk of 4 to 11 blocks standing on the block at the given position, which must be
 * solid with air above it.
 */
public class WorldGenBamboo extends WorldGenerator {

    private final Block bamboo;

    public WorldGenBamboo(Block bamboo) {
        this.bamboo = bamboo;
    }

    @Override
    public boolean func_76484_a(World world, Random random, int x, int y, int z) {
        // Refuses when the base block is air or liquid, or when the block above it is not air.
        if (world.func_147437_c(x, y, z) || world.func_147439_a(x, y, z).func_149688_o().func_76224_d() || !world.func_147437_c(x, y + 1, z)) {
            return false;
        }
        int height = 4 + random.nextInt(8);
        // The stalk stops at the first non-air block, so it can be shorter than the 4 to 11 drawn.
        // At least one block is placed, since y + 1 was checked.
        for (int i = 1; i <= height && world.func_147437_c(x, y + i, z); i++) {
            func_150515_a(world, x, y + i, z, bamboo);
        }
        return true;
    }
}
