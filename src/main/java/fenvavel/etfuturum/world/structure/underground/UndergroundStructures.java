/*
 * Decides where ancient cities and trial chambers go in overworld terrain, builds each one as a
 * tree of template pieces, and places it chunk by chunk as the world populates. Candidate chunks
 * come from a seeded grid, and each is tried through the inherited structure generator. A
 * candidate's Start grows pieces breadth-first from pool JSON resources, joining template
 * connectors and rejecting overlapping or out-of-range pieces. Accepted starts live in the
 * inherited start map. Per-chunk placement first fills or clears the surrounding stone, then lays
 * template pieces, then sculk patches, and records the chunk so a restored start skips chunks it
 * already placed. Other generators can ask whether a box is reserved, and locators can ask for the
 * nearest start.
 */
package fenvavel.etfuturum.world.structure.underground;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import fenvavel.etfuturum.ModBlocks;
import fenvavel.etfuturum.configuration.configs.ConfigWorld;
import fenvavel.etfuturum.core.utils.helpers.BlockPos;
import fenvavel.etfuturum.world.structure.NativeStructureReservations;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;

import net.minecraft.block.Block;
import net.minecraft.init.Blocks;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.nbt.NBTTagList;
import net.minecraft.util.ChunkCoordinates;
import net.minecraft.world.ChunkCoordIntPair;
import net.minecraft.world.World;
import net.minecraft.world.chunk.IChunkProvider;
import net.minecraft.world.chunk.storage.AnvilChunkLoader;
import net.minecraft.world.chunk.storage.IChunkLoader;
import net.minecraft.world.gen.ChunkProviderGenerate;
import net.minecraft.world.gen.ChunkProviderServer;
import net.minecraft.world.gen.structure.MapGenStructure;
import net.minecraft.world.gen.structure.MapGenStructureData;
import net.minecraft.world.gen.structure.StructureBoundingBox;
import net.minecraft.world.gen.structure.StructureComponent;
import net.minecraft.world.gen.structure.StructureStart;

import org.apache.logging.log4j.LogManager;

public final class UndergroundStructures extends MapGenStructure {

	/**
	 * Holds one generator per world, compared by identity; get creates entries lazily and they
	 * stay until unload or clear is called.
	 */
	private static final Map<World, UndergroundStructures> WORLDS = new IdentityHashMap<>();
	/**
	 * Parsed templates and pools are shared by all worlds and never evicted; MISSING_TEMPLATES
	 * only limits the skipped-template warning to once per name.
	 */
	private static final Map<String, UndergroundTemplate> TEMPLATES = new HashMap<>();
	private static final Map<String, Pool> POOLS = new HashMap<>();
	private static final Set<String> MISSING_TEMPLATES = new HashSet<>();
	// Set while a template is being placed on the current thread
	private static final ThreadLocal<Boolean> PLACING_TEMPLATE = new ThreadLocal<>();

	public static boolean placingTemplate() {
		return Boolean.TRUE.equals(PLACING_TEMPLATE.get());
	}

	/**
	 * Nesting works because callers keep the returned previous flag and pass it to endTemplate,
	 * which restores true for an outer placement or removes the thread's value when none was
	 * running.
	 */
	static boolean beginTemplate() {
		boolean previous = placingTemplate();
		PLACING_TEMPLATE.set(true);
		return previous;
	}

	static void endTemplate(boolean previous) {
		if (previous) {
			PLACING_TEMPLATE.set(true);
		} else {
			PLACING_TEMPLATE.remove();
		}
	}

	// Small LRU cache of evaluated starts; null marks a rejected candidate
	private final Map<Long, Start> candidates = new LinkedHashMap<Long, Start>(64, 0.75F, true) {
		@Override
		protected boolean removeEldestEntry(Map.Entry<Long, Start> entry) {
			// Access order plus this size test evicts the least recently looked-up chunk once a
			// 65th entry goes in; an evicted candidate is rebuilt by the next candidate check.
			return size() > 64;
		}
	};
	/**
	 * Second terrain generator, created on first use by suitable, that produces raw block columns
	 * for chunks that are not generated yet.
	 */
	private ChunkProviderGenerate terrain;

	/**
	 * GRID is the cell size in chunks, with one candidate per cell; RADIUS is how far, in blocks,
	 * a piece may reach horizontally from the root position.
	 */
	private static final int GRID = 48;
	private static final int RADIUS = 116;

	private UndergroundStructures() {
		this.field_75040_a = 9;
	}

	/**
	 * The generator is bound to the world on creation, and the same instance is returned until
	 * unload or clear drops it.
	 */
	public static UndergroundStructures get(World world) {
		UndergroundStructures value = WORLDS.get(world);
		if (value == null) {
			value = new UndergroundStructures();
			value.field_75039_c = world;
			WORLDS.put(world, value);
		}
		return value;
	}

	public static void unload(World world) {
		WORLDS.remove(world);
	}

	public static void clear() {
		WORLDS.clear();
	}

	/**
	 * Each id gets one template on first request, which is then reused, so its connector objects
	 * keep their identity across calls.
	 */
	static UndergroundTemplate template(String id) {
		return TEMPLATES.computeIfAbsent(id, UndergroundTemplate::new);
	}

	/**
	 * Only an exact ChunkProviderGenerate passes; subclasses and other providers fail the class
	 * equality.
	 */
	private static boolean nativeTerrain(World world) {
		IChunkProvider provider = world.func_72863_F();
		return provider instanceof ChunkProviderServer
				&& ((ChunkProviderServer) provider).field_73246_d.getClass() == ChunkProviderGenerate.class;
	}

	/**
	 * Answers whether a box meets any start, creating starts on demand. Boxes wholly below y 6 or
	 * above y 50 cannot meet one, since finished starts span at most 6 to 50. Cells are scanned
	 * one beyond the box's chunk range; for example, a box whose low x is 700 lies in chunk 43,
	 * cell 0, so cells -1 to 1 are checked. A candidate is skipped early when its centre, widened
	 * by RADIUS plus the 2-block padding, misses the box.
	 */
	public static boolean reserved(World world, StructureBoundingBox box) {
		if (box.field_78894_e < 6 || box.field_78895_b > 50 || world.field_72995_K || world.field_73011_w.field_76574_g != 0
				|| !nativeTerrain(world) || !world.func_72912_H().func_76089_r()) {
			return false;
		}
		UndergroundStructures generator = get(world);
		generator.func_75048_a(box.field_78897_a, box.field_78895_b, box.field_78896_c);
		for (int gx = Math.floorDiv(box.field_78897_a >> 4, GRID) - 1; gx <= Math.floorDiv(box.field_78893_d >> 4, GRID) + 1; gx++) {
			for (int gz = Math.floorDiv(box.field_78896_c >> 4, GRID) - 1; gz <= Math.floorDiv(box.field_78892_f >> 4, GRID) + 1; gz++) {
				int[] p = candidate(world.func_72905_C(), gx, gz);
				int x = p[0] * 16 + 8, z = p[1] * 16 + 8;
				if (x + RADIUS + 2 < box.field_78897_a || x - RADIUS - 2 > box.field_78893_d || z + RADIUS + 2 < box.field_78896_c
						|| z - RADIUS - 2 > box.field_78892_f || box.field_78894_e < 6 || box.field_78895_b > 50)
					continue;
				long key = ChunkCoordIntPair.func_77272_a(p[0], p[1]);
				// A start is only generated when the candidate check passes; the inherited call
				// stores it in the start map, so the read below finds it.
				if (!generator.field_75053_d.containsKey(key) && generator.func_75047_a(p[0], p[1]))
					generator.func_151538_a(world, p[0], p[1], 0, 0, null);
				StructureStart start = (StructureStart) generator.field_75053_d.get(key);
				if (start != null && start.func_75071_a().func_78884_a(box))
					return true;
			}
		}
		return false;
	}

	/**
	 * Turns a vein size into a cube around the chunk-offset origin: size 10 gives ceil(1.875) + 2
	 * = 4, so a 9-block cube from x + 4 to x + 12.
	 */
	public static boolean oreReserved(World world, int x, int y, int z, int size) {
		int radius = (int) Math.ceil(size * 3 / 16.0) + 2;
		return reserved(world, new StructureBoundingBox(x + 8 - radius, y - radius, z + 8 - radius, x + 8 + radius, y + radius, z + 8 + radius));
	}

	/**
	 * Looks only at starts already in an existing generator's map; it never creates a generator or
	 * a start, so unexplored cities report false.
	 */
	public static boolean containsCity(World world, int x, int y, int z) {
		UndergroundStructures generator = WORLDS.get(world);
		if (generator == null)
			return false;
		for (StructureStart value : generator.field_75053_d.values()) {
			if (((Start) value).city && value.func_75071_a().func_78890_b(x, y, z))
				return true;
		}
		return false;
	}

	/**
	 * Searches the 5 by 5 cells around the point for starts of the requested kind and returns the
	 * closest candidate centre by squared horizontal distance, or null on non-native terrain or a
	 * disabled kind. Starts not yet in the map come from the candidate cache once the candidate
	 * check has filled it. The returned y is three above the padded box bottom, which gives 9 for
	 * a start shifted to y 8 and padded by 2.
	 */
	public static ChunkCoordinates nearest(World world, int x, int z, boolean city) {
		if (!nativeTerrain(world) || !enabled(city))
			return null;
		UndergroundStructures generator = get(world);
		generator.func_75048_a(x, 0, z);
		double best = Double.MAX_VALUE;
		ChunkCoordinates result = null;
		int gx = Math.floorDiv(x >> 4, GRID), gz = Math.floorDiv(z >> 4, GRID);
		for (int dx = -2; dx <= 2; dx++) {
			for (int dz = -2; dz <= 2; dz++) {
				int[] p = candidate(world.func_72905_C(), gx + dx, gz + dz);
				if ((p[2] == 1) != city)
					continue;
				long key = ChunkCoordIntPair.func_77272_a(p[0], p[1]);
				Start start = (Start) generator.field_75053_d.get(key);
				if (start == null && generator.func_75047_a(p[0], p[1]))
					start = generator.candidates.get(key);
				if (start != null) {
					int px = p[0] * 16 + 8, pz = p[1] * 16 + 8;
					// Casting to double before multiplying keeps large coordinates from
					// overflowing int.
					double distance = (px - x) * (double) (px - x) + (pz - z) * (double) (pz - z);
					if (distance < best) {
						best = distance;
						result = new ChunkCoordinates(px, start.func_75071_a().field_78895_b + 3, pz);
					}
				}
			}
		}
		return result;
	}

	@Override
	public String func_143025_a() {
		return "EFRUnderground";
	}

	/**
	 * Runs for each populated chunk, but only on a non-remote dimension 0 world whose provider is
	 * exactly ChunkProviderGenerate, and only when at least one kind is enabled. The inherited
	 * call builds starts near cx, cz; then this chunk is placed with a Random seeded from the
	 * world seed and the chunk coordinates.
	 */
	public static void populate(World world, IChunkProvider provider, int cx, int cz) {
		if (!world.field_72995_K && world.field_73011_w.field_76574_g == 0 && provider.getClass() == ChunkProviderGenerate.class
				&& world.func_72912_H().func_76089_r()) {
			if (!ConfigWorld.enableAncientCities && !ConfigWorld.enableTrialChambers)
				return;
			UndergroundStructures generator = get(world);
			generator.func_151539_a(provider, world, cx, cz, null);
			generator.func_75051_a(world, new Random(world.func_72905_C() ^ cx * 341873128712L ^ cz * 132897987541L), cx, cz);
		}
	}

	/**
	 * One candidate chunk per grid cell: {chunkX, chunkZ, 1 if ancient city else 0}.
	 */
	public static int[] candidate(long seed, int gx, int gz) {
		// Offsets 20 to 27 keep each candidate inside its cell: cell gx 2 yields chunk X 116 to
		// 123. The three draws must stay in this order, since reordering them changes every
		// candidate for a seed; on average one cell in three is a city.
		Random r = new Random(seed ^ gx * 341873128712L ^ gz * 132897987541L ^ 0x59e293fL);
		return new int[] { gx * GRID + 20 + r.nextInt(8), gz * GRID + 20 + r.nextInt(8), r.nextInt(3) == 0 ? 1 : 0 };
	}

	/**
	 * A chunk qualifies only if it is its cell's chosen chunk, its kind is enabled and, for
	 * cities, the root-height test passes. The first check builds the Start and caches it, or
	 * caches null when it has no pieces, fails suitable, or meets a native reservation; later
	 * checks reuse that verdict until the LRU evicts it.
	 */
	@Override
	protected boolean func_75047_a(int cx, int cz) {
		int[] point = candidate(field_75039_c.func_72905_C(), Math.floorDiv(cx, GRID), Math.floorDiv(cz, GRID));
		if (point[0] != cx || point[1] != cz || !enabled(point[2] == 1))
			return false;
		// Cities only generate where the biome root height at the candidate chunk centre is at
		// least 0.4.
		if (point[2] == 1 && field_75039_c.func_72959_q().func_76935_a(cx * 16 + 8, cz * 16 + 8).field_76748_D < 0.4F)
			return false;
		long key = ChunkCoordIntPair.func_77272_a(cx, cz);
		if (!candidates.containsKey(key)) {
			Start start = new Start(field_75039_c, cx, cz, point[2] == 1);
			if (start.func_75073_b().isEmpty() || !suitable(start) || NativeStructureReservations.underground(field_75039_c, start.func_75071_a()))
				start = null;
			candidates.put(key, start);
		}
		return candidates.get(key) != null;
	}

	/**
	 * Each kind needs its config flag and all of the listed mod blocks to be enabled.
	 */
	private static boolean enabled(boolean city) {
		if (city)
			return ConfigWorld.enableAncientCities && ModBlocks.SCULK.isEnabled() && ModBlocks.SCULK_CATALYST.isEnabled()
					&& ModBlocks.SCULK_SENSOR.isEnabled() && ModBlocks.DEEPSLATE.isEnabled() && ModBlocks.DEEPSLATE_BRICKS.isEnabled();
		return ConfigWorld.enableTrialChambers && ModBlocks.COPPER_BLOCK.isEnabled() && ModBlocks.TUFF.isEnabled()
				&& ModBlocks.COBBLED_DEEPSLATE.isEnabled();
	}

	/**
	 * Hands the inherited generator the start built by the preceding candidate check, which must
	 * have just filled the cache for this chunk.
	 */
	@Override
	protected StructureStart func_75049_b(int x, int z) {
		return candidates.get(ChunkCoordIntPair.func_77272_a(x, z));
	}

	// Rejects starts overlapping already saved chunks or lacking solid ground above the roof
	private boolean suitable(Start start) {
		StructureBoundingBox box = start.func_75071_a();
		// Re-checks root height at the centre of the whole structure, which may differ from the
		// candidate chunk centre.
		if (start.city && field_75039_c.func_72959_q().func_76935_a((box.field_78897_a + box.field_78893_d) / 2, (box.field_78896_c + box.field_78892_f) / 2).field_76748_D < 0.4F)
			return false;
		if (terrain == null)
			terrain = new ChunkProviderGenerate(field_75039_c, field_75039_c.func_72905_C(), false);
		IChunkLoader loader = ((ChunkProviderServer) field_75039_c.func_72863_F()).field_73247_e;
		Block[] blocks = new Block[65536];
		for (int cx = box.field_78897_a >> 4; cx <= box.field_78893_d >> 4; cx++)
			for (int cz = box.field_78896_c >> 4; cz <= box.field_78892_f >> 4; cz++) {
				// A chunk that already exists on disk rejects the start at once, so no start is
				// ever built across saved chunks.
				if (loader instanceof AnvilChunkLoader && ((AnvilChunkLoader) loader).chunkExists(field_75039_c, cx, cz))
					return false;
				// The array is reused for each chunk, so it is cleared first; any column entry the
				// generator leaves null counts as not solid.
				Arrays.fill(blocks, null);
				terrain.func_147424_a(cx, cz, blocks);
				for (int x = Math.max(box.field_78897_a, cx * 16); x <= Math.min(box.field_78893_d, cx * 16 + 15); x++)
					for (int z = Math.max(box.field_78896_c, cz * 16); z <= Math.min(box.field_78892_f, cz * 16 + 15); z++) {
						int roof = box.field_78894_e + 8;
						Block block = blocks[((x & 15) * 16 + (z & 15)) * 256 + roof];
						if (block == null || !block.func_149688_o().func_76220_a())
							return false;
					}
			}
		return true;
	}

	/**
	 * Places each enabled start whose box meets this chunk column, clipped to it. Each touched
	 * start is then rewritten into the per-world structure data so its placed-chunk set survives a
	 * reload, and that data is flagged for saving only when something was placed.
	 */
	@Override
	public boolean func_75051_a(World world, Random random, int cx, int cz) {
		func_75048_a(cx * 16, 0, cz * 16);
		StructureBoundingBox clip = new StructureBoundingBox(cx * 16, 0, cz * 16, cx * 16 + 15, 255, cz * 16 + 15);
		MapGenStructureData saved = (MapGenStructureData) world.perWorldStorage.func_75742_a(MapGenStructureData.class, func_143025_a());
		boolean placed = false;
		for (StructureStart start : field_75053_d.values()) {
			if (enabled(((Start) start).city) && start.func_75071_a().func_78884_a(clip)) {
				start.func_75068_a(world, random, clip);
				saved.func_143043_a(start.func_143021_a(start.func_143019_e(), start.func_143018_f()), start.func_143019_e(), start.func_143018_f());
				placed = true;
			}
		}
		if (placed)
			saved.func_76185_a();
		return placed;
	}

	private static class Element {
		final String name;
		final String processors;

		Element(String name, String processors) {
			this.name = name;
			this.processors = processors;
		}
	}

	/**
	 * Elements repeat once per unit of weight, so a uniform pick matches the weighted odds;
	 * fallback names the pool tried after this one's elements.
	 */
	private static class Pool {
		final List<Element> elements = new ArrayList<>();
		String fallback = "minecraft:empty";
	}

	/**
	 * Resolves the start's alias first, so cached pools are keyed by the final id. Pools load from
	 * /data/underground_pools/ with the minecraft: prefix stripped; a missing file throws
	 * IllegalArgumentException out of the loader, while read failures become
	 * IllegalStateException, and nothing is cached in either case. The empty pool has no elements
	 * and falls back to itself.
	 */
	private static Pool pool(String id, Map<String, String> aliases) {
		id = aliases.getOrDefault(id, id);
		return POOLS.computeIfAbsent(id, key -> {
			Pool p = new Pool();
			if (key.equals("minecraft:empty"))
				return p;
			try (InputStream in = UndergroundStructures.class
					.getResourceAsStream("/data/underground_pools/" + key.replace("minecraft:", "") + ".json")) {
				if (in == null)
					throw new IllegalArgumentException("Missing underground pool " + key);
				JsonObject object = new JsonParser().parse(new InputStreamReader(in, StandardCharsets.UTF_8))
						.getAsJsonObject();
				p.fallback = object.get("fallback").getAsString();
				for (JsonElement value : object.getAsJsonArray("elements")) {
					JsonObject entry = value.getAsJsonObject();
					JsonObject e = entry.getAsJsonObject("element");
					String type = e.get("element_type").getAsString();
					// Single elements name a template, feature elements become the @sculk marker,
					// and any other type becomes empty, which makes attach stop trying choices;
					// processors default to minecraft:empty unless given as a string.
					String name = type.equals("minecraft:single_pool_element") ? e.get("location").getAsString().replace("minecraft:", "")
							: type.equals("minecraft:feature_pool_element") ? "@sculk" : "";
					// Templates whose .nbt resource is absent are dropped from the pool, so they
					// are never chosen.
					if (!name.isEmpty() && !name.equals("@sculk") && UndergroundStructures.class.getResource("/data/structure/" + name + ".nbt") == null) {
						if (MISSING_TEMPLATES.add(name))
							LogManager.getLogger("UAB underground structures").warn("Skipping unavailable released template: {}", name);
						continue;
					}
					// Weight is expressed by repeating the element
					for (int i = 0; i < entry.get("weight").getAsInt(); i++)
						p.elements.add(new Element(name, e.has("processors") && e.get("processors").isJsonPrimitive() ? e.get("processors").getAsString()
								: "minecraft:empty"));
				}
			} catch (IOException e) {
				throw new IllegalStateException(key, e);
			}
			return p;
		});
	}

	/**
	 * Holds the piece tree for one city or chamber, built entirely in the seeded constructor;
	 * placedChunks records chunk keys already placed and is saved with the start.
	 */
	public static class Start extends StructureStart {
		private boolean city;
		private final Set<Long> placedChunks = new HashSet<>();

		public Start() {
		}

		Start(World world, int cx, int cz, boolean city) {
			super(cx, cz);
			this.city = city;
			// Seeded only from the world seed and the chunk, so the same start is rebuilt
			// identically; every draw below, shuffles included, must keep its order for that to
			// hold.
			Random random = new Random(world.func_72905_C() ^ cx * 341873128712L ^ cz * 132897987541L);
			Map<String, String> aliases = new HashMap<>();
			// Each start picks one ranged mob line shared by both ranged spawner pools, plus one
			// melee and one small melee line, by redirecting the generic contents pools.
			String ranged = (new String[] { "skeleton", "stray", "poison_skeleton" })[random.nextInt(3)];
			for (String type : new String[] { "ranged", "slow_ranged" })
				aliases.put("minecraft:trial_chambers/spawner/contents/" + type, "minecraft:trial_chambers/spawner/" + type + "/" + ranged);
			aliases.put("minecraft:trial_chambers/spawner/contents/melee",
					"minecraft:trial_chambers/spawner/melee/" + (new String[] { "zombie", "husk", "spider" })[random.nextInt(3)]);
			aliases.put("minecraft:trial_chambers/spawner/contents/small_melee",
					"minecraft:trial_chambers/spawner/small_melee/" + (new String[] { "slime", "cave_spider", "silverfish", "baby_zombie" })[random.nextInt(4)]);
			Pool starts = pool(city ? "minecraft:ancient_city/city_center" : "minecraft:trial_chambers/chamber/end", aliases);
			Element rootElement = starts.elements.get(random.nextInt(starts.elements.size()));
			// The root sits at the candidate chunk centre at y 24 with a random rotation; the
			// whole tree is shifted vertically at the end.
			Piece root = new Piece(rootElement.name, cx * 16 + 8, 24, cz * 16 + 8,
					random.nextInt(4), city);
			root.processors = rootElement.processors;
			this.field_75075_a.add(root);
			// Breadth-first expansion of the jigsaw connectors
			ArrayDeque<Pending> queue = new ArrayDeque<>();
			queue.add(new Pending(root, 0));
			while (!queue.isEmpty()) {
				Pending next = queue.removeFirst();
				Piece parent = next.piece;
				// Shuffling before the stable sort keeps connectors in descending
				// selection_priority while breaking ties at random.
				List<NBTTagCompound> connectors = new ArrayList<>(template(parent.name).connectors);
				Collections.shuffle(connectors, random);
				connectors.sort((a, b) -> Integer.compare(b.func_74775_l("nbt").func_74762_e("selection_priority"),
						a.func_74775_l("nbt").func_74762_e("selection_priority")));
				for (NBTTagCompound c : connectors) {
					// Skips the connector this piece was attached through, compared by identity
					// with the template's shared connector object.
					if (c == parent.incoming) {
						continue;
					}
					String id = c.func_74775_l("nbt").func_74779_i("pool");
					if (id.equals("minecraft:empty"))
						continue;
					Pool p = pool(id, aliases);
					List<Element> choices = new ArrayList<>();
					// Past depth 7 for cities or 20 for chambers, or once 250 pieces exist, only
					// fallback elements are offered, so branches close through the fallback pool.
					if (next.depth < (city ? 7 : 20) && this.field_75075_a.size() < 250) {
						choices.addAll(p.elements);
						Collections.shuffle(choices, random);
					}
					Pool fallback = pool(p.fallback, aliases);
					List<Element> end = new ArrayList<>(fallback.elements);
					Collections.shuffle(end, random);
					choices.addAll(end);
					// At 256 pieces nothing more attaches, and each remaining connector is sealed.
					Piece child = this.field_75075_a.size() < 256
							? attach(parent, c, choices, this.field_75075_a, root, random)
							: null;
					if (child != null) {
						child.parent = parent;
						this.field_75075_a.add(child);
						// @sculk patches are leaves and are never queued for expansion.
						if (!child.name.equals("@sculk"))
							queue.add(new Pending(child, next.depth + 1));
					} else {
						// A connector that nothing fits becomes a cap on the parent when it is
						// horizontal and on the piece edge.
						parent.seal(c);
					}
				}
			}
			this.func_75072_c();
			// Starts taller than 40 blocks or with fewer than 8 (city) or 12 (chamber) pieces are
			// emptied, which the candidate check treats as a rejection.
			if (this.field_75074_b.field_78894_e - this.field_75074_b.field_78895_b > 40 || this.field_75075_a.size() < (city ? 8 : 12)) {
				this.field_75075_a.clear();
				return;
			}
			// Shift the whole structure so its bottom sits at y = 8
			int offset = 8 - this.field_75074_b.field_78895_b;
			for (Object value : this.field_75075_a) {
				Piece piece = (Piece) value;
				piece.y += offset;
				piece.boundingBox().func_78886_a(0, offset, 0);
				for (int[] cap : piece.caps)
					cap[1] += offset;
			}
			// After the overall box is recomputed, it is widened by 2 on every side to hold the
			// stone shell, so a finished start spans y 6 up to at most 50.
			this.func_75072_c();
			this.field_75074_b = new StructureBoundingBox(this.field_75074_b.field_78897_a - 2, this.field_75074_b.field_78895_b - 2,
					this.field_75074_b.field_78896_c - 2, this.field_75074_b.field_78893_d + 2, this.field_75074_b.field_78894_e + 2,
					this.field_75074_b.field_78892_f + 2);
		}

		@Override
		public void func_75068_a(World world, Random random, StructureBoundingBox clip) {
			long key = ChunkCoordIntPair.func_77272_a(clip.field_78897_a >> 4, clip.field_78896_c >> 4);
			if (this.placedChunks.contains(key))
				return;
			prepare(world, clip);
			for (Object value : this.field_75075_a) {
				Piece piece = (Piece) value;
				if (!piece.name.equals("@sculk") && piece.func_74874_b().func_78884_a(clip))
					piece.func_74875_a(world, random, clip);
			}
			for (Object value : this.field_75075_a) {
				Piece piece = (Piece) value;
				if (piece.name.equals("@sculk") && piece.func_74874_b().func_78884_a(clip))
					piece.func_74875_a(world, random, clip);
			}
			if (this.city)
				surroundingSculk(world, clip);
			this.placedChunks.add(key);
		}

		/**
		 * Works on the layer one above the padded bottom, the deepslate floor left under the
		 * cleared city interior, keeping two blocks from the box sides, where the block above is
		 * air. Each column uses its own Random from the seed and x, z, so the result does not
		 * depend on which chunk runs first; three in four qualifying columns get sculk, and 3 in
		 * 512 also get a shrieker, catalyst or sensor on top.
		 */
		private void surroundingSculk(World world, StructureBoundingBox clip) {
			int y = field_75074_b.field_78895_b + 1;
			for (int x = Math.max(clip.field_78897_a, field_75074_b.field_78897_a + 2); x <= Math.min(clip.field_78893_d,
					field_75074_b.field_78893_d - 2); x++)
				for (int z = Math.max(clip.field_78896_c, field_75074_b.field_78896_c + 2); z <= Math.min(clip.field_78892_f,
						field_75074_b.field_78892_f - 2); z++) {
					if (world.func_147437_c(x, y + 1, z) && sculkTerrain(world, x, y, z)) {
						Random r = new Random(world.func_72905_C() ^ x * 3129871L ^ z * 116129781L);
						if (r.nextInt(4) != 0) {
							world.func_147465_d(x, y, z, ModBlocks.SCULK.get(), 0, 2);
							int kind = r.nextInt(512);
							if (kind < 3)
								world.func_147465_d(x, y + 1, z,
										kind == 0 ? ModBlocks.SCULK_SHRIEKER.get()
												: kind == 1 ? ModBlocks.SCULK_CATALYST.get() : ModBlocks.SCULK_SENSOR.get(),
										kind == 0 ? 8 : 0, 2);
						}
					}
				}
		}

		// Clears piece interiors to air and fills the surrounding shell with stone of the structure type
		private void prepare(World world, StructureBoundingBox clip) {
			// Only non-sculk piece boxes within 2 blocks of the clip are gathered, since the shell
			// reaches 2 past a box.
			List<StructureBoundingBox> local = new ArrayList<>();
			for (Object value : this.field_75075_a) {
				Piece p = (Piece) value;
				StructureBoundingBox b = p.func_74874_b();
				if (!p.name.equals("@sculk") && b.field_78893_d + 2 >= clip.field_78897_a && b.field_78897_a - 2 <= clip.field_78893_d
						&& b.field_78892_f + 2 >= clip.field_78896_c && b.field_78896_c - 2 <= clip.field_78892_f)
					local.add(b);
			}
			for (int x = Math.max(clip.field_78897_a, field_75074_b.field_78897_a); x <= Math.min(clip.field_78893_d,
					field_75074_b.field_78893_d); x++)
				for (int z = Math.max(clip.field_78896_c, field_75074_b.field_78896_c); z <= Math.min(clip.field_78892_f,
						field_75074_b.field_78892_f); z++)
					for (int y = field_75074_b.field_78895_b; y <= field_75074_b.field_78894_e; y++) {
						boolean interior = false, shell = false;
						// For chambers, a block inside any piece box becomes air and one within 2
						// blocks of a box becomes tuff. For cities, the whole padded box is
						// deepslate, with air inside except the outer two layers. Templates are
						// placed afterwards and overwrite this.
						if (!city) {
							for (StructureBoundingBox b : local) {
								if (b.func_78890_b(x, y, z)) {
									interior = true;
									break;
								}
								if (x >= b.field_78897_a - 2 && x <= b.field_78893_d + 2 && z >= b.field_78896_c - 2
										&& z <= b.field_78892_f + 2 && y >= b.field_78895_b - 2 && y <= b.field_78894_e + 2)
									shell = true;
							}
						} else {
							shell = true;
							interior = x > field_75074_b.field_78897_a + 1 && x < field_75074_b.field_78893_d - 1
									&& z > field_75074_b.field_78896_c + 1 && z < field_75074_b.field_78892_f - 1
									&& y > field_75074_b.field_78895_b + 1 && y < field_75074_b.field_78894_e - 1;
						}
						if (interior || shell)
							world.func_147465_d(x, y, z, interior ? Blocks.field_150350_a : city ? ModBlocks.DEEPSLATE.get() : ModBlocks.TUFF.get(), 0, 2);
					}
		}

		/**
		 * Writes the city flag and the placed chunk keys next to the inherited start data;
		 * func_143017_b reads the same tag names back.
		 */
		@Override
		public void func_143022_a(NBTTagCompound tag) {
			super.func_143022_a(tag);
			tag.func_74757_a("City", this.city);
			NBTTagList list = new NBTTagList();
			for (Long key : this.placedChunks) {
				NBTTagCompound entry = new NBTTagCompound();
				entry.func_74772_a("Chunk", key);
				list.func_74742_a(entry);
			}
			tag.func_74782_a("PlacedChunks", list);
		}

		@Override
		public void func_143017_b(NBTTagCompound tag) {
			super.func_143017_b(tag);
			this.city = tag.func_74767_n("City");
			this.placedChunks.clear();
			NBTTagList list = tag.func_150295_c("PlacedChunks", 10);
			for (int i = 0; i < list.func_74745_c(); i++)
				this.placedChunks.add(list.func_150305_b(i).func_74763_f("Chunk"));
		}
	}

	/**
	 * Queue entry pairing a piece with its depth from the root, which the constructor uses for the
	 * depth limit.
	 */
	private static class Pending {
		final Piece piece;
		final int depth;

		Pending(Piece p, int d) {
			this.piece = p;
			this.depth = d;
		}
	}

	private static Piece attach(Piece parent, NBTTagCompound connector, List<Element> choices, List<StructureComponent> pieces, Piece root, Random random) {
		UndergroundTemplate pt = template(parent.name);
		BlockPos p = UndergroundTemplate.position(connector, parent.rotation), facing = pt.direction(connector, parent.rotation, false);
		String target = connector.func_74775_l("nbt").func_74779_i("target");
		for (Element e : choices) {
			if (e.name.isEmpty())
				return null;
			if (e.name.equals("@sculk"))
				return new Piece(e.name, parent.x + p.getX() - 4, parent.y + p.getY() - 1, parent.z + p.getZ() - 4, 0, true);
			UndergroundTemplate t = template(e.name);
			int first = random.nextInt(4);
			for (int i = 0; i < 4; i++) {
				int r = (first + i) & 3;
				for (NBTTagCompound c : t.connectors) {
					if (!target.equals(c.func_74775_l("nbt").func_74779_i("name")))
						continue;
					BlockPos cf = t.direction(c, r, false);
					if (cf.getX() != -facing.getX() || cf.getY() != -facing.getY() || cf.getZ() != -facing.getZ())
						continue;
					if (connector.func_74775_l("nbt").func_74779_i("joint").equals("aligned")) {
						BlockPos a = pt.direction(connector, parent.rotation, true), b = t.direction(c, r, true);
						if (!a.equals(b))
							continue;
					}
					BlockPos cp = UndergroundTemplate.position(c, r);
					// Places the child so that its connector sits one block past the parent's
					// connector along the facing.
					Piece child = new Piece(e.name, parent.x + p.getX() + facing.getX() - cp.getX(), parent.y + p.getY() + facing.getY() - cp.getY(),
							parent.z + p.getZ() + facing.getZ() - cp.getZ(), r, parent.city);
					StructureBoundingBox box = child.func_74874_b();
					// Pieces must stay within RADIUS of the root horizontally and between 8 below
					// and 32 above it; with the root at y 24 before shifting, that is y 16 to 56.
					if (box.field_78897_a < root.x - RADIUS || box.field_78893_d > root.x + RADIUS || box.field_78896_c < root.z - RADIUS
							|| box.field_78892_f > root.z + RADIUS || box.field_78895_b < root.y - 8 || box.field_78894_e > root.y + 32)
						continue;
					// Overlap is allowed only when fully inside an ancestor piece
					boolean collision = false;
					// Sculk patches are ignored here; touching any other piece that is not a
					// containing ancestor rejects this placement, and the next connector or
					// rotation is tried.
					for (StructureComponent existing : pieces) {
						if (!((Piece) existing).name.equals("@sculk") && box.func_78884_a(existing.func_74874_b())) {
							boolean inside = false;
							for (Piece ancestor = parent; ancestor != null; ancestor = ancestor.parent) {
								if (ancestor == existing && contains(ancestor.func_74874_b(), box)) {
									inside = true;
									break;
								}
							}
							if (!inside) {
								collision = true;
								break;
							}
						}
					}
					if (collision)
						continue;
					child.processors = e.processors;
					child.incoming = c;
					return child;
				}
			}
		}
		return null;
	}

	/**
	 * Inclusive containment on all six faces.
	 */
	private static boolean contains(StructureBoundingBox a, StructureBoundingBox b) {
		return b.field_78897_a >= a.field_78897_a && b.field_78893_d <= a.field_78893_d && b.field_78895_b >= a.field_78895_b
				&& b.field_78894_e <= a.field_78894_e && b.field_78896_c >= a.field_78896_c && b.field_78892_f <= a.field_78892_f;
	}

	/**
	 * A block with a tile entity is never turned to sculk, and tuff counts only with metadata 0.
	 */
	private static boolean sculkTerrain(World world, int x, int y, int z) {
		Block block = world.func_147439_a(x, y, z);
		if (block.hasTileEntity(world.func_72805_g(x, y, z)))
			return false;
		return block == Blocks.field_150348_b || block == ModBlocks.DEEPSLATE.get() || block == Blocks.field_150346_d || block == Blocks.field_150349_c
				|| block == Blocks.field_150391_bh || block == Blocks.field_150351_n || block == Blocks.field_150354_m || block == Blocks.field_150435_aG
				|| block == Blocks.field_150425_aM || block == ModBlocks.SOUL_SOIL.get()
				|| block == ModBlocks.TUFF.get() && world.func_72805_g(x, y, z) == 0;
	}

	public static class Piece extends StructureComponent {
		private String name;
		private String processors = "minecraft:empty";
		private int x, y, z, rotation;
		private boolean city;
		private Piece parent;
		private NBTTagCompound incoming;
		private final Set<Long> placed = new HashSet<>();
		private final List<int[]> caps = new ArrayList<>();

		public Piece() {
		}

		Piece(String name, int x, int y, int z, int r, boolean city) {
			this.name = name;
			this.x = x;
			this.y = y;
			this.z = z;
			this.rotation = r;
			this.city = city;
			this.field_74885_f = -1;
			// @sculk patches use a fixed 9 by 5 by 9 box; templates supply their rotated box.
			this.field_74887_e = name.equals("@sculk") ? new StructureBoundingBox(x, y, z, x + 8, y + 4, z + 8)
					: template(name).box(x, y, z, r);
		}

		StructureBoundingBox boundingBox() {
			return this.field_74887_e;
		}

		// Remembers an unused horizontal connector at the piece edge so it can be walled off
		void seal(NBTTagCompound connector) {
			BlockPos p = UndergroundTemplate.position(connector, this.rotation), f = template(this.name).direction(connector, this.rotation, false);
			// A connector facing +x at the box's high x edge has its next block outside the box,
			// so it is capped; vertical and inner connectors are ignored.
			if (f.getY() == 0 && !this.field_74887_e.func_78890_b(this.x + p.getX() + f.getX(), this.y + p.getY(), this.z + p.getZ() + f.getZ()))
				this.caps.add(new int[] { this.x + p.getX(), this.y + p.getY(), this.z + p.getZ(), f.getX(), f.getZ() });
		}

		/**
		 * Tag names must match those read in func_143011_b.
		 */
		protected void func_143012_a(NBTTagCompound tag) {
			tag.func_74778_a("Template", this.name);
			tag.func_74778_a("Processors", this.processors);
			tag.func_74768_a("X", x);
			tag.func_74768_a("Y", y);
			tag.func_74768_a("Z", z);
			tag.func_74768_a("Rotation", this.rotation);
			tag.func_74757_a("City", this.city);
			NBTTagList done = new NBTTagList(), closed = new NBTTagList();
			for (Long key : this.placed) {
				NBTTagCompound c = new NBTTagCompound();
				c.func_74772_a("Chunk", key);
				done.func_74742_a(c);
			}
			for (int[] cap : this.caps) {
				NBTTagCompound c = new NBTTagCompound();
				c.func_74783_a("Cap", cap);
				closed.func_74742_a(c);
			}
			tag.func_74782_a("Placed", done);
			tag.func_74782_a("Caps", closed);
		}

		protected void func_143011_b(NBTTagCompound tag) {
			this.name = tag.func_74779_i("Template");
			this.processors = tag.func_74779_i("Processors");
			this.x = tag.func_74762_e("X");
			this.y = tag.func_74762_e("Y");
			this.z = tag.func_74762_e("Z");
			// Masking with 3 keeps a stored rotation in 0 to 3; caps of any length other than 5
			// are dropped.
			this.rotation = tag.func_74762_e("Rotation") & 3;
			this.city = tag.func_74767_n("City");
			this.placed.clear();
			this.caps.clear();
			NBTTagList done = tag.func_150295_c("Placed", 10), closed = tag.func_150295_c("Caps", 10);
			for (int i = 0; i < done.func_74745_c(); i++)
				this.placed.add(done.func_150305_b(i).func_74763_f("Chunk"));
			for (int i = 0; i < closed.func_74745_c(); i++) {
				int[] cap = closed.func_150305_b(i).func_74759_k("Cap");
				if (cap.length == 5)
					this.caps.add(cap);
			}
		}

		/**
		 * Runs once per piece and chunk. Template placement is clipped to the chunk and uses the
		 * world seed; then each cap gets a 3-wide, 3-high wall of shell stone across its opening,
		 * limited to this chunk and the piece's box. For a cap facing x (fx 1, fz 0), the wall
		 * spans z - 1 to z + 1.
		 */
		public boolean func_74875_a(World w, Random r, StructureBoundingBox clip) {
			long key = ChunkCoordIntPair.func_77272_a(clip.field_78897_a >> 4, clip.field_78896_c >> 4);
			if (this.placed.contains(key))
				return true;
			if (this.name.equals("@sculk")) {
				sculk(w, clip);
				this.placed.add(key);
				return true;
			}
			Block shell = this.city ? ModBlocks.DEEPSLATE.get() : ModBlocks.TUFF.get();
			template(this.name).place(w, this.x, this.y, this.z, this.rotation, clip, w.func_72905_C(), this.processors);
			for (int[] cap : this.caps)
				for (int i = -1; i <= 1; i++)
					for (int h = 0; h < 3; h++) {
						int wx = cap[0] + cap[4] * i, wy = cap[1] + h, wz = cap[2] + cap[3] * i;
						if (clip.func_78890_b(wx, wy, wz) && this.field_74887_e.func_78890_b(wx, wy, wz))
							w.func_147465_d(wx, wy, wz, shell, 0, 2);
					}
			this.placed.add(key);
			return true;
		}

		/**
		 * Within the patch and the clip, each column decides from its own seeded Random. Three in
		 * four columns search down from y + 3 to y for the first sculk-able block with air above,
		 * convert it, and with odds of 3 in 40 add a shrieker, catalyst or sensor on top.
		 */
		private void sculk(World w, StructureBoundingBox clip) {
			for (int x = Math.max(clip.field_78897_a, this.x); x <= Math.min(clip.field_78893_d, this.x + 8); x++)
				for (int z = Math.max(clip.field_78896_c, this.z); z <= Math.min(clip.field_78892_f, this.z + 8); z++) {
					Random r = new Random(w.func_72905_C() ^ x * 3129871L ^ z * 116129781L);
					if (r.nextInt(4) != 0)
						for (int y = this.y + 3; y >= this.y; y--)
							if (w.func_147437_c(x, y + 1, z) && sculkTerrain(w, x, y, z)) {
								w.func_147465_d(x, y, z, ModBlocks.SCULK.get(), 0, 2);
								int kind = r.nextInt(40);
								if (kind < 3)
									w.func_147465_d(x, y + 1, z,
											kind == 0 ? ModBlocks.SCULK_SHRIEKER.get() : kind == 1 ? ModBlocks.SCULK_CATALYST.get() : ModBlocks.SCULK_SENSOR.get(),
											kind == 0 ? 8 : 0, 2);
								break;
							}
				}
		}
	}
}
