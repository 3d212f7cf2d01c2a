package fenvavel.etfuturum.world;

import fenvavel.etfuturum.TestServer;

import net.minecraft.block.Block;
import net.minecraft.inventory.IInventory;
import net.minecraft.item.ItemStack;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.world.World;
import net.minecraft.world.WorldServer;

/**
 * The structure tests' overworld (its own region, about x = z = 60000), populated around a spot by
 * loading chunks as a player would, and looked through for what the structures placed.
 */
final class StructureWorlds {

	/**
	 * A block coordinate, chunk 3750.
	 */
	static final int REGION = 60000;

	private StructureWorlds() {
	}

	static WorldServer overworld() {
		return TestServer.get().func_71218_a(0);
	}

	/** Loads the chunks one beyond the area, so each chunk the area touches is populated. */
	static void populate(World world, int minX, int minZ, int maxX, int maxZ) {
		// The shift floors, so block -1 falls in chunk -1, not chunk 0.
		for (int cx = (minX >> 4) - 1; cx <= (maxX >> 4) + 1; cx++)
			for (int cz = (minZ >> 4) - 1; cz <= (maxZ >> 4) + 1; cz++)
				world.func_72964_e(cx, cz);
	}

	/** How many blocks in the box are the block (with the metadata, unless it is -1). */
	static int count(World world, Block block, int meta, int minX, int minY, int minZ, int maxX, int maxY, int maxZ) {
		// Both corners are inclusive: a box from x to x + 2 spans three blocks.
		int found = 0;
		for (int x = minX; x <= maxX; x++)
			for (int y = minY; y <= maxY; y++)
				for (int z = minZ; z <= maxZ; z++)
					if (world.func_147439_a(x, y, z) == block && (meta < 0 || world.func_72805_g(x, y, z) == meta))
						found++;
		return found;
	}

	/** The first inventory in the box holding anything, or null. */
	static IInventory filledInventory(World world, int minX, int minY, int minZ, int maxX, int maxY, int maxZ) {
		for (int x = minX; x <= maxX; x++)
			for (int y = minY; y <= maxY; y++)
				for (int z = minZ; z <= maxZ; z++) {
					// Empty inventories are passed over; the search runs x, then y, then z.
					TileEntity tile = world.func_147438_o(x, y, z);
					if (tile instanceof IInventory)
						for (int slot = 0; slot < ((IInventory) tile).func_70302_i_(); slot++)
							if (((IInventory) tile).func_70301_a(slot) != null)
								return (IInventory) tile;
				}
		return null;
	}

	static boolean holds(IInventory inventory, String itemName) {
		for (int slot = 0; slot < inventory.func_70302_i_(); slot++) {
			ItemStack stack = inventory.func_70301_a(slot);
			// Only items named in the minecraft namespace can match.
			if (stack != null && ("minecraft:" + itemName).equals(net.minecraft.item.Item.field_150901_e.func_148750_c(stack.func_77973_b())))
				return true;
		}
		return false;
	}

	static long entities(World world, String simpleName) {
		// Matched by simple class name, so callers need not import the entity class; the count
		// covers every entity in the world.
		return world.field_72996_f.stream().filter(entity -> entity.getClass().getSimpleName().equals(simpleName)).count();
	}
}
