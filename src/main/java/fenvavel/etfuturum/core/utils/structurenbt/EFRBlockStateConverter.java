// Plain stand-in for the full block-state table: a rename table for the names the shipped templates use and the common facing, axis, half and type states.
package fenvavel.etfuturum.core.utils.structurenbt;

import cpw.mods.fml.common.registry.GameRegistry;

import fenvavel.etfuturum.ModBlocks;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.block.Block;
import net.minecraft.init.Blocks;
import net.minecraft.item.Item;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraftforge.common.util.ForgeDirection;

/**
 * Turns modern block ids and block states into this version's blocks and metadata. The direction
 * given is the turn applied to the state: NORTH is none, EAST, SOUTH and WEST are one, two and
 * three clockwise quarter turns.
 */
public class EFRBlockStateConverter {

	/**
	 * The order is clockwise, so a turn adds to the index modulo 4. For example, north turned by
	 * SOUTH becomes index 2, south.
	 */
	private static final String[] HORIZONTAL = { "north", "east", "south", "west" };
	/**
	 * The index is the wool, pane and terracotta subtype, and the banner base colour is 15 minus
	 * it.
	 */
	private static final String[] COLORS = { "white", "orange", "magenta", "light_blue", "yellow", "lime", "pink", "gray", "light_gray", "cyan",
			"purple", "blue", "brown", "green", "red", "black" };

	public static final EFRBlockStateConverter INSTANCE = new EFRBlockStateConverter();

	/** Modern name to {this version's registry name, subtype metadata}. */
	private final Map<String, Object[]> renames = new HashMap<>();

	private EFRBlockStateConverter() {
		String[] woods = { "oak", "spruce", "birch", "jungle", "acacia", "dark_oak" };
		for (int i = 0; i < woods.length; i++) {
			rename(woods[i] + "_planks", "planks", i);
			rename(woods[i] + "_sapling", "sapling", i);
			// Acacia and dark oak (i 4 and 5) are subtypes 0 and 1 of log2, hence i & 3.
			rename(woods[i] + "_log", i < 4 ? "log" : "log2", i & 3);
			// Bits 12 are ORed onto the subtype for the bark-only block. For example, birch wood
			// is log 2 | 12 = 14.
			rename(woods[i] + "_wood", i < 4 ? "log" : "log2", (i & 3) | 12);
		}
		for (int i = 0; i < COLORS.length; i++) {
			rename(COLORS[i] + "_wool", "wool", i);
			rename(COLORS[i] + "_stained_glass_pane", "stained_glass_pane", i);
			rename(COLORS[i] + "_terracotta", "stained_hardened_clay", i);
		}
		rename("stone_bricks", "stonebrick", 0);
		rename("mossy_stone_bricks", "stonebrick", 1);
		rename("cracked_stone_bricks", "stonebrick", 2);
		rename("chiseled_stone_bricks", "stonebrick", 3);
		rename("smooth_stone_slab", "stone_slab", 0);
		rename("sandstone_slab", "stone_slab", 1);
		rename("cobblestone_slab", "stone_slab", 3);
		rename("brick_slab", "stone_slab", 4);
		rename("stone_brick_slab", "stone_slab", 5);
		rename("cobblestone_stairs", "stone_stairs", 0);
		rename("wall_torch", "torch", 0);
		rename("oak_fence", "fence", 0);
		rename("oak_door", "wooden_door", 0);
		rename("oak_fence_gate", "fence_gate", 0);
		rename("spawner", "mob_spawner", 0);
		rename("grass_block", "grass", 0);
		rename("bricks", "brick_block", 0);
		rename("terracotta", "hardened_clay", 0);
		rename("dead_bush", "deadbush", 0);
		rename("cobweb", "web", 0);
		rename("poppy", "red_flower", 0);
		rename("jack_o_lantern", "lit_pumpkin", 0);
		// Subtype 4 is ORed onto the facing value 0 to 3, so a chipped anvil keeps its turn.
		rename("chipped_anvil", "anvil", 4);
		rename("cave_air", "air", 0);
	}

	private void rename(String modern, String legacy, int subtype) {
		renames.put(modern, new Object[] { legacy, subtype });
	}

	private static String bare(String id) {
		// Only the minecraft namespace is stripped; any other namespace stays part of the name.
		return id.startsWith("minecraft:") ? id.substring("minecraft:".length()) : id;
	}

	/**
	 * The block for a modern id: this version's block of the renamed or same name, else the mod's
	 * block of that name; null when neither exists.
	 */
	public Block getBlockFromNamespace(String id, Map<String, String> properties) {
		String name = bare(id);
		// Every potted plant is the same pot block. The plant itself goes into tile data in
		// createBlockStateContainer.
		if (name.startsWith("potted_"))
			return Blocks.field_150457_bL;
		if (name.endsWith("_banner"))
			return ModBlocks.BANNER.get();
		// A double slab of any renamed stone_slab subtype is a separate block. The subtype still
		// comes from the rename table.
		if ("double".equals(properties.get("type")) && name.endsWith("_slab") && renames.containsKey(name)
				&& renames.get(name)[0].equals("stone_slab"))
			return Blocks.field_150334_T;
		Object[] rename = renames.get(name);
		// A name with no rename is looked up as it stands.
		Block block = Block.field_149771_c.func_82594_a(rename == null ? name : (String) rename[0]);
		// An unknown name can come back as air, so air is kept only for names ending in air.
		// Anything else falls to the mod's block of that name, which may be null.
		if (block == null || block == Blocks.field_150350_a && !name.endsWith("air"))
			block = GameRegistry.findBlock("etfuturum", name);
		return block;
	}

	/** The metadata the block's state gives, after the turn; 0 for a state this table does not know. */
	public int getMetaFromState(String id, Map<String, String> properties, ForgeDirection direction) {
		String name = bare(id);
		// This counts clockwise quarter turns; NORTH and any non-horizontal direction give 0.
		int turns = direction == ForgeDirection.EAST ? 1 : direction == ForgeDirection.SOUTH ? 2 : direction == ForgeDirection.WEST ? 3 : 0;
		int facing = -1;
		for (int i = 0; i < 4; i++)
			if (HORIZONTAL[i].equals(properties.get("facing")))
				facing = (i + turns) & 3;
		String axis = properties.get("axis");
		// An odd number of quarter turns swaps x and z; y never changes.
		if (axis != null && (turns & 1) != 0 && !axis.equals("y"))
			axis = axis.equals("x") ? "z" : "x";
		if (name.endsWith("_stairs"))
			// Stairs: east 0, west 1, south 2, north 3, upside down adds 4.
			return (facing < 0 ? 0 : new int[] { 3, 0, 2, 1 }[facing]) + ("top".equals(properties.get("half")) ? 4 : 0);
		if (name.endsWith("_door")) {
			// The upper half holds only the hinge bit. Facing and open live in the lower half.
			if ("upper".equals(properties.get("half")))
				return 8 + ("right".equals(properties.get("hinge")) ? 1 : 0);
			// East is 0, south 1, west 2, north 3, and open adds 4. With no facing the value is 0.
			return (facing < 0 ? 0 : new int[] { 3, 0, 1, 2 }[facing]) + (Boolean.parseBoolean(properties.get("open")) ? 4 : 0);
		}
		if (name.endsWith("fence_gate") || name.endsWith("pumpkin") || name.equals("jack_o_lantern") || name.endsWith("anvil"))
			// South 0, west 1, north 2, east 3.
			return (facing < 0 ? 0 : new int[] { 2, 3, 0, 1 }[facing]) + (name.endsWith("fence_gate") && Boolean.parseBoolean(properties.get("open")) ? 4 : 0);
		// A standing torch is always 5.
		if (name.equals("torch"))
			return 5;
		if (name.endsWith("wall_torch"))
			return facing < 0 ? 5 : new int[] { 4, 1, 3, 2 }[facing];
		// Any block with a horizontal facing not matched above ends here. A block that needs other
		// values must be checked before this line.
		if (facing >= 0)
			// Wall-mounted blocks such as chests, furnaces and ladders: north 2, south 3, west 4, east 5.
			return new int[] { 2, 5, 3, 4 }[facing];
		if (axis != null)
			return axis.equals("x") ? 4 : axis.equals("z") ? 8 : 0;
		if ("top".equals(properties.get("type")) || "top".equals(properties.get("half")))
			return 8;
		return 0;
	}

	/** The state's metadata plus the subtype the name picks among blocks renamed to one; both 0 when unknown. */
	public int getMetaFromStateWithSubtypeAdditions(String id, Map<String, String> properties, ForgeDirection direction) {
		Object[] rename = renames.get(bare(id));
		// OR keeps bits already set. For example, a top brick slab gives 8 | 4 = 12.
		return getMetaFromState(id, properties, direction) | (rename == null ? 0 : (Integer) rename[1]);
	}

	/**
	 * The block with its metadata and, for potted plants and banners, the tile data that holds
	 * their content: the plant's item and subtype, or the banner's base colour.
	 */
	public BlockStateContainer createBlockStateContainer(String id, Block block, Map<String, String> properties, ForgeDirection direction) {
		String name = bare(id);
		NBTTagCompound tag = null;
		if (name.startsWith("potted_")) {
			String plant = name.substring("potted_".length());
			// The plant is looked up without properties, so only its name counts.
			Block content = getBlockFromNamespace(plant, new HashMap<>());
			tag = new NBTTagCompound();
			// A plant with no block stores 0 as Item.
			tag.func_74768_a("Item", content == null ? 0 : Item.func_150891_b(Item.func_150898_a(content)));
			// Data is the plant's subtype from the rename table, and 0 when the plant has no
			// rename.
			tag.func_74768_a("Data", renames.containsKey(plant) ? (Integer) renames.get(plant)[1] : 0);
		} else if (name.endsWith("_banner")) {
			tag = new NBTTagCompound();
			// A name matching no colour prefix gets no Base tag. For example, red_banner at index
			// 14 gives Base 1.
			for (int i = 0; i < COLORS.length; i++)
				if (name.startsWith(COLORS[i] + "_"))
					// Banner base colours count as dye damage, black 0 to white 15.
					tag.func_74768_a("Base", 15 - i);
		}
		// & 15 keeps the value within the 4 bits of block metadata, 0 to 15.
		return new BlockStateContainer(block, getMetaFromStateWithSubtypeAdditions(id, properties, direction) & 15, tag);
	}
}
