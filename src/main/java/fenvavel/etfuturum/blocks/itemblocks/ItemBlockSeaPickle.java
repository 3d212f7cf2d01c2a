/*
 * Adds a pickle to an existing pickle block, or else places a new block, choosing the underwater
 * block where BlockAquaticPlant.sourceWater holds.
 */
package fenvavel.etfuturum.blocks.itemblocks;

import fenvavel.etfuturum.ModBlocks;
import fenvavel.etfuturum.blocks.BlockAquaticPlant;
import fenvavel.etfuturum.blocks.BlockSeaPickle;

import net.minecraft.block.Block;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemBlock;
import net.minecraft.item.ItemStack;
import net.minecraft.world.World;

public final class ItemBlockSeaPickle extends ItemBlock {

	public ItemBlockSeaPickle(Block block) {
		super(block);
	}

	// Using a pickle on a sea pickle block adds one to it, up to four.
	@Override
	public boolean func_77648_a(ItemStack stack, EntityPlayer player, World world, int x, int y, int z, int side, float hx, float hy, float hz) {
		if (world.func_147439_a(x, y, z) instanceof BlockSeaPickle && stack.field_77994_a > 0 && player.func_82247_a(x, y, z, side, stack)) {
			// The low two bits hold pickles minus one, so meta 3 means four and further clicks
			// fall through to normal placement.
			int count = world.func_72805_g(x, y, z) & 0x3;
			if (count < 3) {
				if (!world.field_72995_K) {
					// Writes only count + 1, so meta 1 becomes 2 and any higher bits are dropped.
					world.func_72921_c(x, y, z, count + 1, 3);
					world.func_147451_t(x, y, z);
					if (!player.field_71075_bZ.field_75098_d)
						stack.field_77994_a--;
				}
				return true;
			}
		}
		// Ordinary placement ends in placeBlockAt.
		return super.func_77648_a(stack, player, world, x, y, z, side, hx, hy, hz);
	}

	public boolean placeBlockAt(ItemStack stack, EntityPlayer player, World world, int x, int y, int z, int side, float hx, float hy, float hz, int meta) {
		// Use the underwater variant when placed in water.
		Block block = BlockAquaticPlant.sourceWater(world, x, y, z) ? ModBlocks.SEA_PICKLE_UNDERWATER.get() : ModBlocks.SEA_PICKLE.get();
		// New blocks always start at metadata 0, one pickle, ignoring the meta argument.
		return world.func_147465_d(x, y, z, block, 0, 3);
	}

}
