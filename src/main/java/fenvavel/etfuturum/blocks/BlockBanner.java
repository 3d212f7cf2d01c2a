/*
 * Keeps a banner that has no collision, takes its drop from its tile, and breaks when its support
 * goes. When a player breaks it, the block stays in place until harvesting has built the drop from
 * the tile, and only then is it cleared. On a neighbour change it finds the supporting block from
 * the tile's standing flag and the metadata face, and drops the banner when that block is not
 * solid.
 */
package fenvavel.etfuturum.blocks;

import fenvavel.etfuturum.tileentities.TileEntityBanner;

import java.util.ArrayList;

import net.minecraft.block.Block;
import net.minecraft.block.material.Material;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.AxisAlignedBB;
import net.minecraft.world.World;

/**
 * Banner, standing (metadata its rotation) or on a wall (metadata its face); its colours are in
 * its tile, and it drops as the item that keeps them.
 */
public class BlockBanner extends BaseBlock {

	public BlockBanner() {
		super(Material.field_151575_d);
		setNames("banner");
		func_149711_c(1.0F);
		setBlockSound(field_149766_f);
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
	public AxisAlignedBB func_149668_a(World world, int x, int y, int z) {
		// No collision box, so entities pass through.
		return null;
	}

	@Override
	public boolean hasTileEntity(int meta) {
		return true;
	}

	@Override
	public TileEntity createTileEntity(World world, int meta) {
		return new TileEntityBanner();
	}

	/** The tile is kept until the drops are made from it. */
	@Override
	public boolean removedByPlayer(World world, EntityPlayer player, int x, int y, int z, boolean willHarvest) {
		// Returning true when the block will be harvested skips removal here, so the tile still
		// exists when the drop is made.
		return willHarvest || super.removedByPlayer(world, player, x, y, z, willHarvest);
	}

	@Override
	public void func_149636_a(World world, EntityPlayer player, int x, int y, int z, int meta) {
		// The harvest drops the item first, reading the tile, and only then is the block cleared.
		super.func_149636_a(world, player, x, y, z, meta);
		world.func_147468_f(x, y, z);
	}

	@Override
	public ArrayList<ItemStack> getDrops(World world, int x, int y, int z, int meta, int fortune) {
		ArrayList<ItemStack> drops = new ArrayList<>();
		TileEntity tile = world.func_147438_o(x, y, z);
		ItemStack stack = new ItemStack(this);
		drops.add(tile instanceof TileEntityBanner ? ((TileEntityBanner) tile).toItem(stack) : stack);
		return drops;
	}

	@Override
	public void func_149695_a(World world, int x, int y, int z, Block neighbor) {
		int meta = world.func_72805_g(x, y, z);
		TileEntity tile = world.func_147438_o(x, y, z);
		// Without a banner tile, the banner is treated as standing and checks the block below.
		boolean standing = !(tile instanceof TileEntityBanner) || ((TileEntityBanner) tile).isStanding();
		int sx = x, sy = y, sz = z;
		if (standing)
			sy--;
		else {
			// The support is behind the face: face 4 gives x+1, face 5 x-1, face 2 z+1 and face 3
			// z-1.
			sx -= meta == 4 ? -1 : meta == 5 ? 1 : 0;
			sz -= meta == 2 ? -1 : meta == 3 ? 1 : 0;
		}
		if (!world.field_72995_K && !world.func_147439_a(sx, sy, sz).func_149688_o().func_76220_a()) {
			func_149697_b(world, x, y, z, meta, 0);
			world.func_147468_f(x, y, z);
		}
	}
}
