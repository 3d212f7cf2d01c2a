// Stand-in for Minecraft 1.7.10: a block position.
package net.minecraft.util;

public class ChunkCoordinates {
    public int field_71574_a;
    public int field_71572_b;
    public int field_71573_c;

    public ChunkCoordinates(int x, int y, int z) {
        field_71574_a = x;
        field_71572_b = y;
        field_71573_c = z;
    }

    public void func_71571_b(int x, int y, int z) {
        field_71574_a = x;
        field_71572_b = y;
        field_71573_c = z;
    }

    public float func_71569_e(int x, int y, int z) {
        float dx = field_71574_a - x;
        float dy = field_71572_b - y;
        float dz = field_71573_c - z;
        return dx * dx + dy * dy + dz * dz;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof ChunkCoordinates && ((ChunkCoordinates) other).field_71574_a == field_71574_a && ((ChunkCoordinates) other).field_71572_b == field_71572_b && ((ChunkCoordinates) other).field_71573_c == field_71573_c;
    }

    @Override
    public int hashCode() {
        return field_71574_a + (field_71573_c << 8) + (field_71572_b << 16);
    }
}
