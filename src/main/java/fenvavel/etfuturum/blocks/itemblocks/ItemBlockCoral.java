/*
 * Places coral items against the clicked face, which must be solid, into an adjacent cell that is
 * air or where BlockAquaticPlant.sourceWater holds. The block to place is looked up through
 * CoralContent.get from the item's color, dead flag and shape, with the wet variant picked by that
 * same water check.
 */
package fenvavel.etfuturum.blocks.itemblocks;

import fenvavel.etfuturum.blocks.BlockAquaticPlant;
import fenvavel.etfuturum.blocks.BlockCoral;
import fenvavel.etfuturum.blocks.CoralContent;

import net.minecraft.block.Block;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemBlock;
import net.minecraft.item.ItemStack;
import net.minecraft.world.World;
import net.minecraftforge.common.util.ForgeDirection;

// Places coral on top of blocks, and fans on the sides of blocks as wall fans of the same color.
public final class ItemBlockCoral extends ItemBlock {

	public ItemBlockCoral(Block block) {
		super(block);
	}

	@Override
	public boolean func_77648_a(ItemStack stack, EntityPlayer player, World world, int x, int y, int z, int side, float hx, float hy, float hz) {
		BlockCoral coral = (BlockCoral) field_150939_a;
		// Side 0, the bottom face, never places anything.
		if (side == 0 || stack.field_77994_a == 0)
			return false;

		ForgeDirection face = ForgeDirection.getOrientation(side);
		if (!world.func_147439_a(x, y, z).isSideSolid(world, x, y, z, face))
			return false; // Needs something to stand on
		// Moves to the cell in front of the clicked face.
		x += face.offsetX;
		y += face.offsetY;
		z += face.offsetZ;
		if (!player.func_82247_a(x, y, z, side, stack) || y < 1 || y > 255 || !(world.func_147437_c(x, y, z) || BlockAquaticPlant.sourceWater(world, x, y, z)))
			return false;

		// The top face places the item's own shape, and side faces accept only fans, which become
		// _wall_fan; other shapes return false.
		if (side == 1 || coral.shape.equals("_fan")) {
			Block placed = CoralContent.get(coral.color, coral.dead, side == 1 ? coral.shape : "_wall_fan", BlockAquaticPlant.sourceWater(world, x, y, z));
			// Wall fans store side - 2, so sides 2-5 become 0-3 (side 4 gives 2). The client skips
			// placement but still returns true.
			if (!world.field_72995_K && world.func_147465_d(x, y, z, placed, side == 1 ? 0 : side - 2, 3)) {
				world.func_72908_a(x + 0.5D, y + 0.5D, z + 0.5D, placed.field_149762_H.func_150496_b(), 1.0f, 1.0f);
				if (!player.field_71075_bZ.field_75098_d)
					stack.field_77994_a--;
			}
			return true;
		}

		return false;
	}

}
