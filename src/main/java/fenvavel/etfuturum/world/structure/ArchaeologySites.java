/*
 * Places suspicious sand carrying brushable loot into two generated spots: a buried 5x5 pit under
 * a desert pyramid, and the floor beside a desert well's water. Both placement methods return at
 * once on a client world or when archaeology content is disabled. Each seeds a Random from the
 * world seed mixed with horizontal coordinates, so one world always yields the same layout. Each
 * suspicious block gets its own seed from that Random and a table name under
 * "minecraft:archaeology/".
 */
package fenvavel.etfuturum.world.structure;

import fenvavel.etfuturum.ModBlocks;
import fenvavel.etfuturum.configuration.ContentAvailability;
import fenvavel.etfuturum.tileentities.TileEntityBrushable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Random;
import java.util.Set;

import net.minecraft.init.Blocks;
import net.minecraft.world.World;
import net.minecraft.world.gen.structure.StructureBoundingBox;

public final class ArchaeologySites {

    private ArchaeologySites() {
    }

    /**
     * The tile entity is configured only when the placed block produced a TileEntityBrushable;
     * otherwise the block stays unconfigured.
     */
    public static void suspicious(World world, int x, int y, int z, String table, long seed) {
        world.func_147465_d(x, y, z, ModBlocks.SUSPICIOUS_SAND.get(), 0, 2);
        if (world.func_147438_o(x, y, z) instanceof TileEntityBrushable) {
            ((TileEntityBrushable) world.func_147438_o(x, y, z)).configure("minecraft:archaeology/" + table, seed);
        }
    }

    public static void pyramid(World world, StructureBoundingBox sbb, StructureBoundingBox chunk) {
        if (world.field_72995_K || !ContentAvailability.enabled("archaeology")) {
            return;
        }
        // Keyed on the pyramid box's minimum X and Z, so every chunk that generates part of the
        // same pyramid draws the same shuffle.
        Random random = new Random(world.func_72905_C() ^ (long) sbb.field_78897_a * 341873128712L ^ (long) sbb.field_78896_c * 132897987541L);
        List<Integer> slots = new ArrayList<Integer>();
        for (int i = 0; i < 25; i++) {
            slots.add(i);
        }
        Collections.shuffle(slots, random);
        // The first four shuffled indices name four distinct grid cells; the cell at x 2, z 3 has
        // index 2 * 5 + 3 = 13.
        Set<Integer> suspicious = new HashSet<>(slots.subList(0, 4));
        for (int x = 0; x < 5; x++) {
            for (int z = 0; z < 5; z++) {
                int wx = sbb.field_78897_a + 3 + x;
                int wz = sbb.field_78896_c + 12 + z;
                int wy = sbb.field_78895_b - 3;
                // Cells outside the chunk being generated are skipped, so a pit that crosses a
                // chunk border is filled over several calls.
                if (!chunk.func_78890_b(wx, wy, wz)) {
                    continue;
                }
                // Each cell gets a base block with metadata 2, then two stacked blocks above it;
                // on chosen cells the upper one is replaced.
                world.func_147465_d(wx, wy - 1, wz, Blocks.field_150322_A, 2, 2);
                world.func_147465_d(wx, wy, wz, Blocks.field_150354_m, 0, 2);
                world.func_147465_d(wx, wy + 1, wz, Blocks.field_150354_m, 0, 2);
                if (suspicious.contains(x * 5 + z)) {
                    suspicious(world, wx, wy + 1, wz, "desert_pyramid", random.nextLong());
                }
            }
        }
    }

    public static void well(World world, int x, int y, int z) {
        if (world.field_72995_K || !ContentAvailability.enabled("archaeology")) {
            return;
        }
        // Walks down from the given height until one of the two tested blocks is found, stopping
        // once y reaches 2.
        while (y > 2 && world.func_147439_a(x, y, z) != Blocks.field_150358_i && world.func_147439_a(x, y, z) != Blocks.field_150355_j) {
            y--;
        }
        // Reaching 2 means neither block was found, so nothing is placed.
        if (y <= 2) {
            return;
        }
        Random random = new Random(world.func_72905_C() ^ (long) x * 341873128712L ^ (long) z * 132897987541L);
        // One support block two below the found level and one suspicious block directly above it,
        // on each side along X.
        for (int offset : new int[] { -1, 1 }) {
            world.func_147465_d(x + offset, y - 2, z, Blocks.field_150322_A, 0, 2);
            suspicious(world, x + offset, y - 1, z, "desert_well", random.nextLong());
        }
    }
}
