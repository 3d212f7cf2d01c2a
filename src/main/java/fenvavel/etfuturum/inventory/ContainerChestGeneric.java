/*
 * Lays out the slot grid for a chest-like screen: the chest's rows come first, then, if asked for,
 * the player's main inventory and hotbar. The chest is opened on creation and closed when the
 * screen closes.
 */
package fenvavel.etfuturum.inventory;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.inventory.Container;
import net.minecraft.inventory.IInventory;
import net.minecraft.inventory.Slot;
import net.minecraft.item.ItemStack;

/**
 * A chest screen of three rows of `columns` slots over any inventory, followed by the player's
 * inventory slots when asked for.
 */
public class ContainerChestGeneric extends Container {

	private final IInventory chest;

	public ContainerChestGeneric(IInventory player, IInventory chest, int columns, boolean playerSlots) {
		this.chest = chest;
		chest.func_70295_k_();
		for (int row = 0; row < 3; row++)
			for (int column = 0; column < columns; column++)
				func_75146_a(new Slot(chest, column + row * columns, 8 + column * 18, 18 + row * 18));
		if (!playerSlots)
			return;
		// Main inventory indices 9 to 35 sit below the chest; the hotbar, indices 0 to 8, follows
		// at y 142.
		for (int row = 0; row < 3; row++)
			for (int column = 0; column < 9; column++)
				func_75146_a(new Slot(player, column + row * 9 + 9, 8 + column * 18, 84 + row * 18));
		for (int column = 0; column < 9; column++)
			func_75146_a(new Slot(player, column, 8 + column * 18, 142));
	}

	@Override
	public boolean func_75145_c(EntityPlayer player) {
		return chest.func_70300_a(player);
	}

	/** Shift-clicking moves nothing. */
	@Override
	public ItemStack func_82846_b(EntityPlayer player, int index) {
		return null;
	}

	@Override
	public void func_75134_a(EntityPlayer player) {
		super.func_75134_a(player);
		chest.func_70305_f();
	}
}
