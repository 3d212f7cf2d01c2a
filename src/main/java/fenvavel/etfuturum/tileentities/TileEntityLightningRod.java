/*
 * Tracks loaded lightning rods per server world in a static registry so a position can be mapped
 * to the nearest rod, and holds each rod's power deadline. Rods join the registry when validated
 * and leave on invalidation or chunk unload; clear and clearAll drop one world's set or all of
 * them. Power is a world-time deadline 8 ticks ahead and is saved with the tile.
 */
package fenvavel.etfuturum.tileentities;

import fenvavel.etfuturum.ModBlocks;

import java.util.Collections;
import java.util.HashSet;
import java.util.IdentityHashMap;
import java.util.Map;
import java.util.Set;

import net.minecraft.block.Block;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.world.World;

public class TileEntityLightningRod extends TileEntity {

	/**
	 * Keyed by identity, so each World instance has its own set; only server-side tiles are added.
	 */
	private static final Map<World, Set<TileEntityLightningRod>> LOADED = new IdentityHashMap<World, Set<TileEntityLightningRod>>();

	private long poweredUntil;

	@Override
	public boolean canUpdate() {
		return false;
	}

	@Override
	public void func_145829_t() {
		super.func_145829_t();
		if (field_145850_b == null || field_145850_b.field_72995_K) return;
		LOADED.computeIfAbsent(field_145850_b, world -> new HashSet<TileEntityLightningRod>()).add(this);
	}

	public void powerForEightTicks() {
		// At world time 1000 the deadline is 1008, and powerExpired turns true from 1008.
		poweredUntil = field_145850_b.func_82737_E() + 8;
		func_70296_d();
	}

	public boolean powerExpired() {
		return field_145850_b.func_82737_E() >= poweredUntil;
	}

	public int powerTicksRemaining() {
		// Clamped to 1..8, so a rod whose deadline has passed still reports 1.
		return (int) Math.min(8, Math.max(1, poweredUntil - field_145850_b.func_82737_E()));
	}

	@Override
	public boolean shouldRefresh(Block oldBlock, Block newBlock, int oldMeta, int newMeta, World world, int x, int y, int z) {
		// A metadata change keeps this tile and its deadline; only a different block replaces it.
		return oldBlock != newBlock;
	}

	@Override
	public void func_145841_b(NBTTagCompound nbt) {
		super.func_145841_b(nbt);
		nbt.func_74772_a("PoweredUntil", poweredUntil);
	}

	@Override
	public void func_145839_a(NBTTagCompound nbt) {
		super.func_145839_a(nbt);
		poweredUntil = nbt.func_74763_f("PoweredUntil");
	}

	private void remove() {
		Set<TileEntityLightningRod> set = LOADED.get(field_145850_b);
		if (set == null) return;
		set.remove(this);
		// Empty sets are removed so the map does not keep a world that has no rods.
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

	public static void clear(World world) {
		LOADED.remove(world);
	}

	public static void clearAll() {
		LOADED.clear();
	}

	public static TileEntityLightningRod nearest(World world, double x, double y, double z) {
		TileEntityLightningRod nearest = null;
		// Squared distance limit
		double best = 128 * 128;
		for (TileEntityLightningRod tile : LOADED.getOrDefault(world, Collections.emptySet())) {
			// Skips rods that are invalid, at positions the world reports as not present, or whose
			// block is no longer the lightning rod.
			if (tile.func_145837_r() || !world.func_72899_e(tile.field_145851_c, tile.field_145848_d, tile.field_145849_e)
					|| world.func_147439_a(tile.field_145851_c, tile.field_145848_d, tile.field_145849_e) != ModBlocks.LIGHTNING_ROD.get()) continue;
			double distance = tile.func_145835_a(x, y, z);
			// With <= a later rod at an equal distance wins the tie; the rod also has to pass the
			// world check on the block directly above it.
			if (distance <= best && world.func_72937_j(tile.field_145851_c, tile.field_145848_d + 1, tile.field_145849_e)) {
				nearest = tile;
				best = distance;
			}
		}
		return nearest;
	}
}
