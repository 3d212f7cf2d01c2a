// Stand-in for Minecraft 1.7.10: a biome's decoration counts per chunk (vanilla decoration is not rebuilt).
package net.minecraft.world.biome;

public class BiomeDecorator {
    public int field_76832_z;
    public int field_76802_A = 2;
    public int field_76803_B = 1;
}
