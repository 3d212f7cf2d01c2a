// Stand-in for NotEnoughItems (Minecraft 1.7.10): the usual base of recipe handlers. A lookup makes a fresh handler
// and fills its recipe list through the load methods the handler overrides; nothing is drawn here.
package codechicken.nei.recipe;

import codechicken.nei.PositionedStack;

import net.minecraft.item.ItemStack;

import java.util.ArrayList;
import java.util.List;

public abstract class TemplateRecipeHandler implements ICraftingHandler, IUsageHandler {
    public ArrayList<CachedRecipe> arecipes = new ArrayList<>();
    /**
     * Nothing here ever advances this count; NEI's handler increments it on each update tick.
     */
    public int cycleticks;

    /** One recipe on the page. */
    public abstract class CachedRecipe {
        public abstract PositionedStack getResult();

        public List<PositionedStack> getIngredients() {
            return new ArrayList<>();
        }

        public List<PositionedStack> getOtherStacks() {
            return new ArrayList<>();
        }

        /** Shows alternative number cycle (wrapped) in each slot that has several. */
        public List<PositionedStack> getCycledIngredients(int cycle, List<PositionedStack> ingredients) {
            for (PositionedStack stack : ingredients)
                stack.setPermutationToRender(stack.items.length == 0 ? 0 : cycle % stack.items.length);
            return ingredients;
        }
    }

    public void loadCraftingRecipes(String outputId, Object... results) {
        if (outputId.equals("item"))
            loadCraftingRecipes((ItemStack) results[0]);
    }

    public void loadCraftingRecipes(ItemStack result) {
    }

    public void loadUsageRecipes(String inputId, Object... ingredients) {
        if (inputId.equals("item"))
            loadUsageRecipes((ItemStack) ingredients[0]);
    }

    public void loadUsageRecipes(ItemStack ingredient) {
    }

    public TemplateRecipeHandler newInstance() {
        try {
            return getClass().getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException error) {
            throw new RuntimeException(error);
        }
    }

    @Override
    public ICraftingHandler getRecipeHandler(String outputId, Object... results) {
        TemplateRecipeHandler handler = newInstance();
        handler.loadCraftingRecipes(outputId, results);
        return handler;
    }

    @Override
    public IUsageHandler getUsageHandler(String inputId, Object... ingredients) {
        TemplateRecipeHandler handler = newInstance();
        handler.loadUsageRecipes(inputId, ingredients);
        return handler;
    }

    @Override
    public int numRecipes() {
        return arecipes.size();
    }

    @Override
    public PositionedStack getResultStack(int recipe) {
        return arecipes.get(recipe).getResult();
    }

    @Override
    public List<PositionedStack> getIngredientStacks(int recipe) {
        return arecipes.get(recipe).getIngredients();
    }

    @Override
    public List<PositionedStack> getOtherStacks(int recipe) {
        return arecipes.get(recipe).getOtherStacks();
    }

    public String getOverlayIdentifier() {
        return null;
    }

    public abstract String getGuiTexture();

    /**
     * This draws nothing here; NEI's version binds the texture named by getGuiTexture and draws
     * the recipe's background from it.
     */
    public void drawBackground(int recipe) {
    }

    public void drawExtras(int recipe) {
    }

    public int recipiesPerPage() {
        return 2;
    }
}
