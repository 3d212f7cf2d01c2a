// Stand-in for NotEnoughItems (Minecraft 1.7.10): the registered crafting handlers and the lookup the recipe screen
// runs (the screen itself is not rebuilt).
package codechicken.nei.recipe;

import java.util.ArrayList;

public class GuiCraftingRecipe {
    public static final ArrayList<ICraftingHandler> craftingHandlers = new ArrayList<>();

    /** The handlers, filled for the lookup, that found at least one recipe. */
    public static ArrayList<ICraftingHandler> getCraftingHandlers(String outputId, Object... results) {
        ArrayList<ICraftingHandler> found = new ArrayList<>();
        for (ICraftingHandler handler : craftingHandlers) {
            ICraftingHandler filled = handler.getRecipeHandler(outputId, results);
            if (filled.numRecipes() > 0)
                found.add(filled);
        }
        return found;
    }
}
