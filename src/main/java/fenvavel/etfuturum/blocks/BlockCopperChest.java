/*
 * Holds a chest whose inventory lives in its tile. Using it opens that inventory on the server,
 * block events are handed to the tile, and breaking it spills every stack before the tile goes.
 */
package fenvavel.etfuturum.blocks;

import fenvavel.etfuturum.tileentities.TileEntityCopperChest;

import net.minecraft.block.Block;
import net.minecraft.block.material.Material;
import net.minecraft.entity.item.EntityItem;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.world.World;

/**
 * Copper chest: a single 27-slot chest. Block events go to its tile (event 1 is the number of
 * players using it), and its contents spill when it is broken.
 */
public class BlockCopperChest extends BaseBlock {

	public BlockCopperChest() {
		super(Material.field_151573_f);
		setNames("copper_chest");
		func_149711_c(3.0F);
		// A box inset one sixteenth on each side and fourteen sixteenths tall.
		func_149676_a(0.0625F, 0.0F, 0.0625F, 0.9375F, 0.875F, 0.9375F);
	}

	@Override
	public boolean func_149662_c() {
		return false;
	}

	@Override
	public boolean func_149686_d() {
		return false;
	}

	@Override
	public boolean hasTileEntity(int meta) {
		return true;
	}

	@Override
	public TileEntity createTileEntity(World world, int meta) {
		return new TileEntityCopperChest();
	}

	@Override
	public boolean func_149727_a(World world, int x, int y, int z, EntityPlayer player, int side, float hitX, float hitY, float hitZ) {
		TileEntity tile = world.func_147438_o(x, y, z);
		if (!world.field_72995_K && tile instanceof TileEntityCopperChest)
			player.func_71007_a((TileEntityCopperChest) tile);
		// Returns true on both sides, so the click is used up even on the client, which opens
		// nothing itself.
		return true;
	}

	@Override
	public boolean func_149696_a(World world, int x, int y, int z, int id, int value) {
		TileEntity tile = world.func_147438_o(x, y, z);
		// Without a tile the event counts as not handled.
		return tile != null && tile.func_145842_c(id, value);
	}

	@Override
	public void func_149749_a(World world, int x, int y, int z, Block block, int meta) {
		TileEntity tile = world.func_147438_o(x, y, z);
		if (tile instanceof TileEntityCopperChest) {
			TileEntityCopperChest chest = (TileEntityCopperChest) tile;
			for (int slot = 0; slot < chest.func_70302_i_(); slot++) {
				// Each stack is taken out of its slot and dropped at the block's centre; empty
				// slots are skipped.
				ItemStack stack = chest.func_70304_b(slot);
				if (stack != null)
					world.func_72838_d(new EntityItem(world, x + 0.5, y + 0.5, z + 0.5, stack));
			}
		}
		// Spilling runs before the parent's removal so the tile is still there to read.
		super.func_149749_a(world, x, y, z, block, meta);
	}
}
