// Stand-in for Minecraft 1.7.10 (with Forge's addition): the region-file chunk store; the stand-in saves no chunks.
package net.minecraft.world.chunk.storage;

import net.minecraft.world.World;

public class AnvilChunkLoader implements IChunkLoader {
    public boolean chunkExists(World world, int chunkX, int chunkZ) {
        return false;
    }
}
