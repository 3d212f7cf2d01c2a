package fenvavel.etfuturum.items;

import fenvavel.etfuturum.EtFuturum;
import fenvavel.etfuturum.core.utils.Utils;

import net.minecraft.item.ItemFood;

/**
 * A food of the mod, named from its id by setNames.
 */
public class BaseFood extends ItemFood {

	public BaseFood(int healAmount, float saturation, boolean wolfsFavoriteMeat) {
		super(healAmount, saturation, wolfsFavoriteMeat);
	}

	/**
	 * Returns this so it can follow the constructor in one expression. The icon comes from the
	 * etfuturum domain under the same name.
	 */
	public BaseFood setNames(String name) {
		func_77655_b(Utils.getUnlocalisedName(name));
		func_111206_d("etfuturum:" + name);
		func_77637_a(EtFuturum.creativeTabItems);
		return this;
	}
}
