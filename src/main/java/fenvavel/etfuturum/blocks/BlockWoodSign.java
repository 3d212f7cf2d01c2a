package fenvavel.etfuturum.blocks;

import fenvavel.etfuturum.EtFuturum;
import fenvavel.etfuturum.network.WoodSignOpenMessage;

import net.minecraft.block.material.Material;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.item.ItemStack;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.tileentity.TileEntitySign;
import net.minecraft.world.World;

/**
 * A wooden sign whose text the host's sign tile holds; the player who places it edits it
 * (WoodSignOpenMessage opens the editor on that player's client).
 */
public class BlockWoodSign extends BaseBlock {

	public BlockWoodSign(String name) {
		super(Material.field_151575_d);
		setNames(name);
	}

	@Override
	public boolean hasTileEntity(int meta) {
		return true;
	}

	@Override
	public TileEntity createTileEntity(World world, int meta) {
		return new TileEntitySign();
	}

	/** The server takes the sign's text from the placing player only. */
	@Override
	public void func_149689_a(World world, int x, int y, int z, EntityLivingBase placer, ItemStack stack) {
		if (placer instanceof EntityPlayerMP player) {
			((TileEntitySign) world.func_147438_o(x, y, z)).func_145912_a(player);
			EtFuturum.networkWrapper.sendTo(new WoodSignOpenMessage(x, y, z), player);
		}
	}
}
