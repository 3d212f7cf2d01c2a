// Stand-in for Minecraft 1.7.10: the Nether's chunk generator, flat netherrack. Its population builds nothing: the
// host's fortresses, fire, glowstone and quartz are vanilla gameplay.
package net.minecraft.world.gen;

import net.minecraft.block.Block;
import net.minecraft.init.Blocks;
import net.minecraft.world.World;
import net.minecraft.world.chunk.Chunk;
import net.minecraft.world.chunk.IChunkProvider;

public class ChunkProviderHell implements IChunkProvider {
    private final World world;

    public ChunkProviderHell(World world, long seed) {
        this.world = world;
    }

    @Override
    public Chunk func_73154_d(int chunkX, int chunkZ) {
        // Vanilla also roofs the Nether with bedrock; this stub lays no ceiling.
        return flat(world, chunkX, chunkZ, Blocks.field_150424_aL, 31);
    }

    /** A chunk of the block up to the top, on bedrock, with its biomes. */
    static Chunk flat(World world, int chunkX, int chunkZ, Block block, int top) {
        Chunk chunk = new Chunk(world, chunkX, chunkZ);
        for (int x = 0; x < 16; x++) {
            for (int z = 0; z < 16; z++) {
                chunk.func_76605_m()[z << 4 | x] = (byte) world.func_72807_a(chunkX * 16 + x, chunkZ * 16 + z).field_76756_M;
                for (int y = 0; y <= top; y++)
                    chunk.setBlockAndMeta(x, y, z, y == 0 ? Blocks.field_150357_h : block, 0);
            }
        }
        return chunk;
    }

    @Override
    public void func_73153_a(IChunkProvider provider, int chunkX, int chunkZ) {
    }
}
