// Stand-in for Minecraft 1.7.10: a biome source of one biome.
package net.minecraft.world.biome;

/**
 * Ignores the rainfall argument, which Minecraft's single-biome source keeps for its rainfall
 * queries.
 */
public class WorldChunkManagerHell extends WorldChunkManager {
    private final BiomeGenBase biome;

    public WorldChunkManagerHell(BiomeGenBase biome, float rainfall) {
        this.biome = biome;
    }

    @Override
    public BiomeGenBase func_76935_a(int x, int z) {
        return biome;
    }

    @Override
    public BiomeGenBase[] func_76931_a(BiomeGenBase[] biomes, int x, int z, int width, int height, boolean useCache) {
        if (biomes == null || biomes.length < width * height)
            biomes = new BiomeGenBase[width * height];
        java.util.Arrays.fill(biomes, 0, width * height, biome);
        return biomes;
    }
}
