// Plain stand-in for the mod's End terrain: the host's flat central island, and flat outer islands beyond it.
package fenvavel.etfuturum.world.end.dimension;

import net.minecraft.init.Blocks;
import net.minecraft.world.World;
import net.minecraft.world.biome.BiomeGenBase;
import net.minecraft.world.chunk.Chunk;
import net.minecraft.world.gen.ChunkProviderEnd;

/**
 * Generates the End for WorldProviderEFREnd: end stone up to y 48 within 1024 blocks of the
 * origin, and up to y 64 on the outer islands past that.
 */
public class ChunkProviderEFREnd extends ChunkProviderEnd {

    public ChunkProviderEFREnd(World world, long seed) {
        super(world, seed);
    }

    /**
     * The top solid y of the column at the block position.
     */
    public int surfaceHeight(int x, int z) {
        return (long) x * x + (long) z * z > 1024L * 1024L ? 64 : 48;
    }

    @Override
    protected void fillColumn(Chunk chunk, int x, int z, BiomeGenBase biome) {
        fill(chunk, x, z, Blocks.field_150377_bs, surfaceHeight(chunk.field_76635_g * 16 + x, chunk.field_76647_h * 16 + z));
    }
}
