/*
 * Wraps another IBlockAccess and changes the answers for exactly one cell, the one fixed by the
 * constructor. That cell reads as Blocks.field_150355_j with metadata 0 and no tile entity. For
 * that cell func_147437_c gives false, func_72879_k gives 0 and isSideSolid gives false. Every
 * other cell, and each query that takes no full position, goes to the wrapped world unchanged.
 */
package fenvavel.etfuturum.client.renderer.block;

import net.minecraft.block.Block;
import net.minecraft.init.Blocks;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.world.IBlockAccess;
import net.minecraft.world.biome.BiomeGenBase;
import net.minecraftforge.common.util.ForgeDirection;

/**
 * The world as seen from a block standing in water: its own cell holds still water (meta 0), so
 * the liquid renderer draws the water around it; every other cell reads through to the world.
 */
public class ContainedWaterAccess implements IBlockAccess {

	private final IBlockAccess world;
	private final int x, y, z;

	public ContainedWaterAccess(IBlockAccess world, int x, int y, int z) {
		this.world = world;
		this.x = x;
		this.y = y;
		this.z = z;
	}

	/**
	 * True only for the one cell given at construction; the parameters shadow the fields, so the
	 * this. prefix is what compares against that cell.
	 */
	private boolean contained(int x, int y, int z) {
		return x == this.x && y == this.y && z == this.z;
	}

	@Override
	public Block func_147439_a(int x, int y, int z) {
		return contained(x, y, z) ? Blocks.field_150355_j : world.func_147439_a(x, y, z);
	}

	@Override
	public int func_72805_g(int x, int y, int z) {
		return contained(x, y, z) ? 0 : world.func_72805_g(x, y, z);
	}

	@Override
	public boolean func_147437_c(int x, int y, int z) {
		return !contained(x, y, z) && world.func_147437_c(x, y, z);
	}

	@Override
	public TileEntity func_147438_o(int x, int y, int z) {
		return contained(x, y, z) ? null : world.func_147438_o(x, y, z);
	}

	@Override
	public BiomeGenBase func_72807_a(int x, int z) {
		// Biome and light come from the wrapped world even for the contained cell; only the
		// block-level answers are replaced.
		return world.func_72807_a(x, z);
	}

	@Override
	public int func_72802_i(int x, int y, int z, int minLight) {
		return world.func_72802_i(x, y, z, minLight);
	}

	@Override
	public int func_72879_k(int x, int y, int z, int side) {
		return contained(x, y, z) ? 0 : world.func_72879_k(x, y, z, side);
	}

	@Override
	public int func_72800_K() {
		return world.func_72800_K();
	}

	@Override
	public boolean func_72806_N() {
		return world.func_72806_N();
	}

	@Override
	public boolean isSideSolid(int x, int y, int z, ForgeDirection side, boolean _default) {
		return !contained(x, y, z) && world.isSideSolid(x, y, z, side, _default);
	}
}
