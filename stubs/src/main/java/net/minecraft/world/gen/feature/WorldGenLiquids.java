// Stand-in for Minecraft 1.7.10: a spring: its liquid set in stone with stone above and below, three stone sides and
// one open side.
package net.minecraft.world.gen.feature;

import net.minecraft.block.Block;
import net.minecraft.init.Blocks;
import net.minecraft.world.World;

import java.util.Random;

public class WorldGenLiquids extends WorldGenerator {
    private final Block field_150521_a;

    public WorldGenLiquids(Block liquid) {
        field_150521_a = liquid;
    }

    @Override
    public boolean func_76484_a(World world, Random random, int x, int y, int z) {
        Block stone = Blocks.field_150348_b;
        if (world.func_147439_a(x, y + 1, z) != stone || world.func_147439_a(x, y - 1, z) != stone)
            return false;
        if (!world.func_147437_c(x, y, z) && world.func_147439_a(x, y, z) != stone)
            return false;
        int stoneSides = 0;
        int airSides = 0;
        int[][] sides = {{-1, 0}, {1, 0}, {0, -1}, {0, 1}};
        for (int[] side : sides) {
            if (world.func_147439_a(x + side[0], y, z + side[1]) == stone)
                stoneSides++;
            if (world.func_147437_c(x + side[0], y, z + side[1]))
                airSides++;
        }
        // Vanilla then runs the liquid's update tick at once so that it starts flowing, while this
        // stub only sets the block.
        if (stoneSides == 3 && airSides == 1)
            world.func_147465_d(x, y, z, field_150521_a, 0, 2);
        return true;
    }
}
