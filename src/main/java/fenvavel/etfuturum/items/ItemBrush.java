/*
 * Brush item that stays in use and, on the server, brushes a TileEntityBrushable in view at a
 * fixed interval. Starting use, in the air or on a block, and every brushing tick check the config
 * flags. onUsingTick stops use as soon as brushing is disabled or a brush call returns true, and
 * each such call costs one durability.
 */
package fenvavel.etfuturum.items;

import fenvavel.etfuturum.configuration.ContentAvailability;
import fenvavel.etfuturum.tileentities.TileEntityBrushable;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.EnumAction;
import net.minecraft.item.ItemStack;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.MovingObjectPosition;
import net.minecraft.world.World;

public final class ItemBrush extends BaseItem {
	public ItemBrush() {
		super("brush");
		this.func_77625_d(1);
		this.func_77656_e(64);
	}

	public EnumAction func_77661_b(ItemStack stack) {
		return EnumAction.bow;
	}

	@Override
	public int func_77626_a(ItemStack stack) {
		// Long duration so use lasts until released or stopped; onUsingTick measures elapsed ticks
		// as this value minus remaining.
		return 72000;
	}

	public ItemStack func_77659_a(ItemStack stack, World world, EntityPlayer player) {
		// Needs both flags; otherwise the stack comes back unchanged and no use starts.
		if (ContentAvailability.enabled("brushes") && ContentAvailability.enabled("archaeology")) {
			player.func_71008_a(stack, this.func_77626_a(stack));
		}
		return stack;
	}

	public boolean func_77648_a(ItemStack stack, EntityPlayer player, World world, int x, int y, int z, int side, float hitX, float hitY, float hitZ) {
		// Starts use only on a block holding a TileEntityBrushable, with archaeology enabled and
		// the player allowed to edit that face; otherwise returns false.
		if (world.func_147438_o(x, y, z) instanceof TileEntityBrushable && ContentAvailability.enabled("archaeology") && player.func_82247_a(x, y, z, side, stack)) {
			player.func_71008_a(stack, this.func_77626_a(stack));
			return true;
		}
		return false;
	}

	/**
	 * Elapsed is 72000 minus remaining, so brushing runs at elapsed 5, 15, 25 and so on; e.g.
	 * remaining 71995 gives 5.
	 */
	public void onUsingTick(ItemStack stack, EntityPlayer player, int remaining) {
		// Brush the targeted block every 10 ticks of use, starting at tick 5
		if (!player.field_70170_p.field_72995_K && (this.func_77626_a(stack) - remaining) % 10 == 5) {
			// Turning either flag off stops use at the next brushing tick.
			if (!ContentAvailability.enabled("brushes") || !ContentAvailability.enabled("archaeology")) {
				player.func_71034_by();
				return;
			}
			// The block in view is traced again at each interval, so the target can change between
			// brushes; a miss or a face the player may not edit skips only this interval.
			MovingObjectPosition hit = this.func_77621_a(player.field_70170_p, player, false);
			if (hit == null || hit.field_72313_a != MovingObjectPosition.MovingObjectType.BLOCK || !player.func_82247_a(hit.field_72311_b, hit.field_72312_c, hit.field_72309_d, hit.field_72310_e, stack)) {
				return;
			}
			TileEntity entity = player.field_70170_p.func_147438_o(hit.field_72311_b, hit.field_72312_c, hit.field_72309_d);
			if (entity instanceof TileEntityBrushable) {
				TileEntityBrushable brushable = (TileEntityBrushable) entity;
				// After a true result, one durability is spent and use stops, so brushing again
				// needs a new use.
				if (brushable.brush(hit.field_72310_e)) {
					stack.func_77972_a(1, player);
					player.func_71034_by();
				}
			}
		}
	}
}
