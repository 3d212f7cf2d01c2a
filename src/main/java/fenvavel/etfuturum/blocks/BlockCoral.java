/*
 * Handles coral plants and fans, including wall fans, in living or dead and dry or underwater
 * forms, each looked up through CoralContent by color, death state, shape and the underwater flag.
 * The low two metadata bits pick one of four facing models and, for wall fans, the supporting
 * side. Living dry corals schedule a tick on placement and on neighbour changes, and they die into
 * the dry dead form when CoralContent finds no water nearby. Normal breaking drops nothing, and
 * the picked or silk-touched item is the dry variant, with wall fans giving the plain fan.
 */
package fenvavel.etfuturum.blocks;

import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

import fenvavel.etfuturum.client.renderer.block.ReleasedBlockModel;

import java.util.Random;

import net.minecraft.block.Block;
import net.minecraft.client.renderer.texture.IIconRegister;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.world.World;
import net.minecraftforge.common.util.ForgeDirection;

public final class BlockCoral extends BlockAquaticPlant {

	public final String color;
	public final String shape;
	public final boolean dead;

	@SideOnly(Side.CLIENT)
	private ReleasedBlockModel[] models;

	public BlockCoral(String color, boolean dead, String shape, boolean wetSibling) {
		super((dead ? "dead_" : "") + color + "_coral" + shape + (wetSibling ? "_underwater" : ""), wetSibling);
		this.color = color;
		this.dead = dead;
		this.shape = shape;
		func_149676_a(0.125F, 0F, 0.125F, 0.875F, 0.75F, 0.875F);
	}

	@Override
	@SideOnly(Side.CLIENT)
	public void func_149651_a(IIconRegister atlas) {
		// The variant array maps facing meta to model variant, so meta 1 loads variant 2 and meta
		// 3 loads variant 1. The meta 0 model also supplies the particle icon.
		models = new ReleasedBlockModel[4];
		// Model variant for each facing meta
		int[] variant = new int[] {0, 2, 3, 1};
		String name = (dead ? "dead_" : "") + color + "_coral" + shape;
		for (int i = 0; i < 4; i++) models[i] = new ReleasedBlockModel(atlas, name, variant[i]);
		field_149761_L = models[0].particle;
	}

	@SideOnly(Side.CLIENT)
	public ReleasedBlockModel getReleasedModel(int meta) {
		return models[meta & 3];
	}

	// Wall fans use the regular fan item.
	private String itemShape() { return shape.equals("_wall_fan") ? "_fan" : shape; }

	/**
	 * Resolves the dry, non-underwater block of the same color and death state, so a submerged
	 * coral yields the same item as a dry one.
	 */
	private Item item() { return Item.func_150898_a(CoralContent.get(color, dead, itemShape(), false)); }

	@Override
	@SideOnly(Side.CLIENT)
	public Item func_149694_d(World world, int x, int y, int z) { return item(); }

	@Override
	protected ItemStack func_149644_j(int meta) { return new ItemStack(item()); }

	@Override
	public boolean canSilkHarvest(World world, EntityPlayer player, int x, int y, int z, int meta) { return true; }

	@Override
	public int func_149745_a(Random random) { return 0; }

	@Override
	public boolean func_149718_j(World world, int x, int y, int z) {
		// Attached to the face this block hangs on: wall corals need the block
		// they're pinned against, the rest need a solid block beneath.
		ForgeDirection face = shape.equals("_wall_fan") ? ForgeDirection.getOrientation((world.func_72805_g(x, y, z) & 3) + 2) : ForgeDirection.UP;
		// The support is one step against the face. Meta 0 gives orientation 2 (north, offsetZ
		// -1), so the support is at z + 1 and its north side must be solid. Other shapes use UP
		// and test the top of the block below.
		int bx = x - face.offsetX, by = y - face.offsetY, bz = z - face.offsetZ;
		return y > 0 && world.func_147439_a(bx, by, bz).isSideSolid(world, bx, by, bz, face);
	}

	@Override
	public boolean func_149742_c(World world, int x, int y, int z) {
		// Placement needs y between 1 and 255 and a target that is either source water, as tested
		// by sourceWater, or air.
		return y > 0 && y < 256 && (sourceWater(world, x, y, z) || world.func_147437_c(x, y, z));
	}

	/**
	 * The dry and underwater counterparts share color, death state and shape and differ only in
	 * the underwater flag.
	 */
	@Override
	protected Block drainedBlock() { return CoralContent.get(color, dead, shape, false); }

	@Override
	protected Block filledBlock() { return CoralContent.get(color, dead, shape, true); }

	@Override
	public void func_149726_b(World world, int x, int y, int z) {
		// Only living, unsubmerged corals need watching.
		if (!world.field_72995_K && !dead && !submerged) world.func_147464_a(x, y, z, this, 60 + world.field_73012_v.nextInt(40));
	}

	@Override
	public void func_149695_a(World world, int x, int y, int z, Block neighbor) {
		super.func_149695_a(world, x, y, z, neighbor);
		// The superclass handler can replace this block, so the tick is rescheduled only if the
		// block is still here.
		if (world.func_147439_a(x, y, z) == this) func_149726_b(world, x, y, z);
	}

	@Override
	public void func_149674_a(World world, int x, int y, int z, Random random) {
		// Living corals without water nearby die.
		if (!world.field_72995_K && !dead && !submerged && !CoralContent.hasWater(world, x, y, z)) {
			// Keeps the metadata so a dead wall fan stays on the same side.
			world.func_147465_d(x, y, z, CoralContent.get(color, true, shape, false), world.func_72805_g(x, y, z), 3);
		}
	}
}
