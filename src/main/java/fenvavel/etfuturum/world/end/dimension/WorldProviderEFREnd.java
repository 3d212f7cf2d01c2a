package fenvavel.etfuturum.world.end.dimension;

import net.minecraft.world.WorldProviderEnd;
import net.minecraft.world.chunk.IChunkProvider;

/**
 * The End driven by the mod's chunk provider, registered for dimension 1 when the End cities
 * experiment is on.
 */
public class WorldProviderEFREnd extends WorldProviderEnd {

    @Override
    public IChunkProvider func_76555_c() {
        // A new provider is built on each call and seeded with the world's seed, so the terrain
        // follows the seed.
        return new ChunkProviderEFREnd(field_76579_a, field_76579_a.func_72905_C());
    }
}
