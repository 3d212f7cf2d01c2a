package fenvavel.etfuturum.blocks;

import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

import fenvavel.etfuturum.client.renderer.block.ReleasedBlockModel;
import fenvavel.etfuturum.lib.RenderIDs;
import fenvavel.etfuturum.tileentities.TileEntitySculkShrieker;

import java.util.Random;

import net.minecraft.block.material.Material;
import net.minecraft.client.renderer.texture.IIconRegister;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.world.World;

/**
 * Sculk shrieker. Metadata: bit 0 while it shrieks, bit 3 for one that can summon (placed by
 * structures). A sculk sensor that detects a player makes the shriekers near it shriek.
 */
public class BlockSculkShrieker extends BaseBlock {

	/** How long one shriek lasts, in ticks. */
	public static final int SHRIEK_TICKS = 90;

	@SideOnly(Side.CLIENT)
	private ReleasedBlockModel[] models;

	public BlockSculkShrieker() {
		super(Material.field_151576_e);
		setNames("sculk_shrieker");
		func_149711_c(3.0F);
		func_149713_g(0);
		func_149676_a(0.0F, 0.0F, 0.0F, 1.0F, 0.5F, 1.0F);
	}

	@Override
	@SideOnly(Side.CLIENT)
	public void func_149651_a(IIconRegister atlas) {
		models = new ReleasedBlockModel[] { new ReleasedBlockModel(atlas, "sculk_shrieker"), new ReleasedBlockModel(atlas, "sculk_shrieker_can_summon") };
		field_149761_L = models[0].particle;
	}

	@SideOnly(Side.CLIENT)
	public ReleasedBlockModel getReleasedModel(int meta) {
		// Bit 3 alone picks the can-summon model; shrieking does not change the model.
		return models[(meta & 8) == 0 ? 0 : 1];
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
	public int func_149645_b() {
		return RenderIDs.RELEASED_BLOCK;
	}

	@Override
	public boolean hasTileEntity(int meta) {
		return true;
	}

	@Override
	public TileEntity createTileEntity(World world, int meta) {
		return new TileEntitySculkShrieker();
	}

	/**
	 * Starts a shriek caused by the player: a shrieker that is already shrieking ignores it.
	 * Returns whether it shrieked.
	 */
	public boolean shriek(World world, int x, int y, int z, EntityPlayer player) {
		int meta = world.func_72805_g(x, y, z);
		// Server only, and the block must still be a shrieker; bit 0 already set means a shriek is
		// under way.
		if (world.field_72995_K || world.func_147439_a(x, y, z) != this || (meta & 1) != 0)
			return false;
		// Only bit 0 is added, so the can-summon bit is kept.
		world.func_72921_c(x, y, z, meta | 1, 3);
		world.func_72908_a(x + 0.5, y + 0.5, z + 0.5, "minecraft_1.21.11:block.sculk_shrieker.shriek", 2.0F, 1.0F);
		// The tick after SHRIEK_TICKS clears bit 0 again, which lets the next shriek start.
		world.func_147464_a(x, y, z, this, SHRIEK_TICKS);
		return true;
	}

	/** The shriek ends. */
	@Override
	public void func_149674_a(World world, int x, int y, int z, Random random) {
		int meta = world.func_72805_g(x, y, z);
		// Only bit 0 is cleared, so the can-summon bit survives the shriek.
		if (!world.field_72995_K && (meta & 1) != 0)
			world.func_72921_c(x, y, z, meta & ~1, 3);
	}

	/** The item is always the plain shrieker. */
	@Override
	public int func_149692_a(int meta) {
		return 0;
	}
}
