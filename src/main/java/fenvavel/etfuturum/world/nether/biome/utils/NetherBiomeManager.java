// Plain stand-in for the mod's Nether biome system: the five Nether biomes and their weighted choice.
package fenvavel.etfuturum.world.nether.biome.utils;

import fenvavel.etfuturum.configuration.configs.ConfigWorld;
import fenvavel.etfuturum.core.utils.RegistrySafety;
import fenvavel.etfuturum.world.nether.biome.NetherBiomeBase;

import java.util.Random;

import net.minecraft.world.biome.BiomeGenBase;

/**
 * Nether wastes is the vanilla Hell biome; the other four get fixed ids. All fields stay null
 * until init runs, which happens only when the mod's Nether provider is in use.
 */
public final class NetherBiomeManager {

    public static BiomeGenBase netherWastes;
    public static BiomeGenBase crimsonForest;
    public static BiomeGenBase warpedForest;
    public static BiomeGenBase soulSandValley;
    public static BiomeGenBase basaltDeltas;

    private NetherBiomeManager() {
    }

    public static void init() {
        // The vanilla Hell biome is reused, with no new id.
        netherWastes = BiomeGenBase.field_76778_j;
        crimsonForest = biome(170, "Crimson Forest");
        warpedForest = biome(171, "Warped Forest");
        soulSandValley = biome(172, "Soul Sand Valley");
        basaltDeltas = biome(173, "Basalt Deltas");
    }

    private static BiomeGenBase biome(int id, String name) {
        return new NetherBiomeBase(RegistrySafety.requireVacant(BiomeGenBase.func_150565_n(), id, name)).func_76735_a(name);
    }

    /**
     * Picks a biome with chance proportional to its configured weight; a biome with weight 0
     * never comes up, and when every weight is 0 the wastes are used.
     */
    public static BiomeGenBase choose(Random random) {
        // This array and the weights below must stay in the same order, index by index.
        BiomeGenBase[] biomes = {netherWastes, crimsonForest, warpedForest, soulSandValley, basaltDeltas};
        int[] weights = {ConfigWorld.netherWastesWeight, ConfigWorld.crimsonForestWeight, ConfigWorld.warpedForestWeight,
                ConfigWorld.soulSandValleyWeight, ConfigWorld.basaltDeltasWeight};
        int total = 0;
        for (int weight : weights) {
            total += weight;
        }
        // Negative weights can bring the total to 0 or below. nextInt throws for 0, so the wastes
        // are returned instead.
        if (total <= 0) {
            return netherWastes;
        }
        // For weights 10, 5, 0, 5, 0 the total is 20. A pick of 12 minus 10 is 2, then minus 5 is
        // -3, so crimson forest is chosen.
        int pick = random.nextInt(total);
        for (int i = 0; i < biomes.length; i++) {
            pick -= weights[i];
            if (pick < 0) {
                return biomes[i];
            }
        }
        // Reached only if the running value never goes negative, which can happen with negative
        // weights.
        return netherWastes;
    }
}
