/*
 * Tells whether a vanilla structure would occupy a given box, by replaying placement choices for
 * nearby chunks in private subclasses of the vanilla generators. surface checks villages and
 * scattered features, fortress checks nether fortresses and underground checks mineshafts and
 * strongholds; each returns true at the first hit. Each probe asks the generator's own spawn test
 * and builds a start only to read its bounding box, so nothing is placed in the world.
 */
package fenvavel.etfuturum.world.structure;

import java.util.Random;

import net.minecraft.world.World;
import net.minecraft.world.gen.structure.MapGenMineshaft;
import net.minecraft.world.gen.structure.MapGenNetherBridge;
import net.minecraft.world.gen.structure.MapGenScatteredFeature;
import net.minecraft.world.gen.structure.MapGenStronghold;
import net.minecraft.world.gen.structure.MapGenVillage;
import net.minecraft.world.gen.structure.StructureBoundingBox;
import net.minecraft.world.gen.structure.StructureStart;

public final class NativeStructureReservations {

    private NativeStructureReservations() {
    }

    public static boolean surface(World world, StructureBoundingBox chunk) {
        Village village = new Village();
        Scattered scattered = new Scattered();
        Random base = new Random(world.func_72905_C());
        // Two longs from a Random seeded with the world seed form the per-chunk seeds below.
        long a = base.nextLong();
        long b = base.nextLong();
        // Searches 112 blocks beyond the box on each side; a box from 0 to 15 covers chunks -7 to
        // 7.
        for (int chunkX = (chunk.field_78897_a - 112) >> 4; chunkX <= (chunk.field_78893_d + 112) >> 4; chunkX++) {
            for (int chunkZ = (chunk.field_78896_c - 112) >> 4; chunkZ <= (chunk.field_78892_f + 112) >> 4; chunkZ++) {
                long seed = (long) chunkX * a ^ (long) chunkZ * b ^ world.func_72905_C();
                if (village.intersects(world, chunkX, chunkZ, seed, chunk) || scattered.intersects(world, chunkX, chunkZ, seed, chunk)) {
                    return true;
                }
            }
        }
        return false;
    }

    private static class Village extends MapGenVillage {

        boolean intersects(World world, int chunkX, int chunkZ, long seed, StructureBoundingBox chunk) {
            field_75039_c = world;
            field_75038_b.setSeed(seed);
            // One int is drawn and discarded, so the spawn test reads from the second value of the
            // reseeded sequence.
            field_75038_b.nextInt();
            if (!func_75047_a(chunkX, chunkZ)) {
                return false;
            }
            StructureStart start = func_75049_b(chunkX, chunkZ);
            // The village start must pass its own validity check and overlap the box in X and Z
            // only.
            return start.func_75069_d() && start.func_75071_a().func_78885_a(chunk.field_78897_a, chunk.field_78896_c, chunk.field_78893_d, chunk.field_78892_f);
        }
    }

    private static class Scattered extends MapGenScatteredFeature {

        boolean intersects(World world, int chunkX, int chunkZ, long seed, StructureBoundingBox chunk) {
            field_75039_c = world;
            field_75038_b.setSeed(seed);
            field_75038_b.nextInt();
            // Only the X and Z extents are compared, as for villages, but without a validity
            // check.
            return func_75047_a(chunkX, chunkZ) && func_75049_b(chunkX, chunkZ).func_75071_a()
                    .func_78885_a(chunk.field_78897_a, chunk.field_78896_c, chunk.field_78893_d, chunk.field_78892_f);
        }
    }

    public static boolean fortress(World world, StructureBoundingBox chunk) {
        Fortress probe = new Fortress();
        probe.world(world);
        // Fortress cells are 256 blocks wide and searched 160 blocks beyond the box; a box from 0
        // to 15 covers cells -1 to 0.
        for (int grid1x = (chunk.field_78897_a - 160) >> 8; grid1x <= (chunk.field_78893_d + 160) >> 8; grid1x++) {
            for (int grid1z = (chunk.field_78896_c - 160) >> 8; grid1z <= (chunk.field_78892_f + 160) >> 8; grid1z++) {
                Random rng = new Random(grid1x ^ grid1z << 4 ^ world.func_72905_C());
                rng.nextInt();
                // After one discarded draw, only one cell in three holds a fortress.
                if (rng.nextInt(3) != 0) {
                    continue;
                }
                // The result is in chunk units: cell 1 gives a chunk from 20 to 27.
                int clusterCenterX = (grid1x << 4) + 4 + rng.nextInt(8);
                int clusterCenterZ = (grid1z << 4) + 4 + rng.nextInt(8);
                if (probe.intersects(clusterCenterX, clusterCenterZ, chunk)) {
                    return true;
                }
            }
        }
        return false;
    }

    private static class Fortress extends MapGenNetherBridge {

        void world(World world) {
            field_75039_c = world;
        }

        boolean intersects(int cellCenterX, int cellCenterZ, StructureBoundingBox chunk) {
            // Unlike the other probes this does not reseed the inherited random, and it compares
            // full three-dimensional boxes.
            return func_75047_a(cellCenterX, cellCenterZ) && func_75049_b(cellCenterX, cellCenterZ).func_75071_a().func_78884_a(chunk);
        }
    }

    public static boolean underground(World world, StructureBoundingBox chunk) {
        Mineshaft mines = new Mineshaft();
        Stronghold stronghold = new Stronghold();
        Random base = new Random(world.func_72905_C());
        long a = base.nextLong();
        long b = base.nextLong();
        // Searches 160 blocks beyond the box, wider than the surface search.
        for (int chunkX = (chunk.field_78897_a - 160) >> 4; chunkX <= (chunk.field_78893_d + 160) >> 4; chunkX++) {
            for (int chunkZ = (chunk.field_78896_c - 160) >> 4; chunkZ <= (chunk.field_78892_f + 160) >> 4; chunkZ++) {
                long seed = (long) chunkX * a ^ (long) chunkZ * b ^ world.func_72905_C();
                if (mines.intersects(world, chunkX, chunkZ, seed, chunk) || stronghold.intersects(world, chunkX, chunkZ, seed, chunk)) {
                    return true;
                }
            }
        }
        return false;
    }

    private static class Mineshaft extends MapGenMineshaft {

        boolean intersects(World world, int chunkX, int chunkZ, long seed, StructureBoundingBox chunk) {
            field_75039_c = world;
            field_75038_b.setSeed(seed);
            field_75038_b.nextInt();
            // Mineshafts and strongholds are compared in all three dimensions, so a start must
            // also overlap the box's height range.
            return func_75047_a(chunkX, chunkZ) && func_75049_b(chunkX, chunkZ).func_75071_a().func_78884_a(chunk);
        }
    }

    private static class Stronghold extends MapGenStronghold {

        boolean intersects(World world, int chunkX, int chunkZ, long seed, StructureBoundingBox chunk) {
            field_75039_c = world;
            field_75038_b.setSeed(seed);
            field_75038_b.nextInt();
            return func_75047_a(chunkX, chunkZ) && func_75049_b(chunkX, chunkZ).func_75071_a().func_78884_a(chunk);
        }
    }
}
