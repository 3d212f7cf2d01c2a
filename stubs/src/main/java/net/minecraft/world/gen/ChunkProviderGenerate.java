// Stand-in for Minecraft 1.7.10: the overworld's chunk generator, flat: stone up to just below sea level on land;
// under ocean biomes a lower stone floor with water up to sea level.
package net.minecraft.world.gen;

import net.minecraft.block.Block;
import net.minecraft.init.Blocks;
import net.minecraft.world.World;
import net.minecraft.world.biome.BiomeGenBase;
import net.minecraft.world.chunk.Chunk;
import net.minecraft.world.chunk.IChunkProvider;

public class ChunkProviderGenerate implements IChunkProvider {
    protected final World world;

    public ChunkProviderGenerate(World world, long seed, boolean mapFeatures) {
        this.world = world;
    }

    @Override
    public Chunk func_73154_d(int chunkX, int chunkZ) {
        Chunk chunk = new Chunk(world, chunkX, chunkZ);
        for (int x = 0; x < 16; x++) {
            for (int z = 0; z < 16; z++) {
                BiomeGenBase biome = world.func_72807_a(chunkX * 16 + x, chunkZ * 16 + z);
                chunk.func_76605_m()[z << 4 | x] = (byte) biome.field_76756_M;
                fillColumn(chunk, x, z, biome);
            }
        }
        return chunk;
    }

    protected void fillColumn(Chunk chunk, int x, int z, BiomeGenBase biome) {
        boolean ocean = biome.field_76791_y != null && biome.field_76791_y.contains("Ocean");
        int floor = ocean ? 45 : 62;
        for (int y = 0; y <= 62; y++)
            chunk.setBlockAndMeta(x, y, z, y == 0 ? Blocks.field_150357_h : y <= floor ? Blocks.field_150348_b : Blocks.field_150355_j, 0);
    }

    protected static void fill(Chunk chunk, int x, int z, Block block, int top) {
        for (int y = 0; y <= top; y++)
            chunk.setBlockAndMeta(x, y, z, y == 0 ? Blocks.field_150357_h : block, 0);
    }

    @Override
    public void func_73153_a(IChunkProvider provider, int chunkX, int chunkZ) {
    }
}
