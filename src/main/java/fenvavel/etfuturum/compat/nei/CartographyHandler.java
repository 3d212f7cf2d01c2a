/*
 * Offers the recipe viewer three fixed cartography recipes, one MapRecipe per operation index 0 to
 * 2, each holding two inputs, a result and the operation key for its caption. Result lookups for
 * field_151098_aY, and usage lookups for the table or that item, load all three. Any other usage
 * lookup keeps only the recipes whose second input matches the query.
 */
package fenvavel.etfuturum.compat.nei;

import codechicken.lib.gui.GuiDraw;
import codechicken.nei.PositionedStack;
import codechicken.nei.recipe.TemplateRecipeHandler;

import fenvavel.etfuturum.ModBlocks;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import net.minecraft.client.resources.I18n;
import net.minecraft.init.Blocks;
import net.minecraft.init.Items;
import net.minecraft.item.ItemStack;

public class CartographyHandler extends TemplateRecipeHandler {

	private class MapRecipe extends CachedRecipe {

		private final List<PositionedStack> inputs;
		private final PositionedStack result;
		private final String operation;

		MapRecipe(int operation) {
			super();
			// The index must be 0, 1 or 2 or this array lookup throws; drawExtras appends the key
			// to a translation key, so index 1 gives gui.etfuturum.cartography.scale.
			this.operation = new String[]{"copy", "scale", "lock"}[operation];
			ItemStack ingredient = operation == 0 ? new ItemStack(Items.field_151148_bJ) : operation == 1 ? new ItemStack(Items.field_151121_aF) : new ItemStack(Blocks.field_150410_aZ);
			// Keep this order: loadUsageRecipes reads inputs.get(1) as the ingredient that differs
			// per operation.
			this.inputs = Arrays.asList(new PositionedStack(new ItemStack(Items.field_151098_aY), 24, 18), new PositionedStack(ingredient, 48, 18));
			// Copying yields two maps, the other operations one
			this.result = new PositionedStack(new ItemStack(Items.field_151098_aY, operation == 0 ? 2 : 1), 128, 18);
		}

		public List<PositionedStack> getIngredients() {
			return inputs;
		}

		public PositionedStack getResult() {
			return result;
		}

		@Override
		public List<PositionedStack> getOtherStacks() {
			return Collections.singletonList(new PositionedStack(ModBlocks.CARTOGRAPHY_TABLE.newItemStack(), 90, 18));
		}
	}

	@Override
	public void loadCraftingRecipes(String id, Object... results) {
		if (id.equals(getOverlayIdentifier()))
			for (int i = 0; i < 3; i++)
				arecipes.add(new MapRecipe(i));
		else
			super.loadCraftingRecipes(id, results);
	}

	@Override
	public void loadCraftingRecipes(ItemStack result) {
		if (result.func_77973_b() == Items.field_151098_aY)
			loadCraftingRecipes(getOverlayIdentifier());
	}

	@Override
	public void loadUsageRecipes(ItemStack ingredient) {
		if (ingredient.func_77973_b() == ModBlocks.CARTOGRAPHY_TABLE.getItem() || ingredient.func_77973_b() == Items.field_151098_aY) {
			loadCraftingRecipes(getOverlayIdentifier());
		} else {
			for (int i = 0; i < 3; i++) {
				MapRecipe recipe = new MapRecipe(i);
				// A fresh MapRecipe is built only to read its second slot, so a query equal to the
				// index-2 block adds just the lock recipe.
				if (ingredient.func_77969_a(recipe.inputs.get(1).items[0]))
					arecipes.add(recipe);
			}
		}
	}

	@Override
	public void drawBackground(int recipe) {
	}

	@Override
	public void drawExtras(int recipe) {
		// The cast holds because this handler adds nothing but MapRecipe entries to arecipes.
		GuiDraw.drawString(I18n.func_135052_a("gui.etfuturum.cartography." + ((MapRecipe) arecipes.get(recipe)).operation), 24, 42, 4210752, false);
	}

	@Override
	public String getOverlayIdentifier() {
		return "etfuturum.cartography";
	}

	@Override
	public String getGuiTexture() {
		return "textures/gui/container/generic_54.png";
	}

	@Override
	public String getRecipeName() {
		return I18n.func_135052_a("tile.etfuturum.cartography_table.name");
	}

	@Override
	public int recipiesPerPage() {
		return 3;
	}
}
