package fenvavel.etfuturum.items;

import fenvavel.etfuturum.EtFuturum;
import fenvavel.etfuturum.core.utils.Utils;

import net.minecraft.item.Item;

/**
 * An item of the mod: named from its id, in the items tab.
 */
public class BaseItem extends Item {

	/**
	 * The one id gives both the translation key and the icon in the etfuturum domain.
	 */
	public BaseItem(String name) {
		func_77655_b(Utils.getUnlocalisedName(name));
		func_111206_d("etfuturum:" + name);
		func_77637_a(EtFuturum.creativeTabItems);
	}
}
