/*
 * Creates up to seven extra ocean biomes and arranges them, together with vanilla oceans, into two
 * five-slot tables for shallow and deep water. When surface biomes are enabled, an event handler
 * inserts this layer into the biome generator chain. The layer then replaces each vanilla ocean or
 * deep ocean id coming from its parent with an entry drawn from the matching table. register must
 * run before any world generation, since both tables start out all null. isOcean and isDeepOcean
 * answer membership by identity against the same tables.
 */
package fenvavel.etfuturum.world.surface;

import cpw.mods.fml.common.eventhandler.SubscribeEvent;

import fenvavel.etfuturum.configuration.configs.ConfigWorld;
import fenvavel.etfuturum.core.utils.RegistrySafety;

import net.minecraft.init.Blocks;
import net.minecraft.world.WorldType;
import net.minecraft.world.biome.BiomeGenBase;
import net.minecraft.world.gen.layer.GenLayer;
import net.minecraft.world.gen.layer.GenLayerVoronoiZoom;
import net.minecraft.world.gen.layer.IntCache;
import net.minecraftforge.common.BiomeDictionary;
import net.minecraftforge.common.BiomeManager;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.terraingen.WorldTypeEvent;

public final class OceanBiomeLayer extends GenLayer {

    /**
     * A slot is null when its config ID is -1. Index 2 of both tables, and SHALLOW index 4, hold
     * vanilla biomes.
     */
    private static final BiomeGenBase[] SHALLOW = new BiomeGenBase[5];
    private static final BiomeGenBase[] DEEP = new BiomeGenBase[5];

    /**
     * Null slots never match, so passing null returns false. Shallow slots are checked first, then
     * the deep ones.
     */
    public static boolean isOcean(BiomeGenBase biome) {
        for (BiomeGenBase value : SHALLOW) {
            if (value != null && value == biome) {
                return true;
            }
        }
        return isDeepOcean(biome);
    }

    public static boolean isDeepOcean(BiomeGenBase biome) {
        for (BiomeGenBase value : DEEP) {
            if (value != null && value == biome) {
                return true;
            }
        }
        return false;
    }

    private OceanBiomeLayer(GenLayer parent) {
        // The fixed number is passed to the superclass. The parent is kept in field_75909_a, which
        // func_75904_a reads for its source ids.
        super(712034L);
        this.field_75909_a = parent;
    }

    public static void register() {
        SHALLOW[0] = ocean(ConfigWorld.warmOceanID, "Warm Ocean", 0.9F, false);
        SHALLOW[1] = ocean(ConfigWorld.lukewarmOceanID, "Lukewarm Ocean", 0.6F, false);
        SHALLOW[2] = BiomeGenBase.field_76771_b;
        SHALLOW[3] = ocean(ConfigWorld.coldOceanID, "Cold Ocean", 0.2F, false);
        SHALLOW[4] = BiomeGenBase.field_76776_l;
        // The chained assignment puts one instance in slots 0 and 1, so it fills 2 of the 5
        // indices. If its ID is -1, both slots are null.
        DEEP[0] = DEEP[1] = ocean(ConfigWorld.deepLukewarmOceanID, "Deep Lukewarm Ocean", 0.6F, true);
        DEEP[2] = BiomeGenBase.field_150575_M;
        DEEP[3] = ocean(ConfigWorld.deepColdOceanID, "Deep Cold Ocean", 0.2F, true);
        DEEP[4] = ocean(ConfigWorld.deepFrozenOceanID, "Deep Frozen Ocean", 0.0F, true);
        // The ocean biomes are created and added to BiomeManager.oceanBiomes even when this flag
        // is off. Only the layer insertion depends on it.
        if (ConfigWorld.enableSurfaceBiomes) {
            MinecraftForge.TERRAIN_GEN_BUS.register(new Events());
        }
    }

    private static BiomeGenBase ocean(int id, String name, float temperature, boolean deep) {
        // An ID of -1 disables the biome: nothing is created or registered, and its table slots
        // stay null.
        if (id == -1) {
            return null;
        }
        BiomeGenBase biome = new Ocean(RegistrySafety.requireVacant(BiomeGenBase.func_150565_n(), id, name), temperature, deep).func_76735_a(name);
        BiomeDictionary.registerBiomeType(biome, BiomeDictionary.Type.OCEAN, BiomeDictionary.Type.WATER);
        BiomeManager.oceanBiomes.add(biome);
        return biome;
    }

    @Override
    public int[] func_75904_a(int x, int z, int width, int height) {
        // Each cell starts as a copy of the parent id, so any id not replaced below passes through
        // unchanged.
        int[] source = this.field_75909_a.func_75904_a(x, z, width, height);
        int[] result = IntCache.func_76445_a(width * height);
        for (int dz = 0; dz < height; dz++) {
            for (int dx = 0; dx < width; dx++) {
                int index = dx + dz * width;
                int old = source[index];
                result[index] = old;
                // Only the vanilla ocean and deep ocean ids are candidates for replacement.
                if (old != BiomeGenBase.field_76771_b.field_76756_M && old != BiomeGenBase.field_150575_M.field_76756_M) {
                    continue;
                }
                // Coordinates are divided by 64 with floorDiv, which rounds toward negative
                // infinity. So 130 becomes 2 and -5 becomes -1, not 0, and all cells in one
                // 64-wide square pass the same arguments.
                this.func_75903_a(Math.floorDiv(x + dx, 64), Math.floorDiv(z + dz, 64));
                // The table follows the original id: deep ocean draws from DEEP and shallow ocean
                // from SHALLOW. func_75902_a(5) supplies the index.
                BiomeGenBase biome = (old == BiomeGenBase.field_150575_M.field_76756_M ? DEEP : SHALLOW)[this.func_75902_a(5)];
                // If the drawn slot is null, or a non-vanilla biome that generatesSurfaceBiome
                // rejects by its field_76791_y, the original id is kept.
                if (biome != null && (biome == BiomeGenBase.field_76771_b || biome == BiomeGenBase.field_150575_M || biome == BiomeGenBase.field_76776_l || ConfigWorld.generatesSurfaceBiome(biome.field_76791_y))) {
                    result[index] = biome.field_76756_M;
                }
            }
        }
        return result;
    }

    private static class Ocean extends BiomeGenBase {
        /**
         * A deep ocean passes -1.8 instead of -1.0. Block choice follows the threshold: 0.9 and
         * 0.6 get field_150354_m, while 0.2 and 0.0 get field_150351_n. Of the values register
         * passes, only deep frozen at 0.0 falls under 0.15 and calls func_76742_b.
         */
        Ocean(int id, float temperature, boolean deep) {
            super(id);
            this.func_76732_a(temperature, 0.5F);
            this.func_150570_a(new Height(deep ? -1.8F : -1.0F, 0.1F));
            this.field_76752_A = this.field_76753_B = temperature >= 0.6F ? Blocks.field_150354_m : Blocks.field_150351_n;
            this.field_76762_K.clear();
            if (temperature < 0.15F) {
                this.func_76742_b();
            }
        }
    }

    public static class Events {
        @SubscribeEvent
        public void layers(WorldTypeEvent.InitBiomeGens event) {
            // Only these three WorldType constants are modified; every other type keeps its
            // generator chain.
            if (event.worldType != WorldType.field_77137_b && event.worldType != WorldType.field_77135_d && event.worldType != WorldType.field_151360_e) {
                return;
            }
            // Index 1 is overwritten below, so arrays shorter than 2 are left untouched.
            if (event.newBiomeGens.length < 2) {
                return;
            }
            // The new layer wraps the old index-0 layer, and the voronoi layer is built over it.
            // The old index-1 layer is discarded.
            GenLayer ocean = new OceanBiomeLayer(event.newBiomeGens[0]);
            GenLayer voronoi = new GenLayerVoronoiZoom(10L, ocean);
            // Both layers are seeded with the world seed before being installed.
            ocean.func_75905_a(event.seed);
            voronoi.func_75905_a(event.seed);
            event.newBiomeGens[0] = ocean;
            event.newBiomeGens[1] = voronoi;
            // When a third entry exists, it receives the same layer instance as index 0.
            if (event.newBiomeGens.length > 2) {
                event.newBiomeGens[2] = ocean;
            }
        }
    }
}
