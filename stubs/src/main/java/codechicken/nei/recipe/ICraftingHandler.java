// Stand-in for NotEnoughItems (Minecraft 1.7.10): a handler that answers "how is this made".
package codechicken.nei.recipe;

public interface ICraftingHandler extends IRecipeHandler {
    /** A handler holding the recipes for the lookup: outputId "item" with a stack, or the handler's own id. */
    ICraftingHandler getRecipeHandler(String outputId, Object... results);
}
