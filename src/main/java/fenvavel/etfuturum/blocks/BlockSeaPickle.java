/*
 * Defines a sea pickle block in two variants, a waterlogged one that glows and a dry one. The low
 * two bits of the block's metadata hold the cluster size minus one, so 0 means one pickle and 3
 * means four. Textures, light, drops and the selection box are all read from those bits.
 * drainedBlock and filledBlock name the two variants for the base class. Through IGrowable, a
 * submerged pickle sitting on living coral can seed pickles over nearby coral and fill its own
 * cluster to four.
 */
package fenvavel.etfuturum.blocks;

import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

import fenvavel.etfuturum.ModBlocks;
import fenvavel.etfuturum.client.renderer.block.ReleasedBlockModel;

import java.util.Random;

import net.minecraft.block.Block;
import net.minecraft.block.IGrowable;
import net.minecraft.client.renderer.texture.IIconRegister;
import net.minecraft.item.Item;
import net.minecraft.util.AxisAlignedBB;
import net.minecraft.world.IBlockAccess;
import net.minecraft.world.World;
import net.minecraftforge.common.util.ForgeDirection;

public final class BlockSeaPickle extends BlockAquaticPlant implements IGrowable {

	@SideOnly(Side.CLIENT)
	private ReleasedBlockModel[] models;

	public BlockSeaPickle(boolean wet) {
		super(wet ? "sea_pickle_underwater" : "sea_pickle", wet);
		// Same footprint as the single-pickle selection box, but 0.375 tall instead of 0.4375.
		func_149676_a(0.375F, 0.0F, 0.375F, 0.625F, 0.375F, 0.625F);
	}

	@Override
	@SideOnly(Side.CLIENT)
	public void func_149651_a(IIconRegister atlas) {
		String[] names = { "sea_pickle", "two_sea_pickles", "three_sea_pickles", "four_sea_pickles" };
		models = new ReleasedBlockModel[4];
		for (int i = 0; i < 4; i++)
			models[i] = new ReleasedBlockModel(atlas, (submerged ? "" : "dead_") + names[i]);
		field_149761_L = models[0].particle;
	}

	@SideOnly(Side.CLIENT)
	public ReleasedBlockModel getReleasedModel(int meta) {
		// Masking keeps the index in 0..3 whatever other metadata bits are set.
		return models[meta & 3];
	}

	@Override
	public int getLightValue(IBlockAccess world, int x, int y, int z) {
		// Each extra pickle adds 3 light: bits 2 (three pickles) give 6+6=12, and bits 3 give the
		// maximum of 15.
		return submerged ? 6 + (world.func_72805_g(x, y, z) & 3) * 3 : 0;
	}

	@Override
	public Item func_149650_a(int meta, Random r, int fortune) {
		return ModBlocks.SEA_PICKLE.getItem();
	}

	@SideOnly(Side.CLIENT)
	@Override
	public Item func_149694_d(World world, int x, int y, int z) {
		return ModBlocks.SEA_PICKLE.getItem();
	}

	@Override
	public int quantityDropped(int meta, int fortune, Random r) {
		// Drops one item per pickle, so bits 3 drop 4.
		return (meta & 3) + 1;
	}

	@Override
	public boolean func_149718_j(World world, int x, int y, int z) {
		// y > 0 keeps the block below inside the world, and its top face must be solid.
		return y > 0 && world.func_147439_a(x, y - 1, z).isSideSolid(world, x, y - 1, z, ForgeDirection.UP);
	}

	@Override
	public boolean func_149742_c(World world, int x, int y, int z) {
		// Placement needs air or source water, plus the support rule above.
		return y > 0 && y < 256 && (world.func_147437_c(x, y, z) || sourceWater(world, x, y, z)) && func_149718_j(world, x, y, z);
	}

	@Override
	protected Block drainedBlock() {
		return ModBlocks.SEA_PICKLE.get();
	}

	@Override
	protected Block filledBlock() {
		return ModBlocks.SEA_PICKLE_UNDERWATER.get();
	}

	@Override
	public AxisAlignedBB func_149633_g(World world, int x, int y, int z) {
		// A single pickle (bits 0) gets a narrow centered box, and clusters get a wider
		// 0.125..0.875 box, both 0.4375 tall.
		return (world.func_72805_g(x, y, z) & 3) == 0 ? AxisAlignedBB.func_72330_a(x + 0.375, y, z + 0.375, x + 0.625, y + 0.4375, z + 0.625) :
				AxisAlignedBB.func_72330_a(x + 0.125, y, z + 0.125, x + 0.875, y + 0.4375, z + 0.875);
	}

	private boolean livingCoral(World world, int x, int y, int z) {
		Block block = world.func_147439_a(x, y - 1, z);
		if (block instanceof BlockCoralBlock) {
			BlockCoralBlock coral = (BlockCoralBlock) block;
			if (!coral.dead)
				return true;
		}
		return false;
	}

	@Override
	public boolean func_149851_a(World world, int x, int y, int z, boolean client) {
		// Only the submerged variant can grow, and only while living coral lies directly below.
		return ModBlocks.SEA_PICKLE.isEnabled() && submerged && livingCoral(world, x, y, z);
	}

	@Override
	public boolean func_149852_a(World world, Random rand, int x, int y, int z) {
		return true;
	}

	@Override
	public void func_149853_b(World world, Random rand, int x, int y, int z) {
		if (world.field_72995_K)
			return;
		// Each of the 25 cells on this layer that is loaded, holds source water and sits on living
		// coral gets, on a coin flip, a pickle with a random count of one to four; this block's
		// own cell is included.
		if (func_149851_a(world, x, y, z, false)) {
			// Spread new pickles onto living coral in the surrounding 5x5 area
			for (int dx = -2; dx <= 2; dx++)
				for (int dz = -2; dz <= 2; dz++) {
					int nx = x + dx;
					int nz = z + dz;
					if (world.func_72899_e(nx, y, nz) && sourceWater(world, nx, y, nz) && livingCoral(world, nx, y, nz))
						if (rand.nextBoolean())
							world.func_147465_d(nx, y, nz, this, rand.nextInt(4), 3);
				}
			// Afterwards this block becomes a full cluster of four.
			world.func_72921_c(x, y, z, 3, 3);
			world.func_147451_t(x, y, z);
		}
	}
}
