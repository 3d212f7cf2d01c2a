// Stand-in for Minecraft 1.7.10: the mesa biomes.
package net.minecraft.world.biome;

import net.minecraft.block.Block;
import net.minecraft.world.World;

import java.util.Random;

public class BiomeGenMesa extends BiomeGenBase {
    public BiomeGenMesa(int id, boolean bryce, boolean forest) {
        // Both flags are ignored here.
        super(id);
    }

    /** The mesa lays its own banded surface in place of the base one; the stand-in's mesa keeps the stone. */
    @Override
    public void func_150573_a(World world, Random random, Block[] blocks, byte[] metadata, int x, int z, double noise) {
    }
}
