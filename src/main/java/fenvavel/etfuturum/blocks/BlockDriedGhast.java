/*
 * Dried ghast block whose metadata holds a hydration stage in bits 0-1, selecting one of four
 * models, and a waterlogged flag in bit 4. The flag is set when the block is placed into water
 * with meta 0 or when a water bucket is used on it, and an empty bucket clears it, with the other
 * bucket given back. Random ticks and neighbour changes only make sure its tile entity exists.
 * Breaking by a player leaves water behind if the block was waterlogged, and a waterlogged block
 * shows occasional particles.
 */
package fenvavel.etfuturum.blocks;

import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

import fenvavel.etfuturum.client.renderer.block.ReleasedBlockModel;
import fenvavel.etfuturum.client.sound.ModSounds;
import fenvavel.etfuturum.lib.RenderIDs;
import fenvavel.etfuturum.tileentities.TileEntityDriedGhast;

import java.util.Random;

import net.minecraft.block.Block;
import net.minecraft.block.material.Material;
import net.minecraft.client.renderer.texture.IIconRegister;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.Blocks;
import net.minecraft.init.Items;
import net.minecraft.item.ItemStack;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.world.World;

public class BlockDriedGhast extends BaseBlock {

	@SideOnly(Side.CLIENT)
	private ReleasedBlockModel[] models;

	@Override
	@SideOnly(Side.CLIENT)
	public void func_149651_a(IIconRegister atlas) {
		models = new ReleasedBlockModel[4];
		// Model i uses hydration texture set i, and model 0 also supplies the particle icon.
		for (int i = 0; i < 4; i++) models[i] = new ReleasedBlockModel(atlas, "dried_ghast_hydration_" + i);
		field_149761_L = models[0].particle;
	}

	@SideOnly(Side.CLIENT)
	public ReleasedBlockModel getReleasedModel(int meta) {
		// Bit 4 is masked off so wet and dry blocks of the same stage share a model.
		return models[meta & 3];
	}

	@Override
	public int func_149645_b() { return RenderIDs.RELEASED_BLOCK; }

	public BlockDriedGhast() {
		super(Material.field_151576_e);
		setNames("dried_ghast");
		// Random ticks are enabled so func_149674_a runs without any scheduled update.
		func_149675_a(true);
		func_149711_c(0.5F);
		func_149713_g(0);
		func_149676_a(0.25F, 0F, 0.25F, 0.75F, 0.625F, 0.75F);
		setBlockSound(ModSounds.soundDriedGhast);
	}

	@Override
	public boolean func_149662_c() { return false; }

	@Override
	public boolean func_149686_d() { return false; }

	@Override
	public int func_149692_a(int meta) { return 0; }

	@Override
	public void func_149674_a(World world, int x, int y, int z, Random random) {
		// Looking up the tile entity makes sure it exists.
		if(!world.field_72995_K) world.func_147438_o(x, y, z);
	}

	@Override
	public void func_149695_a(World world, int x, int y, int z, Block neighbour) {
		if(!world.field_72995_K) world.func_147438_o(x, y, z);
	}

	@Override
	@SideOnly(Side.CLIENT)
	public boolean canRenderInPass(int pass) { return pass == 0 || pass == 1; }

	@Override
	@SideOnly(Side.CLIENT)
	public int func_149701_w() { return 1; }

	@Override
	public int func_149656_h() { return 1; }

	@Override
	public boolean hasTileEntity(int meta) { return true; }

	@Override
	public TileEntity createTileEntity(World world, int meta) {
		return new TileEntityDriedGhast();
	}

	@Override
	public int func_149660_a(World world, int x, int y, int z, int side, float hx, float hy, float hz, int meta) {
		// Runs before the ghast replaces the block, so the lookup sees what was there: water with
		// meta 0 gives the wet flag 4, and anything else gives 0.
		return world.func_147439_a(x, y, z).func_149688_o() == Material.field_151586_h && world.func_72805_g(x, y, z) == 0 ? 4 : 0;
	}

	@Override
	public boolean removedByPlayer(World world, EntityPlayer player, int x, int y, int z, boolean harvest) {
		// Replaces the block directly instead of calling the superclass: water if waterlogged,
		// otherwise air, in both cases with meta 0.
		return world.func_147465_d(x, y, z, (world.func_72805_g(x, y, z) & 4) != 0 ? Blocks.field_150355_j : Blocks.field_150350_a, 0, 3);
	}

	@Override
	public boolean func_149727_a(World world, int x, int y, int z, EntityPlayer player, int side, float hx, float hy, float hz) {
		ItemStack held = player.func_70694_bm();
		// A water bucket waterlogs the ghast, an empty bucket drains it.
		if(held == null || !player.func_82247_a(x, y, z, side, held)) return false;
		boolean wet = (world.func_72805_g(x, y, z) & 4) != 0;
		// Filling needs a water bucket, a dry ghast and a provider with field_76575_d clear.
		// Draining needs an empty bucket and a wet ghast.
		boolean fill = held.func_77973_b() == Items.field_151131_as && !wet && !world.field_73011_w.field_76575_d;
		boolean drain = held.func_77973_b() == Items.field_151133_ar && wet;
		if(!fill && !drain) return false;
		if(!world.field_72995_K) {
			// Keeps the hydration bits and changes only bit 4.
			world.func_72921_c(x, y, z, (world.func_72805_g(x, y, z) & 3) | (fill ? 4 : 0), 3);
			if(!player.field_71075_bZ.field_75098_d) {
				ItemStack result = new ItemStack(fill ? Items.field_151133_ar : Items.field_151131_as);
				// A single bucket is swapped in hand for the result. From a larger stack, the
				// result goes to the inventory, or is dropped at the player when the inventory is
				// full.
				if(--held.field_77994_a == 0) player.field_71071_by.func_70299_a(player.field_71071_by.field_70461_c, result);
				else if(!player.field_71071_by.func_70441_a(result)) player.func_71019_a(result, false);
			}
		}
		// The client also returns true once the checks pass, though only the server changes the
		// block.
		return true;
	}

	@Override
	@SideOnly(Side.CLIENT)
	public void func_149734_b(World world, int x, int y, int z, Random random) {
		// A wet ghast spawns a particle on about one display tick in four, at a random spot across
		// the block.
		if((world.func_72805_g(x, y, z) & 4) != 0 && random.nextInt(4) == 0)
				world.func_72869_a("happyVillager", x + random.nextDouble(), y + 0.7D, z + random.nextDouble(), 0D, 0D, 0D);
	}
}
