// Stand-in for Minecraft 1.7.10: the End's chunk generator, flat end stone.
package net.minecraft.world.gen;

import net.minecraft.init.Blocks;
import net.minecraft.world.World;
import net.minecraft.world.biome.BiomeGenBase;
import net.minecraft.world.chunk.Chunk;

public class ChunkProviderEnd extends ChunkProviderGenerate {
    public ChunkProviderEnd(World world, long seed) {
        super(world, seed, false);
    }

    @Override
    protected void fillColumn(Chunk chunk, int x, int z, BiomeGenBase biome) {
        fill(chunk, x, z, Blocks.field_150377_bs, 48);
    }
}
