// Stand-in for Minecraft 1.7.10: a patch of flowers, each set in the air where the flower can stay.
package net.minecraft.world.gen.feature;

import net.minecraft.block.Block;
import net.minecraft.world.World;

import java.util.Random;

public class WorldGenFlowers extends WorldGenerator {
    private final Block field_150552_a;

    public WorldGenFlowers(Block flower) {
        field_150552_a = flower;
    }

    @Override
    public boolean func_76484_a(World world, Random random, int x, int y, int z) {
        for (int i = 0; i < 64; i++) {
            int fx = x + random.nextInt(8) - random.nextInt(8);
            int fy = y + random.nextInt(4) - random.nextInt(4);
            int fz = z + random.nextInt(8) - random.nextInt(8);
            // Vanilla also refuses y 255 and above in worlds without sky, and there is no such
            // check here.
            if (world.func_147437_c(fx, fy, fz) && field_150552_a.func_149718_j(world, fx, fy, fz))
                world.func_147465_d(fx, fy, fz, field_150552_a, 0, 2);
        }
        return true;
    }
}
