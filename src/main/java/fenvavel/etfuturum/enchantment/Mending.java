/*
 * Defines a single-level enchantment for breakable items, with its registry ID taken from
 * configuration. When enabled in configuration, it adds itself to the enchantment book list and
 * can be applied at an enchanting table only to books.
 */
package fenvavel.etfuturum.enchantment;

import fenvavel.etfuturum.configuration.configs.ConfigEnchantsPotions;

import net.minecraft.enchantment.Enchantment;
import net.minecraft.enchantment.EnumEnchantmentType;
import net.minecraft.init.Items;
import net.minecraft.item.ItemStack;

public class Mending extends Enchantment {

	public Mending() {
		super(ConfigEnchantsPotions.mendingID, 1, EnumEnchantmentType.breakable);
		if (ConfigEnchantsPotions.enableMending)
			addToBookList(this);
		func_77322_b("mending");
	}

	@Override
	public int func_77321_a(int enchantmentLevel) {
		// Level 1 needs enchantability 25 and allows up to 75, because the maximum below adds 50
		// to this minimum.
		return enchantmentLevel * 25;
	}

	@Override
	public int func_77317_b(int enchantmentLevel) {
		return func_77321_a(enchantmentLevel) + 50;
	}

	@Override
	public boolean canApplyAtEnchantingTable(ItemStack stack) {
		// The null check comes before the item lookup, and the config flag is checked first, so a
		// disabled enchantment is refused for every stack.
		return ConfigEnchantsPotions.enableMending && stack != null && stack.func_77973_b() == Items.field_151122_aG;
	}
}
