// Stand-in for Minecraft 1.7.10: a world's terrain type.
package net.minecraft.world;

/**
 * Keeps a name only; Minecraft's world types also register ids.
 */
public class WorldType {
    public static final WorldType field_77137_b = new WorldType("default");
    public static final WorldType field_77135_d = new WorldType("largeBiomes");
    public static final WorldType field_151360_e = new WorldType("amplified");

    private final String name;

    public WorldType(String name) {
        this.name = name;
    }
}
