// Stand-in for Minecraft 1.7.10: the desert biome, whose decoration builds a desert well in one chunk in a thousand.
package net.minecraft.world.biome;

import net.minecraft.world.World;
import net.minecraft.world.gen.feature.WorldGenDesertWells;

import java.util.Random;

public class BiomeGenDesert extends BiomeGenBase {
    public BiomeGenDesert(int id) {
        super(id);
    }

    @Override
    public void func_76728_a(World world, Random random, int x, int z) {
        super.func_76728_a(world, random, x, z);
        if (random.nextInt(1000) == 0) {
            int wellX = x + random.nextInt(16) + 8;
            int wellZ = z + random.nextInt(16) + 8;
            new WorldGenDesertWells().func_76484_a(world, random, wellX, world.func_72976_f(wellX, wellZ) + 1, wellZ);
        }
    }
}
