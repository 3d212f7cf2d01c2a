/*
 * Defines a seagrass plant made of water material: metadata 0 is short, and 1 and 2 are the bottom
 * and top halves of a tall plant. It can be placed only in still source water on a solid block
 * that is not itself seagrass. When a block fails the support check, it becomes water, so losing
 * one half of a tall plant takes the other with it. It drops nothing when broken, only when
 * sheared, and fertilizing short seagrass with source water above turns it into a tall pair.
 */
package fenvavel.etfuturum.blocks;

import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

import fenvavel.etfuturum.client.sound.ModSounds;

import java.util.ArrayList;
import java.util.Random;

import net.minecraft.block.Block;
import net.minecraft.block.IGrowable;
import net.minecraft.block.material.Material;
import net.minecraft.client.renderer.texture.IIconRegister;
import net.minecraft.init.Blocks;
import net.minecraft.item.ItemStack;
import net.minecraft.util.AxisAlignedBB;
import net.minecraft.util.IIcon;
import net.minecraft.world.IBlockAccess;
import net.minecraft.world.World;
import net.minecraftforge.common.IShearable;
import net.minecraftforge.common.util.ForgeDirection;

public class BlockSeagrass extends BaseBlock implements IShearable, IGrowable {

	@SideOnly(Side.CLIENT)
	private IIcon[] icons;

	@SideOnly(Side.CLIENT)
	@Override
	public void func_149651_a(IIconRegister atlas) {
		// The icon order matches the metadata values 0, 1 and 2.
		icons = new IIcon[] { atlas.func_94245_a("seagrass"), atlas.func_94245_a("tall_seagrass_bottom"), atlas.func_94245_a("tall_seagrass_top") };
		field_149761_L = icons[0];
	}

	@SideOnly(Side.CLIENT)
	@Override
	public IIcon func_149691_a(int side, int meta) {
		// Clamping sends any metadata above 2 to the top-half icon rather than past the array.
		return icons[Math.min(2, meta)];
	}

	public BlockSeagrass() {
		super(Material.field_151586_h);
		setNames("seagrass");
		func_149711_c(0.0F);
		func_149713_g(0);
		func_149676_a(0.1F, 0.0F, 0.1F, 0.9F, 0.8F, 0.9F);
		setBlockSound(ModSounds.soundWetGrass);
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
		return 1;
	}

	@Override
	public AxisAlignedBB func_149668_a(World world, int x, int y, int z) {
		return null;
	}

	@Override
	public boolean func_149678_a(int meta, boolean wat) {
		return false;
	}

	private boolean sourceWater(World world, int x, int y, int z) {
		Block block = world.func_147439_a(x, y, z);
		// Either water block counts, but only with metadata 0, meaning source water.
		return (block == Blocks.field_150355_j || block == Blocks.field_150358_i) && world.func_72805_g(x, y, z) == 0;
	}

	private boolean supported(World world, int x, int y, int z) {
		Block below = world.func_147439_a(x, y - 1, z);
		// Refusing seagrass as support keeps plants from stacking; a top half uses its own rule
		// instead.
		return below != this && below.isSideSolid(world, x, y - 1, z, ForgeDirection.UP);
	}

	@Override
	public boolean isSideSolid(IBlockAccess world, int x, int y, int z, ForgeDirection side) {
		return false;
	}

	@Override
	public boolean isReplaceable(IBlockAccess world, int x, int y, int z) {
		return false;
	}

	@Override
	public boolean func_149742_c(World world, int x, int y, int z) {
		// Limits y to 1..254 and requires source water already in the cell.
		return y > 0 && y < 255 && sourceWater(world, x, y, z) && supported(world, x, y, z);
	}

	@Override
	public boolean func_149718_j(World world, int x, int y, int z) {
		int meta = world.func_72805_g(x, y, z);
		// meta 0: short, 1: tall bottom half, 2: tall top half
		if (meta == 2)
			return world.func_147439_a(x, y - 1, z) == this && world.func_72805_g(x, y - 1, z) == 1;
		// A short plant needs only support; a bottom half (1) also needs a top half (2) above it.
		// So for a pair at y 10 and 11, breaking 11 invalidates 10.
		return supported(world, x, y, z) && (meta != 1 || world.func_147439_a(x, y + 1, z) == this && world.func_72805_g(x, y + 1, z) == 2);
	}

	@Override
	public void func_149695_a(World world, int x, int y, int z, Block block) {
		// Runs only on the server, and a failed check turns the plant back into water.
		if (!world.field_72995_K && !func_149718_j(world, x, y, z))
			world.func_147449_b(x, y, z, Blocks.field_150355_j);
	}

	@Override
	public int func_149745_a(Random rand) {
		// Nothing drops on breaking, so shearing is the only way to get the item.
		return 0;
	}

	@Override
	public boolean isShearable(ItemStack item, IBlockAccess world, int x, int y, int z) {
		return true;
	}

	@Override
	public ArrayList<ItemStack> onSheared(ItemStack item, IBlockAccess world, int x, int y, int z, int fortune) {
		ArrayList<ItemStack> drops = new ArrayList<>();
		// Short seagrass shears into 1 item, and either half of a tall plant shears into 2.
		drops.add(new ItemStack(this, world.func_72805_g(x, y, z) == 0 ? 1 : 2));
		return drops;
	}

	@Override
	public void func_149664_b(World world, int x, int y, int z, int meta) {
		// Leave water behind when broken
		if (!world.field_72995_K && world.func_147437_c(x, y, z))
			world.func_147449_b(x, y, z, Blocks.field_150355_j);
	}

	@Override
	public boolean func_149851_a(World world, int x, int y, int z, boolean client) {
		// Only short seagrass can grow, with room and source water in the cell above.
		return world.func_72805_g(x, y, z) == 0 && y < 254 && sourceWater(world, x, y + 1, z);
	}

	@Override
	public boolean func_149852_a(World world, Random rand, int x, int y, int z) {
		return true;
	}

	@Override
	public void func_149853_b(World world, Random rand, int x, int y, int z) {
		if (!world.field_72995_K && func_149851_a(world, x, y, z, false)) {
			// The bottom half gets metadata 1 first, so the top half's check finds its partner
			// when the top is placed with metadata 2 above.
			world.func_72921_c(x, y, z, 1, 2);
			world.func_147465_d(x, y + 1, z, this, 2, 3);
		}
	}
}
