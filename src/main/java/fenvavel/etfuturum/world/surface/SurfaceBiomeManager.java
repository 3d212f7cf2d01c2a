/*
 * Creates the ten land biome variants from their config IDs and records each one that is created
 * in LAND. It offers four of them through public fields and adds those allowed by config to the
 * BiomeManager generation lists. init then calls OceanBiomeLayer.register, so ocean setup follows
 * the land biomes. finishSpawns walks LAND to rebuild spawn lists, so it finds nothing to do if
 * called before init.
 */
package fenvavel.etfuturum.world.surface;

import fenvavel.etfuturum.configuration.configs.ConfigWorld;
import fenvavel.etfuturum.core.utils.RegistrySafety;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.biome.BiomeGenBase;
import net.minecraftforge.common.BiomeManager;

public final class SurfaceBiomeManager {

    /**
     * Holds every land biome created, including ones never added to generation, so finishSpawns
     * reaches all of them.
     */
    private static final List<BiomeModernSurface> LAND = new ArrayList<>();
    /**
     * These four fields stay null when their config ID is -1 or before init runs. The other six
     * biomes are reachable only through LAND.
     */
    public static BiomeGenBase cherryGrove;
    public static BiomeGenBase mangroveSwamp;
    public static BiomeGenBase paleGarden;
    public static BiomeGenBase meadow;

    private SurfaceBiomeManager() {
    }

    public static void init() {
        cherryGrove = add(ConfigWorld.cherryGroveID, "Cherry Grove", BiomeModernSurface.Kind.CHERRY, BiomeManager.BiomeType.COOL);
        mangroveSwamp = add(ConfigWorld.mangroveSwampID, "Mangrove Swamp", BiomeModernSurface.Kind.MANGROVE, BiomeManager.BiomeType.WARM);
        paleGarden = add(ConfigWorld.paleGardenID, "Pale Garden", BiomeModernSurface.Kind.PALE, BiomeManager.BiomeType.WARM);
        meadow = add(ConfigWorld.meadowID, "Meadow", BiomeModernSurface.Kind.MEADOW, BiomeManager.BiomeType.COOL);
        add(ConfigWorld.groveID, "Grove", BiomeModernSurface.Kind.GROVE, BiomeManager.BiomeType.ICY);
        add(ConfigWorld.snowySlopesID, "Snowy Slopes", BiomeModernSurface.Kind.SLOPES, BiomeManager.BiomeType.ICY);
        add(ConfigWorld.jaggedPeaksID, "Jagged Peaks", BiomeModernSurface.Kind.JAGGED, BiomeManager.BiomeType.ICY);
        add(ConfigWorld.frozenPeaksID, "Frozen Peaks", BiomeModernSurface.Kind.FROZEN, BiomeManager.BiomeType.ICY);
        add(ConfigWorld.stonyPeaksID, "Stony Peaks", BiomeModernSurface.Kind.STONY, BiomeManager.BiomeType.WARM);
        add(ConfigWorld.bambooJungleID, "Bamboo Jungle", BiomeModernSurface.Kind.BAMBOO, BiomeManager.BiomeType.WARM);
        OceanBiomeLayer.register();
    }

    private static BiomeGenBase add(int id, String name, BiomeModernSurface.Kind kind, BiomeManager.BiomeType climate) {
        // ID -1 skips creation, so that biome is absent from LAND and nothing is registered for
        // it.
        if (id == -1) {
            return null;
        }
        BiomeGenBase biome = new BiomeModernSurface(RegistrySafety.requireVacant(BiomeGenBase.func_150565_n(), id, name), kind).func_76735_a(name);
        LAND.add((BiomeModernSurface) biome);
        // The generation entry with weight 3 is added only when both config checks pass. Otherwise
        // the biome still exists and is kept in LAND.
        if (ConfigWorld.enableSurfaceBiomes && ConfigWorld.generatesSurfaceBiome(name)) {
            BiomeManager.addBiome(climate, new BiomeManager.BiomeEntry(biome, 3));
        }
        return biome;
    }

    /**
     * Each biome reads the ConfigEntities flags when this runs, so call it after those flags are
     * loaded. Repeat calls do not stack entries, because every biome clears its lists first.
     */
    public static void finishSpawns() {
        for (BiomeModernSurface biome : LAND) {
            biome.finishSpawns();
        }
    }
}
