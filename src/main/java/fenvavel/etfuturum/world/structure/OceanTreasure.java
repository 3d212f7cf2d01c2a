/*
 * Places buried treasure chests in beach chunks and remembers each chest's position in per-world
 * saved data, one per chunk, so nearestSaved can find it later. generate is the world-generation
 * hook: it filters by side, dimension, settings and a seeded 1-in-100 roll, checks for a beach
 * biome, then hands the same Random to place. place scans down for sand or gravel, puts a chest
 * there, fills it and records it. func_76184_a and func_76187_b round-trip the recorded positions
 * through NBT under "Locations".
 */
package fenvavel.etfuturum.world.structure;

import fenvavel.etfuturum.configuration.ContentAvailability;
import fenvavel.etfuturum.world.structure.underground.UndergroundLoot;
import fenvavel.etfuturum.world.structure.underground.UndergroundStructures;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;

import net.minecraft.block.Block;
import net.minecraft.init.Blocks;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.nbt.NBTTagList;
import net.minecraft.tileentity.TileEntityChest;
import net.minecraft.util.MathHelper;
import net.minecraft.world.ChunkCoordIntPair;
import net.minecraft.world.ChunkPosition;
import net.minecraft.world.World;
import net.minecraft.world.WorldSavedData;
import net.minecraft.world.biome.BiomeGenBase;
import net.minecraft.world.gen.structure.StructureBoundingBox;
import net.minecraftforge.common.BiomeDictionary;

/**
 * Buried-treasure placement for beach chunks; placed chest positions are kept per chunk in
 * per-world saved data.
 */
public final class OceanTreasure extends WorldSavedData {

	private static final String ID = "etfuturum_ocean_treasure";
	/**
	 * Keyed by the packed chunk coordinate of the chest column, with the value {x, y, z}; place
	 * refuses a chunk that already has a key, so each chunk holds at most one chest.
	 */
	private final Map<Long, int[]> positions = new HashMap<Long, int[]>();

	public OceanTreasure() {
		super(ID);
	}

	public OceanTreasure(String id) {
		super(id);
	}

	/**
	 * Registers a new empty instance the first time, so later calls and world saves share one map.
	 */
	private static OceanTreasure data(World world) {
		OceanTreasure value = (OceanTreasure) world.perWorldStorage.func_75742_a(OceanTreasure.class, ID);
		if (value == null) {
			value = new OceanTreasure();
			world.perWorldStorage.func_75745_a(ID, value);
		}
		return value;
	}

	public static void generate(World world, int cx, int cz) {
		if (world.field_72995_K || world.field_73011_w.field_76574_g != 0 || !world.func_72912_H().func_76089_r() || !ContentAvailability.enabled("buried_treasure"))
			return;
		// The seed mixes the world seed with the chunk coordinates, so a chunk always gets the
		// same roll and the same loot Random; only a roll of 0 out of 100 continues.
		Random random = new Random(world.func_72905_C() + cx * 341873128712L + cz * 132897987541L + 10387320L);
		if (random.nextInt(100) != 0)
			return;
		// Column 9 inside the chunk, e.g. cx = 2 gives x = 41.
		int x = (cx << 4) + 9, z = (cz << 4) + 9;
		BiomeGenBase biome = world.func_72807_a(x, z);
		if (!BiomeDictionary.isBiomeOfType(biome, BiomeDictionary.Type.BEACH))
			return;
		place(world, x, z, random);
	}

	public static boolean place(World world, int x, int z, Random random) {
		// The column must be loaded (checked at y 63) before anything is read or set.
		if (world.field_72995_K || !world.func_72899_e(x, 63, z))
			return false;
		long key = ChunkCoordIntPair.func_77272_a(x >> 4, z >> 4);
		OceanTreasure value = data(world);
		if (value.positions.containsKey(Long.valueOf(key)))
			return false;

		// Starts no higher than 70 and two below the height map value, then scans down to 40
		// inclusive; e.g. a height of 66 scans 64 down to 40.
		int y = Math.min(70, world.func_72825_h(x, z) - 2);
		while (y >= 40) {
			Block block = world.func_147439_a(x, y, z);
			if ((block == Blocks.field_150354_m || block == Blocks.field_150351_n) && world.func_147438_o(x, y, z) == null) {
				// A reserved spot aborts the whole placement instead of trying lower blocks.
				if (UndergroundStructures.reserved(world, new StructureBoundingBox(x, y, z, x, y, z)))
					return false;

				world.func_147465_d(x, y, z, Blocks.field_150486_ae, 2, 2);
				TileEntityChest chest = (TileEntityChest) world.func_147438_o(x, y, z);
				// Nothing is recorded on this path, so a later call may try the chunk again.
				if (chest == null)
					return false;
				UndergroundLoot.fill(chest, "minecraft:chests/buried_treasure", random);
				value.positions.put(Long.valueOf(key), new int[] { x, y, z });
				// Marks the data dirty so the new position is written on the next save.
				value.func_76185_a();
				return true;
			}
			y--;
		}
		return false;
	}

	public static ChunkPosition nearestSaved(World world, double x, double z) {
		// Squared limit of 128 blocks, while the loop reads chunks up to 8 away in each axis (a
		// 17x17 window).
		double best = 128 * 128;
		int[] found = null;
		OceanTreasure saved = data(world);
		int cx = MathHelper.func_76128_c(x) >> 4;
		int cz = MathHelper.func_76128_c(z) >> 4;
		for (int dx = -8; dx <= 8; dx++) for (int dz = -8; dz <= 8; dz++) {
			int[] point = saved.positions.get(ChunkCoordIntPair.func_77272_a(cx + dx, cz + dz));
			if (point != null) {
				// Horizontal distance only; the chest's y is ignored.
				double distance = (point[0] - x) * (point[0] - x) + (point[2] - z) * (point[2] - z);
				if (distance < best) { best = distance; found = point; }
			}
		}
		return found == null ? null : new ChunkPosition(found[0], found[1], found[2]);
	}

	@Override
	public void func_76184_a(NBTTagCompound tag) {
		positions.clear();
		NBTTagList list = tag.func_150295_c("Locations", 10);
		for (int i = 0; i < list.func_74745_c(); i++) {
			NBTTagCompound entry = list.func_150305_b(i);
			int[] point = entry.func_74759_k("Position");
			// Entries whose array is not exactly three ints are dropped, and the chunk key is
			// rebuilt from x >> 4 and z >> 4.
			if (point.length == 3)
				positions.put(ChunkCoordIntPair.func_77272_a(point[0] >> 4, point[2] >> 4), point);
		}
	}

	@Override
	public void func_76187_b(NBTTagCompound tag) {
		NBTTagList list = new NBTTagList();
		for (int[] point : positions.values()) {
			NBTTagCompound entry = new NBTTagCompound();
			entry.func_74783_a("Position", point);
			list.func_74742_a(entry);
		}
		tag.func_74782_a("Locations", list);
	}
}
