/*
 * Stores a banner's colour, layers and placement, moves them between the block and its item stack,
 * and saves them to NBT under Base, Patterns and IsStanding. The same NBT is sent whole to clients
 * in the description packet and read back on arrival. The nested enum lists every pattern with its
 * name, short id, whether the loom makes it and whether that needs a pattern item.
 */
package fenvavel.etfuturum.tileentities;

import fenvavel.etfuturum.blocks.itemblocks.ItemBlockBanner;

import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.nbt.NBTTagList;
import net.minecraft.network.NetworkManager;
import net.minecraft.network.Packet;
import net.minecraft.network.play.server.S35PacketUpdateTileEntity;
import net.minecraft.tileentity.TileEntity;

/**
 * A banner: its base colour (wool order, white 0 to black 15), its pattern layers (each a pattern
 * id and a colour) and whether it stands or hangs on a wall.
 */
public class TileEntityBanner extends TileEntity {

	/**
	 * Defaults to 0, white, until set from an item or NBT.
	 */
	private int base;
	private NBTTagList patterns = new NBTTagList();
	private boolean standing = true;

	/**
	 * Banners need no ticking; all their state changes through setItemValues or NBT.
	 */
	@Override
	public boolean canUpdate() {
		return false;
	}

	/** Takes the base colour from the item's damage and the layers from its BlockEntityTag. */
	public void setItemValues(ItemStack stack, boolean standing) {
		// Only the low four bits count, so damage 17 gives 1, orange.
		base = stack.func_77960_j() & 15;
		NBTTagCompound tag = ItemBlockBanner.getSubTag(stack, "BlockEntityTag", false);
		// Type 10 asks for a list of compounds; the copy keeps the banner's list apart from the
		// item's tag, and an item without the tag gets no layers.
		patterns = tag == null ? new NBTTagList() : (NBTTagList) tag.func_150295_c("Patterns", 10).func_74737_b();
		this.standing = standing;
		func_70296_d();
	}

	/** The banner item that keeps this banner's colour and layers. */
	public ItemStack toItem(ItemStack stack) {
		stack.func_77964_b(base);
		// A banner with no layers leaves the item's tag as it is.
		if (patterns.func_74745_c() > 0)
			ItemBlockBanner.getSubTag(stack, "BlockEntityTag", true).func_74782_a("Patterns", patterns.func_74737_b());
		return stack;
	}

	public int getBaseColor() {
		return base;
	}

	/**
	 * Returns the live list, so a caller that changes it changes the banner.
	 */
	public NBTTagList getPatternList() {
		return patterns;
	}

	public boolean isStanding() {
		return standing;
	}

	/** The number of pattern layers on a banner item. */
	public static int getPatterns(ItemStack stack) {
		NBTTagCompound tag = ItemBlockBanner.getSubTag(stack, "BlockEntityTag", false);
		// An item without BlockEntityTag counts as having no layers.
		return tag == null ? 0 : tag.func_150295_c("Patterns", 10).func_74745_c();
	}

	@Override
	public void func_145841_b(NBTTagCompound tag) {
		super.func_145841_b(tag);
		// These keys must match the ones func_145839_a reads.
		tag.func_74768_a("Base", base);
		tag.func_74782_a("Patterns", patterns);
		tag.func_74757_a("IsStanding", standing);
	}

	@Override
	public void func_145839_a(NBTTagCompound tag) {
		super.func_145839_a(tag);
		base = tag.func_74762_e("Base");
		patterns = tag.func_150295_c("Patterns", 10);
		// Data with no IsStanding key loads as standing.
		standing = !tag.func_74764_b("IsStanding") || tag.func_74767_n("IsStanding");
	}

	@Override
	public Packet func_145844_m() {
		NBTTagCompound tag = new NBTTagCompound();
		func_145841_b(tag);
		// The whole saved NBT goes to the client, where onDataPacket loads it, so both sides hold
		// the same colour, layers and placement.
		return new S35PacketUpdateTileEntity(field_145851_c, field_145848_d, field_145849_e, 0, tag);
	}

	@Override
	public void onDataPacket(NetworkManager net, S35PacketUpdateTileEntity pkt) {
		func_145839_a(pkt.func_148857_g());
	}

	/**
	 * The banner patterns with their ids. A pattern with a recipe can be made on the loom; one
	 * that needs an item there needs its banner pattern item.
	 */
	public enum EnumBannerPattern {
		/**
		 * BASE is the only pattern the loom cannot make.
		 */
		BASE("base", "b", false, false),
		SQUARE_BOTTOM_LEFT("square_bottom_left", "bl", true, false),
		SQUARE_BOTTOM_RIGHT("square_bottom_right", "br", true, false),
		SQUARE_TOP_LEFT("square_top_left", "tl", true, false),
		SQUARE_TOP_RIGHT("square_top_right", "tr", true, false),
		STRIPE_BOTTOM("stripe_bottom", "bs", true, false),
		STRIPE_TOP("stripe_top", "ts", true, false),
		STRIPE_LEFT("stripe_left", "ls", true, false),
		STRIPE_RIGHT("stripe_right", "rs", true, false),
		STRIPE_CENTER("stripe_center", "cs", true, false),
		STRIPE_MIDDLE("stripe_middle", "ms", true, false),
		STRIPE_DOWNRIGHT("stripe_downright", "drs", true, false),
		STRIPE_DOWNLEFT("stripe_downleft", "dls", true, false),
		STRIPE_SMALL("small_stripes", "ss", true, false),
		CROSS("cross", "cr", true, false),
		STRAIGHT_CROSS("straight_cross", "sc", true, false),
		TRIANGLE_BOTTOM("triangle_bottom", "bt", true, false),
		TRIANGLE_TOP("triangle_top", "tt", true, false),
		TRIANGLES_BOTTOM("triangles_bottom", "bts", true, false),
		TRIANGLES_TOP("triangles_top", "tts", true, false),
		DIAGONAL_LEFT("diagonal_left", "ld", true, false),
		/**
		 * getPatternName returns the string given here, not the constant's name: DIAGONAL_RIGHT
		 * gives "diagonal_up_right" and DIAGONAL_RIGHT_MIRROR gives "diagonal_right".
		 */
		DIAGONAL_RIGHT("diagonal_up_right", "rd", true, false),
		DIAGONAL_LEFT_MIRROR("diagonal_up_left", "lud", true, false),
		DIAGONAL_RIGHT_MIRROR("diagonal_right", "rud", true, false),
		CIRCLE_MIDDLE("circle", "mc", true, false),
		RHOMBUS_MIDDLE("rhombus", "mr", true, false),
		HALF_VERTICAL("half_vertical", "vh", true, false),
		HALF_HORIZONTAL("half_horizontal", "hh", true, false),
		HALF_VERTICAL_MIRROR("half_vertical_right", "vhr", true, false),
		HALF_HORIZONTAL_MIRROR("half_horizontal_bottom", "hhb", true, false),
		BORDER("border", "bo", true, false),
		CURLY_BORDER("curly_border", "cbo", true, false),
		GRADIENT("gradient", "gra", true, false),
		GRADIENT_UP("gradient_up", "gru", true, false),
		BRICKS("bricks", "bri", true, false),
		/**
		 * From here to the end, all eight patterns need their banner pattern item on the loom.
		 */
		CREEPER("creeper", "cre", true, true),
		SKULL("skull", "sku", true, true),
		FLOWER("flower", "flo", true, true),
		MOJANG("mojang", "moj", true, true),
		GLOBE("globe", "glb", true, true),
		PIGLIN("piglin", "pig", true, true),
		FLOW("flow", "flw", true, true),
		GUSTER("guster", "gus", true, true);

		public static final EnumBannerPattern[] VALUES = values();

		private final String name;
		private final String id;
		private final boolean craftable;
		private final boolean needsItem;

		EnumBannerPattern(String name, String id, boolean craftable, boolean needsItem) {
			this.name = name;
			this.id = id;
			this.craftable = craftable;
			this.needsItem = needsItem;
		}

		public String getPatternName() {
			return name;
		}

		public String getPatternID() {
			return id;
		}

		/** Whether the loom needs the pattern's banner pattern item to make it. */
		public boolean hasCraftingStack() {
			return needsItem;
		}

		public boolean hasValidCrafting() {
			return craftable;
		}
	}
}
