package fenvavel.etfuturum.world.structure;

import net.minecraft.block.Block;
import net.minecraft.init.Blocks;
import net.minecraft.world.World;

/** Space checks for structure placement. */
public final class PlacementChecks {

	private PlacementChecks() {}

	/** The box [x, x+sx) x [y, y+sy) x [z, z+sz) lies within the world height and loaded chunks, and every
		block in it is air or replaceable, not liquid, and has no tile entity. */
	public static boolean clear(World world, int x, int y, int z, int sx, int sy, int sz) {
		// The top bound is exclusive, so y + sy must stay below the world height; the load check
		// covers the box's last block, hence the minus ones.
		if (y < 1 || y + sy >= world.func_72940_L()
				|| !world.func_72904_c(x, y, z, x + sx - 1, y + sy - 1, z + sz - 1))
			return false;
		for (int dx = 0; dx < sx; dx++) for (int dz = 0; dz < sz; dz++) for (int dy = 0; dy < sy; dy++) {
			Block block = world.func_147439_a(x + dx, y + dy, z + dz);
			// Rejects any block with a tile entity or liquid material, and any solid block that is
			// not replaceable; air always passes the last test.
			if (block.hasTileEntity(world.func_72805_g(x + dx, y + dy, z + dz))
					|| block.func_149688_o().func_76224_d()
					|| !block.isReplaceable(world, x + dx, y + dy, z + dz) && block != Blocks.field_150350_a)
				return false;
		}
		return true;
	}
}
