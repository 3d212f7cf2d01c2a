// Plain stand-in for the bastion processor lists: the default degradation cracks bricks; every other list keeps blocks.
package fenvavel.etfuturum.world.nether.structure;

import fenvavel.etfuturum.ModBlocks;
import fenvavel.etfuturum.core.utils.structurenbt.BlockStateContainer;

import java.util.Random;

/**
 * Applies a named processor list to one block of a bastion piece. Never returns null: a list it
 * does not know, such as minecraft:empty, leaves the block as it is.
 */
final class BastionProcessors {

    private BastionProcessors() {
    }

    /**
     * Under minecraft:bastion_generic_degradation, polished blackstone bricks crack 3 times in 10.
     */
    static BlockStateContainer apply(String list, String name, BlockStateContainer state, int rotation, Random random, int relativeY) {
        // Names are matched as exact ids, with the minecraft: prefix. Because of the &&
        // short-circuit, random is drawn only for matching bricks, so other blocks leave the
        // random sequence unchanged.
        if (list.equals("minecraft:bastion_generic_degradation") && name.equals("minecraft:polished_blackstone_bricks")
                && random.nextFloat() < 0.3F) {
            // Returns a new state and leaves the passed one untouched.
            return new BlockStateContainer(ModBlocks.BLACKSTONE.get(), 3);
        }
        return state;
    }
}
