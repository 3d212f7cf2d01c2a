// Stand-in for Minecraft 1.7.10: generates and populates chunks.
package net.minecraft.world.chunk;

public interface IChunkProvider {
    Chunk func_73154_d(int chunkX, int chunkZ);

    void func_73153_a(IChunkProvider provider, int chunkX, int chunkZ);

    /** Whether the chunk exists; a generator can make any chunk. */
    default boolean func_73149_a(int chunkX, int chunkZ) {
        return true;
    }
}
