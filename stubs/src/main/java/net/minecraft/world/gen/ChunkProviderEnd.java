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
        Chunk chunk = new Chunk(world, chunkX, chunkZ);
        for (int x = 0; x < 16; x++) {
            for (int z = 0; z < 16; z++) {
                chunk.func_76605_m()[z << 4 | x] = (byte) world.func_72807_a(chunkX * 16 + x, chunkZ * 16 + z).field_76756_M;
                for (int y = 0; y <= 48; y++)
                    chunk.setBlockAndMeta(x, y, z, y == 0 ? Blocks.field_150357_h : Blocks.field_150377_bs, 0);
            }
        }
        return chunk;
    }

    @Override
    public void func_73153_a(IChunkProvider provider, int chunkX, int chunkZ) {
        world.func_72807_a(chunkX * 16 + 16, chunkZ * 16 + 16).func_76728_a(world, world.field_73012_v, chunkX * 16, chunkZ * 16);
    }
}
