/*
 * Holds a kelp column that may stand only on kelp or on a block with a solid top face, and may be
 * placed only inside the world's height where source water is found. The client draws the tip
 * model or the plant model as the renderer asks.
 */
package fenvavel.etfuturum.blocks;

import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

import fenvavel.etfuturum.client.renderer.block.ReleasedBlockModel;

import net.minecraft.client.renderer.texture.IIconRegister;
import net.minecraft.world.World;
import net.minecraftforge.common.util.ForgeDirection;

/**
 * Kelp, always underwater: a column that stands on a solid top or on more kelp; the top of the
 * column draws as the kelp tip.
 */
public class BlockKelp extends BlockAquaticPlant {

	@SideOnly(Side.CLIENT)
	private ReleasedBlockModel top, plant;

	public BlockKelp() {
		super("kelp", true);
		func_149676_a(0.125F, 0.0F, 0.125F, 0.875F, 1.0F, 0.875F);
	}

	@Override
	@SideOnly(Side.CLIENT)
	public void func_149651_a(IIconRegister atlas) {
		top = new ReleasedBlockModel(atlas, "kelp");
		plant = new ReleasedBlockModel(atlas, "kelp_plant");
		field_149761_L = top.particle;
	}

	@SideOnly(Side.CLIENT)
	public ReleasedBlockModel getReleasedModel(boolean tip) {
		return tip ? top : plant;
	}

	@Override
	public boolean func_149718_j(World world, int x, int y, int z) {
		// Checking y > 0 keeps the lookup of the block below inside the world.
		return y > 0 && (world.func_147439_a(x, y - 1, z) == this || world.func_147439_a(x, y - 1, z).isSideSolid(world, x, y - 1, z, ForgeDirection.UP));
	}

	@Override
	public boolean func_149742_c(World world, int x, int y, int z) {
		// Placing also requires the spot to pass sourceWater.
		return y > 0 && y < 256 && sourceWater(world, x, y, z) && func_149718_j(world, x, y, z);
	}
}
