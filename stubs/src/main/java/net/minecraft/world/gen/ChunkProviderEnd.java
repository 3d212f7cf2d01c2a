// Stand-in for Minecraft 1.7.10: the End's chunk generator, flat end stone; population decorates with the biome.
package net.minecraft.world.gen;

import net.minecraft.init.Blocks;
import net.minecraft.world.World;
import net.minecraft.world.chunk.Chunk;
import net.minecraft.world.chunk.IChunkProvider;

public class ChunkProviderEnd implements IChunkProvider {
    private final World world;

    public ChunkProviderEnd(World world, long seed) {
        this.world = world;
    }

    @Override
    public Chunk func_73154_d(int chunkX, int chunkZ) {
        // Vanilla carves floating islands over empty void, while here every column is solid up to
        // 48.
        return ChunkProviderHell.flat(world, chunkX, chunkZ, Blocks.field_150377_bs, 48);
    }

    @Override
    public void func_73153_a(IChunkProvider provider, int chunkX, int chunkZ) {
        world.func_72807_a(chunkX * 16 + 16, chunkZ * 16 + 16).func_76728_a(world, world.field_73012_v, chunkX * 16, chunkZ * 16);
    }
}
