// Stand-in for Minecraft 1.7.10: a village door's position.
package net.minecraft.village;

public class VillageDoorInfo {
    public final int field_75481_a;
    public final int field_75479_b;
    public final int field_75480_c;

    /**
     * Keeps only the position; the game's class also stores the inside direction and time it is
     * given.
     */
    public VillageDoorInfo(int x, int y, int z, int insideX, int insideZ, int time) {
        field_75481_a = x;
        field_75479_b = y;
        field_75480_c = z;
    }
}
