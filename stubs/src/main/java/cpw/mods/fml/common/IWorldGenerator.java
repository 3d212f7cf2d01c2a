// Stand-in for FML (Minecraft 1.7.10): a mod's world generator, called for each populated chunk.
package cpw.mods.fml.common;

import net.minecraft.world.World;
import net.minecraft.world.chunk.IChunkProvider;

import java.util.Random;

public interface IWorldGenerator {
    void generate(Random random, int chunkX, int chunkZ, World world, IChunkProvider chunkGenerator, IChunkProvider chunkProvider);
}
