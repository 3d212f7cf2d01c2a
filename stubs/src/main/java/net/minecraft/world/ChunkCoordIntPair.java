// Stand-in for Minecraft 1.7.10: a chunk's coordinates, and their packing into one long.
package net.minecraft.world;

public class ChunkCoordIntPair {
    public final int field_77276_a;
    public final int field_77275_b;

    public ChunkCoordIntPair(int x, int z) {
        field_77276_a = x;
        field_77275_b = z;
    }

    public static long func_77272_a(int x, int z) {
        return (long) x & 0xFFFFFFFFL | ((long) z & 0xFFFFFFFFL) << 32;
    }

    /** Equal coordinates are the same chunk (the natural spawner keys its chunk map by them). */
    @Override
    public boolean equals(Object other) {
        return other instanceof ChunkCoordIntPair pair && pair.field_77276_a == field_77276_a && pair.field_77275_b == field_77275_b;
    }

    @Override
    public int hashCode() {
        return (1664525 * field_77276_a + 1013904223) ^ (1664525 * (field_77275_b ^ -559038737) + 1013904223);
    }
}
