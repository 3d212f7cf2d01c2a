/*
 * Decorated pot block whose tile entity holds four side designs and an inventory, and whose
 * metadata keeps a facing in bits 0-1 and a broken flag in bit 4. The flag is set by breaking with
 * a tool, sword, hoe or shears outside creative and without silk touch, or by an explosion, and
 * getDrops then gives sherds or bricks instead of the whole pot. Harvesting keeps the block until
 * func_149636_a so the drops can still read the tile entity. Right-clicking adds one held item at
 * a time to slot 0, contents spill out when the block is removed, and comparators read the
 * inventory.
 */
package fenvavel.etfuturum.blocks;

import cpw.mods.fml.common.registry.GameRegistry;

import fenvavel.etfuturum.ModBlocks;
import fenvavel.etfuturum.tileentities.TileEntityDecoratedPot;

import java.util.ArrayList;

import net.minecraft.block.Block;
import net.minecraft.block.material.Material;
import net.minecraft.enchantment.EnchantmentHelper;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.item.EntityItem;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.Items;
import net.minecraft.inventory.Container;
import net.minecraft.inventory.IInventory;
import net.minecraft.item.Item;
import net.minecraft.item.ItemHoe;
import net.minecraft.item.ItemShears;
import net.minecraft.item.ItemStack;
import net.minecraft.item.ItemSword;
import net.minecraft.item.ItemTool;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.MathHelper;
import net.minecraft.world.Explosion;
import net.minecraft.world.World;

public class BlockDecoratedPot extends BaseBlock {

	public BlockDecoratedPot() {
		super(Material.field_151576_e);
		setNames("decorated_pot");
		func_149658_d("decorated_pot_side");
		func_149711_c(0F);
		func_149676_a(0.0625F, 0F, 0.0625F, 0.9375F, 1F, 0.9375F);
	}

	@Override
	public boolean func_149662_c() { return false; }

	@Override
	public boolean func_149686_d() { return false; }

	@Override
	public boolean canHarvestBlock(EntityPlayer player, int meta) { return true; }

	@Override
	public int func_149645_b() { return -1; }

	@Override
	public boolean hasTileEntity(int meta) { return true; }

	@Override
	public TileEntity createTileEntity(World world, int meta) {
		return new TileEntityDecoratedPot();
	}

	/**
	 * Returns the pot tile entity. On the server, a different IInventory tile found here is
	 * converted by copying its NBT into a new pot and marking it dirty. Returns null when there is
	 * no inventory tile, or on the client when the tile is not already a pot.
	 */
	public static TileEntityDecoratedPot pot(World world, int x, int y, int z) {
		TileEntity old = world.func_147438_o(x, y, z);
		if(old instanceof TileEntityDecoratedPot) return (TileEntityDecoratedPot) old;
		if(old instanceof IInventory && !world.field_72995_K) {
			NBTTagCompound tag = new NBTTagCompound();
			old.func_145841_b(tag);
			TileEntityDecoratedPot pot = new TileEntityDecoratedPot();
			pot.func_145839_a(tag);
			world.func_147455_a(x, y, z, pot);
			pot.func_70296_d();
			return pot;
		}
		return null;
	}

	@Override
	public void func_149689_a(World world, int x, int y, int z, EntityLivingBase placer, ItemStack stack) {
		// Facing comes from yaw in quarter turns: yaw 90 gives floor(1.5) = 1, and yaw -90 gives
		// floor(-0.5) = -1, which & 3 turns into 3. Flag 2 sends the change to clients without
		// notifying neighbours.
		world.func_72921_c(x, y, z, MathHelper.func_76128_c((placer.field_70177_z * 4F / 360F) + 0.5D) & 3, 2);
		TileEntityDecoratedPot pot = pot(world, x, y, z);
		if(pot != null) pot.setDesigns(stack);
	}

	@Override
	public void func_149681_a(World world, int x, int y, int z, int meta, EntityPlayer player) {
		ItemStack held = player.func_70694_bm();
		// Bit 4 marks the pot as shattered, and getDrops reads it later through the meta that
		// func_149636_a passes on.
		if(!player.field_71075_bZ.field_75098_d && held != null && (held.func_77973_b() instanceof ItemTool || held.func_77973_b() instanceof ItemSword
				|| held.func_77973_b() instanceof ItemHoe || held.func_77973_b() instanceof ItemShears) && !EnchantmentHelper.func_77502_d(player))
			world.func_72921_c(x, y, z, meta | 4, 2);
		super.func_149681_a(world, x, y, z, meta, player);
	}

	// When harvesting, keep the block until func_149636_a so the drops can
	// still read the tile entity.
	@Override
	public boolean removedByPlayer(World world, EntityPlayer player, int x, int y, int z, boolean willHarvest) {
		// When not harvesting, as in creative, the superclass removes the block straight away.
		return willHarvest || super.removedByPlayer(world, player, x, y, z, false);
	}

	@Override
	public void func_149636_a(World world, EntityPlayer player, int x, int y, int z, int meta) {
		// Drop with the current meta while the tile entity exists, then remove the block.
		super.func_149636_a(world, player, x, y, z, world.func_72805_g(x, y, z));
		world.func_147468_f(x, y, z);
	}

	@Override
	public boolean func_149659_a(Explosion explosion) { return false; }

	@Override
	public void onBlockExploded(World world, int x, int y, int z, Explosion explosion) {
		// Drops as broken (meta | 4) with full chance, so an explosion yields sherds and bricks,
		// and then the superclass removes the block.
		func_149690_a(world, x, y, z, world.func_72805_g(x, y, z) | 4, 1, 0);
		super.onBlockExploded(world, x, y, z, explosion);
	}

	@Override
	public ArrayList<ItemStack> getDrops(World world, int x, int y, int z, int meta, int fortune) {
		ArrayList<ItemStack> drops = new ArrayList<ItemStack>();
		TileEntityDecoratedPot pot = pot(world, x, y, z);
		// Broken pots drop their sherds, with a brick for each blank side
		if((meta & 4) == 0) drops.add(pot == null ? ModBlocks.DECORATED_POT.newItemStack() : pot.potItem());
		else for(int i = 0; i < 4; i++) {
			// With no tile entity every side counts as blank and gives a brick. A design whose
			// sherd item is not registered drops nothing for that side.
			String name = pot == null ? "" : pot.designs[i];
			Item item = name.isEmpty() ? Items.field_151118_aC : GameRegistry.findItem("etfuturum", name + "_pottery_sherd");
			if(item != null) drops.add(new ItemStack(item));
		}
		return drops;
	}

	@Override
	public void func_149749_a(World world, int x, int y, int z, Block old, int meta) {
		if(!world.field_72995_K) {
			TileEntityDecoratedPot pot = pot(world, x, y, z);
			// Only the server spills the contents, each stack as an item at the block centre. The
			// tile entity is then removed before the superclass runs.
			if(pot != null) for(ItemStack stack : pot.allContents())
				world.func_72838_d(new EntityItem(world, x + 0.5D, y + 0.5D, z + 0.5D, stack));
		}
		world.func_147475_p(x, y, z);
		super.func_149749_a(world, x, y, z, old, meta);
	}

	@Override
	public boolean func_149727_a(World world, int x, int y, int z, EntityPlayer player, int side, float hx, float hy, float hz) {
		// The client reports success without changing anything, and the server does the insertion.
		if(world.field_72995_K) return true;
		TileEntityDecoratedPot pot = pot(world, x, y, z);
		ItemStack held = player.func_70694_bm();
		if(pot != null && held != null && player.func_82247_a(x, y, z, side, held)) {
			ItemStack stored = pot.func_70301_a(0);
			// Accepts the held item if slot 0 is empty, or if it holds the same item, damage and
			// NBT and is below its stack limit. One item goes in per click.
			if(stored == null || (stored.field_77994_a < stored.func_77976_d() && stored.func_77969_a(held) && ItemStack.func_77970_a(stored, held))) {
				if(stored == null) { stored = held.func_77946_l(); stored.field_77994_a = 1; } else stored.field_77994_a++;
				pot.func_70299_a(0, stored);
				// Creative players keep their item, and an emptied stack is cleared from the
				// selected hotbar slot.
				if(!player.field_71075_bZ.field_75098_d && --held.field_77994_a == 0) player.field_71071_by.func_70299_a(player.field_71071_by.field_70461_c, null);
				// Pitch rises as the slot fills: 32 of 64 gives 0.8 + 0.4 × 0.5 = 1.0.
				world.func_72908_a(x + 0.5D, y + 0.5D, z + 0.5D, "random.pop", 0.7F, 0.8F + 0.4F * stored.field_77994_a / stored.func_77976_d());
			}
			return true;
		}
		// Every click is consumed, even when nothing was inserted.
		return true;
	}

	@Override
	public boolean func_149740_M() { return true; }

	/**
	 * The comparator signal comes from how full the pot's inventory is, through the vanilla
	 * container helper.
	 */
	@Override
	public int func_149736_g(World world, int x, int y, int z, int side) { return Container.func_94526_b(pot(world, x, y, z)); }
}
