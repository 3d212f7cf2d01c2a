/*
 * Lists smithing table recipes for the recipe viewer in two kinds: Upgrade entries taken from
 * SmithingTableRecipes, and Trim entries that trims generates. Trims combine every enabled
 * smithing template except netherite_upgrade with every available ItemArmor and each trim
 * material. Each loader first adds matching upgrades, then calls trims with either a usage stack
 * or a requested output as its filter. Both kinds place their stacks at x 5, 45, 85 and 139, which
 * drawBackground frames.
 */
package fenvavel.etfuturum.compat.nei;

import codechicken.lib.gui.GuiDraw;
import codechicken.nei.PositionedStack;
import codechicken.nei.recipe.TemplateRecipeHandler;

import fenvavel.etfuturum.ModBlocks;
import fenvavel.etfuturum.ModItems;
import fenvavel.etfuturum.configuration.ContentAvailability;
import fenvavel.etfuturum.items.ItemSmithingTemplate;
import fenvavel.etfuturum.recipes.ArmorTrims;
import fenvavel.etfuturum.recipes.SmithingTableRecipes;
import fenvavel.etfuturum.recipes.SmithingTableRecipes.SmithingTableRecipe;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import net.minecraft.client.resources.I18n;
import net.minecraft.init.Items;
import net.minecraft.item.Item;
import net.minecraft.item.ItemArmor;
import net.minecraft.item.ItemStack;
import net.minecraftforge.oredict.OreDictionary;

import org.lwjgl.opengl.GL11;

public class SmithingHandler extends TemplateRecipeHandler {

	private class Trim extends CachedRecipe {

		private final List<PositionedStack> ingredients;
		private final PositionedStack output;

		Trim(ItemStack template, ItemStack armor, ItemStack material, ItemStack result) {
			super();
			this.ingredients = Arrays.asList(new PositionedStack(template, 5, 18), new PositionedStack(armor, 45, 18), new PositionedStack(material, 85, 18));
			this.output = new PositionedStack(result, 139, 18);
		}

		public List<PositionedStack> getIngredients() {
			return ingredients;
		}

		public PositionedStack getResult() {
			return output;
		}
	}

	/**
	 * Callers pass at most one of usage and requested; both null adds every combination, which can
	 * be the full product of templates, armor and materials.
	 */
	private void trims(ItemStack usage, ItemStack requested) {
		if (!ContentAvailability.enabled("armor_trims"))
			return;

		List<ItemStack> materials = new ArrayList<>();
		for (Item item : new Item[]{Items.field_151128_bU, Items.field_151042_j, Items.field_151137_ax, Items.field_151043_k, Items.field_151166_bC, Items.field_151045_i, ModItems.NETHERITE_INGOT.get(), ModItems.COPPER_INGOT.get(), ModItems.AMETHYST_SHARD.get(), ModItems.RESIN_BRICK.get()}) {
			ItemStack stack = new ItemStack(item);
			// A candidate is kept only when ArmorTrims.material finds a material for it; the dye
			// stack of metadata 4 is added after the loop without this check.
			if (ArmorTrims.material(stack) != null)
				materials.add(stack);
		}
		materials.add(new ItemStack(Items.field_151100_aR, 1, 4));

		for (ModItems template : ModItems.values()) {
			if (!template.isEnabled() || !(template.get() instanceof ItemSmithingTemplate) || ((ItemSmithingTemplate) template.get()).pattern.equals("netherite_upgrade"))
				continue;
			// Walks every registered item. Armor is kept only when ContentAvailability.available
			// passes, and a requested output narrows it to armor matching that stack under
			// func_77969_a.
			for (Object value : Item.field_150901_e) {
				if (!(value instanceof ItemArmor) || !ContentAvailability.available(value))
					continue;
				ItemStack armor = new ItemStack((Item) value);
				if (requested != null && !armor.func_77969_a(requested))
					continue;
				for (ItemStack material : materials) {
					// For a usage lookup a combination survives when its template, armor or
					// material matches the query.
					if (usage != null && !template.newItemStack().func_77969_a(usage) && !armor.func_77969_a(usage) && !material.func_77969_a(usage))
						continue;
					ItemStack result = ArmorTrims.apply(template.newItemStack(), armor, material);
					// A requested stack with no trim accepts every trim of that armor, while one
					// that has a trim accepts only results equal to it under
					// ItemStack.func_77970_a.
					if (result != null && (requested == null || ArmorTrims.trim(requested) == null || ItemStack.func_77970_a(result, requested)))
						arecipes.add(new Trim(template.newItemStack(), armor, material, result));
				}
			}
		}
	}

	private class Upgrade extends CachedRecipe {

		private final List<PositionedStack> ingredients = new ArrayList<>();
		private final PositionedStack output;

		Upgrade(SmithingTableRecipe recipe) {
			super();
			// Recipes without a template show only two ingredients and leave the first slot empty.
			if (recipe.getTemplate() != null)
				ingredients.add(new PositionedStack(recipe.getTemplate(), 5, 18));

			ingredients.add(new PositionedStack(recipe.getInputItem(), 45, 18));
			ingredients.add(new PositionedStack(recipe.getMaterial(), 85, 18));
			this.output = new PositionedStack(recipe.func_77571_b().func_77946_l(), 139, 18);
		}

		public List<PositionedStack> getIngredients() {
			// The ingredients advance to the next alternative every 20 values of cycleticks, so
			// list-based inputs rotate on screen.
			return getCycledIngredients(cycleticks / 20, ingredients);
		}

		public PositionedStack getResult() {
			return output;
		}

		@Override
		public List<PositionedStack> getOtherStacks() {
			return Collections.singletonList(new PositionedStack(ModBlocks.SMITHING_TABLE.newItemStack(), 66, 45));
		}
	}

	/**
	 * Recipe inputs may be a single ItemStack or a List of alternatives; anything else, including
	 * a null template, never matches.
	 */
	private boolean matches(Object input, ItemStack stack) {
		if (input instanceof ItemStack)
			return OreDictionary.itemMatches((ItemStack) input, stack, false);
		if (input instanceof List) {
			List<?> alternatives = (List<?>) input;
			for (Object value : alternatives)
				if (value instanceof ItemStack && OreDictionary.itemMatches((ItemStack) value, stack, false))
					return true;
		}
		return false;
	}

	@Override
	public void loadCraftingRecipes(String id, Object... results) {
		if (id.equals(getOverlayIdentifier())) {
			for (SmithingTableRecipe recipe : SmithingTableRecipes.getInstance().getRecipes())
				arecipes.add(new Upgrade(recipe));
			trims(null, null);
		} else {
			super.loadCraftingRecipes(id, results);
		}
	}

	@Override
	public void loadCraftingRecipes(ItemStack output) {
		for (SmithingTableRecipe recipe : SmithingTableRecipes.getInstance().getRecipes())
			if (recipe.func_77571_b().func_77969_a(output))
				arecipes.add(new Upgrade(recipe));
		trims(null, output);
	}

	@Override
	public void loadUsageRecipes(ItemStack input) {
		// The table lookup loads every upgrade and trim through the overlay id path instead of
		// filtering by input.
		if (input.func_77973_b() == ModBlocks.SMITHING_TABLE.getItem()) {
			loadCraftingRecipes(getOverlayIdentifier());
			return;
		}
		for (SmithingTableRecipe recipe : SmithingTableRecipes.getInstance().getRecipes())
			if (matches(recipe.getInputItem(), input) || matches(recipe.getMaterial(), input) || matches(recipe.getTemplate(), input))
				arecipes.add(new Upgrade(recipe));
		trims(input, null);
	}

	@Override
	public void drawBackground(int recipe) {
		GL11.glColor4f(1, 1, 1, 1);
		GuiDraw.changeTexture(getGuiTexture());

		// Each frame sits one pixel up and left of its slot, so x 4 frames the stack at 5 and y 17
		// frames row 18.
		for (int x : new int[]{4, 44, 84, 138})
			GuiDraw.drawTexturedModalRect(x, 17, 7, 46, 18, 18);
	}

	@Override
	public void drawExtras(int recipe) {
		GuiDraw.drawString("+", 29, 23, 4210752, false);
		GuiDraw.drawString(">", 119, 23, 4210752, false);
	}

	@Override
	public String getOverlayIdentifier() {
		return "etfuturum.smithing";
	}

	@Override
	public String getGuiTexture() {
		return "textures/gui/container/smithing.png";
	}

	@Override
	public String getRecipeName() {
		return I18n.func_135052_a("tile.etfuturum.smithing_table.name");
	}

	@Override
	public int recipiesPerPage() {
		return 2;
	}
}
