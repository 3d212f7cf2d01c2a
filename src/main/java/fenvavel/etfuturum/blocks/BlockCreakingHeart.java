/*
 * Creaking heart block with a tile entity, whose metadata bits 0xC hold its axis: 0 vertical, 4
 * along x, 8 along z. It drops no item except through silk touch and gives 20 to 24 experience.
 * isActive reports whether it is night and the heart sits between two pale oak logs with the same
 * axis.
 */
package fenvavel.etfuturum.blocks;

import fenvavel.etfuturum.EtFuturum;
import fenvavel.etfuturum.ModBlocks;
import fenvavel.etfuturum.core.utils.Utils;
import fenvavel.etfuturum.tileentities.TileEntityCreakingHeart;

import java.util.Random;

import net.minecraft.block.BlockContainer;
import net.minecraft.block.material.Material;
import net.minecraft.item.Item;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.world.IBlockAccess;
import net.minecraft.world.World;

public class BlockCreakingHeart extends BlockContainer {

	public BlockCreakingHeart() {
		super(Material.field_151575_d);
		func_149663_c(Utils.getUnlocalisedName("creaking_heart"));
		func_149658_d("creaking_heart");
		func_149711_c(10F);
		func_149752_b(10F);
		func_149672_a(field_149766_f);
		func_149647_a(EtFuturum.creativeTabBlocks);
	}

	@Override
	public int func_149645_b() { return 0; }

	@Override
	public TileEntity func_149915_a(World world, int meta) {
		return new TileEntityCreakingHeart();
	}

	@Override
	public Item func_149650_a(int meta, Random random, int fortune) { return null; }

	@Override
	protected boolean func_149700_E() { return true; }

	@Override
	public int func_149692_a(int meta) { return 0; }

	@Override
	public int func_149660_a(World world, int x, int y, int z, int side, float hx, float hy, float hz, int meta) {
		// The clicked face sets the axis: top or bottom gives 0, sides 2 and 3 give 8, and sides 4
		// and 5 give 4.
		return side < 2 ? 0 : side < 4 ? 8 : 4;
	}

	@Override
	public int getExpDrop(IBlockAccess world, int meta, int fortune) {
		// Without a World to draw randomness from, the midpoint bonus 2 gives 22.
		return 20 + (world instanceof World ? ((World) world).field_73012_v.nextInt(5) : 2);
	}

	// Active between dusk and dawn when this heart closes a complete pale-oak
	// column - a contiguous 3-long run along its axis.
	public static boolean isActive(World world, int x, int y, int z) {
		// floorMod keeps the day time in 0 to 23999 even if the world clock is negative. The heart
		// is active from 13000 inclusive to 23000 exclusive, and never where the provider's
		// field_76576_e is set.
		long time = Math.floorMod(world.func_72820_D(), 24000L);
		if (world.field_73011_w.field_76576_e || time < 13000L || time >= 23000L
				|| world.func_147439_a(x, y, z) != ModBlocks.CREAKING_HEART.get()) return false;
		int axis = world.func_72805_g(x, y, z) & 0xC;
		int dx = axis == 0x4 ? 1 : 0, dz = axis == 0x8 ? 1 : 0, dy = axis == 0x0 ? 1 : 0;
		if (axis == 0xC) return false;
		// For meta 4, dx is 1, so logs must sit at x - 1 and x + 1 with meta exactly 4. Axis 0xC
		// has no direction and is rejected just above.
		return alignedLog(world, x + dx, y + dy, z + dz, axis) && alignedLog(world, x - dx, y - dy, z - dz, axis);
	}

	private static boolean alignedLog(World world, int x, int y, int z, int axis) {
		// Compares all four low bits, so a log's meta must equal the axis exactly, not merely
		// share its axis bits.
		return world.func_147439_a(x, y, z) == ModBlocks.PALE_OAK_LOG.get()
				&& (world.func_72805_g(x, y, z) & 0xF) == axis;
	}
}
