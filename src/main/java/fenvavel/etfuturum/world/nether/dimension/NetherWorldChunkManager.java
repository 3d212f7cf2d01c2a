// Plain stand-in for the mod's Nether biome source: one weighted choice per 64 by 64 block region.
package fenvavel.etfuturum.world.nether.dimension;

import fenvavel.etfuturum.world.nether.biome.utils.NetherBiomeManager;

import java.util.Random;

import net.minecraft.world.WorldType;
import net.minecraft.world.biome.BiomeGenBase;
import net.minecraft.world.biome.WorldChunkManager;

/**
 * Chooses each region's biome with NetherBiomeManager's configured weights, seeded by the world
 * seed and the region, so the same seed always gives the same Nether.
 */
public class NetherWorldChunkManager extends WorldChunkManager {

    private final long seed;

    public NetherWorldChunkManager(long seed, WorldType type) {
        this.seed = seed;
    }

    @Override
    public BiomeGenBase func_76935_a(int x, int z) {
        // x >> 6 gives the 64-block region and rounds toward negative infinity: -1 gives -1 and 63
        // gives 0. The casts keep the products in long.
        return NetherBiomeManager.choose(new Random(seed ^ ((long) (x >> 6) * 341873128712L + (long) (z >> 6) * 132897987541L + 5L)));
    }

    @Override
    public BiomeGenBase[] func_76931_a(BiomeGenBase[] biomes, int x, int z, int width, int height, boolean useCache) {
        // A null or too-short array is replaced. A longer one is reused, and only its first width
        // * height entries are written.
        if (biomes == null || biomes.length < width * height) {
            biomes = new BiomeGenBase[width * height];
        }
        for (int dz = 0; dz < height; dz++) {
            for (int dx = 0; dx < width; dx++) {
                biomes[dx + dz * width] = func_76935_a(x + dx, z + dz);
            }
        }
        return biomes;
    }
}
