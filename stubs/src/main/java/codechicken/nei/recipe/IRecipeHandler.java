// Stand-in for NotEnoughItems (Minecraft 1.7.10): a page of recipes found for one lookup.
package codechicken.nei.recipe;

import codechicken.nei.PositionedStack;

import java.util.List;

public interface IRecipeHandler {
    String getRecipeName();

    int numRecipes();

    PositionedStack getResultStack(int recipe);

    List<PositionedStack> getIngredientStacks(int recipe);

    List<PositionedStack> getOtherStacks(int recipe);
}
