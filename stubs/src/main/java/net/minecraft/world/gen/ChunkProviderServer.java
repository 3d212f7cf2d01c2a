// Stand-in for Minecraft 1.7.10 (with Forge's join): a world's chunk source, wrapping its generator; population runs
// the generator's own and then the registered world generators.
package net.minecraft.world.gen;

import cpw.mods.fml.common.registry.GameRegistry;

import net.minecraft.world.World;
import net.minecraft.world.chunk.Chunk;
import net.minecraft.world.chunk.IChunkProvider;
import net.minecraft.world.chunk.storage.AnvilChunkLoader;
import net.minecraft.world.chunk.storage.IChunkLoader;

public class ChunkProviderServer implements IChunkProvider {
    public final IChunkProvider field_73246_d;
    public IChunkLoader field_73247_e = new AnvilChunkLoader();
    private final World world;

    public ChunkProviderServer(World world, IChunkProvider generator) {
        this.world = world;
        field_73246_d = generator;
    }

    @Override
    public Chunk func_73154_d(int chunkX, int chunkZ) {
        return world.func_72964_e(chunkX, chunkZ);
    }

    @Override
    public boolean func_73149_a(int chunkX, int chunkZ) {
        return world.chunkLoaded(chunkX, chunkZ);
    }

    @Override
    public void func_73153_a(IChunkProvider provider, int chunkX, int chunkZ) {
        // Unlike vanilla, nothing checks or marks the chunk as already populated, so each call
        // populates it again.
        field_73246_d.func_73153_a(provider, chunkX, chunkZ);
        GameRegistry.generateWorld(chunkX, chunkZ, world, field_73246_d, provider);
    }
}
