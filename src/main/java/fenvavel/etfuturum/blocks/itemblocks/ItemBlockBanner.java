package fenvavel.etfuturum.blocks.itemblocks;

import fenvavel.etfuturum.tileentities.TileEntityBanner;

import net.minecraft.block.Block;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemBlock;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.MathHelper;
import net.minecraft.world.World;

/**
 * The banner item: its damage is the base colour (wool order) and its BlockEntityTag holds the
 * pattern layers. Placed on a top face it stands, turned to the player; on a side it hangs.
 */
public class ItemBlockBanner extends ItemBlock {

	public ItemBlockBanner(Block block) {
		super(block);
		func_77627_a(true);
		func_77625_d(16);
	}

	@Override
	public int func_77647_b(int meta) {
		return meta;
	}

	/** The compound under the key in the stack's tag; made when `create`, else null when absent. */
	public static NBTTagCompound getSubTag(ItemStack stack, String key, boolean create) {
		// Tag type 10 is a compound; a key holding another type is replaced by a new compound when
		// create is true.
		if (stack.func_77978_p() != null && stack.func_77978_p().func_150297_b(key, 10))
			return stack.func_77978_p().func_74775_l(key);
		if (!create)
			return null;
		if (stack.func_77978_p() == null)
			stack.func_77982_d(new NBTTagCompound());
		NBTTagCompound tag = new NBTTagCompound();
		stack.func_77978_p().func_74782_a(key, tag);
		return tag;
	}

	@Override
	public boolean func_77648_a(ItemStack stack, EntityPlayer player, World world, int x, int y, int z, int side, float hitX, float hitY, float hitZ) {
		// Never placed from a bottom face, from an empty stack or against a block whose material
		// is not solid.
		if (side == 0 || stack.field_77994_a == 0 || !world.func_147439_a(x, y, z).func_149688_o().func_76220_a())
			return false;
		// Steps from the clicked block to the one beside the clicked face, e.g. side 5 gives x +
		// 1.
		x += side == 4 ? -1 : side == 5 ? 1 : 0;
		y += side == 1 ? 1 : 0;
		z += side == 2 ? -1 : side == 3 ? 1 : 0;
		if (!player.func_82247_a(x, y, z, side, stack) || !world.func_147437_c(x, y, z))
			return false;
		// The client stops here with success; the server places the block.
		if (world.field_72995_K)
			return true;
		// A standing banner keeps the player's facing in sixteenths of a turn; a wall banner the face.
		int meta = side == 1 ? MathHelper.func_76128_c((player.field_70177_z + 180.0F) * 16.0F / 360.0F + 0.5D) & 15 : side;
		// Worked: a yaw of 0 gives floor(8 + 0.5) = 8, a yaw of -180 gives 0, and & 15 wraps 16
		// back to 0.
		world.func_147465_d(x, y, z, field_150939_a, meta, 3);
		TileEntity tile = world.func_147438_o(x, y, z);
		if (tile instanceof TileEntityBanner)
			((TileEntityBanner) tile).setItemValues(stack, side == 1);
		if (!player.field_71075_bZ.field_75098_d)
			stack.field_77994_a--;
		return true;
	}
}
