/*
 * Builds loom recipes for the recipe viewer by pairing a base banner with each of the 16 dye
 * metadata values and each pattern that has valid crafting. All three loaders go through the
 * private add method, which takes the query stack and whether it is a usage lookup. It picks the
 * base banner and then filters the generated recipes against that query. Each PatternRecipe gets
 * its shown output from ContainerLoom.applyPattern, so the viewer follows the container's own
 * layering.
 */
package fenvavel.etfuturum.compat.nei;

import codechicken.lib.gui.GuiDraw;
import codechicken.nei.PositionedStack;
import codechicken.nei.recipe.TemplateRecipeHandler;

import fenvavel.etfuturum.ModBlocks;
import fenvavel.etfuturum.ModItems;
import fenvavel.etfuturum.inventory.ContainerLoom;
import fenvavel.etfuturum.items.ItemBannerPattern;
import fenvavel.etfuturum.tileentities.TileEntityBanner;
import fenvavel.etfuturum.tileentities.TileEntityBanner.EnumBannerPattern;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.minecraft.client.resources.I18n;
import net.minecraft.init.Items;
import net.minecraft.item.ItemStack;

public class LoomHandler extends TemplateRecipeHandler {

	private class PatternRecipe extends CachedRecipe {

		private final List<PositionedStack> inputs = new ArrayList<PositionedStack>();
		private final PositionedStack result;

		PatternRecipe(EnumBannerPattern pattern, int color, ItemStack banner) {
			super();
			inputs.add(new PositionedStack(banner, 12, 18));
			inputs.add(new PositionedStack(new ItemStack(Items.field_151100_aR, 1, color), 34, 18));
			// The pattern item is added only when the pattern has a crafting stack, so inputs
			// holds two or three entries, and slot 56 stays empty otherwise.
			if (pattern.hasCraftingStack())
				inputs.add(new PositionedStack(ModItems.BANNER_PATTERN.newItemStack(1, ItemBannerPattern.patterns().indexOf(pattern)), 56, 18));

			// Dye metadata runs opposite to banner colour order
			result = new PositionedStack(ContainerLoom.applyPattern(banner, 15 - color, pattern), 132, 18);
		}

		public List<PositionedStack> getIngredients() {
			return inputs;
		}

		public PositionedStack getResult() {
			return result;
		}

		@Override
		public List<PositionedStack> getOtherStacks() {
			return Collections.singletonList(new PositionedStack(ModBlocks.LOOM.newItemStack(), 94, 18));
		}
	}

	private void add(ItemStack query, boolean usage) {
		// Usage lookups for anything other than a banner, the dye field_151100_aR or a banner
		// pattern end here without adding recipes.
		if (usage && query != null && query.func_77973_b() != ModBlocks.BANNER.getItem() && query.func_77973_b() != Items.field_151100_aR && query.func_77973_b() != ModItems.BANNER_PATTERN.get())
			return;
		// With no banner query the base is a banner of metadata 15; a banner query replaces it
		// with a one-item copy of the query.
		ItemStack banner = ModBlocks.BANNER.newItemStack(1, 15);
		if (query != null && query.func_77973_b() == ModBlocks.BANNER.getItem()) {
			banner = query.func_77946_l();
			banner.field_77994_a = 1;
			if(!usage)
				banner.func_77982_d(null);
		}

		// No further layers can be added once the banner is full
		if (TileEntityBanner.getPatterns(banner) >= 6)
			return;

		for (EnumBannerPattern pattern : EnumBannerPattern.VALUES) {
			if (pattern.hasValidCrafting()) {
				// All 16 dye metadata values are tried; PatternRecipe turns metadata d into banner
				// colour 15 - d, so dye 0 gives colour 15.
				for (int dye = 0; dye < 16; dye++) {
					PatternRecipe recipe = new PatternRecipe(pattern, dye, banner);
					// Crafting lookups with no query or a banner query accept every generated
					// recipe. Usage lookups start false and flip to true when any input slot
					// matches the query under func_77969_a, so a dye query keeps only recipes
					// whose dye slot matches it.
					boolean matches = query == null || !usage && query.func_77973_b() == ModBlocks.BANNER.getItem();
					if (usage) {
						for (PositionedStack input : recipe.inputs)
							if (input.items[0].func_77969_a(query))
								matches = true;
					}
					if (matches)
						arecipes.add(recipe);
				}
			}
		}
	}

	@Override
	public void loadCraftingRecipes(String id, Object... results) {
		if (id.equals(getOverlayIdentifier()))
			add(null, false);
		else
			super.loadCraftingRecipes(id, results);
	}

	@Override
	public void loadCraftingRecipes(ItemStack result) {
		if (result.func_77973_b() == ModBlocks.BANNER.getItem())
			add(result, false);
	}

	@Override
	public void loadUsageRecipes(ItemStack ingredient) {
		// The loom is in every recipe, so looking it up shows the full unfiltered list through the
		// crafting path.
		if (ingredient.func_77973_b() == ModBlocks.LOOM.getItem())
			add(null, false);
		else
			add(ingredient, true);
	}

	@Override
	public void drawBackground(int recipe) {
	}

	@Override
	public void drawExtras(int recipe) {
		GuiDraw.drawString(">", 118, 23, 4210752, false);
		GuiDraw.drawString(I18n.func_135052_a("gui.etfuturum.loom.reusable"), 8, 42, 4210752, false);
	}

	@Override
	public String getOverlayIdentifier() {
		return "etfuturum.loom";
	}

	@Override
	public String getGuiTexture() {
		return "textures/gui/container/generic_54.png";
	}

	@Override
	public String getRecipeName() {
		return I18n.func_135052_a("tile.etfuturum.loom.name");
	}

	@Override
	public int recipiesPerPage() {
		return 3;
	}
}
