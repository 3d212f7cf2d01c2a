/*
 * Smithing template item: "netherite_upgrade" gets its own name, and any other pattern becomes the
 * pattern plus "_armor_trim_smithing_template".
 */
package fenvavel.etfuturum.items;

public final class ItemSmithingTemplate extends BaseItem {
	public final String pattern;

	public ItemSmithingTemplate(String pattern) {
		super(pattern.equals("netherite_upgrade") ? "netherite_upgrade_smithing_template" : pattern + "_armor_trim_smithing_template");
		this.pattern = pattern;
	}
}
