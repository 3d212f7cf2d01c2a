// Stand-in for Minecraft 1.7.10: the mesa biomes.
package net.minecraft.world.biome;

public class BiomeGenMesa extends BiomeGenBase {
    public BiomeGenMesa(int id, boolean bryce, boolean forest) {
        super(id);
    }
}
