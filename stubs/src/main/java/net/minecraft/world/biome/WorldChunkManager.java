// Stand-in for Minecraft 1.7.10: the overworld's biome source, read from its biome layers (GenLayer's plain seeded
// choice among the registered overworld biomes for each 64 x 64 block region), which mods may replace through
// WorldTypeEvent.InitBiomeGens on the terrain-generation bus.
package net.minecraft.world.biome;

import net.minecraft.world.World;
import net.minecraft.world.WorldType;
import net.minecraft.world.gen.layer.GenLayer;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.terraingen.WorldTypeEvent;

public class WorldChunkManager {
    private GenLayer field_76944_d;
    private GenLayer field_76945_e;

    protected WorldChunkManager() {
    }

    public WorldChunkManager(long seed, WorldType type) {
        GenLayer[] layers = getModdedBiomeGenerators(type, seed, GenLayer.func_75901_a(seed, type));
        field_76944_d = layers[0];
        field_76945_e = layers[1];
    }

    public WorldChunkManager(World world) {
        this(world.func_72905_C(), world.func_72912_H().func_76067_t());
    }

    public GenLayer[] getModdedBiomeGenerators(WorldType type, long seed, GenLayer[] original) {
        WorldTypeEvent.InitBiomeGens event = new WorldTypeEvent.InitBiomeGens(type, seed, original);
        MinecraftForge.TERRAIN_GEN_BUS.post(event);
        return event.newBiomeGens;
    }

    public BiomeGenBase func_76935_a(int x, int z) {
        return func_76931_a(null, x, z, 1, 1, false)[0];
    }

    /** The biomes of a width x height block area, row by row. */
    public BiomeGenBase[] func_76931_a(BiomeGenBase[] biomes, int x, int z, int width, int height, boolean useCache) {
        if (biomes == null || biomes.length < width * height)
            biomes = new BiomeGenBase[width * height];
        // Vanilla serves aligned 16 x 16 requests from its cache when useCache is set; this stub
        // ignores the flag.
        int[] ids = field_76945_e.func_75904_a(x, z, width, height);
        for (int i = 0; i < width * height; i++)
            biomes[i] = BiomeGenBase.func_150568_d(ids[i]);
        return biomes;
    }
}
