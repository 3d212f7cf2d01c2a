/*
 * Keeps a rod whose metadata is the face it was placed on and whose power lives in its tile. A
 * strike starts the power in the tile, tells the neighbours and schedules a tick. Each tick either
 * tells the neighbours the power is gone or waits again for the ticks still left. Weak and strong
 * output are both read from the tile.
 */
package fenvavel.etfuturum.blocks;

import fenvavel.etfuturum.tileentities.TileEntityLightningRod;

import java.util.Random;

import net.minecraft.block.Block;
import net.minecraft.block.material.Material;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.world.IBlockAccess;
import net.minecraft.world.World;

/**
 * Lightning rod. Metadata: the face it points out of (0-5), set when placed. Struck by lightning,
 * it gives full redstone power for eight ticks.
 */
public class BlockLightningRod extends BaseBlock {

	public BlockLightningRod() {
		super(Material.field_151573_f);
		setNames("lightning_rod");
		func_149711_c(3.0F);
		func_149752_b(6.0F);
		func_149676_a(0.375F, 0.0F, 0.375F, 0.625F, 1.0F, 0.625F);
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
	public int func_149660_a(World world, int x, int y, int z, int side, float hitX, float hitY, float hitZ, int meta) {
		// The clicked face number, 0 to 5, is stored as the metadata.
		return side;
	}

	@Override
	public boolean hasTileEntity(int meta) {
		return true;
	}

	@Override
	public TileEntity createTileEntity(World world, int meta) {
		return new TileEntityLightningRod();
	}

	/** Lightning hit the rod: it powers its neighbours until the tick eight ticks later. */
	public void strike(World world, int x, int y, int z) {
		TileEntity tile = world.func_147438_o(x, y, z);
		// A strike on a block with no rod tile does nothing and schedules no tick.
		if (!(tile instanceof TileEntityLightningRod))
			return;
		((TileEntityLightningRod) tile).powerForEightTicks();
		world.func_147459_d(x, y, z, this);
		world.func_147464_a(x, y, z, this, 8);
	}

	/** Once the power has run out, the neighbours are told. */
	@Override
	public void func_149674_a(World world, int x, int y, int z, Random random) {
		TileEntity tile = world.func_147438_o(x, y, z);
		if (!(tile instanceof TileEntityLightningRod))
			return;
		TileEntityLightningRod rod = (TileEntityLightningRod) tile;
		// Until the power has expired, the tick is scheduled again for the remaining ticks, so the
		// neighbours are told only once it ends.
		if (rod.powerExpired())
			world.func_147459_d(x, y, z, this);
		else
			world.func_147464_a(x, y, z, this, rod.powerTicksRemaining());
	}

	@Override
	public boolean func_149744_f() {
		return true;
	}

	@Override
	public int func_149709_b(IBlockAccess world, int x, int y, int z, int side) {
		TileEntity tile = world.func_147438_o(x, y, z);
		return tile instanceof TileEntityLightningRod && !((TileEntityLightningRod) tile).powerExpired() ? 15 : 0;
	}

	@Override
	public int func_149748_c(IBlockAccess world, int x, int y, int z, int side) {
		// Strong power equals weak power, so the rod also powers through the block it touches.
		return func_149709_b(world, x, y, z, side);
	}

	@Override
	public void func_149749_a(World world, int x, int y, int z, Block block, int meta) {
		super.func_149749_a(world, x, y, z, block, meta);
		// Neighbours are told after removal so they stop reading its power.
		world.func_147459_d(x, y, z, block);
	}

	@Override
	public int func_149692_a(int meta) {
		// The item never keeps the facing.
		return 0;
	}
}
