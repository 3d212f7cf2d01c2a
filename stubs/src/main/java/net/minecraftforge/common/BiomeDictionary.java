// Stand-in for Forge (Minecraft 1.7.10): the biome dictionary, tags per biome and biomes per tag.
package net.minecraftforge.common;

import net.minecraft.world.biome.BiomeGenBase;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class BiomeDictionary {
    private static final Map<BiomeGenBase, Set<Type>> TYPES = new IdentityHashMap<>();

    public enum Type {
        HOT, COLD, SPARSE, DENSE, WET, DRY, SAVANNA, CONIFEROUS, JUNGLE, SPOOKY, DEAD, LUSH, NETHER, END, MUSHROOM, MAGICAL,
        OCEAN, RIVER, WATER, MESA, FOREST, PLAINS, MOUNTAIN, HILLS, SWAMP, SANDY, SNOWY, WASTELAND, BEACH
    }

    static {
        // Only these fourteen biomes are tagged in this stub, whereas Forge tags every vanilla
        // biome.
        registerBiomeType(BiomeGenBase.field_76771_b, Type.OCEAN);
        registerBiomeType(BiomeGenBase.field_150575_M, Type.OCEAN);
        registerBiomeType(BiomeGenBase.field_76772_c, Type.PLAINS);
        registerBiomeType(BiomeGenBase.field_76769_d, Type.HOT, Type.DRY, Type.SANDY);
        registerBiomeType(BiomeGenBase.field_76767_f, Type.FOREST);
        registerBiomeType(BiomeGenBase.field_76768_g, Type.COLD, Type.CONIFEROUS, Type.FOREST);
        registerBiomeType(BiomeGenBase.field_76787_r, Type.BEACH);
        registerBiomeType(BiomeGenBase.field_76782_w, Type.HOT, Type.WET, Type.DENSE, Type.JUNGLE);
        registerBiomeType(BiomeGenBase.field_76792_x, Type.HOT, Type.WET, Type.DENSE, Type.JUNGLE, Type.HILLS);
        registerBiomeType(BiomeGenBase.field_150583_P, Type.FOREST);
        registerBiomeType(BiomeGenBase.field_150582_Q, Type.FOREST, Type.HILLS);
        registerBiomeType(BiomeGenBase.field_150585_R, Type.SPOOKY, Type.DENSE, Type.FOREST);
        registerBiomeType(BiomeGenBase.field_150589_Z, Type.MESA, Type.SANDY);
        registerBiomeType(BiomeGenBase.field_76776_l, Type.COLD, Type.OCEAN, Type.SNOWY);
    }

    public static boolean registerBiomeType(BiomeGenBase biome, Type... types) {
        TYPES.computeIfAbsent(biome, key -> EnumSet.noneOf(Type.class)).addAll(List.of(types));
        return true;
    }

    public static Type[] getTypesForBiome(BiomeGenBase biome) {
        Set<Type> types = TYPES.get(biome);
        return types == null ? new Type[0] : types.toArray(new Type[0]);
    }

    public static boolean isBiomeOfType(BiomeGenBase biome, Type type) {
        Set<Type> types = TYPES.get(biome);
        return types != null && types.contains(type);
    }

    public static BiomeGenBase[] getBiomesForType(Type type) {
        List<BiomeGenBase> biomes = new ArrayList<>();
        for (Map.Entry<BiomeGenBase, Set<Type>> entry : TYPES.entrySet()) {
            if (entry.getValue().contains(type))
                biomes.add(entry.getKey());
        }
        return biomes.toArray(new BiomeGenBase[0]);
    }
}
