package fenvavel.etfuturum.blocks;

import fenvavel.etfuturum.EtFuturum;

import net.minecraft.block.material.Material;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.world.World;

/**
 * A workstation that opens its screen (its GuiHandler id) when used: the loom and the cartography
 * table.
 */
public class BlockWorkstation extends BaseBlock {

	private final int guiId;

	public BlockWorkstation(String name, int guiId) {
		super(Material.field_151575_d);
		setNames(name);
		func_149711_c(2.5F);
		setBlockSound(field_149766_f);
		this.guiId = guiId;
	}

	@Override
	public boolean func_149727_a(World world, int x, int y, int z, EntityPlayer player, int side, float hitX, float hitY, float hitZ) {
		if (!world.field_72995_K)
			player.openGui(EtFuturum.instance, guiId, world, x, y, z);
		return true;
	}
}
