/*
 * Lists the mod's blocks as an enum, each entry carrying either a factory for its own class or
 * none for a generic block, plus the item-block class to register with it. register walks the
 * entries in declaration order and builds and registers each block, storing it in the entry. It
 * then adds the coral and sniffer crop blocks, which have no entries, and the tile entities. It
 * must run before ModItems.register, which looks the crops up by name. The accessors read the
 * stored block, so they only work after register.
 */
package fenvavel.etfuturum;

import cpw.mods.fml.common.registry.GameRegistry;

import fenvavel.etfuturum.blocks.BaseBlock;
import fenvavel.etfuturum.blocks.BlockBanner;
import fenvavel.etfuturum.blocks.BlockBrushable;
import fenvavel.etfuturum.blocks.BlockConduit;
import fenvavel.etfuturum.blocks.BlockCopperChest;
import fenvavel.etfuturum.blocks.BlockCopperGolemStatue;
import fenvavel.etfuturum.blocks.BlockCoral;
import fenvavel.etfuturum.blocks.BlockCoralBlock;
import fenvavel.etfuturum.blocks.BlockCreakingHeart;
import fenvavel.etfuturum.blocks.BlockDecoratedPot;
import fenvavel.etfuturum.blocks.BlockDriedGhast;
import fenvavel.etfuturum.blocks.BlockEyeblossom;
import fenvavel.etfuturum.blocks.BlockFrogspawn;
import fenvavel.etfuturum.blocks.BlockKelp;
import fenvavel.etfuturum.blocks.BlockLightningRod;
import fenvavel.etfuturum.blocks.BlockPointedDripstone;
import fenvavel.etfuturum.blocks.BlockSculkSensor;
import fenvavel.etfuturum.blocks.BlockSculkShrieker;
import fenvavel.etfuturum.blocks.BlockSeaPickle;
import fenvavel.etfuturum.blocks.BlockSeagrass;
import fenvavel.etfuturum.blocks.BlockSnifferCrop;
import fenvavel.etfuturum.blocks.BlockSnifferEgg;
import fenvavel.etfuturum.blocks.BlockSnifferPlant;
import fenvavel.etfuturum.blocks.BlockStonecutter;
import fenvavel.etfuturum.blocks.BlockStructureDecoration;
import fenvavel.etfuturum.blocks.BlockTrialSpawner;
import fenvavel.etfuturum.blocks.BlockTurtleEgg;
import fenvavel.etfuturum.blocks.BlockVault;
import fenvavel.etfuturum.blocks.BlockWorkstation;
import fenvavel.etfuturum.blocks.BlockWoodSign;
import fenvavel.etfuturum.blocks.CoralContent;
import fenvavel.etfuturum.blocks.itemblocks.ItemBlockBanner;
import fenvavel.etfuturum.blocks.itemblocks.ItemBlockCoral;
import fenvavel.etfuturum.blocks.itemblocks.ItemBlockEyeblossom;
import fenvavel.etfuturum.blocks.itemblocks.ItemBlockSeaPickle;
import fenvavel.etfuturum.configuration.ContentAvailability;
import fenvavel.etfuturum.core.handlers.GuiHandler;
import fenvavel.etfuturum.tileentities.TileEntityBanner;
import fenvavel.etfuturum.tileentities.TileEntityBarrel;
import fenvavel.etfuturum.tileentities.TileEntityBrushable;
import fenvavel.etfuturum.tileentities.TileEntityConduit;
import fenvavel.etfuturum.tileentities.TileEntityCreakingHeart;
import fenvavel.etfuturum.tileentities.TileEntityDecoratedPot;
import fenvavel.etfuturum.tileentities.TileEntityLightningRod;
import fenvavel.etfuturum.tileentities.TileEntityShulkerBox;

import java.util.Locale;
import java.util.function.Supplier;

import net.minecraft.block.Block;
import net.minecraft.block.material.Material;
import net.minecraft.init.Blocks;
import net.minecraft.item.Item;
import net.minecraft.item.ItemBlock;
import net.minecraft.item.ItemBlockWithMetadata;
import net.minecraft.item.ItemStack;

/**
 * The mod's blocks, each named by its modern id and registered under that id in lower case.
 */
public enum ModBlocks {
	/**
	 * Entries without arguments become generic blocks with a metadata item. A null item class, as
	 * on the underwater conduit and sea pickle, registers the block with no item.
	 */
	ANDESITE_STAIRS, BAMBOO, BANNER(BlockBanner::new, ItemBlockBanner.class), BASALT, BEE_NEST, BLACKSTONE,
	BLACKSTONE_SLAB, BLACKSTONE_STAIRS, BLACKSTONE_WALL,
	CANDLE(() -> new BlockStructureDecoration("candle", "candle_one_candle", "candle_one_candle_lit"), ItemBlock.class),
	CARTOGRAPHY_TABLE(() -> new BlockWorkstation("cartography_table", GuiHandler.CARTOGRAPHY_TABLE), ItemBlock.class),
	CHAIN, CHISELED_COPPER, CHISELED_RESIN_BRICKS, COARSE_DIRT, COBBLED_DEEPSLATE, COBBLED_DEEPSLATE_STAIRS, CONCRETE,
	/**
	 * The underwater conduit has no item, so its getItem returns null and an item stack made from
	 * it has no item.
	 */
	CONDUIT(() -> new BlockConduit(false), ItemBlock.class), CONDUIT_UNDERWATER(() -> new BlockConduit(true), null),
	COPPER_BLOCK, COPPER_BULB, COPPER_CHEST(BlockCopperChest::new, ItemBlock.class),
	COPPER_GOLEM_STATUE(BlockCopperGolemStatue::new, ItemBlock.class), COPPER_GRATE,
	CREAKING_HEART(BlockCreakingHeart::new, ItemBlock.class), CRYING_OBSIDIAN, CUT_COPPER_SLAB, CUT_COPPER_STAIRS,
	DECORATED_POT(BlockDecoratedPot::new, ItemBlock.class), DEEPSLATE, DEEPSLATE_BRICKS, DEEPSLATE_BRICK_SLAB,
	DEEPSLATE_BRICK_STAIRS, DEEPSLATE_BRICK_WALL, DEEPSLATE_SLAB, DEEPSLATE_TILE_STAIRS, DEEPSLATE_WALL,
	DIORITE_STAIRS, DOOR_DARK_OAK, DOUBLE_BLACKSTONE_SLAB, DOUBLE_CUT_COPPER_SLAB, DOUBLE_DEEPSLATE_BRICK_SLAB,
	DOUBLE_DEEPSLATE_SLAB, DOUBLE_SMOOTH_QUARTZ_SLAB, DOUBLE_TUFF_SLAB,
	DRIED_GHAST(BlockDriedGhast::new, ItemBlock.class), DRIED_KELP_BLOCK, END_BRICKS, END_BRICK_SLAB, END_BRICK_STAIRS,
	END_BRICK_WALL, END_GATEWAY, EXPOSED_CUT_COPPER_STAIRS,
	EYEBLOSSOM(BlockEyeblossom::new, ItemBlockEyeblossom.class), FENCE_BIRCH, FENCE_DARK_OAK, FENCE_GATE_DARK_OAK,
	FENCE_SPRUCE, FROGSPAWN(BlockFrogspawn::new, ItemBlock.class), GILDED_BLACKSTONE, GRANITE_STAIRS,
	KELP(BlockKelp::new, ItemBlock.class), LANTERN, LEAVES, LIGHTNING_ROD(BlockLightningRod::new, ItemBlock.class),
	LOOM(() -> new BlockWorkstation("loom", GuiHandler.LOOM), ItemBlock.class), MAGMA, MANGROVE_LOG,
	MOSSY_COBBLESTONE_STAIRS, MOSSY_STONE_BRICK_STAIRS, MOSS_BLOCK, MUD, MUD_BRICK_SLAB, MUD_BRICK_STAIRS,
	MUD_BRICK_WALL, NETHER_BRICK_WALL, NETHER_FUNGUS, NETHER_GOLD_ORE, NYLIUM, OCHRE_FROGLIGHT,
	OXIDIZED_CUT_COPPER_STAIRS, PACKED_MUD, PALE_MOSS, PALE_MOSS_CARPET, PALE_OAK_BUTTON, PALE_OAK_DOOR,
	PALE_OAK_FENCE, PALE_OAK_FENCE_GATE, PALE_OAK_LEAVES, PALE_OAK_LOG, PALE_OAK_PLANKS, PALE_OAK_PRESSURE_PLATE,
	PALE_OAK_SAPLING, PALE_OAK_SIGN(() -> new BlockWoodSign("pale_oak_sign"), ItemBlock.class), PALE_OAK_SLAB,
	PALE_OAK_STAIRS, PALE_OAK_TRAPDOOR, PEARLESCENT_FROGLIGHT,
	PINK_PETALS, PITCHER_PLANT(() -> new BlockSnifferPlant(true), ItemBlock.class),
	POINTED_DRIPSTONE(BlockPointedDripstone::new, ItemBlockWithMetadata.class), POLISHED_ANDESITE_STAIRS,
	POLISHED_BLACKSTONE_BRICK_STAIRS, POLISHED_BLACKSTONE_STAIRS, POLISHED_DEEPSLATE, POLISHED_DEEPSLATE_STAIRS,
	POLISHED_DIORITE_STAIRS, POLISHED_GRANITE_STAIRS, POLISHED_TUFF_STAIRS, POWERED_COPPER_BULB, PRISMARINE_BLOCK,
	PRISMARINE_SLAB, PRISMARINE_STAIRS, PRISMARINE_STAIRS_BRICK, PRISMARINE_STAIRS_DARK, PRISMARINE_WALL, PURPUR_BLOCK,
	PURPUR_PILLAR, PURPUR_SLAB, PURPUR_STAIRS, QUARTZ_BRICKS, RED_NETHERBRICK, RED_NETHERBRICK_SLAB,
	RED_NETHERBRICK_STAIRS, RED_NETHER_BRICK_WALL, RED_SANDSTONE, RED_SANDSTONE_SLAB, RED_SANDSTONE_STAIRS,
	RED_SANDSTONE_WALL, REINFORCED_DEEPSLATE, RESIN_BLOCK, RESIN_BRICKS, RESIN_BRICK_SLAB, RESIN_BRICK_STAIRS,
	RESIN_BRICK_WALL, RESIN_CLUMP, SCULK, SCULK_CATALYST, SCULK_SENSOR(BlockSculkSensor::new, ItemBlock.class),
	SCULK_SHRIEKER(BlockSculkShrieker::new, ItemBlock.class), SEAGRASS(BlockSeagrass::new, ItemBlock.class),
	SEA_LANTERN, SEA_PICKLE(() -> new BlockSeaPickle(false), ItemBlockSeaPickle.class),
	SEA_PICKLE_UNDERWATER(() -> new BlockSeaPickle(true), null), SMITHING_TABLE, SMOOTH_BASALT, SMOOTH_QUARTZ,
	SMOOTH_QUARTZ_SLAB, SMOOTH_QUARTZ_STAIRS, SMOOTH_RED_SANDSTONE, SMOOTH_RED_SANDSTONE_SLAB,
	SMOOTH_RED_SANDSTONE_STAIRS, SMOOTH_SANDSTONE, SMOOTH_SANDSTONE_SLAB, SMOOTH_SANDSTONE_STAIRS, SMOOTH_STONE,
	SNIFFER_EGG(BlockSnifferEgg::new, ItemBlock.class), SOUL_LANTERN, SOUL_SOIL, SPONGE, STONE,
	STONECUTTER(BlockStonecutter::new, ItemBlock.class), STONE_SLAB, STONE_SLAB_2, STONE_STAIRS, STONE_WALL,
	STONE_WALL_2,
	SUSPICIOUS_GRAVEL(() -> new BlockBrushable("suspicious_gravel", Blocks.field_150351_n), ItemBlock.class),
	SUSPICIOUS_SAND(() -> new BlockBrushable("suspicious_sand", Blocks.field_150354_m), ItemBlock.class), TARGET,
	TORCHFLOWER(() -> new BlockSnifferPlant(false), ItemBlock.class),
	TRIAL_SPAWNER(BlockTrialSpawner::new, ItemBlock.class), TUFF, TUFF_BRICK_STAIRS, TUFF_SLAB, TUFF_STAIRS, TUFF_WALL,
	TURTLE_EGG(BlockTurtleEgg::new, ItemBlock.class), VAULT(BlockVault::new, ItemBlock.class), VERDANT_FROGLIGHT,
	WAXED_CUT_COPPER_STAIRS, WAXED_EXPOSED_CUT_COPPER_STAIRS, WAXED_OXIDIZED_CUT_COPPER_STAIRS, WAXED_WEATHERED_CUT_COPPER_STAIRS,
	WEATHERED_CUT_COPPER_STAIRS, WOOD_PLANKS;

	/**
	 * Null selects the generic BaseBlock in register.
	 */
	private final Supplier<Block> factory;
	private final Class<? extends ItemBlock> itemBlock;
	/**
	 * Null until register runs; get, getItem and newItemStack all read it.
	 */
	private Block block;

	/** A block with no class of its own: a generic block whose item keeps the metadata. */
	ModBlocks() {
		// Every generic block uses ItemBlockWithMetadata, so its metadata values become separate
		// item subtypes.
		this(null, ItemBlockWithMetadata.class);
	}

	/** A block made by its class, with its item block class, or none for a block with no item. */
	ModBlocks(Supplier<Block> factory, Class<? extends ItemBlock> itemBlock) {
		this.factory = factory;
		this.itemBlock = itemBlock;
	}

	/**
	 * Builds each block and registers it with its item, then the blocks that the mod finds only by
	 * name: the corals and coral blocks and the sniffer crops, and the tile entities.
	 */
	public static void register() {
		// values() gives declaration order, so blocks register in the order of the entries.
		for (ModBlocks entry : values()) {
			// Locale.ROOT keeps the lowering stable under any default locale: STONE_SLAB_2 becomes
			// "stone_slab_2". The same form is used in isEnabled.
			String name = entry.name().toLowerCase(Locale.ROOT);
			// A generic block is a BaseBlock with one shared material and this name; a block with
			// a factory gets a new instance from it.
			entry.block = entry.factory == null ? new BaseBlock(Material.field_151576_e).setNames(name) : entry.factory.get();
			// ItemBlockWithMetadata's constructor takes the block twice, so the block is passed
			// again as the extra constructor argument. Every other class, or null, uses the plain
			// form.
			if (entry.itemBlock == ItemBlockWithMetadata.class)
				GameRegistry.registerBlock(entry.block, ItemBlockWithMetadata.class, name, entry.block);
			else
				GameRegistry.registerBlock(entry.block, entry.itemBlock, name);
		}
		// Each coral type gives 14 blocks: 2 states (live and dead) times 3 shapes times 2 (dry
		// and underwater), plus a coral block for each state.
		for (String color : CoralContent.TYPES) {
			for (boolean dead : new boolean[] { false, true }) {
				for (String shape : new String[] { "", "_fan", "_wall_fan" }) {
					// Only the dry plant and fan have items; wall fans and the wet siblings give those.
					String name = (dead ? "dead_" : "") + color + "_coral" + shape;
					GameRegistry.registerBlock(new BlockCoral(color, dead, shape, false), shape.equals("_wall_fan") ? null : ItemBlockCoral.class, name);
					GameRegistry.registerBlock(new BlockCoral(color, dead, shape, true), null, name + "_underwater");
				}
				// The two-argument form registers the coral block with the default item block.
				GameRegistry.registerBlock(new BlockCoralBlock(color, dead), (dead ? "dead_" : "") + color + "_coral_block");
			}
		}
		// These crops have no item. Their names must match the lookups in ModItems.seeds, which
		// relies on this call running first.
		GameRegistry.registerBlock(new BlockSnifferCrop(false), null, "torchflower_crop");
		GameRegistry.registerBlock(new BlockSnifferCrop(true), null, "pitcher_crop");
		// Tile entities are registered as the last step of block registration.
		registerTileEntities();
	}

	/** The tile entities that the mobs' registration (ModernMobs) leaves out. */
	private static void registerTileEntities() {
		GameRegistry.registerTileEntity(TileEntityBanner.class, "etfuturum.banner");
		GameRegistry.registerTileEntity(TileEntityBarrel.class, "etfuturum.barrel");
		GameRegistry.registerTileEntity(TileEntityBrushable.class, "etfuturum.brushable_block");
		GameRegistry.registerTileEntity(TileEntityConduit.class, "etfuturum.conduit");
		GameRegistry.registerTileEntity(TileEntityCreakingHeart.class, "etfuturum.creaking_heart");
		GameRegistry.registerTileEntity(TileEntityDecoratedPot.class, "etfuturum.decorated_pot");
		GameRegistry.registerTileEntity(TileEntityLightningRod.class, "etfuturum.lightning_rod");
		GameRegistry.registerTileEntity(TileEntityShulkerBox.class, "etfuturum.shulker_box");
	}

	/**
	 * Null before register.
	 */
	public Block get() {
		return block;
	}

	/** The block's item, or null for a block that has none. */
	public Item getItem() {
		// Looks the item up from the block, so it is null both for a block with no item and before
		// register.
		return Item.func_150898_a(block);
	}

	/** Whether the block's content switch is on. */
	public boolean isEnabled() {
		// Keyed by the same lower-case name as the registry name, so the underwater conduit has
		// its own key, "conduit_underwater".
		return ContentAvailability.enabled(name().toLowerCase(Locale.ROOT));
	}

	/**
	 * Makes one item of metadata 0.
	 */
	public ItemStack newItemStack() {
		return newItemStack(1);
	}

	public ItemStack newItemStack(int count) {
		return newItemStack(count, 0);
	}

	/**
	 * Uses the stored block, so it needs register to have run.
	 */
	public ItemStack newItemStack(int count, int meta) {
		return new ItemStack(block, count, meta);
	}
}
