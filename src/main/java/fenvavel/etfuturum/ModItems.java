/*
 * Lists the mod's items as an enum, each entry holding a factory and the content key that
 * isEnabled checks. register runs every factory once in declaration order and registers the result
 * under the entry's lower-case name. The pottery sherds are registered separately from their
 * pattern list. The seed factories look up crop blocks by name, so register must follow
 * ModBlocks.register; the accessors return null before register.
 */
package fenvavel.etfuturum;

import cpw.mods.fml.common.registry.GameRegistry;

import fenvavel.etfuturum.configuration.ContentAvailability;
import fenvavel.etfuturum.core.utils.Utils;
import fenvavel.etfuturum.items.BaseItem;
import fenvavel.etfuturum.items.ItemBannerPattern;
import fenvavel.etfuturum.items.ItemBrush;
import fenvavel.etfuturum.items.ItemCrossbow;
import fenvavel.etfuturum.items.ItemDriedKelp;
import fenvavel.etfuturum.items.ItemFishBucket;
import fenvavel.etfuturum.items.ItemOminousBottle;
import fenvavel.etfuturum.items.ItemPotterySherd;
import fenvavel.etfuturum.items.ItemSmithingTemplate;
import fenvavel.etfuturum.items.ItemSpawnEgg;
import fenvavel.etfuturum.items.ItemSpear;
import fenvavel.etfuturum.items.ItemTadpoleBucket;
import fenvavel.etfuturum.items.ItemTrident;
import fenvavel.etfuturum.items.ItemTurtleHelmet;
import fenvavel.etfuturum.items.ItemWarpedFungusOnAStick;
import fenvavel.etfuturum.items.ItemWindCharge;

import java.util.Locale;
import java.util.function.Supplier;

import net.minecraft.init.Blocks;
import net.minecraft.item.Item;
import net.minecraft.item.ItemSeeds;
import net.minecraft.item.ItemStack;
import net.minecraftforge.common.util.EnumHelper;

/**
 * The mod's items, each named by its modern id and registered under that id in lower case.
 */
public enum ModItems {
	/**
	 * Entries without a factory become BaseItems named by their id, with subtypes on.
	 */
	AMETHYST_SHARD, ARMADILLO_SCUTE, AXOLOTL_BUCKET(() -> new ItemFishBucket(4, "axolotl_bucket")),
	/**
	 * Brush, crossbow and trident are switched by a feature key instead of their id; BRUSH's
	 * isEnabled checks "brushes", not "brush".
	 */
	BANNER_PATTERN(ItemBannerPattern::new), BREEZE_ROD, BRUSH("brushes", ItemBrush::new),
	COD_BUCKET(() -> new ItemFishBucket(0, "cod_bucket")), COPPER_INGOT,
	/**
	 * The copper material is added only when register runs this factory. It has harvest level 1,
	 * 190 uses, efficiency 5.0, damage 1.0 and enchantability 13.
	 */
	COPPER_SPEAR(() -> new ItemSpear(EnumHelper.addToolMaterial("COPPER", 1, 190, 5.0F, 1.0F, 13), "copper_spear")),
	CREATOR_MUSIC_BOX_RECORD, CREATOR_RECORD, CROSSBOW("crossbows", ItemCrossbow::new),
	DIAMOND_SPEAR(() -> new ItemSpear(Item.ToolMaterial.EMERALD, "diamond_spear")), DRIED_KELP(ItemDriedKelp::new),
	DUNE_ARMOR_TRIM_SMITHING_TEMPLATE(() -> new ItemSmithingTemplate("dune")), DYE,
	EYE_ARMOR_TRIM_SMITHING_TEMPLATE(() -> new ItemSmithingTemplate("eye")), GLOW_BERRIES_ITEM, GLOW_INK_SAC,
	GOLDEN_SPEAR(() -> new ItemSpear(Item.ToolMaterial.GOLD, "golden_spear")), HARNESS, HEART_OF_THE_SEA, HONEYCOMB,
	IRON_SPEAR(() -> new ItemSpear(Item.ToolMaterial.IRON, "iron_spear")), NAUTILUS_ARMOR, NAUTILUS_SHELL,
	NETHERITE_INGOT, NETHERITE_UPGRADE_SMITHING_TEMPLATE(() -> new ItemSmithingTemplate("netherite_upgrade")),
	NUGGET_IRON, OMINOUS_BOTTLE(ItemOminousBottle::new), OMINOUS_TRIAL_KEY, OTHERSIDE_RECORD, PALE_OAK_BOAT,
	PALE_OAK_CHEST_BOAT, PHANTOM_MEMBRANE, PITCHER_POD(() -> seeds("pitcher_pod", "pitcher_crop")), PRECIPICE_RECORD,
	PRISMARINE_CRYSTALS, PRISMARINE_SHARD,
	PUFFERFISH_BUCKET(() -> new ItemFishBucket(3, "pufferfish_bucket")), RELIC_RECORD, RESIN_BRICK,
	RIB_ARMOR_TRIM_SMITHING_TEMPLATE(() -> new ItemSmithingTemplate("rib")),
	SALMON_BUCKET(() -> new ItemFishBucket(1, "salmon_bucket")),
	SENTRY_ARMOR_TRIM_SMITHING_TEMPLATE(() -> new ItemSmithingTemplate("sentry")),
	SNOUT_ARMOR_TRIM_SMITHING_TEMPLATE(() -> new ItemSmithingTemplate("snout")), SPAWN_EGG(ItemSpawnEgg::new),
	STONE_SPEAR(() -> new ItemSpear(Item.ToolMaterial.STONE, "stone_spear")), TADPOLE_BUCKET(ItemTadpoleBucket::new),
	TIDE_ARMOR_TRIM_SMITHING_TEMPLATE(() -> new ItemSmithingTemplate("tide")),
	TORCHFLOWER_SEEDS(() -> seeds("torchflower_seeds", "torchflower_crop")), TOTEM_OF_UNDYING,
	TRIAL_KEY, TRIDENT("tridents", ItemTrident::new),
	TROPICAL_FISH_BUCKET(() -> new ItemFishBucket(2, "tropical_fish_bucket")),
	TURTLE_HELMET(ItemTurtleHelmet::new), TURTLE_SCUTE, WARPED_FUNGUS_ON_A_STICK(ItemWarpedFungusOnAStick::new),
	WILD_ARMOR_TRIM_SMITHING_TEMPLATE(() -> new ItemSmithingTemplate("wild")), WIND_CHARGE(ItemWindCharge::new),
	/**
	 * The wolf armour has 64 durability and stacks to 1.
	 */
	WOLF_ARMOR(() -> new BaseItem("wolf_armor").func_77656_e(64).func_77625_d(1)),
	WOODEN_SPEAR(() -> new ItemSpear(Item.ToolMaterial.WOOD, "wooden_spear"));

	/** The patterns of the pottery sherds, each registered by name as "<pattern>_pottery_sherd". */
	public static final String[] SHERD_PATTERNS = {"angler", "archer", "arms_up", "blade", "brewer", "burn", "danger",
		"explorer", "flow", "friend", "guster", "heart", "heartbreak", "howl", "miner", "mourner", "plenty", "prize",
		"scrape", "sheaf", "shelter", "skull", "snort"};

	/**
	 * Defaults to the lower-case id, as in "cod_bucket", when no feature key is given.
	 */
	private final String contentKey;
	private final Supplier<Item> factory;
	/**
	 * Set once by register; null before it runs.
	 */
	private Item item;

	/** A plain item of the mod, keeping its metadata as a subtype. */
	ModItems() {
		this(null, null);
	}

	ModItems(Supplier<Item> factory) {
		this(null, factory);
	}

	/** An item switched by the content key of its feature rather than by its id. */
	ModItems(String contentKey, Supplier<Item> factory) {
		this.contentKey = contentKey == null ? name().toLowerCase(Locale.ROOT) : contentKey;
		// The default factory reads name() only when it runs, producing a BaseItem named by the id
		// with subtypes on.
		this.factory = factory == null ? () -> new BaseItem(name().toLowerCase(Locale.ROOT)).func_77627_a(true) : factory;
	}

	/** Builds each item and registers it under its id, then the pottery sherds under theirs. */
	public static void register() {
		for (ModItems entry : values()) {
			// Each factory runs once here, so items such as the copper material's spear are built
			// only at this point.
			entry.item = entry.factory.get();
			GameRegistry.registerItem(entry.item, entry.name().toLowerCase(Locale.ROOT));
		}
		// The 23 sherds have no enum entries or accessors. "arms_up", for example, registers as
		// "arms_up_pottery_sherd".
		for (String pattern : SHERD_PATTERNS)
			GameRegistry.registerItem(new ItemPotterySherd(pattern), pattern + "_pottery_sherd");
	}

	/** Seeds of the name that plant the mod's crop block of that name on farmland. */
	private static Item seeds(String name, String crop) {
		// The crop is found by registry name under the "etfuturum" domain, so this returns seeds
		// for a real crop only after ModBlocks.register has added "pitcher_crop" or
		// "torchflower_crop".
		Item seeds = new ItemSeeds(GameRegistry.findBlock("etfuturum", crop), Blocks.field_150458_ak);
		// Sets the unlocalised name and the "etfuturum:" texture name, then puts the seeds in the
		// items tab.
		return seeds.func_77655_b(Utils.getUnlocalisedName(name)).func_111206_d("etfuturum:" + name).func_77637_a(EtFuturum.creativeTabItems);
	}

	public Item get() {
		return item;
	}

	/** Whether the item's content switch is on. */
	public boolean isEnabled() {
		// For most entries this is the id, but for brush, crossbow and trident it is the feature
		// key.
		return ContentAvailability.enabled(contentKey);
	}

	public ItemStack newItemStack() {
		return newItemStack(1);
	}

	public ItemStack newItemStack(int count) {
		return newItemStack(count, 0);
	}

	public ItemStack newItemStack(int count, int meta) {
		// Uses the stored item, so it needs register to have run.
		return new ItemStack(item, count, meta);
	}
}
