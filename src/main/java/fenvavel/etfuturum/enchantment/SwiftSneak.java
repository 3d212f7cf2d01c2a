/*
 * Defines a three-level leggings enchantment whose ID comes from configuration. When enabled, it
 * joins the enchantment book list and can be applied at an enchanting table only to books.
 */
package fenvavel.etfuturum.enchantment;

import fenvavel.etfuturum.configuration.configs.ConfigEnchantsPotions;

import net.minecraft.enchantment.Enchantment;
import net.minecraft.enchantment.EnumEnchantmentType;
import net.minecraft.init.Items;
import net.minecraft.item.ItemStack;

public class SwiftSneak extends Enchantment {

	public SwiftSneak() {
		super(ConfigEnchantsPotions.swiftSneakID, 1, EnumEnchantmentType.armor_legs);
		if (ConfigEnchantsPotions.enableSwiftSneak)
			addToBookList(this);
		func_77322_b("swift_sneak");
	}

	@Override
	public int func_77321_a(int enchantmentLevel) {
		// Level 1 needs 25 and allows up to 75; level 3 needs 75 and allows up to 125.
		return enchantmentLevel * 25;
	}

	@Override
	public int func_77317_b(int enchantmentLevel) {
		return func_77321_a(enchantmentLevel) + 50;
	}

	@Override
	public int func_77325_b() {
		return 3;
	}

	@Override
	public boolean canApplyAtEnchantingTable(ItemStack stack) {
		// Checking the config flag first refuses every stack while the enchantment is disabled.
		return ConfigEnchantsPotions.enableSwiftSneak && stack != null && stack.func_77973_b() == Items.field_151122_aG;
	}
}
