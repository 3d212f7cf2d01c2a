package fenvavel.etfuturum.items.equipment;

import fenvavel.etfuturum.EtFuturum;
import fenvavel.etfuturum.core.utils.Utils;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemArmor;
import net.minecraft.item.ItemStack;
import net.minecraftforge.common.util.EnumHelper;

/**
 * The elytra, worn in the chest slot. It carries its wearer while more than one point of
 * durability is left.
 */
public class ItemArmorElytra extends ItemArmor {

	public ItemArmorElytra() {
		// A chest piece (armour type 1) of a material with no protection, enchantability or repair item.
		super(EnumHelper.addArmorMaterial("EFR_ELYTRA", 0, new int[] {0, 0, 0, 0}, 0), 0, 1);
		func_77655_b(Utils.getUnlocalisedName("elytra"));
		func_111206_d("etfuturum:elytra");
		func_77637_a(EtFuturum.creativeTabItems);
		// Elytra never stack.
		func_77625_d(1);
		// With 432 uses, damage 431 already counts as broken, so flight stops with one point left.
		func_77656_e(432);
	}

	/** The stack in the player's chest slot, whatever it is. */
	public static ItemStack getElytra(EntityPlayer player) {
		// This may be null or any chest piece; callers must check the item themselves.
		return player.func_71124_b(3);
	}

	public static boolean isBroken(ItemStack stack) {
		// Broken from max damage minus one: for the elytra, damage 431 of 432.
		return stack.func_77960_j() >= stack.func_77973_b().func_77612_l() - 1;
	}
}
