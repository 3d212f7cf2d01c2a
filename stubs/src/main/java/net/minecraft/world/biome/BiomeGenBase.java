// Stand-in for Minecraft 1.7.10: a biome with its id, name, spawn lists, surface blocks and decoration.
package net.minecraft.world.biome;

import net.minecraft.block.Block;
import net.minecraft.entity.EntityLiving;
import net.minecraft.entity.EnumCreatureType;
import net.minecraft.util.WeightedRandom;
import net.minecraft.world.World;
import net.minecraft.world.gen.feature.WorldGenAbstractTree;
import net.minecraft.world.gen.feature.WorldGenTrees;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * Ids and names follow Minecraft's biomes; defaults, surfaces and colors are simpler.
 */
public class BiomeGenBase {
    private static final BiomeGenBase[] BIOMES = new BiomeGenBase[256];

    public static final BiomeGenBase field_76771_b = new BiomeGenBase(0).func_76735_a("Ocean");
    public static final BiomeGenBase field_76772_c = new BiomeGenBase(1).func_76735_a("Plains");
    public static final BiomeGenBase field_76778_j = new BiomeGenBase(8).func_76735_a("Hell");
    public static final BiomeGenBase field_76779_k = new BiomeGenBase(9).func_76735_a("Sky");
    public static final BiomeGenBase field_76776_l = new BiomeGenBase(10).func_76735_a("FrozenOcean").func_76732_a(0.0F, 0.5F);
    public static final BiomeGenBase field_76769_d = new BiomeGenDesert(2).func_76735_a("Desert").func_76732_a(2.0F, 0.5F);
    public static final BiomeGenBase field_76767_f = new BiomeGenBase(4).func_76735_a("Forest").func_76732_a(0.7F, 0.5F);
    public static final BiomeGenBase field_76768_g = new BiomeGenBase(5).func_76735_a("Taiga").func_76732_a(0.25F, 0.5F);
    public static final BiomeGenBase field_76787_r = new BiomeGenBase(16).func_76735_a("Beach").func_76732_a(0.8F, 0.5F);
    public static final BiomeGenBase field_76782_w = new BiomeGenBase(21).func_76735_a("Jungle").func_76732_a(0.95F, 0.5F);
    public static final BiomeGenBase field_76792_x = new BiomeGenBase(22).func_76735_a("JungleHills").func_76732_a(0.95F, 0.5F);
    public static final BiomeGenBase field_150575_M = new BiomeGenBase(24).func_76735_a("Deep Ocean").func_76732_a(0.5F, 0.5F);
    public static final BiomeGenBase field_150583_P = new BiomeGenBase(27).func_76735_a("Birch Forest").func_76732_a(0.6F, 0.5F);
    public static final BiomeGenBase field_150582_Q = new BiomeGenBase(28).func_76735_a("Birch Forest Hills").func_76732_a(0.6F, 0.5F);
    public static final BiomeGenBase field_150585_R = new BiomeGenBase(29).func_76735_a("Roofed Forest").func_76732_a(0.7F, 0.5F);
    public static final BiomeGenBase field_150589_Z = new BiomeGenMesa(37, false, false).func_76735_a("Mesa").func_76732_a(2.0F, 0.0F);

    public final int field_76756_M;
    public String field_76791_y;
    public float field_76750_F = 0.5F;
    /** The blocks of the top layers on land, or null to leave the stand-in's stone. */
    public Block field_76752_A;
    /**
     * Minecraft defaults these to grass and dirt; here only desert and beach get blocks.
     */
    public Block field_76753_B;
    public float field_76751_G = 0.5F;
    /**
     * Empty here; Minecraft's biomes start these lists with default monsters, animals, squid and
     * bats.
     */
    protected List<SpawnListEntry> field_76761_J = new ArrayList<>();
    protected List<SpawnListEntry> field_76762_K = new ArrayList<>();
    protected List<SpawnListEntry> field_76755_L = new ArrayList<>();
    protected List<SpawnListEntry> field_82914_M = new ArrayList<>();
    public BiomeDecorator field_76760_I = new BiomeDecorator();
    /**
     * No biome sets a height here, so oceans keep 0.1 where Minecraft's use -1.0.
     */
    public float field_76748_D = 0.1F;
    public float field_76749_E = 0.2F;
    public int field_76759_H = 0xFFFFFF;
    private boolean enableSnow;

    public BiomeGenBase(int id) {
        field_76756_M = id;
        BIOMES[id] = this;
    }

    public static BiomeGenBase[] func_150565_n() {
        return BIOMES;
    }

    public static BiomeGenBase func_150568_d(int id) {
        // Out-of-range ids give null here; Minecraft's logs a warning and returns the ocean.
        return id >= 0 && id < BIOMES.length ? BIOMES[id] : null;
    }

    static {
        field_76769_d.field_76752_A = field_76769_d.field_76753_B = net.minecraft.init.Blocks.field_150354_m;
        field_76787_r.field_76752_A = field_76787_r.field_76753_B = net.minecraft.init.Blocks.field_150354_m;
    }

    public BiomeGenBase func_76732_a(float temperature, float rainfall) {
        field_76750_F = temperature;
        field_76751_G = rainfall;
        return this;
    }

    public BiomeGenBase func_150570_a(Height height) {
        field_76748_D = height.field_150777_a;
        field_76749_E = height.field_150776_b;
        return this;
    }

    public BiomeGenBase func_76742_b() {
        enableSnow = true;
        return this;
    }

    /** The tree generator for one tree of the decoration. */
    public WorldGenAbstractTree func_150567_a(Random random) {
        // Always a small tree here; Minecraft's picks its big tree one time in ten.
        return new WorldGenTrees(false);
    }

    /** Decorates the chunk whose corner is at the block position through the biome's decorator. */
    public void func_76728_a(World world, Random random, int x, int z) {
        field_76760_I.func_150512_a(world, random, this, x, z);
    }

    /** Lays the biome's surface on one column of the chunk arrays. */
    public void func_150573_a(World world, Random random, Block[] blocks, byte[] metadata, int x, int z, double noise) {
        func_150560_b(world, random, blocks, metadata, x, z, noise);
    }

    /**
     * The arrays hold y innermost inside (z * 16 + x) columns. On the first block below the air, unless it is water, the
     * top block goes, with three filler blocks under it; a biome without a top block keeps the stone.
     */
    public final void func_150560_b(World world, Random random, Block[] blocks, byte[] metadata, int x, int z, double noise) {
        // Minecraft's version also lays bedrock and sets filler depth from the noise; this one
        // ignores noise and random.
        int height = blocks.length / 256;
        int column = ((z & 15) * 16 + (x & 15)) * height;
        int y = height - 1;
        while (y > 0 && (blocks[column + y] == null || blocks[column + y] == net.minecraft.init.Blocks.field_150350_a))
            y--;
        if (field_76752_A == null || blocks[column + y] == net.minecraft.init.Blocks.field_150355_j)
            return;
        blocks[column + y] = field_76752_A;
        metadata[column + y] = 0;
        for (int filler = y - 3; filler < y; filler++) {
            blocks[column + filler] = field_76753_B;
            metadata[column + filler] = 0;
        }
    }

    /**
     * Both color methods return fixed values here; Minecraft's derive them from temperature and
     * rainfall.
     */
    public int func_150558_b(int x, int y, int z) {
        return 0x79C05A;
    }

    public int func_150571_c(int x, int y, int z) {
        return 0x59AE30;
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

    public static class Height {
        public float field_150777_a;
        public float field_150776_b;

        public Height(float rootHeight, float variation) {
            field_150777_a = rootHeight;
            field_150776_b = variation;
        }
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
