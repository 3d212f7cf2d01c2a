/*
 * Generates two surface structure kinds, enabled by the names "woodland_mansions" (kind 0) and
 * "trail_ruins" (kind 1), through one MapGenStructure instance per world. Each kind divides chunks
 * into square grid cells (80 or 34 chunks wide) with one seeded candidate chunk per cell; kind()
 * accepts a chunk only if it is its cell's candidate and the biome fits. func_75047_a then builds
 * and caches a Start through create, which measures terrain with a private ChunkProviderGenerate
 * and rejects unsuitable or already generated sites. populate runs the inherited range scan and
 * then func_75051_a, which places each start's pieces clipped to the current chunk and records the
 * start in saved structure data; nearest reuses the same candidate math to find structures.
 */
package fenvavel.etfuturum.world.structure.surface;

import fenvavel.etfuturum.configuration.ContentAvailability;
import fenvavel.etfuturum.world.structure.NativeStructureReservations;
import fenvavel.etfuturum.world.structure.mansion.WoodlandMansionPieces;

import java.util.ArrayList;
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
import net.minecraft.world.biome.BiomeGenBase;
import net.minecraft.world.chunk.IChunkProvider;
import net.minecraft.world.chunk.storage.AnvilChunkLoader;
import net.minecraft.world.gen.ChunkProviderGenerate;
import net.minecraft.world.gen.ChunkProviderServer;
import net.minecraft.world.gen.structure.MapGenStructure;
import net.minecraft.world.gen.structure.MapGenStructureData;
import net.minecraft.world.gen.structure.StructureBoundingBox;
import net.minecraft.world.gen.structure.StructureComponent;
import net.minecraft.world.gen.structure.StructureStart;
import net.minecraftforge.common.BiomeDictionary;

public final class SurfaceStructures extends MapGenStructure {

	/**
	 * Keyed by identity so each World object gets its own generator; unload and clear drop entries
	 * so a discarded world's generator is not reused.
	 */
	private static final Map<World, SurfaceStructures> WORLDS = new IdentityHashMap<World, SurfaceStructures>();
	/**
	 * Shared by name across all worlds; template() creates an entry on first request.
	 */
	private static final Map<String, SurfaceTemplate> TEMPLATES = new HashMap<String, SurfaceTemplate>();
	/** Set while a structure start is placing its pieces on this thread. */
	private static final ThreadLocal<Boolean> PLACING = new ThreadLocal<Boolean>();

	/**
	 * True only between the set and the finally-remove in Start.func_75068_a on the calling
	 * thread.
	 */
	public static boolean placingTemplate() { return Boolean.TRUE.equals(PLACING.get()); }

	/**
	 * Access-ordered and capped at 128 entries, evicting the least recently used; it also holds
	 * null for rejected chunks, and evicted chunks are evaluated again on their next request.
	 */
	private final Map<Long, Start> candidates = new LinkedHashMap<Long, Start>(64, 0.75F, true) {
		@Override protected boolean removeEldestEntry(Map.Entry<Long, Start> entry) { return size() > 128; }
	};
	/**
	 * Built lazily by height() and kept for the generator's lifetime; it is only used to fill
	 * block arrays for height sampling.
	 */
	private ChunkProviderGenerate terrain;

	/**
	 * field_75040_a is the chunk radius covered by the inherited range scan, here 8.
	 */
	private SurfaceStructures(World world) { this.field_75039_c = world; this.field_75040_a = 8; }

	static SurfaceTemplate template(String name) {
		return TEMPLATES.computeIfAbsent(name, SurfaceTemplate::new);
	}

	public static void unload(World world) { WORLDS.remove(world); }

	public static void clear() { WORLDS.clear(); }

	public static SurfaceStructures get(World world) {
		return WORLDS.computeIfAbsent(world, SurfaceStructures::new);
	}

	/**
	 * Also used as the saved-data key that func_75051_a looks up.
	 */
	@Override
	public String func_143025_a() { return "UABSurfaceStructures"; }

	private static boolean enabled(int kind) {
		return ContentAvailability.enabled(kind == 0 ? "woodland_mansions" : "trail_ruins");
	}

	private static int grid(int kind) { return kind == 0 ? 80 : 34; }

	/**
	 * The same seed and cell always give the same chunk, kept away from the far edge of the cell.
	 * Example: kind 0 with gx = 1 gives a chunk x in 80..139 (offset below 60); kind 1 with gx = 1
	 * gives 34..59 (offset below 26). Returns chunk coordinates, not block coordinates.
	 */
	public static int[] candidate(long seed, int gx, int gz, int kind) {
		int grid = grid(kind);
		Random r = new Random(seed + gx * 341873128712L + gz * 132897987541L + 10387319L + kind * 71287L);
		return new int[] { gx * grid + r.nextInt(grid - (kind == 0 ? 20 : 8)),
				gz * grid + r.nextInt(grid - (kind == 0 ? 20 : 8)) };
	}

	public static ChunkCoordinates nearest(World world, int x, int z, int kind) {
		IChunkProvider provider = world.func_72863_F();
		// Requires the server's underlying generator to be exactly ChunkProviderGenerate, matching
		// the terrain that create and height rebuild.
		if (!enabled(kind) || !world.func_72912_H().func_76089_r() || !(provider instanceof ChunkProviderServer)
				|| ((ChunkProviderServer) provider).field_73246_d.getClass() != ChunkProviderGenerate.class)
			return null;
		SurfaceStructures generator = get(world);
		generator.func_75048_a(x, 0, z);
		double best = Double.MAX_VALUE;
		ChunkCoordinates result = null;
		// floorDiv keeps negative chunks in the right cell, e.g. chunk -1 falls in cell -1, not 0.
		int gx = Math.floorDiv(x >> 4, grid(kind)), gz = Math.floorDiv(z >> 4, grid(kind));
		// Only the 5x5 cells around the start are checked, so a farther structure is not found.
		for (int dx = -2; dx <= 2; dx++) for (int dz = -2; dz <= 2; dz++) {
			int[] p = candidate(world.func_72905_C(), gx + dx, gz + dz, kind);
			Start start = (Start) generator.field_75053_d.get(ChunkCoordIntPair.func_77272_a(p[0], p[1]));
			// Falls back to evaluating the candidate directly, which may run create and its
			// terrain generation for chunks not yet generated.
			if (start == null && generator.func_75047_a(p[0], p[1]))
				start = generator.candidates.get(ChunkCoordIntPair.func_77272_a(p[0], p[1]));
			if (start == null || start.kind != kind) continue;
			int px = p[0] * 16 + 8, pz = p[1] * 16 + 8;
			double distance = ((double) px - x) * ((double) px - x) + ((double) pz - z) * ((double) pz - z);
			// The result is the candidate chunk's center column, at the lowest Y of the start's
			// bounding box.
			if (distance < best) { best = distance; result = new ChunkCoordinates(px, start.func_75071_a().field_78895_b, pz); }
		}
		return result;
	}

	public static void populate(World world, IChunkProvider provider, int cx, int cz) {
		if (world.field_72995_K || world.field_73011_w.field_76574_g != 0
				|| provider.getClass() != ChunkProviderGenerate.class
				|| !world.func_72912_H().func_76089_r())
			return;
		if (!enabled(0) && !enabled(1)) return;
		SurfaceStructures gen = get(world);
		// The inherited scan fills field_75053_d with starts whose chunks lie within range of this
		// chunk; the next line places only this chunk's part.
		gen.func_151539_a(provider, world, cx, cz, null);
		gen.func_75051_a(world, new Random(world.func_72905_C() ^ cx * 3129871L ^ cz * 116129781L), cx, cz);
	}

	/** Which structure kind, if any, owns this chunk: its grid cell's candidate sits here and the biome
	 *  matches. Earlier kinds take precedence. */
	private int kind(int cx, int cz) {
		// Kind 0 is tested first, so a chunk that is a valid site for both kinds gets kind 0.
		for (int kind = 0; kind < 2; kind++) if (enabled(kind)) {
			int[] p = candidate(field_75039_c.func_72905_C(), Math.floorDiv(cx, grid(kind)),
					Math.floorDiv(cz, grid(kind)), kind);
			if (p[0] == cx && p[1] == cz && biome(kind, cx * 16 + 8, cz * 16 + 8)) return kind;
		}
		return -1;
	}

	/** Biome requirement for each structure kind at the given block column. */
	private boolean biome(int kind, int x, int z) {
		BiomeGenBase b = field_75039_c.func_72959_q().func_76935_a(x, z);
		// Accepts field_150585_R itself or the biome whose id is 128 above it.
		if (kind == 0) return b == BiomeGenBase.field_150585_R || b.field_76756_M == BiomeGenBase.field_150585_R.field_76756_M + 128;
		if (kind == 1) return BiomeDictionary.isBiomeOfType(b, BiomeDictionary.Type.CONIFEROUS)
				|| b == BiomeGenBase.field_150583_P || b == BiomeGenBase.field_150582_Q
				|| b == BiomeGenBase.field_76782_w || b == BiomeGenBase.field_76792_x;
		return false;
	}

	@Override
	protected boolean func_75047_a(int cx, int cz) {
		int kind = kind(cx, cz);
		if (kind < 0) return false;
		long key = ChunkCoordIntPair.func_77272_a(cx, cz);
		// A null result from create is stored as well, so containsKey keeps create from running
		// again for that chunk.
		if (!candidates.containsKey(key)) { Start start = create(cx, cz, kind); candidates.put(key, start); }
		return candidates.get(key) != null;
	}

	@Override
	protected StructureStart func_75049_b(int cx, int cz) { return candidates.get(ChunkCoordIntPair.func_77272_a(cx, cz)); }

	private int height(int x, int z) {
		if (terrain == null) terrain = new ChunkProviderGenerate(field_75039_c, field_75039_c.func_72905_C(), false);
		// 65536 entries hold a 16x16x256 column, indexed by ((x & 15) * 16 + (z & 15)) * 256 + y.
		Block[] data = new Block[65536];
		terrain.func_147424_a(x >> 4, z >> 4, data);
		// Scans down from 250 to 2 and returns one above the first solid block, or 1 if none is
		// found.
		for (int y = 250; y > 1; y--) {
			Block block = data[((x & 15) * 16 + (z & 15)) * 256 + y];
			if (block != null && block != Blocks.field_150350_a && block.func_149688_o().func_76220_a())
				return y + 1;
		}
		return 1;
	}

	private Start create(int cx, int cz, int kind) {
		// Depends on the world seed, chunk and kind, so a site always yields the same rotation and
		// pieces.
		Random random = new Random(field_75039_c.func_72905_C() ^ cx * 341873128712L ^ cz * 132897987541L ^ kind * 131L);
		int x = cx * 16 + 8, z = cz * 16 + 8;
		int y = height(x, z);
		if (y < 63) return null;
		List<Piece> pieces = new ArrayList<Piece>();
		int rotation = random.nextInt(4);
		if (kind == 0) WoodlandMansionPieces.generate(random, x, y, z, rotation, pieces);
		else if (kind == 1) TrailRuins.generate(random, x, y, z, pieces);
		if (pieces.isEmpty()) return null;
		Start start = new Start(cx, cz, kind, pieces);
		StructureBoundingBox box = start.func_75071_a();
		if (kind == 0) {
			// Samples terrain at the four horizontal corners of the box.
			int min = 255, max = 0;
			for (int px : new int[] { box.field_78897_a, box.field_78893_d })
				for (int pz : new int[] { box.field_78896_c, box.field_78892_f }) {
					int h = height(px, pz);
					min = Math.min(min, h);
					max = Math.max(max, h);
				}
			// Rejects the site if any corner is below 63 or the corners differ by more than 18
			// blocks.
			if (min < 63 || max - min > 18) return null;
			// Moves every piece to rest on the lowest corner; e.g. a center height of 72 and a
			// minimum of 68 lower each piece by 4 and set its foundation to 68. refresh then
			// recomputes the start box from the moved pieces.
			for (Piece p : pieces) { p.y += min - y; p.foundation = min; p.rebox(); }
			start.refresh();
			box = start.func_75071_a();
		}
		if (box.field_78895_b < 5 || box.field_78894_e >= 250) return null;
		if (NativeStructureReservations.surface(field_75039_c, box)) return null;
		ChunkProviderServer provider = (ChunkProviderServer) field_75039_c.func_72863_F();
		// Any chunk under the box that exists in the region files, or is loaded and already
		// populated, rejects the structure so it never cuts into terrain generated earlier.
		for (int px = box.field_78897_a >> 4; px <= box.field_78893_d >> 4; px++)
			for (int pz = box.field_78896_c >> 4; pz <= box.field_78892_f >> 4; pz++)
				if (provider.field_73247_e instanceof AnvilChunkLoader
						&& ((AnvilChunkLoader) provider.field_73247_e).chunkExists(field_75039_c, px, pz)
						|| provider.func_73149_a(px, pz) && provider.func_73154_d(px, pz).field_76646_k)
					return null;
		return start;
	}

	@Override
	public boolean func_75051_a(World world, Random random, int cx, int cz) {
		this.func_75048_a(cx * 16, 0, cz * 16);
		// The clip is this chunk's full column, so each call places only the parts of pieces
		// inside it.
		StructureBoundingBox clip = new StructureBoundingBox(
				cx * 16, 0, cz * 16, cx * 16 + 15, 255, cz * 16 + 15);
		MapGenStructureData data = (MapGenStructureData) world.perWorldStorage
				.func_75742_a(MapGenStructureData.class, this.func_143025_a());
		boolean placed = false;
		for (StructureStart value : (Iterable<StructureStart>) field_75053_d.values()) {
			Start start = (Start) value;
			if (!enabled(start.kind) || !start.func_75071_a().func_78884_a(clip)) continue;
			start.func_75068_a(world, random, clip);
			// Stores the start's NBT under its chunk coordinates so it is restored after reload;
			// the data is marked dirty only when something was placed.
			data.func_143043_a(start.func_143021_a(start.func_143019_e(), start.func_143018_f()),
					start.func_143019_e(), start.func_143018_f());
			placed = true;
		}
		if (placed) data.func_76185_a();
		return placed;
	}

	public static class Start extends StructureStart {

		private int kind;
		/**
		 * Packed keys of chunks already placed; func_75068_a returns early for them, so populating
		 * a chunk again does not place pieces twice.
		 */
		private final Set<Long> placed = new HashSet<Long>();

		public Start() {}

		void refresh() { func_75072_c(); }

		Start(int cx, int cz, int kind, List<Piece> pieces) {
			super(cx, cz);
			this.kind = kind;
			this.field_75075_a.addAll(pieces);
			this.func_75072_c();
		}

		@Override
		public void func_75068_a(World world, Random random, StructureBoundingBox clip) {
			// The key comes from the clip's minimum corner, which is the chunk corner for the
			// one-chunk clip built in func_75051_a.
			long key = ChunkCoordIntPair.func_77272_a(clip.field_78897_a >> 4, clip.field_78896_c >> 4);
			if (placed.contains(key)) return;
			SurfaceStructures.PLACING.set(true);
			try {
				for (Object value : this.field_75075_a) {
					Piece piece = (Piece) value;
					if (piece.func_74874_b().func_78884_a(clip))
						piece.func_74875_a(world, random, clip);
				}
				// The chunk is marked only after every piece in it was placed; if a piece throws,
				// finally still clears the flag and the chunk stays unmarked.
				placed.add(key);
			} finally { SurfaceStructures.PLACING.remove(); }
		}

		@Override
		public void func_143022_a(NBTTagCompound tag) {
			super.func_143022_a(tag);
			tag.func_74768_a("Kind", kind);
			NBTTagList list = new NBTTagList();
			for (long key : placed) { NBTTagCompound e = new NBTTagCompound(); e.func_74772_a("Chunk", key); list.func_74742_a(e); }
			tag.func_74782_a("PlacedChunks", list);
		}

		@Override
		public void func_143017_b(NBTTagCompound tag) {
			super.func_143017_b(tag);
			kind = tag.func_74762_e("Kind");
			placed.clear();
			NBTTagList list = tag.func_150295_c("PlacedChunks", 10);
			for (int i = 0; i < list.func_74745_c(); i++) placed.add(list.func_150305_b(i).func_74763_f("Chunk"));
		}
	}

	public static class Piece extends StructureComponent {

		String name, processors = "";
		int x, y, z, rotation, mirror, kind;
		/** Lowest terrain height under the structure's corners, set for mansion pieces. */
		int foundation;
		transient TrailProcessors.Result processed;

		public Piece() {}

		public Piece(String name, int x, int y, int z, int rotation, int mirror, int kind) {
			this.name = name;
			this.x = x; this.y = y; this.z = z;
			this.rotation = rotation; this.mirror = mirror; this.kind = kind;
			this.field_74885_f = -1;
			rebox();
		}

		/**
		 * The box is derived from the template at the current position, rotation and mirror, so it
		 * must be rerun after any change to x, y or z, as create does after moving pieces.
		 */
		void rebox() { this.field_74887_e = template(name).box(x, y, z, rotation, mirror); }

		@Override
		protected void func_143012_a(NBTTagCompound tag) {
			tag.func_74778_a("Template", name);
			tag.func_74778_a("Processors", processors);
			tag.func_74768_a("X", x); tag.func_74768_a("Y", y); tag.func_74768_a("Z", z);
			tag.func_74768_a("Rotation", rotation); tag.func_74768_a("Mirror", mirror);
			tag.func_74768_a("Kind", kind); tag.func_74768_a("Foundation", foundation);
		}

		@Override
		protected void func_143011_b(NBTTagCompound tag) {
			name = tag.func_74779_i("Template");
			processors = tag.func_74779_i("Processors");
			x = tag.func_74762_e("X"); y = tag.func_74762_e("Y"); z = tag.func_74762_e("Z");
			// Masking keeps rotation in 0..3.
			rotation = tag.func_74762_e("Rotation") & 3;
			// Clamp to the three mirror modes.
			mirror = Math.max(0, Math.min(2, tag.func_74762_e("Mirror")));
			kind = tag.func_74762_e("Kind");
			foundation = tag.func_74762_e("Foundation");
			rebox();
		}

		@Override
		public boolean func_74875_a(World world, Random random, StructureBoundingBox clip) {
			// Placement goes to the shared template with the world seed and the clip; this method
			// always reports true.
			template(name).place(world, this, clip, world.func_72905_C());
			return true;
		}
	}
}
