/*
 * Exposes every entry of StonecuttingRecipes.all() to the recipe viewer as a CuttingRecipe with
 * one input, one output and the stonecutter shown between them. Result lookups keep recipes whose
 * output matches the query, and usage lookups keep those whose input matches. The stonecutter
 * itself or the handler's overlay id loads all of them.
 */
package fenvavel.etfuturum.compat.nei;

import codechicken.lib.gui.GuiDraw;
import codechicken.nei.PositionedStack;
import codechicken.nei.recipe.TemplateRecipeHandler;

import fenvavel.etfuturum.ModBlocks;
import fenvavel.etfuturum.recipes.StonecuttingRecipes;
import fenvavel.etfuturum.recipes.StonecuttingRecipes.Recipe;

import java.util.Collections;
import java.util.List;

import net.minecraft.client.resources.I18n;
import net.minecraft.item.ItemStack;

public class StonecuttingHandler extends TemplateRecipeHandler {

	private class CuttingRecipe extends CachedRecipe {

		private final PositionedStack input;
		private final PositionedStack output;

		CuttingRecipe(Recipe recipe) {
			super();
			this.input = new PositionedStack(recipe.input.func_77946_l(), 36, 18);
			this.output = new PositionedStack(recipe.output.func_77946_l(), 112, 18);
		}

		@Override
		public List<PositionedStack> getIngredients() {
			return Collections.singletonList(input);
		}

		@Override
		public PositionedStack getResult() {
			return output;
		}

		@Override
		public List<PositionedStack> getOtherStacks() {
			return Collections.singletonList(new PositionedStack(ModBlocks.STONECUTTER.newItemStack(), 74, 18));
		}
	}

	@Override
	public void loadCraftingRecipes(String id, Object... results) {
		if (id.equals(getOverlayIdentifier()))
			for (Recipe recipe : StonecuttingRecipes.all())
				arecipes.add(new CuttingRecipe(recipe));
		else
			super.loadCraftingRecipes(id, results);
	}

	@Override
	public void loadCraftingRecipes(ItemStack result) {
		for (Recipe recipe : StonecuttingRecipes.all())
			if (result.func_77969_a(recipe.output))
				arecipes.add(new CuttingRecipe(recipe));
	}

	@Override
	public void loadUsageRecipes(ItemStack ingredient) {
		// The stonecutter takes part in every recipe, so its lookup reuses the overlay-id path and
		// adds the full list.
		if (ingredient.func_77973_b() == ModBlocks.STONECUTTER.getItem()) {
			loadCraftingRecipes(getOverlayIdentifier());
		} else {
			for (Recipe recipe : StonecuttingRecipes.all())
				if (ingredient.func_77969_a(recipe.input))
					arecipes.add(new CuttingRecipe(recipe));
		}
	}

	@Override
	public void drawBackground(int recipe) {
	}

	@Override
	public void drawExtras(int recipe) {
		// The arrow at x 96 falls between the stonecutter at 74 and the output at 112.
		GuiDraw.drawString(">", 96, 23, 4210752, false);
	}

	@Override
	public String getOverlayIdentifier() {
		return "etfuturum.stonecutting";
	}

	@Override
	public String getGuiTexture() {
		return "textures/gui/container/generic_54.png";
	}

	@Override
	public String getRecipeName() {
		return I18n.func_135052_a("tile.etfuturum.stonecutter.name");
	}

	@Override
	public int recipiesPerPage() {
		return 3;
	}
}
