/*
 * Defines shared behaviour for aquatic plant blocks in two variants chosen by the submerged flag,
 * which sets the material, the render passes and the block left behind on removal. Removal by a
 * player, a failed neighbour check and an explosion each replace the block with water for the
 * submerged variant, or with air for the dry one. Right-clicking with the matching bucket drains a
 * submerged plant or fills a dry one. The drained and filled results come from overridable hooks.
 */
package fenvavel.etfuturum.blocks;

import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

import fenvavel.etfuturum.client.sound.ModSounds;
import fenvavel.etfuturum.lib.RenderIDs;

import net.minecraft.block.Block;
import net.minecraft.block.material.Material;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.Blocks;
import net.minecraft.init.Items;
import net.minecraft.item.ItemStack;
import net.minecraft.util.AxisAlignedBB;
import net.minecraft.world.Explosion;
import net.minecraft.world.IBlockAccess;
import net.minecraft.world.World;
import net.minecraftforge.common.util.ForgeDirection;

/**
 * Shared base for aquatic plants that exist in a submerged (water material)
 * and a dry (plant material) variant, with bucket draining and filling.
 */
public abstract class BlockAquaticPlant extends BaseBlock {

	// Is this the underwater variant?
	public final boolean submerged;

	/**
	 * Material follows the variant. Both zero-valued setters run before the sound is set, so
	 * subclasses start from these defaults.
	 */
	protected BlockAquaticPlant(String name, boolean submerged) {
		super(submerged ? Material.field_151586_h : Material.field_151585_k);
		this.submerged = submerged;
		this.setNames(name);
		this.func_149711_c(0);
		this.func_149713_g(0);
		this.setBlockSound(ModSounds.soundWetGrass);
	}

	/**
	 * True only when the block at the position is one of the two listed blocks and its metadata is
	 * 0. It is a static helper with no caller in this class.
	 */
	public static boolean sourceWater(World world, int x, int y, int z) {
		Block block = world.func_147439_a(x, y, z);
		return (block == Blocks.field_150355_j || block == Blocks.field_150358_i) && world.func_72805_g(x, y, z) == 0;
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
	public boolean func_149678_a(int meta, boolean liquid) {
		return true;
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
	public AxisAlignedBB func_149668_a(World world, int x, int y, int z) {
		// No collision box
		return null;
	}

	@Override
	public int func_149692_a(int meta) {
		return 0;
	}

	@Override
	@SideOnly(Side.CLIENT)
	public int func_149701_w() {
		// The submerged variant renders in the translucent pass
		return submerged ? 1 : 0;
	}

	@SideOnly(Side.CLIENT)
	public boolean canRenderInPass(int pass) {
		// Pass 0 is always accepted. Pass 1 is accepted only for the submerged variant, which
		// matches the pass that func_149701_w reports.
		return pass == 0 || submerged && pass == 1;
	}

	@Override
	public boolean removedByPlayer(World world, EntityPlayer player, int x, int y, int z, boolean willHarvest) {
		// Leaves water behind for the submerged variant, air otherwise
		return world.func_147465_d(x, y, z, submerged ? Blocks.field_150355_j : Blocks.field_150350_a, 0, 3);
	}

	@Override
	public void func_149723_a(World world, int x, int y, int z, Explosion explosion) {
		// Runs only on the server and only for the submerged variant, and only if func_147437_c
		// holds at the position, so water is put back where the plant stood.
		if (submerged && !world.field_72995_K && world.func_147437_c(x, y, z)) {
			world.func_147465_d(x, y, z, Blocks.field_150355_j, 0, 3);
		}
	}

	@Override
	public void func_149695_a(World world, int x, int y, int z, Block block) {
		// When func_149718_j fails on the server, the plant first drops with its current metadata
		// and is then replaced by the same water-or-air choice used in removedByPlayer.
		if (!world.field_72995_K && !this.func_149718_j(world, x, y, z)) {
			this.func_149697_b(world, x, y, z, world.func_72805_g(x, y, z), 0);
			world.func_147465_d(x, y, z, submerged ? Blocks.field_150355_j : Blocks.field_150350_a, 0, 3);
		}
	}

	/**
	 * Block left behind when the submerged variant is drained with a bucket.
	 */
	protected Block drainedBlock() {
		// By default draining leaves air, which makes the interaction below drop the plant first.
		return Blocks.field_150350_a;
	}

	/**
	 * Block placed when the dry variant is filled with a water bucket.
	 */
	protected Block filledBlock() {
		// By default filling keeps this block and, through the metadata rule below, its metadata.
		return this;
	}

	@Override
	public boolean func_149727_a(World world, int x, int y, int z, EntityPlayer player, int side, float prevX, float prevY, float prevZ) {
		ItemStack items = player.func_70694_bm();
		// Returning false with an empty hand or a refused edit check lets the click fall through
		// to other handling.
		if (items == null || !player.func_82247_a(x, y, z, side, items)) {
			return false;
		}

		boolean drain = this.submerged && items.func_77973_b() == Items.field_151133_ar;
		// Filling is also refused when field_76575_d is set on the world's field_73011_w.
		boolean fill = !this.submerged && items.func_77973_b() == Items.field_151131_as && !world.field_73011_w.field_76575_d;
		if (!drain && !fill) {
			return false;
		}

		if (!world.field_72995_K) {
			Block target = drain ? this.drainedBlock() : this.filledBlock();
			// The metadata is read before the block is replaced, because the replacement
			// overwrites it.
			int targetMeta = world.func_72805_g(x, y, z);

			if (target == Blocks.field_150350_a) {
				this.func_149697_b(world, x, y, z, targetMeta, 0);
			}

			// Air always gets metadata 0, and any other target keeps the old value. For example, a
			// dry plant at metadata 2 filled with the default hook stays at metadata 2.
			world.func_147465_d(x, y, z, target, target == Blocks.field_150350_a ? 0 : targetMeta, 3);

			if (!player.field_71075_bZ.field_75098_d) {
				ItemStack returned = new ItemStack(drain ? Items.field_151131_as : Items.field_151133_ar);
				// A stack of 1 falls to 0, and the swapped bucket takes over the selected slot. A
				// stack of 3 falls to 2, and the bucket goes into the inventory, or is dropped if
				// there is no room.
				if (--items.field_77994_a == 0) {
					player.field_71071_by.func_70299_a(player.field_71071_by.field_70461_c, returned);
				} else if (!player.field_71071_by.func_70441_a(returned)) {
					player.func_71019_a(returned, false);
				}
			}
		}

		// Returns true on both sides so the client also treats the click as handled, while only
		// the server changes the world.
		return true;
	}
}
