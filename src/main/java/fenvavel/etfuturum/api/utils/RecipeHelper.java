package fenvavel.etfuturum.api.utils;

import cpw.mods.fml.common.registry.GameRegistry;

import fenvavel.etfuturum.configuration.ContentAvailability;

import java.util.List;

import net.minecraft.block.Block;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.item.crafting.CraftingManager;
import net.minecraft.item.crafting.IRecipe;
import net.minecraftforge.oredict.OreDictionary;
import net.minecraftforge.oredict.ShapedOreRecipe;
import net.minecraftforge.oredict.ShapelessOreRecipe;

/**
 * Adds the mod's recipes and ore names. Ingredients may be items, blocks, stacks or ore names. A
 * recipe whose output, or any item, block or stack in it, is missing or switched off is skipped, so
 * callers can add recipes for disabled content without checks of their own.
 */
public final class RecipeHelper {

	/** Where a crafting recipe goes in the crafting list, which is searched in order. */
	public enum Priority {
		/** Ahead of every normal recipe, after the high ones added before it. */
		HIGH,
		/** At the end of the list. */
		NORMAL
	}

	/** How many high-priority recipes lead the crafting list. */
	private static int highCount;

	private RecipeHelper() {
	}

	public static void addRecipe(IRecipe recipe) {
		// Only the output is checked; the ingredients of a recipe built elsewhere are not looked
		// at.
		if (usable(recipe.func_77571_b()))
			add(Priority.NORMAL, recipe);
	}

	/** A shaped recipe: rows of characters, then each character with its ingredient. */
	public static void addRecipe(ItemStack output, Object... recipe) {
		addShapedRecipe(Priority.NORMAL, output, recipe);
	}

	public static void addShapedRecipe(ItemStack output, Object... recipe) {
		addShapedRecipe(Priority.NORMAL, output, recipe);
	}

	public static void addShapedRecipe(Priority priority, ItemStack output, Object... recipe) {
		if (usable(output, recipe))
			add(priority, new ShapedOreRecipe(output, recipe));
	}

	public static void addShapelessRecipe(ItemStack output, Object... inputs) {
		addShapelessRecipe(Priority.NORMAL, output, inputs);
	}

	public static void addShapelessRecipe(Priority priority, ItemStack output, Object... inputs) {
		if (usable(output, inputs))
			add(priority, new ShapelessOreRecipe(output, inputs));
	}

	/** Smelts the block, any metadata, into the output. */
	public static void addSmelting(Block input, ItemStack output, float experience) {
		if (usable(output, input))
			GameRegistry.addSmelting(new ItemStack(input, 1, OreDictionary.WILDCARD_VALUE), output, experience);
	}

	public static void registerOre(String name, Block ore) {
		if (usable(new ItemStack(ore)))
			OreDictionary.registerOre(name, ore);
	}

	public static void registerOre(String name, Item ore) {
		if (usable(new ItemStack(ore)))
			OreDictionary.registerOre(name, ore);
	}

	private static void add(Priority priority, IRecipe recipe) {
		List<IRecipe> recipes = CraftingManager.func_77594_a().func_77592_b();
		// A high recipe goes in at the current count, so high recipes stay at the front in the
		// order they were added: with two already added, the third goes to index 2, ahead of every
		// normal one. Math.min keeps the index inside a list shorter than the count.
		if (priority == Priority.HIGH)
			recipes.add(Math.min(highCount++, recipes.size()), recipe);
		else
			recipes.add(recipe);
	}

	/** The output exists and is available, and so is every item, block or stack among the parts. */
	private static boolean usable(ItemStack output, Object... parts) {
		// A stack with no item counts as missing.
		if (output == null || output.func_77973_b() == null || !ContentAvailability.available(output))
			return false;
		for (Object part : parts) {
			// Shape rows, ore names and characters are not checked, so a recipe is still added
			// when an ore name has no entries.
			if ((part instanceof Item || part instanceof Block || part instanceof ItemStack) && !ContentAvailability.available(part))
				return false;
		}
		return true;
	}
}
