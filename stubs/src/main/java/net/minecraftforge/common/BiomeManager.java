// Stand-in for Forge (Minecraft 1.7.10): the overworld biome lists mods add to, per climate, and the ocean list.
package net.minecraftforge.common;

import net.minecraft.util.WeightedRandom;
import net.minecraft.world.biome.BiomeGenBase;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

public class BiomeManager {
    /**
     * Both lists start empty in this stub, whereas Forge starts the ocean list with the vanilla
     * oceans and each climate's list with vanilla biome entries.
     */
    public static final List<BiomeGenBase> oceanBiomes = new ArrayList<>();
    private static final Map<BiomeType, List<BiomeEntry>> BIOMES = new EnumMap<>(BiomeType.class);

    public enum BiomeType {
        DESERT, WARM, COOL, ICY
    }

    public static class BiomeEntry extends WeightedRandom.Item {
        public final BiomeGenBase biome;

        public BiomeEntry(BiomeGenBase biome, int weight) {
            super(weight);
            this.biome = biome;
        }
    }

    public static void addBiome(BiomeType type, BiomeEntry entry) {
        BIOMES.computeIfAbsent(type, key -> new ArrayList<>()).add(entry);
    }

    public static List<BiomeEntry> getBiomes(BiomeType type) {
        return BIOMES.getOrDefault(type, new ArrayList<>());
    }
}
