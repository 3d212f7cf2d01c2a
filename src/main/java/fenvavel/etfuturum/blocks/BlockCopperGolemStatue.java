/*
 * Places a copper golem statue whose metadata keeps a waxed flag in bit 4 and a cycling value in
 * the low two bits, and the dropped item keeps the whole meta. Right-clicking with an axe either
 * scrapes off the wax or, on an unwaxed statue, swaps the block for a copper golem. Honeycomb
 * waxes the statue, and any other click advances the low bits.
 */
package fenvavel.etfuturum.blocks;

import fenvavel.etfuturum.EtFuturum;
import fenvavel.etfuturum.ModItems;
import fenvavel.etfuturum.entities.EntityCopperGolem;
import fenvavel.etfuturum.tileentities.TileEntityCopperStatue;

import net.minecraft.block.BlockContainer;
import net.minecraft.block.material.Material;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemAxe;
import net.minecraft.item.ItemStack;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.world.World;

public class BlockCopperGolemStatue extends BlockContainer {

	public BlockCopperGolemStatue() {
		super(Material.field_151573_f);
		func_149663_c("etfuturum.copper_golem_statue");
		func_149647_a(EtFuturum.creativeTabBlocks);
		func_149658_d("oxidized_copper");
		func_149711_c(3F);
		func_149676_a(0.2F, 0F, 0.2F, 0.8F, 1F, 0.8F);
	}

	@Override
	public TileEntity func_149915_a(World world, int meta) {
		return new TileEntityCopperStatue();
	}

	/**
	 * Render type -1 keeps the standard block renderer from drawing the statue.
	 */
	@Override
	public int func_149645_b() { return -1; }

	@Override
	public boolean func_149662_c() { return false; }

	@Override
	public boolean func_149686_d() { return false; }

	@Override
	public int func_149692_a(int meta) { return meta; }

	@Override
	public boolean func_149727_a(World world, int x, int y, int z, EntityPlayer player, int side, float hx, float hy, float hz) {
		ItemStack held = player.func_70694_bm();
		int meta = world.func_72805_g(x, y, z);
		// An axe on a waxed statue only clears bit 4. On an unwaxed statue it spawns a golem at
		// the block centre with oxidation 2 and removes the block only if the spawn succeeded. The
		// axe takes 1 damage in either case.
		if(held != null && held.func_77973_b() instanceof ItemAxe) {
			if(!world.field_72995_K) {
				if((meta & 4) != 0) world.func_72921_c(x, y, z, meta & ~4, 3);
				else {
					EntityCopperGolem golem = new EntityCopperGolem(world);
					golem.func_70012_b(x + 0.5D, y, z + 0.5D, 0F, 0F);
					golem.setOxidation(2);
					if(world.func_72838_d(golem)) world.func_147468_f(x, y, z);
				}
				held.func_77972_a(1, player);
			}
			return true;
		} else if(held != null && held.func_77973_b() == ModItems.HONEYCOMB.get() && (meta & 4) == 0) {
			if(!world.field_72995_K) {
				world.func_72921_c(x, y, z, meta | 4, 3);
				if(!player.field_71075_bZ.field_75098_d) held.field_77994_a--;
			}
			return true;
		}
		// Cycles the low bits through 0 to 3 and keeps the wax bit: meta 5 becomes 4 | 2 = 6, and
		// meta 3 wraps to 0.
		if(!world.field_72995_K) world.func_72921_c(x, y, z, (meta & 4) | ((meta + 1) & 3), 3);
		return true;
	}
}
