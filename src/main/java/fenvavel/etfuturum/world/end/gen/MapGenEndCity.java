package fenvavel.etfuturum.world.end.gen;

import fenvavel.etfuturum.world.end.dimension.ChunkProviderEFREnd;

/**
 * End City placement rules.
 */
public final class MapGenEndCity {

    private MapGenEndCity() {
    }

    /**
     * A city needs a chunk more than 64 chunks from the origin, off the central island, with
     * ground at y 60 or higher under all four corners of the 2 by 2 chunk area from that chunk's
     * centre.
     */
    public static boolean isValidCityAt(ChunkProviderEFREnd provider, int chunkX, int chunkZ, long seed) {
        // 4096 is 64 squared, compared in long so it cannot overflow. A chunk exactly 64 chunks
        // out is refused.
        if ((long) chunkX * chunkX + (long) chunkZ * chunkZ <= 4096L) {
            return false;
        }
        // This is the chunk's centre block. The other three samples are 16 blocks east, 16 south,
        // and both.
        int x = chunkX * 16 + 8, z = chunkZ * 16 + 8;
        return Math.min(Math.min(provider.surfaceHeight(x, z), provider.surfaceHeight(x + 16, z)),
                Math.min(provider.surfaceHeight(x, z + 16), provider.surfaceHeight(x + 16, z + 16))) >= 60;
    }
}
