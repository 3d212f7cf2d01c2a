/*
 * Holds a sensor that has a tile and gives weak power 15 exactly when its metadata is 4, and 0
 * otherwise. Its output is read only from the metadata.
 */
package fenvavel.etfuturum.blocks;

import fenvavel.etfuturum.tileentities.TileEntitySculkSensor;

import net.minecraft.block.material.Material;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.world.IBlockAccess;
import net.minecraft.world.World;

/**
 * Sculk sensor. Metadata 0 idle, 4 while active after sensing a player; it gives redstone power
 * while active.
 */
public class BlockSculkSensor extends BaseBlock {

	public BlockSculkSensor() {
		super(Material.field_151576_e);
		setNames("sculk_sensor");
		func_149711_c(1.5F);
		// Half a block tall over the full width.
		func_149676_a(0.0F, 0.0F, 0.0F, 1.0F, 0.5F, 1.0F);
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
		return new TileEntitySculkSensor();
	}

	@Override
	public boolean func_149744_f() {
		return true;
	}

	@Override
	public int func_149709_b(IBlockAccess world, int x, int y, int z, int side) {
		// Any metadata other than 4, such as 0, gives no power.
		return world.func_72805_g(x, y, z) == 4 ? 15 : 0;
	}

	@Override
	public int func_149692_a(int meta) {
		// The item always drops as damage 0, whatever state the sensor was in when broken.
		return 0;
	}
}
