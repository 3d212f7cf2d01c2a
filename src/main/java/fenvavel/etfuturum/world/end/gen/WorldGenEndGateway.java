package fenvavel.etfuturum.world.end.gen;

import fenvavel.etfuturum.ModBlocks;

import java.util.Random;

import net.minecraft.init.Blocks;
import net.minecraft.world.World;
import net.minecraft.world.gen.feature.WorldGenerator;

/**
 * Places an end gateway in a bedrock frame: the gateway at the centre with air beside it, a
 * bedrock cross above and below, and a bedrock cap two blocks above and below. The rest of the
 * 3x5x3 box is cleared to air.
 */
public class WorldGenEndGateway extends WorldGenerator {

    @Override
    public boolean func_76484_a(World world, Random random, int x, int y, int z) {
        for (int dx = -1; dx <= 1; dx++) {
            for (int dy = -2; dy <= 2; dy++) {
                for (int dz = -1; dz <= 1; dz++) {
                    boolean cross = dx == 0 || dz == 0;
                    boolean column = dx == 0 && dz == 0;
                    if (dy == 0) {
                        // On the middle layer the gateway goes at the centre, and the eight blocks
                        // around it become air.
                        func_150515_a(world, x + dx, y, z + dz, column ? ModBlocks.END_GATEWAY.get() : Blocks.field_150350_a);
                    } else if (Math.abs(dy) == 2 ? column : cross) {
                        func_150515_a(world, x + dx, y + dy, z + dz, Blocks.field_150357_h);
                    } else {
                        func_150515_a(world, x + dx, y + dy, z + dz, Blocks.field_150350_a);
                    }
                }
            }
        }
        // This always returns true. The box is overwritten without checking what was there.
        return true;
    }
}
