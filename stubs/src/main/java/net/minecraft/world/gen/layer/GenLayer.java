// Stand-in for Minecraft 1.7.10: a biome layer with its seeded random, and the overworld's layer stack: a plain
// seeded choice among the registered overworld biomes per 64 x 64 block region (at quarter resolution), zoomed to
// blocks.
package net.minecraft.world.gen.layer;

import net.minecraft.world.WorldType;
import net.minecraft.world.biome.BiomeGenBase;
import net.minecraftforge.common.BiomeDictionary;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public abstract class GenLayer {
    private long worldGenSeed;
    protected GenLayer field_75909_a;
    private long chunkSeed;
    protected long field_75907_b;

    public GenLayer(long salt) {
        field_75907_b = salt;
        for (int i = 0; i < 3; i++) {
            field_75907_b *= field_75907_b * 6364136223846793005L + 1442695040888963407L;
            field_75907_b += salt;
        }
    }

    /** The overworld's layers: [0] the quarter-resolution biome ids, [1] the same zoomed to blocks. */
    public static GenLayer[] func_75901_a(long seed, WorldType type) {
        // Vanilla chains island, zoom, climate, river and shore layers here; this single layer
        // picks each region's biome with java.util.Random, not the layer's own random.
        GenLayer choice = new GenLayer(1L) {
            @Override
            public int[] func_75904_a(int x, int z, int width, int height) {
                List<BiomeGenBase> choices = new ArrayList<>();
                for (BiomeGenBase biome : BiomeGenBase.func_150565_n()) {
                    if (biome != null && biome != BiomeGenBase.field_76778_j && biome != BiomeGenBase.field_76779_k
                            && !BiomeDictionary.isBiomeOfType(biome, BiomeDictionary.Type.NETHER) && !BiomeDictionary.isBiomeOfType(biome, BiomeDictionary.Type.END))
                        choices.add(biome);
                }
                int[] result = IntCache.func_76445_a(width * height);
                for (int dz = 0; dz < height; dz++) {
                    for (int dx = 0; dx < width; dx++) {
                        Random random = new Random(seed ^ ((long) ((x + dx) >> 4) * 341873128712L + (long) ((z + dz) >> 4) * 132897987541L));
                        result[dx + dz * width] = choices.get(random.nextInt(choices.size())).field_76756_M;
                    }
                }
                return result;
            }
        };
        GenLayer zoom = new GenLayerVoronoiZoom(10L, choice);
        choice.func_75905_a(seed);
        zoom.func_75905_a(seed);
        // Vanilla returns three layers, with the river mix again as the third, but this array has
        // only two, so index 2 is out of range.
        return new GenLayer[] {choice, zoom};
    }

    public void func_75905_a(long seed) {
        worldGenSeed = seed;
        if (field_75909_a != null)
            field_75909_a.func_75905_a(seed);
        for (int i = 0; i < 3; i++) {
            worldGenSeed *= worldGenSeed * 6364136223846793005L + 1442695040888963407L;
            worldGenSeed += field_75907_b;
        }
    }

    public void func_75903_a(long x, long z) {
        chunkSeed = worldGenSeed;
        for (long value : new long[] {x, z, x, z}) {
            chunkSeed *= chunkSeed * 6364136223846793005L + 1442695040888963407L;
            chunkSeed += value;
        }
    }

    protected int func_75902_a(int bound) {
        int value = (int) ((chunkSeed >> 24) % bound);
        if (value < 0)
            value += bound;
        chunkSeed *= chunkSeed * 6364136223846793005L + 1442695040888963407L;
        chunkSeed += worldGenSeed;
        return value;
    }

    public abstract int[] func_75904_a(int x, int z, int width, int height);
}
