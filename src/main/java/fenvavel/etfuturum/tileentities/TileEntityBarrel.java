package fenvavel.etfuturum.tileentities;

import net.minecraft.tileentity.TileEntity;

/**
 * A barrel's tile entity: only its kind is asked for, by the piglins that guard containers.
 */
public class TileEntityBarrel extends TileEntity {

	/**
	 * Returning false keeps the world from ticking this tile entity.
	 */
	@Override
	public boolean canUpdate() {
		return false;
	}
}
