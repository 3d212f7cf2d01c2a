/*
 * Food item set up through BaseFood under the name dried_kelp, with func_77626_a fixed at 16.
 */
package fenvavel.etfuturum.items;

import net.minecraft.item.ItemStack;

public final class ItemDriedKelp extends BaseFood {
	public ItemDriedKelp() {
		super(1, 0.3f, false);
		setNames("dried_kelp");
	}

	@Override
	public int func_77626_a(ItemStack stack) {
		return 16;
	}
}
