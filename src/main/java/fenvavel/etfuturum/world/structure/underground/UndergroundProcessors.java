/*
 * Applies processor lists from JSON resources to a single template block during placement. Lists
 * are parsed once per id and cached; apply runs their entries in order, where block rot can remove
 * certain deepslate and wool blocks, rule processors swap in a replacement state, and
 * protected_blocks entries have no effect here. Other processor types throw.
 */
package fenvavel.etfuturum.world.structure.underground;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import fenvavel.etfuturum.core.utils.structurenbt.BlockStateContainer;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Random;
import java.util.Set;

final class UndergroundProcessors {
    /**
     * Only these names, without namespace, are subject to block_rot.
     */
    private static final Set<String> ROTTABLE = new HashSet<String>(Arrays.asList(
            "deepslate", "deepslate_bricks", "deepslate_tiles", "deepslate_brick_slab", "deepslate_tile_slab", "deepslate_brick_stairs",
            "deepslate_tile_wall", "deepslate_brick_wall", "cobbled_deepslate", "cracked_deepslate_bricks", "cracked_deepslate_tiles", "gray_wool"));

    private static final Map<String, JsonArray> CACHE = new HashMap<String, JsonArray>();

    private static JsonArray list(String name) {
        return CACHE.computeIfAbsent(name, id -> {
            // An empty id or "minecraft:empty" yields a cached empty list, so apply returns the
            // block unchanged.
            if (id.isEmpty() || id.equals("minecraft:empty"))
                return new JsonArray();
            try (InputStream in = UndergroundProcessors.class.getResourceAsStream("/data/underground_processors/" + id.replace("minecraft:", "") + ".json")) {
                if (in == null) throw new IllegalArgumentException("Missing underground processors " + id);
                return new JsonParser().parse(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject().getAsJsonArray("processors");
            } catch (IOException e) {
                throw new IllegalStateException(id, e);
            }
        });
    }

    /**
     * Returns the block to place: original when nothing applies, a replacement state, or null when
     * rot removes it.
     */
    static BlockStateContainer apply(String id, String name, BlockStateContainer original, int rotation, Random random) {
        BlockStateContainer result = original;
        for (JsonElement entry : list(id)) {
            JsonObject processor = entry.getAsJsonObject();
            String type = processor.get("processor_type").getAsString();
            if (type.equals("minecraft:block_rot")) {
                // Removal happens when nextFloat exceeds integrity, so integrity 0.9 removes about
                // one in ten listed blocks; later processors are then skipped.
                if (ROTTABLE.contains(name.replace("minecraft:", "")) && random.nextFloat() > processor.get("integrity").getAsFloat()) return null;
            } else if (type.equals("minecraft:rule")) {
                for (JsonElement value : processor.getAsJsonArray("rules")) {
                    JsonObject rule = value.getAsJsonObject();
                    JsonObject predicate = rule.getAsJsonObject("input_predicate");
                    // The full name, namespace included, is compared against the unchanged input,
                    // so a later rule processor still tests the original block rather than an
                    // earlier replacement; with a probability, the rule applies only when
                    // nextFloat falls below it.
                    if (!name.equals(predicate.get("block").getAsString()) || (predicate.has("probability") && random.nextFloat() >= predicate.get("probability").getAsFloat()))
                        continue;
                    JsonObject state = rule.getAsJsonObject("output_state");
                    Map<String, String> props = new HashMap<String, String>();
                    if (state.has("Properties"))
                        for (Map.Entry<String, JsonElement> p : state.getAsJsonObject("Properties").entrySet())
                            props.put(p.getKey(), p.getValue().getAsString());
                    // The output state is built with the piece's rotation, and only the first
                    // matching rule in each processor is used.
                    result = UndergroundTemplate.state(state.get("Name").getAsString(), props, rotation);
                    break;
                }
            } else if (!type.equals("minecraft:protected_blocks"))
                throw new IllegalArgumentException("Unsupported underground processor " + type);
        }
        return result;
    }
}
