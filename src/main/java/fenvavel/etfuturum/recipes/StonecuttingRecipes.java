/*
 * Builds the stonecutter recipe table in two phases. init records each direct cut in EDGES through
 * forms and cut, and stack drops any cut whose block is null or a disabled ModBlocks. It then runs
 * expand from every edge's input, which walks the edges depth-first and stores each reachable
 * output as a recipe of that root in RECIPES. all and results read only RECIPES, so they return
 * nothing until init has run.
 */
package fenvavel.etfuturum.recipes;

import fenvavel.etfuturum.ModBlocks;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.minecraft.block.Block;
import net.minecraft.init.Blocks;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;

/**
 * Stonecutter recipes. Direct cuts are registered as edges; {@link #init()} then expands them so
 * every block reachable through a chain of single-item cuts is listed as a recipe of its root input.
 * Cuts involving a disabled mod block are skipped.
 */
public final class StonecuttingRecipes {

	/** One cut: a single input item and the resulting output stack. */
	public static final class Recipe {
		/**
		 * The constructor is private, so only this class creates recipes; both stacks are shared
		 * with the lists that hold them.
		 */
		public final ItemStack input, output;

		private Recipe(ItemStack input, ItemStack output) {
			this.input = input;
			this.output = output;
		}
	}

	/**
	 * Filled only by expand. One input may have many outputs, in the order the depth-first walk
	 * first reaches them.
	 */
	private static final List<Recipe> RECIPES = new ArrayList<>();
	/** Every direct cut, for the expansion pass. */
	private static final List<Recipe> EDGES = new ArrayList<>();

	private StonecuttingRecipes() {}

	public static List<Recipe> all() {
		// Returns a read-only view of the live list rather than a snapshot, so a later init shows
		// through it.
		return Collections.unmodifiableList(RECIPES);
	}

	/** Copies of all outputs for an input; stacks with NBT get none. */
	public static List<ItemStack> results(ItemStack input) {
		List<ItemStack> result = new ArrayList<>();
		// A null input or a stack for which func_77942_o is true gets an empty list. Otherwise
		// every recipe whose input passes func_77969_a contributes a func_77946_l of its output.
		if (input != null && !input.func_77942_o()) {
			for (Recipe recipe : RECIPES) {
				if (input.func_77969_a(recipe.input))
					result.add(recipe.output.func_77946_l());
			}
		}
		return result;
	}

	/** Mod block or vanilla Block; null when the block is null or a disabled mod block. */
	private static ItemStack stack(Object block, int meta) {
		// Checks isEnabled before get is reached, so get is never called on a disabled ModBlocks.
		// Any other non-null argument is cast to Block on the next line, and a different type
		// would throw ClassCastException there.
		if (block == null || (block instanceof ModBlocks && !((ModBlocks) block).isEnabled()))
			return null;
		// The meta becomes the stack's damage value. The size starts at 1 and is overwritten only
		// for outputs, in cut.
		return new ItemStack(block instanceof ModBlocks ? ((ModBlocks) block).get() : (Block) block, 1, meta);
	}

	private static void cut(Object in, int im, Object out, int om, int count) {
		ItemStack input = stack(in, im);
		ItemStack output = stack(out, om);
		// Dropping a cut also breaks every chain through it. If RED_NETHERBRICK is disabled,
		// nether brick loses both red nether brick and that block's slab, stairs and wall.
		if (input == null || output == null)
			return;
		// The count lives in field_77994_a. expand reads it to decide whether a chain continues,
		// and the input's count stays 1.
		output.field_77994_a = count;
		EDGES.add(new Recipe(input, output));
	}

	/** Slab (2), stairs and wall cuts for one block; null cells are skipped. */
	private static void forms(Object in, int im, Object slab, int sm, Object stairs, Object wall, int wm) {
		// Stairs always use meta 0. Slabs yield 2, so expand never continues a chain through a
		// slab, while stairs and walls yield 1.
		if (slab != null)
			cut(in, im, slab, sm, 2);
		if (stairs != null)
			cut(in, im, stairs, 0, 1);
		if (wall != null)
			cut(in, im, wall, wm, 1);
	}

	public static void init() {
		// Both lists are cleared first, so calling init again rebuilds the table instead of
		// appending duplicate edges.
		EDGES.clear();
		RECIPES.clear();

		forms(Blocks.field_150348_b, 0, ModBlocks.STONE_SLAB, 0, ModBlocks.STONE_STAIRS, null, 0);
		// Because this yields 1, expand also lists stone bricks' slab, stairs and wall under
		// stone.
		cut(Blocks.field_150348_b, 0, Blocks.field_150417_aV, 0, 1);
		forms(Blocks.field_150417_aV, 0, Blocks.field_150333_U, 5, Blocks.field_150390_bg, ModBlocks.STONE_WALL, 0);
		cut(Blocks.field_150417_aV, 0, Blocks.field_150417_aV, 3, 1);
		forms(Blocks.field_150417_aV, 1, ModBlocks.STONE_SLAB, 2, ModBlocks.MOSSY_STONE_BRICK_STAIRS, ModBlocks.STONE_WALL, 1);
		forms(Blocks.field_150347_e, 0, Blocks.field_150333_U, 3, Blocks.field_150446_ar, Blocks.field_150463_bK, 0);
		forms(Blocks.field_150341_Y, 0, ModBlocks.STONE_SLAB, 1, ModBlocks.MOSSY_COBBLESTONE_STAIRS, Blocks.field_150463_bK, 1);
		forms(Blocks.field_150336_V, 0, Blocks.field_150333_U, 4, Blocks.field_150389_bf, ModBlocks.STONE_WALL, 3);

		forms(Blocks.field_150385_bj, 0, Blocks.field_150333_U, 6, Blocks.field_150387_bl, ModBlocks.NETHER_BRICK_WALL, 0);
		cut(Blocks.field_150385_bj, 0, ModBlocks.RED_NETHERBRICK, 1, 1);
		forms(ModBlocks.RED_NETHERBRICK, 0, ModBlocks.RED_NETHERBRICK_SLAB, 0, ModBlocks.RED_NETHERBRICK_STAIRS, ModBlocks.RED_NETHER_BRICK_WALL, 0);
		forms(Blocks.field_150322_A, 0, Blocks.field_150333_U, 1, Blocks.field_150372_bz, ModBlocks.STONE_WALL, 2);
		cut(Blocks.field_150322_A, 0, Blocks.field_150322_A, 1, 1);
		cut(Blocks.field_150322_A, 0, Blocks.field_150322_A, 2, 1);
		// Meta 2 is reached from meta 0 by the 1-yield cut above, so its slab is also listed under
		// sandstone meta 0.
		forms(Blocks.field_150322_A, 2, ModBlocks.STONE_SLAB, 3, null, null, 0);
		forms(ModBlocks.SMOOTH_SANDSTONE, 0, ModBlocks.SMOOTH_SANDSTONE_SLAB, 0, ModBlocks.SMOOTH_SANDSTONE_STAIRS, null, 0);
		forms(ModBlocks.RED_SANDSTONE, 0, ModBlocks.RED_SANDSTONE_SLAB, 0, ModBlocks.RED_SANDSTONE_STAIRS, ModBlocks.RED_SANDSTONE_WALL, 0);
		cut(ModBlocks.RED_SANDSTONE, 0, ModBlocks.RED_SANDSTONE, 1, 1);
		cut(ModBlocks.RED_SANDSTONE, 0, ModBlocks.RED_SANDSTONE, 2, 1);
		forms(ModBlocks.RED_SANDSTONE, 2, ModBlocks.RED_SANDSTONE_SLAB, 1, null, null, 0);
		forms(ModBlocks.SMOOTH_RED_SANDSTONE, 0, ModBlocks.SMOOTH_RED_SANDSTONE_SLAB, 0, ModBlocks.SMOOTH_RED_SANDSTONE_STAIRS, null, 0);
		forms(Blocks.field_150371_ca, 0, Blocks.field_150333_U, 7, Blocks.field_150370_cb, null, 0);
		cut(Blocks.field_150371_ca, 0, Blocks.field_150371_ca, 1, 1);
		cut(Blocks.field_150371_ca, 0, Blocks.field_150371_ca, 2, 1);
		cut(Blocks.field_150371_ca, 0, ModBlocks.QUARTZ_BRICKS, 0, 1);
		forms(ModBlocks.SMOOTH_QUARTZ, 0, ModBlocks.SMOOTH_QUARTZ_SLAB, 0, ModBlocks.SMOOTH_QUARTZ_STAIRS, null, 0);
		forms(ModBlocks.SMOOTH_STONE, 0, Blocks.field_150333_U, 0, null, null, 0);

		// Granite, diorite, andesite at odd metas, their polished forms right after
		ModBlocks[] stoneStairs = {ModBlocks.GRANITE_STAIRS, ModBlocks.POLISHED_GRANITE_STAIRS, ModBlocks.DIORITE_STAIRS,
				ModBlocks.POLISHED_DIORITE_STAIRS, ModBlocks.ANDESITE_STAIRS, ModBlocks.POLISHED_ANDESITE_STAIRS};
		for (int i = 0; i < 6; i++) {
			// For i=0 this registers stone meta 1 to STONE_SLAB_2 meta 0, GRANITE_STAIRS and
			// STONE_WALL_2 meta 0. For i=1 it registers meta 2 to slab meta 1 and
			// POLISHED_GRANITE_STAIRS, with no wall. For i=4 it registers meta 5 to slab meta 4,
			// ANDESITE_STAIRS and wall meta 2, since i/2 is 2.
			forms(ModBlocks.STONE, i + 1, ModBlocks.STONE_SLAB_2, i, stoneStairs[i], i % 2 == 0 ? ModBlocks.STONE_WALL_2 : null, i / 2);
			// Only the even indexes are raw stones, so each one gets a cut to the meta right after
			// it.
			if (i % 2 == 0)
				cut(ModBlocks.STONE, i + 1, ModBlocks.STONE, i + 2, 1); // → polished
		}

		forms(ModBlocks.PRISMARINE_BLOCK, 0, ModBlocks.PRISMARINE_SLAB, 0, ModBlocks.PRISMARINE_STAIRS, ModBlocks.PRISMARINE_WALL, 0);
		forms(ModBlocks.PRISMARINE_BLOCK, 1, ModBlocks.PRISMARINE_SLAB, 1, ModBlocks.PRISMARINE_STAIRS_BRICK, null, 0);
		forms(ModBlocks.PRISMARINE_BLOCK, 2, ModBlocks.PRISMARINE_SLAB, 2, ModBlocks.PRISMARINE_STAIRS_DARK, null, 0);
		cut(Blocks.field_150377_bs, 0, ModBlocks.END_BRICKS, 0, 1);
		forms(ModBlocks.END_BRICKS, 0, ModBlocks.END_BRICK_SLAB, 0, ModBlocks.END_BRICK_STAIRS, ModBlocks.END_BRICK_WALL, 0);
		forms(ModBlocks.PURPUR_BLOCK, 0, ModBlocks.PURPUR_SLAB, 0, ModBlocks.PURPUR_STAIRS, null, 0);
		cut(ModBlocks.PURPUR_BLOCK, 0, ModBlocks.PURPUR_PILLAR, 0, 1);

		forms(ModBlocks.BLACKSTONE, 0, ModBlocks.BLACKSTONE_SLAB, 0, ModBlocks.BLACKSTONE_STAIRS, ModBlocks.BLACKSTONE_WALL, 0);
		cut(ModBlocks.BLACKSTONE, 0, ModBlocks.BLACKSTONE, 1, 1); // → polished
		forms(ModBlocks.BLACKSTONE, 1, ModBlocks.BLACKSTONE_SLAB, 1, ModBlocks.POLISHED_BLACKSTONE_STAIRS, ModBlocks.BLACKSTONE_WALL, 1);
		cut(ModBlocks.BLACKSTONE, 1, ModBlocks.BLACKSTONE, 2, 1);
		cut(ModBlocks.BLACKSTONE, 1, ModBlocks.BLACKSTONE, 4, 1);
		forms(ModBlocks.BLACKSTONE, 2, ModBlocks.BLACKSTONE_SLAB, 2, ModBlocks.POLISHED_BLACKSTONE_BRICK_STAIRS, ModBlocks.BLACKSTONE_WALL, 2);
		forms(ModBlocks.COBBLED_DEEPSLATE, 0, ModBlocks.DEEPSLATE_SLAB, 0, ModBlocks.COBBLED_DEEPSLATE_STAIRS, ModBlocks.DEEPSLATE_WALL, 0);
		cut(ModBlocks.COBBLED_DEEPSLATE, 0, ModBlocks.POLISHED_DEEPSLATE, 0, 1);
		cut(ModBlocks.COBBLED_DEEPSLATE, 0, ModBlocks.DEEPSLATE_BRICKS, 4, 1);
		forms(ModBlocks.POLISHED_DEEPSLATE, 0, ModBlocks.DEEPSLATE_SLAB, 1, ModBlocks.POLISHED_DEEPSLATE_STAIRS, ModBlocks.DEEPSLATE_WALL, 1);
		cut(ModBlocks.POLISHED_DEEPSLATE, 0, ModBlocks.DEEPSLATE_BRICKS, 0, 1);
		forms(ModBlocks.DEEPSLATE_BRICKS, 0, ModBlocks.DEEPSLATE_BRICK_SLAB, 0, ModBlocks.DEEPSLATE_BRICK_STAIRS, ModBlocks.DEEPSLATE_BRICK_WALL, 0);
		cut(ModBlocks.DEEPSLATE_BRICKS, 0, ModBlocks.DEEPSLATE_BRICKS, 2, 1);
		forms(ModBlocks.DEEPSLATE_BRICKS, 2, ModBlocks.DEEPSLATE_BRICK_SLAB, 1, ModBlocks.DEEPSLATE_TILE_STAIRS, ModBlocks.DEEPSLATE_BRICK_WALL, 1);

		// Tuff, polished tuff and tuff bricks share slab/wall blocks by meta
		ModBlocks[] tuffStairs = {ModBlocks.TUFF_STAIRS, ModBlocks.POLISHED_TUFF_STAIRS, ModBlocks.TUFF_BRICK_STAIRS};
		// Metas 0 to 2 each get slab, stairs and wall at the same meta. Metas 3 and 4 below are
		// reached only by cuts and get no forms of their own.
		for (int i = 0; i < 3; i++)
			forms(ModBlocks.TUFF, i, ModBlocks.TUFF_SLAB, i, tuffStairs[i], ModBlocks.TUFF_WALL, i);
		cut(ModBlocks.TUFF, 0, ModBlocks.TUFF, 1, 1);
		cut(ModBlocks.TUFF, 0, ModBlocks.TUFF, 3, 1);
		cut(ModBlocks.TUFF, 1, ModBlocks.TUFF, 2, 1);
		cut(ModBlocks.TUFF, 2, ModBlocks.TUFF, 4, 1);
		forms(ModBlocks.PACKED_MUD, 1, ModBlocks.MUD_BRICK_SLAB, 0, ModBlocks.MUD_BRICK_STAIRS, ModBlocks.MUD_BRICK_WALL, 0);
		forms(ModBlocks.RESIN_BRICKS, 0, ModBlocks.RESIN_BRICK_SLAB, 0, ModBlocks.RESIN_BRICK_STAIRS, ModBlocks.RESIN_BRICK_WALL, 0);
		cut(ModBlocks.RESIN_BRICKS, 0, ModBlocks.CHISELED_RESIN_BRICKS, 0, 1);

		// Copper: an uncut block gives 4 cut blocks, 8 slabs, 4 stairs or 4 chiseled; a cut block
		// gives the usual forms and 1 chiseled. Waxed blocks start at meta 8.
		ModBlocks[] copperStairs = {ModBlocks.CUT_COPPER_STAIRS, ModBlocks.EXPOSED_CUT_COPPER_STAIRS,
				ModBlocks.WEATHERED_CUT_COPPER_STAIRS, ModBlocks.OXIDIZED_CUT_COPPER_STAIRS,
				ModBlocks.WAXED_CUT_COPPER_STAIRS, ModBlocks.WAXED_EXPOSED_CUT_COPPER_STAIRS,
				ModBlocks.WAXED_WEATHERED_CUT_COPPER_STAIRS, ModBlocks.WAXED_OXIDIZED_CUT_COPPER_STAIRS};
		for (int i = 0; i < 8; i++) {
			// i from 0 to 3 maps to uncut metas 0 to 3, and i from 4 to 7 maps to 8 to 11. Cut
			// blocks sit 4 higher: for i=5, base is 9, the cut block is meta 13, the slab is meta
			// 5 and the stairs are WAXED_EXPOSED_CUT_COPPER_STAIRS.
			int base = i < 4 ? i : i + 4;
			// This yields 4, so expand does not walk on from here. An uncut block gets only the
			// four direct cuts listed in this loop.
			cut(ModBlocks.COPPER_BLOCK, base, ModBlocks.COPPER_BLOCK, base + 4, 4);
			cut(ModBlocks.COPPER_BLOCK, base, ModBlocks.CUT_COPPER_SLAB, i, 8);
			cut(ModBlocks.COPPER_BLOCK, base, copperStairs[i], 0, 4);
			cut(ModBlocks.COPPER_BLOCK, base, ModBlocks.CHISELED_COPPER, i, 4);
			forms(ModBlocks.COPPER_BLOCK, base + 4, ModBlocks.CUT_COPPER_SLAB, i, copperStairs[i], null, 0);
			cut(ModBlocks.COPPER_BLOCK, base + 4, ModBlocks.CHISELED_COPPER, i, 1);
		}

		// From each cut's input, follow the edges; an output continues the chain only if it yields 1.
		for (Recipe edge : EDGES)
			expand(edge.input, edge.input, new HashSet<>());
	}

	/**
	 * Walks depth-first from current, attaching every edge output to root. init calls it once per
	 * edge with a fresh visited set, so a root that has several edges is walked several times; the
	 * duplicate scan below keeps those repeated walks from adding entries twice.
	 */
	private static void expand(ItemStack root, ItemStack current, Set<String> visited) {
		// The key joins the func_150891_b id and func_77960_j with a colon. Revisiting a key stops
		// the walk, which prevents loops between blocks that cut into each other.
		String key = Item.func_150891_b(current.func_77973_b()) + ":" + current.func_77960_j();
		if (!visited.add(key))
			return;
		for (Recipe edge : EDGES) {
			if (!current.func_77969_a(edge.input))
				continue;
			// Starts from the func_77969_a test of root against the output, so an output that
			// passes it is never stored as a recipe of that root.
			boolean exists = root.func_77969_a(edge.output);
			// This is a linear scan of every stored recipe. The first entry for a root and output
			// pair wins, so its count comes from whichever path reached it first in EDGES order.
			for (Recipe recipe : RECIPES) {
				if (root.func_77969_a(recipe.input) && edge.output.func_77969_a(recipe.output)) {
					exists = true;
					break;
				}
			}
			if (!exists)
				RECIPES.add(new Recipe(root.func_77946_l(), edge.output.func_77946_l()));
			// Stone reaches stone bricks with a yield of 1 and walks on, so it gains stone brick
			// slab at a yield of 2. The STONE_SLAB cut yields 2, so the walk stops there.
			if (edge.output.field_77994_a == 1)
				expand(root, edge.output, visited);
		}
	}
}
