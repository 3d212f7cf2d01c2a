// Stand-in for Minecraft 1.7.10: an ore vein: its blocks laid along a random line through the chunk's centre
// (x + 8, z + 8), in place of stone.
package net.minecraft.world.gen.feature;

import net.minecraft.block.Block;
import net.minecraft.init.Blocks;
import net.minecraft.world.World;

import java.util.Random;

public class WorldGenMinable extends WorldGenerator {
    private final Block field_150519_a;
    public int field_76541_b;

    public WorldGenMinable(Block block, int size) {
        field_150519_a = block;
        field_76541_b = size;
    }

    @Override
    public boolean func_76484_a(World world, Random random, int x, int y, int z) {
        float angle = random.nextFloat() * (float) Math.PI;
        double startX = x + 8 + Math.sin(angle) * field_76541_b / 8.0;
        double endX = x + 8 - Math.sin(angle) * field_76541_b / 8.0;
        double startZ = z + 8 + Math.cos(angle) * field_76541_b / 8.0;
        double endZ = z + 8 - Math.cos(angle) * field_76541_b / 8.0;
        double startY = y + random.nextInt(3) - 2;
        double endY = y + random.nextInt(3) - 2;
        // Vanilla fills an ellipsoid of random size around each point on this line, while here
        // only the block at each point changes.
        for (int i = 0; i <= field_76541_b; i++) {
            int bx = (int) Math.floor(startX + (endX - startX) * i / field_76541_b);
            int by = (int) Math.floor(startY + (endY - startY) * i / field_76541_b);
            int bz = (int) Math.floor(startZ + (endZ - startZ) * i / field_76541_b);
            if (world.func_147439_a(bx, by, bz) == Blocks.field_150348_b)
                world.func_147465_d(bx, by, bz, field_150519_a, 0, 2);
        }
        return true;
    }
}
