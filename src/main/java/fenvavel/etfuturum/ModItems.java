package fenvavel.etfuturum;

import cpw.mods.fml.common.registry.GameRegistry;

import fenvavel.etfuturum.configuration.ContentAvailability;
import fenvavel.etfuturum.items.BaseItem;

import java.util.Locale;

import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;

/**
 * The mod's items, each named by its modern id and registered under that id in lower case.
 */
public enum ModItems {
	AMETHYST_SHARD, ARMADILLO_SCUTE, AXOLOTL_BUCKET, BANNER_PATTERN, BREEZE_ROD, BRUSH("brushes"), COD_BUCKET,
	COPPER_INGOT, COPPER_SPEAR, CREATOR_MUSIC_BOX_RECORD, CREATOR_RECORD, CROSSBOW("crossbows"), DIAMOND_SPEAR,
	DRIED_KELP, DUNE_ARMOR_TRIM_SMITHING_TEMPLATE, DYE, EYE_ARMOR_TRIM_SMITHING_TEMPLATE, GLOW_BERRIES_ITEM,
	GLOW_INK_SAC, GOLDEN_SPEAR, HARNESS, HEART_OF_THE_SEA, HONEYCOMB, IRON_SPEAR, NAUTILUS_ARMOR, NAUTILUS_SHELL,
	NETHERITE_INGOT, NETHERITE_UPGRADE_SMITHING_TEMPLATE, NUGGET_IRON, OMINOUS_BOTTLE, OMINOUS_TRIAL_KEY,
	OTHERSIDE_RECORD, PALE_OAK_BOAT, PALE_OAK_CHEST_BOAT, PHANTOM_MEMBRANE, PITCHER_POD, PRECIPICE_RECORD,
	PRISMARINE_CRYSTALS, PRISMARINE_SHARD, PUFFERFISH_BUCKET, RELIC_RECORD, RESIN_BRICK,
	RIB_ARMOR_TRIM_SMITHING_TEMPLATE, SALMON_BUCKET, SENTRY_ARMOR_TRIM_SMITHING_TEMPLATE,
	SNOUT_ARMOR_TRIM_SMITHING_TEMPLATE, STONE_SPEAR, TADPOLE_BUCKET, TIDE_ARMOR_TRIM_SMITHING_TEMPLATE,
	TORCHFLOWER_SEEDS, TOTEM_OF_UNDYING, TRIAL_KEY, TRIDENT("tridents"), TROPICAL_FISH_BUCKET, TURTLE_HELMET,
	TURTLE_SCUTE, WARPED_FUNGUS_ON_A_STICK, WILD_ARMOR_TRIM_SMITHING_TEMPLATE, WIND_CHARGE, WOLF_ARMOR,
	WOODEN_SPEAR;

	private final String contentKey;
	private Item item;

	ModItems() {
		contentKey = name().toLowerCase(Locale.ROOT);
	}

	/** An item switched by the content key of its feature rather than by its id. */
	ModItems(String contentKey) {
		this.contentKey = contentKey;
	}

	/** Builds each item, keeping its metadata as a subtype, and registers it under its id. */
	public static void register() {
		for (ModItems entry : values()) {
			String name = entry.name().toLowerCase(Locale.ROOT);
			entry.item = new BaseItem(name).func_77627_a(true);
			GameRegistry.registerItem(entry.item, name);
		}
	}

	public Item get() {
		return item;
	}

	/** Whether the item's content switch is on. */
	public boolean isEnabled() {
		return ContentAvailability.enabled(contentKey);
	}

	public ItemStack newItemStack() {
		return newItemStack(1);
	}

	public ItemStack newItemStack(int count) {
		return newItemStack(count, 0);
	}

	public ItemStack newItemStack(int count, int meta) {
		return new ItemStack(item, count, meta);
	}
}
