/*
 * Converts, within one column of raw chunk arrays, each Blocks.field_150346_d entry with metadata
 * 1 into the mod's coarse dirt with metadata 0, when the config option and the block are both
 * enabled.
 */
package fenvavel.etfuturum.world;

import fenvavel.etfuturum.ModBlocks;
import fenvavel.etfuturum.configuration.configs.ConfigWorld;

import net.minecraft.block.Block;
import net.minecraft.init.Blocks;

public final class CoarseDirtGeneration {
    private CoarseDirtGeneration() {
    }

    public static void replaceColumn(Block[] blocks, byte[] metadata, int x, int z) {
        if (!ConfigWorld.enableCoarseDirtReplacement || !ModBlocks.COARSE_DIRT.isEnabled())
            return;
        // The arrays hold 256 columns with y innermost; e.g. 65536 entries give height 256, and
        // column x=3, z=2 starts at (2*16+3)*256 = 8960.
        int height = blocks.length / 256;
        int offset = ((z & 15) * 16 + (x & 15)) * height;
        for (int y = 0; y < height; y++) {
            int index = offset + y;
            if (blocks[index] == Blocks.field_150346_d && metadata[index] == 1) {
                blocks[index] = ModBlocks.COARSE_DIRT.get();
                metadata[index] = 0;
            }
        }
    }
}
