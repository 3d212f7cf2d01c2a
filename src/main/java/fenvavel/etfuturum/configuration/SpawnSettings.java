/*
 * Holds the configured spawn weight and group sizes for each mob class and applies them when spawn
 * entries are built. initialize reads every option from the spawns source into a per-class array.
 * It corrects zero and inverted group sizes and writes the corrections back to the configuration.
 * entry, list, add and addSpawn then combine these values with the caller's defaults and with
 * ContentAvailability's mob switches.
 */
package fenvavel.etfuturum.configuration;

import cpw.mods.fml.common.registry.EntityRegistry;

import fenvavel.etfuturum.core.utils.Logger;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;

import net.minecraft.entity.EntityLiving;
import net.minecraft.entity.EnumCreatureType;
import net.minecraft.world.biome.BiomeGenBase;

public final class SpawnSettings {

    /**
     * Maps a simple class name to {weight, minGroupSize, maxGroupSize}, where -1 means not
     * configured.
     */
    private static final Map<String, int[]> SETTINGS = new HashMap<>();

    private SpawnSettings() {}

    public static void initialize() {
        // Cleared first, so a second call does not keep values from the previous run.
        SETTINGS.clear();
        for (FeatureRegistry.Option option : FeatureRegistry.options()) {
            if (!option.source.equals("spawns"))
                continue;
            String[] key = option.legacyKey.split("\\.");
            // A key such as cod.spawnWeight splits into the mob id and the setting; any setting
            // other than spawnWeight or minGroupSize is treated as the maximum.
            int index = key[1].equals("spawnWeight") ? 0 : key[1].equals("minGroupSize") ? 1 : 2;
            int[] values = SETTINGS.computeIfAbsent(className(key[0]), ignored -> new int[] {-1, -1, -1});
            // Weights range from -1 to 10000 and group sizes from -1 to 64, with -1 as the
            // default.
            values[index] = UabConfiguration.get().integer("spawns", option.legacyKey, -1, -1, index == 0 ? 10000 : 64);
            if (index != 0 && values[index] == 0) {
                values[index] = 1;
                UabConfiguration.get().nativeConfig().get(option.category, option.field, -1).set(1);
                Logger.warn("[UAB] " + option.name + " group size must be at least one; using one.");
            }
        }
        for (Map.Entry<String, int[]> entry : SETTINGS.entrySet()) {
            int[] value = entry.getValue();
            // Applies only when both sizes are set: min 4 and max 2 become max 4, and that mob's
            // stored maxGroupSize option is rewritten to match.
            if (value[1] > 0 && value[2] > 0 && value[2] < value[1]) {
                value[2] = value[1];
                Logger.warn("[UAB] Maximum group size was smaller than minimum for " + entry.getKey() + "; using " + value[1]);
                for (FeatureRegistry.Option option : FeatureRegistry.options()) {
                    if (option.source.equals("spawns") && option.field.equals("maxGroupSize") && className(option.legacyKey.split("\\.")[0]).equals(entry.getKey()))
                        UabConfiguration.get().nativeConfig().get(option.category, option.field, -1).set(value[2]);
                }
            }
        }
    }

    private static String className(String id) {
        if (id.equals("pufferfish"))
            return "EntityPufferfish";
        StringBuilder name = new StringBuilder("Entity");
        for (String word : id.split("_"))
            name.append(Character.toUpperCase(word.charAt(0))).append(word.substring(1));
        return name.toString();
    }

    /**
     * Returns null when the mob is disabled or its final weight is 0. A configured weight of 0 or
     * more replaces the default, while min and max are replaced only by positive values. max is
     * then raised to at least min, so defaults 10, 4, 2 give an entry of 10, 4, 4.
     */
    public static BiomeGenBase.SpawnListEntry entry(Class<? extends EntityLiving> type, int weight, int min, int max) {
        int[] configured = SETTINGS.get(type.getSimpleName());
        if (!ContentAvailability.mobEnabled(type))
            return null;
        if (configured != null) {
            if (configured[0] >= 0)
                weight = configured[0];
            if (configured[1] > 0)
                min = configured[1];
            if (configured[2] > 0)
                max = configured[2];
        }
        return weight == 0 ? null : new BiomeGenBase.SpawnListEntry(type, weight, min, Math.max(min, max));
    }

    /**
     * Rebuilds each given entry through entry, drops those that come back null, and returns the
     * rest as an unmodifiable list.
     */
    public static List<BiomeGenBase.SpawnListEntry> list(BiomeGenBase.SpawnListEntry... entries) {
        List<BiomeGenBase.SpawnListEntry> result = new ArrayList<>();
        for (BiomeGenBase.SpawnListEntry original : entries)
            add(result, original.field_76300_b, original.field_76292_a, original.field_76301_c, original.field_76299_d);
        return Collections.unmodifiableList(result);
    }

    public static void add(List<BiomeGenBase.SpawnListEntry> list, Class<? extends EntityLiving> type, int weight, int min, int max) {
        BiomeGenBase.SpawnListEntry entry = entry(type, weight, min, max);
        if (entry != null)
            list.add(entry);
    }

    public static void addSpawn(
        Class<? extends EntityLiving> type, int weight, int min, int max,
        EnumCreatureType category, BiomeGenBase... biomes
    ) {
        BiomeGenBase.SpawnListEntry entry = entry(type, weight, min, max);
        // The set drops repeated biomes but keeps their order. The existing spawn is removed
        // before adding, so repeat calls do not stack, and a null entry just removes the mob from
        // these biomes.
        for (BiomeGenBase biome : new LinkedHashSet<>(Arrays.asList(biomes))) {
            if (biome == null)
                continue;
            EntityRegistry.removeSpawn(type, category, biome);
            if (entry != null)
                EntityRegistry.addSpawn(type, entry.field_76292_a, entry.field_76301_c, entry.field_76299_d, category, biome);
        }
    }
}
