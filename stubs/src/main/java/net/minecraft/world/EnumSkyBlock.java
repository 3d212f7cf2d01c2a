// Stand-in for Minecraft 1.7.10: the two kinds of light a block holds.
package net.minecraft.world;

public enum EnumSkyBlock {
    Sky(15), Block(0);

    public final int field_77198_c;

    EnumSkyBlock(int defaultLightValue) {
        field_77198_c = defaultLightValue;
    }
}
