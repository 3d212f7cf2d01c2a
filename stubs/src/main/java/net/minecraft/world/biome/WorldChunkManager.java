// Stand-in for Minecraft 1.7.10: the overworld's biome source, a plain seeded choice among the registered overworld
// biomes for each 64 x 64 block region.
package net.minecraft.world.biome;

import net.minecraft.world.World;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class WorldChunkManager {
    private final long seed;

    protected WorldChunkManager() {
        seed = 0;
    }

    public WorldChunkManager(World world) {
        seed = world.func_72905_C();
    }

    public BiomeGenBase func_76935_a(int x, int z) {
        List<BiomeGenBase> choices = new ArrayList<>();
        for (BiomeGenBase biome : BiomeGenBase.func_150565_n()) {
            if (biome != null && biome != BiomeGenBase.field_76778_j && biome != BiomeGenBase.field_76779_k)
                choices.add(biome);
        }
        Random random = new Random(seed ^ ((long) (x >> 6) * 341873128712L + (long) (z >> 6) * 132897987541L));
        return choices.get(random.nextInt(choices.size()));
    }
}
