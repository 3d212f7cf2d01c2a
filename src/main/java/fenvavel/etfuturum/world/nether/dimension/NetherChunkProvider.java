// Plain stand-in for the mod's Nether terrain: the host's flat netherrack, with bastion remnants.
package fenvavel.etfuturum.world.nether.dimension;

import fenvavel.etfuturum.world.nether.structure.MapGenBastion;

import java.util.Random;

import net.minecraft.world.World;
import net.minecraft.world.chunk.Chunk;
import net.minecraft.world.chunk.IChunkProvider;
import net.minecraft.world.gen.ChunkProviderHell;

/**
 * Finds bastion starts while making each chunk and builds the parts that meet a chunk when it is
 * populated, after the host's own population.
 */
public class NetherChunkProvider extends ChunkProviderHell {

    private final MapGenBastion bastion = new MapGenBastion();
    private final World world;

    public NetherChunkProvider(World world, long seed) {
        super(world, seed);
        this.world = world;
    }

    @Override
    public Chunk func_73154_d(int chunkX, int chunkZ) {
        Chunk chunk = super.func_73154_d(chunkX, chunkZ);
        // The null block array means this call only records bastion starts that reach the chunk.
        // Blocks are placed during population.
        bastion.func_151539_a(this, world, chunkX, chunkZ, null);
        return chunk;
    }

    @Override
    public void func_73153_a(IChunkProvider provider, int chunkX, int chunkZ) {
        // The host's population runs first, so the bastion is built over it.
        super.func_73153_a(provider, chunkX, chunkZ);
        // Seeded by the world seed and the chunk, so populating a chunk always draws the same
        // numbers.
        Random random = new Random(world.func_72905_C() ^ (chunkX * 341873128712L + chunkZ * 132897987541L));
        bastion.func_75051_a(world, random, chunkX, chunkZ);
    }
}
