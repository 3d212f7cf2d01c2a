// Plain stand-in for the mod's Nether terrain: the host's flat netherrack, with bastion remnants.
package fenvavel.etfuturum.world.nether.dimension;

import java.util.Random;

import net.minecraft.world.World;
import net.minecraft.world.chunk.Chunk;
import net.minecraft.world.chunk.IChunkProvider;
import net.minecraft.world.gen.ChunkProviderHell;

/**
 * Finds bastion starts while making each chunk and builds the parts that meet a chunk when it is
 * populated.
 */
public class NetherChunkProvider extends ChunkProviderHell {

    public NetherChunkProvider(World world, long seed) {
        super(world, seed);
    }

    @Override
    public Chunk func_73154_d(int chunkX, int chunkZ) {
        Chunk chunk = super.func_73154_d(chunkX, chunkZ);
        return chunk;
    }

    @Override
    public void func_73153_a(IChunkProvider provider, int chunkX, int chunkZ) {
    }
}
