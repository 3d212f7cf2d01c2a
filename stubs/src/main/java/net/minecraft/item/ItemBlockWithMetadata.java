// Stand-in for Minecraft 1.7.10: a block item whose damage is the placed block's metadata.
package net.minecraft.item;

import net.minecraft.block.Block;

public class ItemBlockWithMetadata extends ItemBlock {
    /**
     * The icons block is ignored here; Minecraft draws from it.
     */
    public ItemBlockWithMetadata(Block block, Block icons) {
        super(block);
        func_77656_e(0);
        func_77627_a(true);
    }

    @Override
    public int func_77647_b(int damage) {
        return damage;
    }
}
