// Stand-in for Minecraft 1.7.10: a biome's decoration counts per chunk, and its decoration: of vanilla's features only
// gold ore, flowers and the water and lava springs, in its order (trees, grass and the other ores are not rebuilt).
package net.minecraft.world.biome;

import net.minecraft.init.Blocks;
import net.minecraft.world.World;
import net.minecraft.world.gen.feature.WorldGenFlowers;
import net.minecraft.world.gen.feature.WorldGenLiquids;
import net.minecraft.world.gen.feature.WorldGenMinable;

import java.util.Random;

public class BiomeDecorator {
    public int field_76832_z;
    public int field_76802_A = 2;
    public int field_76803_B = 1;
    protected WorldGenMinable field_76826_m = new WorldGenMinable(Blocks.field_150352_o, 8);
    protected WorldGenFlowers field_150514_p = new WorldGenFlowers(Blocks.field_150327_N);

    /** Decorates the chunk whose corner is at x, z; features go at offsets 8 to 23, inside the populated area. */
    public void func_150512_a(World world, Random random, BiomeGenBase biome, int x, int z) {
        // Vanilla throws when decoration is re-entered; this stub does not check.
        for (int i = 0; i < 2; i++)
            field_76826_m.func_76484_a(world, random, x + random.nextInt(16), random.nextInt(32), z + random.nextInt(16));
        for (int i = 0; i < field_76802_A; i++) {
            int flowerX = x + random.nextInt(16) + 8;
            int flowerZ = z + random.nextInt(16) + 8;
            // In vanilla the biome picks this flower's kind; this stub always places one kind.
            field_150514_p.func_76484_a(world, random, flowerX, random.nextInt(world.func_72976_f(flowerX, flowerZ) + 32), flowerZ);
        }
        WorldGenLiquids water = new WorldGenLiquids(Blocks.field_150358_i);
        for (int i = 0; i < 50; i++)
            water.func_76484_a(world, random, x + random.nextInt(16) + 8, random.nextInt(random.nextInt(248) + 8), z + random.nextInt(16) + 8);
        WorldGenLiquids lava = new WorldGenLiquids(Blocks.field_150353_l);
        for (int i = 0; i < 20; i++)
            lava.func_76484_a(world, random, x + random.nextInt(16) + 8, random.nextInt(random.nextInt(random.nextInt(240) + 8) + 8), z + random.nextInt(16) + 8);
    }
}
