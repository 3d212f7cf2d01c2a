/*
 * Tracks block positions per server World, grouped in sets under the long chunk key from
 * ChunkCoordIntPair.func_77272_a, so lookups scan only a few chunks. add and remove maintain
 * single positions, the two unload methods drop a chunk's set or a whole world, and nearby returns
 * stored positions within 16 blocks horizontally and 8 vertically of a point. chest tells whether
 * a tile entity is a vanilla or copper chest.
 */
package fenvavel.etfuturum.world;

import fenvavel.etfuturum.tileentities.TileEntityCopperChest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.minecraft.tileentity.TileEntity;
import net.minecraft.tileentity.TileEntityChest;
import net.minecraft.util.ChunkCoordinates;
import net.minecraft.util.MathHelper;
import net.minecraft.world.ChunkCoordIntPair;
import net.minecraft.world.World;

public final class MobChestIndex {
    private static final Map<World, Map<Long, Set<ChunkCoordinates>>> WORLDS = new IdentityHashMap<World, Map<Long, Set<ChunkCoordinates>>>();

    private MobChestIndex() {
    }

    public static void add(World world, int x, int y, int z) {
        if (world.field_72995_K)
            return;
        // x >> 4 floors, so x = -1 gives chunk -1 and x = 15 gives chunk 0; the set drops
        // duplicate positions by ChunkCoordinates equality.
        WORLDS.computeIfAbsent(world, key -> new HashMap<>())
                .computeIfAbsent(ChunkCoordIntPair.func_77272_a(x >> 4, z >> 4), key -> new HashSet<>())
                .add(new ChunkCoordinates(x, y, z));
    }

    public static void remove(World world, int x, int y, int z) {
        Map<Long, Set<ChunkCoordinates>> map = WORLDS.get(world);
        if (map == null)
            return;
        Set<ChunkCoordinates> positions = map.get(ChunkCoordIntPair.func_77272_a(x >> 4, z >> 4));
        // Emptied sets stay in the map until their chunk is unloaded.
        if (positions != null)
            positions.remove(new ChunkCoordinates(x, y, z));
    }

    public static void unload(World world, int chunkX, int chunkZ) {
        Map<Long, Set<ChunkCoordinates>> map = WORLDS.get(world);
        if (map != null)
            map.remove(Long.valueOf(ChunkCoordIntPair.func_77272_a(chunkX, chunkZ)));
    }

    public static void unload(World world) {
        WORLDS.remove(world);
    }

    public static List<ChunkCoordinates> nearby(World world, double x, double y, double z) {
        List<ChunkCoordinates> result = new ArrayList<ChunkCoordinates>();
        Map<Long, Set<ChunkCoordinates>> map = WORLDS.get(world);
        if (map == null)
            return result;

        int cx = MathHelper.func_76128_c(x) >> 4, cz = MathHelper.func_76128_c(z) >> 4;
        // Checks the 5 by 5 chunks around the point, reaching at least 32 blocks past its chunk,
        // which covers the 16-block horizontal range.
        for (int dx = -2; dx <= 2; dx++)
            for (int dz = -2; dz <= 2; dz++) {
                Set<ChunkCoordinates> positions = map.get(ChunkCoordIntPair.func_77272_a(cx + dx, cz + dz));
                if (positions == null)
                    continue;
                // Distances compare stored integer coordinates with the raw point and include the
                // limits.
                for (ChunkCoordinates position : positions)
                    if (Math.abs(position.field_71574_a - x) <= 16.0D
                            && Math.abs(position.field_71572_b - y) <= 8.0D
                            && Math.abs(position.field_71573_c - z) <= 16.0D)
                        result.add(position);
            }
        return result;
    }

    public static boolean chest(TileEntity tile) {
        return tile instanceof TileEntityChest || tile instanceof TileEntityCopperChest;
    }
}
