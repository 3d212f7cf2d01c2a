// Stand-in for Minecraft 1.7.10: what saves and loads a world's chunks.
package net.minecraft.world.chunk.storage;

public interface IChunkLoader {
}
