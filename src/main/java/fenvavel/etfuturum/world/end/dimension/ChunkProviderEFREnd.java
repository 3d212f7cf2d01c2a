// Plain stand-in for the mod's End terrain: the host's flat central island, and flat outer islands beyond it.
package fenvavel.etfuturum.world.end.dimension;

import net.minecraft.init.Blocks;
import net.minecraft.world.World;
import net.minecraft.world.chunk.Chunk;
import net.minecraft.world.gen.ChunkProviderEnd;

/**
 * Generates the End for WorldProviderEFREnd: the host's End within 1024 blocks of the origin (flat end
 * stone up to y 48 on the stand-in), and end stone up to y 64 on the outer islands past that.
 */
public class ChunkProviderEFREnd extends ChunkProviderEnd {

    public ChunkProviderEFREnd(World world, long seed) {
        super(world, seed);
    }

    /**
     * The top solid y of the column at the block position.
     */
    public int surfaceHeight(int x, int z) {
        // The squares are taken in long because int would overflow far out: x = 50000 squares to
        // 2,500,000,000, past the int range.
        return (long) x * x + (long) z * z > 1024L * 1024L ? 64 : 48;
    }

    @Override
    public Chunk func_73154_d(int chunkX, int chunkZ) {
        Chunk chunk = super.func_73154_d(chunkX, chunkZ);
        // The y loop runs only where top is above 48, which means past 1024 blocks. Inside that
        // radius the host's terrain is left as it is. Outside it, every y from 0 to top is set.
        for (int x = 0; x < 16; x++)
            for (int z = 0; z < 16; z++)
                for (int y = 0, top = surfaceHeight(chunkX * 16 + x, chunkZ * 16 + z); top > 48 && y <= top; y++)
                    chunk.func_150807_a(x, y, z, Blocks.field_150377_bs, 0);
        return chunk;
    }
}
