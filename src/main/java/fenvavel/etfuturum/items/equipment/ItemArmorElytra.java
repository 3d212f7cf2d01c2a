package fenvavel.etfuturum.items.equipment;

import fenvavel.etfuturum.items.BaseItem;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;

/**
 * The elytra, worn in the chest slot. It carries its wearer while more than one point of
 * durability is left.
 */
public class ItemArmorElytra extends BaseItem {

	public ItemArmorElytra() {
		super("elytra");
		func_77625_d(1);
		func_77656_e(432);
	}

	/** The stack in the player's chest slot, whatever it is. */
	public static ItemStack getElytra(EntityPlayer player) {
		return player.func_71124_b(3);
	}

	public static boolean isBroken(ItemStack stack) {
		return stack.func_77960_j() >= stack.func_77973_b().func_77612_l() - 1;
	}
}
