package fenvavel.etfuturum.blocks;

import cpw.mods.fml.common.registry.GameRegistry;

import net.minecraft.block.Block;
import net.minecraft.block.material.Material;
import net.minecraft.world.World;
import net.minecraftforge.common.util.ForgeDirection;

// Coral colors and coral block lookup.
public final class CoralContent {

	public static final String[] TYPES = { "tube", "brain", "bubble", "fire", "horn" };

	private CoralContent() {
	}

	// dead adds the dead_ prefix; wet picks the _underwater variant, which coral blocks don't have.
	public static Block get(String color, boolean dead, String shape, boolean wet) {
		// Builds a registry name such as "dead_tube_coral_fan_underwater".
		return GameRegistry.findBlock("etfuturum", (dead ? "dead_" : "") + color + "_coral" + shape + (wet && !shape.equals("_block") ? "_underwater" : ""));
	}

	// True if any neighbour is in an unloaded area or is water.
	public static boolean hasWater(World world, int x, int y, int z) {
		// Unloaded neighbours count as water, so coral at the edge of a loaded area is treated as
		// wet.
		for (ForgeDirection side : ForgeDirection.VALID_DIRECTIONS) {
			int nx = x + side.offsetX, ny = y + side.offsetY, nz = z + side.offsetZ;
			if (!world.func_72899_e(nx, ny, nz) || world.func_147439_a(nx, ny, nz).func_149688_o() == Material.field_151586_h)
				return true;
		}
		return false;
	}

}
