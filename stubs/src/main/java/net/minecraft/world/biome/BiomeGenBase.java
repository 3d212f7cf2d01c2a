// Stand-in for Minecraft 1.7.10: a biome with its id, name and spawn lists.
package net.minecraft.world.biome;

import net.minecraft.entity.EntityLiving;
import net.minecraft.entity.EnumCreatureType;
import net.minecraft.util.WeightedRandom;

import java.util.ArrayList;
import java.util.List;

public class BiomeGenBase {
    private static final BiomeGenBase[] BIOMES = new BiomeGenBase[256];

    public static final BiomeGenBase field_76771_b = new BiomeGenBase(0).func_76735_a("Ocean");
    public static final BiomeGenBase field_76772_c = new BiomeGenBase(1).func_76735_a("Plains");
    public static final BiomeGenBase field_76778_j = new BiomeGenBase(8).func_76735_a("Hell");
    public static final BiomeGenBase field_76779_k = new BiomeGenBase(9).func_76735_a("Sky");

    public final int field_76756_M;
    public String field_76791_y;
    protected List<SpawnListEntry> field_76761_J = new ArrayList<>();
    protected List<SpawnListEntry> field_76762_K = new ArrayList<>();
    protected List<SpawnListEntry> field_76755_L = new ArrayList<>();
    protected List<SpawnListEntry> field_82914_M = new ArrayList<>();

    public BiomeGenBase(int id) {
        field_76756_M = id;
        BIOMES[id] = this;
    }

    public static BiomeGenBase[] func_150565_n() {
        return BIOMES;
    }

    public BiomeGenBase func_76735_a(String name) {
        field_76791_y = name;
        return this;
    }

    public List<SpawnListEntry> func_76747_a(EnumCreatureType type) {
        if (type == EnumCreatureType.monster)
            return field_76761_J;
        if (type == EnumCreatureType.creature)
            return field_76762_K;
        if (type == EnumCreatureType.waterCreature)
            return field_76755_L;
        if (type == EnumCreatureType.ambient)
            return field_82914_M;
        return null;
    }

    public static class SpawnListEntry extends WeightedRandom.Item {
        public Class<? extends EntityLiving> field_76300_b;
        public int field_76301_c;
        public int field_76299_d;

        public SpawnListEntry(Class<? extends EntityLiving> type, int weight, int min, int max) {
            super(weight);
            field_76300_b = type;
            field_76301_c = min;
            field_76299_d = max;
        }
    }
}
