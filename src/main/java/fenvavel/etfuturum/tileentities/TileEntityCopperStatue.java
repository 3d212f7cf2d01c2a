/*
 * Tile entity for a statue block, excluded from per-tick updates.
 */
package fenvavel.etfuturum.tileentities;

import net.minecraft.tileentity.TileEntity;

public class TileEntityCopperStatue extends TileEntity {
	@Override
	public boolean canUpdate() {
		return false;
	}
}
