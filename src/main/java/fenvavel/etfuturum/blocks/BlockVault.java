package fenvavel.etfuturum.blocks;

import fenvavel.etfuturum.tileentities.TileEntityVault;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.world.World;

/**
 * Vault. Metadata as the structure decorations: bits 0-1 facing, bit 2 ominous, bit 3 active.
 * Using it with the right key unlocks it once per player.
 */
public class BlockVault extends BlockStructureDecoration {

	public BlockVault() {
		super("vault", "vault", "vault_ominous", "vault_active", "vault_active_ominous");
		func_149711_c(50.0F);
		func_149752_b(50.0F);
	}

	@Override
	public boolean hasTileEntity(int meta) {
		return true;
	}

	@Override
	public TileEntity createTileEntity(World world, int meta) {
		return new TileEntityVault();
	}

	@Override
	public boolean func_149727_a(World world, int x, int y, int z, EntityPlayer player, int side, float hitX, float hitY, float hitZ) {
		TileEntity tile = world.func_147438_o(x, y, z);
		// Without a vault tile the use is not handled; otherwise the tile's unlock result decides
		// it.
		return tile instanceof TileEntityVault && ((TileEntityVault) tile).unlock(player);
	}
}
