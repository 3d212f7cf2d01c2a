/*
 * Holds frogspawn that needs water directly beneath it and is removed on the server when that
 * water goes. From when it is added, it waits a random delay before a scheduled tick removes it
 * and spawns tadpoles. Its client model is built when icons are registered and is the same for
 * every metadata.
 */
package fenvavel.etfuturum.blocks;

import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

import fenvavel.etfuturum.client.renderer.block.ReleasedBlockModel;
import fenvavel.etfuturum.entities.EntityTadpole;
import fenvavel.etfuturum.lib.RenderIDs;

import java.util.Random;

import net.minecraft.block.Block;
import net.minecraft.block.material.Material;
import net.minecraft.client.renderer.texture.IIconRegister;
import net.minecraft.item.Item;
import net.minecraft.util.AxisAlignedBB;
import net.minecraft.world.World;

/**
 * Frogspawn, laid by frogs on the surface of water; it stays only on water, drops nothing and
 * hatches into tadpoles.
 */
public class BlockFrogspawn extends BaseBlock {

	@SideOnly(Side.CLIENT)
	private ReleasedBlockModel model;

	public BlockFrogspawn() {
		super(Material.field_151585_k);
		setNames("frogspawn");
		// A full-width layer one and a half sixteenths thick.
		func_149676_a(0.0F, 0.0F, 0.0F, 1.0F, 0.09375F, 1.0F);
	}

	@Override
	@SideOnly(Side.CLIENT)
	public void func_149651_a(IIconRegister atlas) {
		model = new ReleasedBlockModel(atlas, "frogspawn");
		// Breaking particles use the model's particle icon.
		field_149761_L = model.particle;
	}

	@SideOnly(Side.CLIENT)
	public ReleasedBlockModel getReleasedModel(int meta) {
		return model;
	}

	@Override
	public int func_149645_b() {
		return RenderIDs.RELEASED_BLOCK;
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
	public AxisAlignedBB func_149668_a(World world, int x, int y, int z) {
		// No collision box, so entities pass through it.
		return null;
	}

	@Override
	public boolean func_149718_j(World world, int x, int y, int z) {
		// Only the material below counts, so any water block, source or flowing, holds it.
		return world.func_147439_a(x, y - 1, z).func_149688_o() == Material.field_151586_h;
	}

	@Override
	public void func_149695_a(World world, int x, int y, int z, Block neighbor) {
		if (!world.field_72995_K && !func_149718_j(world, x, y, z))
			world.func_147468_f(x, y, z);
	}

	/** The spawn hatches after 3600 to 12000 ticks. */
	@Override
	public void func_149726_b(World world, int x, int y, int z) {
		// nextInt(8401) gives 0 to 8400, so the delay runs from 3600 up to exactly 12000.
		world.func_147464_a(x, y, z, this, 3600 + world.field_73012_v.nextInt(8401));
	}

	/** Hatches: the spawn is gone, and two to six tadpoles swim in the water below. */
	@Override
	public void func_149674_a(World world, int x, int y, int z, Random random) {
		world.func_147468_f(x, y, z);
		for (int count = 2 + random.nextInt(5); count > 0; count--) {
			EntityTadpole tadpole = new EntityTadpole(world);
			// Tadpoles appear half a block below the spawn's base, in the water it sits on, each
			// facing a random yaw.
			tadpole.func_70012_b(x + 0.5D, y - 0.5D, z + 0.5D, random.nextFloat() * 360.0F, 0.0F);
			world.func_72838_d(tadpole);
		}
	}

	@Override
	public Item func_149650_a(int meta, Random random, int fortune) {
		return null;
	}
}
