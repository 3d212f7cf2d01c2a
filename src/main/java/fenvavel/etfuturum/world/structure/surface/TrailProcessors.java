/*
 * Applies trail ruins rule processors to a template's block list, producing per-block replacement
 * states and loot table names that SurfaceTemplate.place uses for kind 1 pieces. Processor lists
 * are read from JSON resources once per id and cached in PROCESSORS. prepare runs each listed
 * processor in turn over the blocks. Each replacement updates the working block name, so later
 * processors match against the result.
 */
package fenvavel.etfuturum.world.structure.surface;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import fenvavel.etfuturum.core.utils.structurenbt.BlockStateContainer;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

final class TrailProcessors {
	private static final Map<String, JsonArray> PROCESSORS = new HashMap<>();

	/**
	 * Arrays indexed like the template's block list; a null entry leaves that block as the
	 * template has it.
	 */
	static final class Result {
		final BlockStateContainer[] states;

		final String[] loot;
		Result(int size) {
			states = new BlockStateContainer[size];
			loot = new String[size];
		}
	}

	/**
	 * Empty ids and minecraft:empty give no processors. Other ids have the minecraft:trail_ruins
	 * prefix removed to build the resource path, and a missing resource throws
	 * IllegalArgumentException.
	 */
	private static JsonArray processors(String id) {
		return PROCESSORS.computeIfAbsent(id, key -> {
			if (key.isEmpty() || key.equals("minecraft:empty"))
				return new JsonArray();
			try (InputStream stream = TrailProcessors.class.getResourceAsStream(
					"/data/archaeology_processors/" + key.replace("minecraft:trail_ruins", "") + ".json")) {
				if (stream == null) throw new IllegalArgumentException("Missing trail ruins processors " + key);
				return new JsonParser().parse(new InputStreamReader(stream, StandardCharsets.UTF_8)).getAsJsonObject()
						.getAsJsonArray("processors");
			} catch (IOException e) {
				throw new IllegalStateException(key, e);
			}
		});
	}

	/**
	 * Random is seeded from seed and the piece origin, so preparing the same piece again gives the
	 * same result.
	 */
	static Result prepare(SurfaceTemplate template, SurfaceStructures.Piece piece, long seed) {
		int count = template.blocks.func_74745_c();
		Result result = new Result(count);
		String[] names = new String[count];
		for (int i = 0; i < count; i++)
			names[i] = template.names.get(template.blocks.func_150305_b(i).func_74762_e("state"));
		Random random = new Random(seed ^ (piece.x * 3129871L) ^ (piece.z * 116129781L) ^ piece.y);
		for (JsonElement value : processors(piece.processors)) {
			JsonObject processor = value.getAsJsonObject();
			String type = processor.get("processor_type").getAsString();
			// Only rule processors are supported, optionally wrapped in capped, whose limit bounds
			// how many blocks the processor may change; any other type throws.
			int limit = type.equals("minecraft:capped") ? processor.get("limit").getAsInt() : count;
			if (type.equals("minecraft:capped")) processor = processor.getAsJsonObject("delegate");
			if (!processor.get("processor_type").getAsString().equals("minecraft:rule"))
				throw new IllegalArgumentException("Unsupported trail processor " + processor);
			List<Integer> order = new ArrayList<>();
			for (int i = 0; i < count; i++) order.add(i);
			// Uncapped processors visit blocks in list order, while capped ones shuffle first so
			// their limited changes land at random. Example: limit 2 over ten gravel blocks
			// changes at most two, picked at random.
			if (limit < count) Collections.shuffle(order, random);
			int changed = 0;
			for (int i : order) {
				if (changed >= limit) break;
				for (JsonElement entry : processor.getAsJsonArray("rules")) {
					JsonObject rule = entry.getAsJsonObject();
					JsonObject predicate = rule.getAsJsonObject("input_predicate");
					String predicateType = predicate.get("predicate_type").getAsString();
					// tag_match recognises only the trail_ruins_replaceable tag, which matches
					// gravel here; other predicates compare the block id.
					boolean match = predicateType.equals("minecraft:tag_match") ? predicate.get("tag").getAsString().equals("minecraft:trail_ruins_replaceable") && names[i].equals("minecraft:gravel") : names[i].equals(predicate.get("block").getAsString());
					if (!match) continue;
					// A failed probability roll falls through to the next rule for the same block.
					if (predicate.has("probability") && random.nextFloat() >= predicate.get("probability").getAsFloat()) continue;
					JsonObject output = rule.getAsJsonObject("output_state");
					names[i] = output.get("Name").getAsString();
					Map<String, String> properties = new HashMap<>();
					if (output.has("Properties")) for (Map.Entry<String, JsonElement> p : output.getAsJsonObject("Properties").entrySet())
						properties.put(p.getKey(), p.getValue().getAsString());
					result.states[i] = SurfaceTemplate.state(names[i], properties);
					// Loot set here stays even if a later processor replaces the state again.
					if (rule.has("block_entity_modifier"))
						result.loot[i] = rule.getAsJsonObject("block_entity_modifier").get("loot_table").getAsString();
					changed++;
					// The first rule that applies ends the search for this block and counts toward
					// the limit.
					break;
				}
			}
		}
		return result;
	}
}
