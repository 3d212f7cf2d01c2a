package fenvavel.etfuturum.world.generate.decorate;

import java.util.Random;

import net.minecraft.block.Block;
import net.minecraft.world.World;
import net.minecraft.world.gen.feature.WorldGenerator;

/**
 * A patch of pink petals: 16 tries within 3 blocks of the position, each placing petals (1 to 4,
 * as metadata 0 to 3) in air on solid ground.
 */
public class WorldGenPinkPetals extends WorldGenerator {

    private final Block petals;

    public WorldGenPinkPetals(Block petals) {
        this.petals = petals;
    }

    @Override
    public boolean func_76484_a(World world, Random random, int x, int y, int z) {
        boolean placed = false;
        for (int i = 0; i < 16; i++) {
            // Offsets run from -3 to 3 horizontally and from -1 to 1 vertically.
            int px = x + random.nextInt(7) - 3, py = y + random.nextInt(3) - 1, pz = z + random.nextInt(7) - 3;
            // py > 0 keeps the ground check at py - 1 inside the world.
            if (py > 0 && world.func_147437_c(px, py, pz) && !world.func_147437_c(px, py - 1, pz)
                    && !world.func_147439_a(px, py - 1, pz).func_149688_o().func_76224_d()) {
                // Metadata 0 to 3 means 1 to 4 petals.
                func_150516_a(world, px, py, pz, petals, random.nextInt(4));
                placed = true;
            }
        }
        // Returns false only when none of the 16 tries placed petals.
        return placed;
    }
}
