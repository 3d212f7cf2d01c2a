// Stand-in for Minecraft 1.7.10: a desert well: a sandstone basin with water in a cross, set on sand (its roof and
// pillars are not rebuilt).
package net.minecraft.world.gen.feature;

import net.minecraft.init.Blocks;
import net.minecraft.world.World;

import java.util.Random;

public class WorldGenDesertWells extends WorldGenerator {
    @Override
    public boolean func_76484_a(World world, Random random, int x, int y, int z) {
        while (world.func_147437_c(x, y, z) && y > 2)
            y--;
        if (world.func_147439_a(x, y, z) != Blocks.field_150354_m)
            return false;
        // Unlike vanilla, no check for air under the basin's base.
        for (int dy = -1; dy <= 0; dy++)
            for (int dx = -2; dx <= 2; dx++)
                for (int dz = -2; dz <= 2; dz++)
                    world.func_147465_d(x + dx, y + dy, z + dz, Blocks.field_150322_A, 0, 2);
        world.func_147465_d(x, y, z, Blocks.field_150358_i, 0, 2);
        world.func_147465_d(x - 1, y, z, Blocks.field_150358_i, 0, 2);
        world.func_147465_d(x + 1, y, z, Blocks.field_150358_i, 0, 2);
        world.func_147465_d(x, y, z - 1, Blocks.field_150358_i, 0, 2);
        world.func_147465_d(x, y, z + 1, Blocks.field_150358_i, 0, 2);
        return true;
    }
}
