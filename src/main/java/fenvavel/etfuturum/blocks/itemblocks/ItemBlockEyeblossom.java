/*
 * Item form of a block with closed and open variants, chosen by metadata bit 0.
 */
package fenvavel.etfuturum.blocks.itemblocks;

import net.minecraft.block.Block;
import net.minecraft.item.ItemBlock;
import net.minecraft.item.ItemStack;

public class ItemBlockEyeblossom extends ItemBlock {
    public ItemBlockEyeblossom(Block block) {
        super(block);
        func_77627_a(true);
    }

    @Override
    public int func_77647_b(int meta) {
        // Keeps only bit 0, so damage 3 gives 1.
        return meta & 0x1;
    }

    @Override
    public String func_77667_c(ItemStack stack) {
        return super.func_77658_a() + (((stack.func_77960_j() & 0x1) == 0) ? ".closed" : ".open"); //0 = closed, 1 = open
    }
}
