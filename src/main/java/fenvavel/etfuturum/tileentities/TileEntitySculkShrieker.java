/*
 * Keeps a static per-world registry of loaded sculk shriekers on the server so sensors can find
 * shriekers in range without scanning blocks. Tiles join when validated and leave on invalidation
 * or chunk unload; unload and clear drop one world's set or all of them.
 */
package fenvavel.etfuturum.tileentities;

import java.util.ArrayList;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.minecraft.tileentity.TileEntity;
import net.minecraft.world.World;

public class TileEntitySculkShrieker extends TileEntity {

	private static final Map<World, Set<TileEntitySculkShrieker>> LOADED = new IdentityHashMap<World, Set<TileEntitySculkShrieker>>();

	@Override
	public boolean canUpdate() {
		return false;
	}

	@Override
	public void func_145829_t() {
		super.func_145829_t();
		if (field_145850_b == null || field_145850_b.field_72995_K) return;
		// The set compares by identity, so membership is per tile instance.
		LOADED.computeIfAbsent(field_145850_b, world -> Collections.newSetFromMap(new IdentityHashMap<TileEntitySculkShrieker, Boolean>()))
				.add(this);
	}

	private void remove() {
		Set<TileEntitySculkShrieker> set = LOADED.get(field_145850_b);
		if (set == null) return;
		set.remove(this);
		// Empty sets are removed so the map does not keep the world.
		if (set.isEmpty()) LOADED.remove(field_145850_b);
	}

	@Override
	public void func_145843_s() {
		remove();
		super.func_145843_s();
	}

	@Override
	public void onChunkUnload() {
		remove();
		super.onChunkUnload();
	}

	public static List<TileEntitySculkShrieker> nearby(World world, int x, int y, int z) {
		List<TileEntitySculkShrieker> result = new ArrayList<TileEntitySculkShrieker>();
		Set<TileEntitySculkShrieker> set = LOADED.get(world);
		// Returns a new list each call, empty when the world has no registered shriekers.
		if (set == null) return result;
		for (TileEntitySculkShrieker tile : set)
			if (!tile.func_145837_r() && tile.func_145835_a(x, y, z) <= 64) result.add(tile);
		return result;
	}

	public static void unload(World world) {
		LOADED.remove(world);
	}

	public static void clear() {
		LOADED.clear();
	}
}
