/*
 * Sherd item named from its pattern plus "_pottery_sherd", with the pattern kept public.
 */
package fenvavel.etfuturum.items;

public final class ItemPotterySherd extends BaseItem {
	public final String pattern;

	public ItemPotterySherd(String pattern) {
		super(pattern + "_pottery_sherd");
		this.pattern = pattern;
	}
}
