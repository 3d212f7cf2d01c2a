// Stand-in for NotEnoughItems (Minecraft 1.7.10): a handler that answers "what is this used in".
package codechicken.nei.recipe;

public interface IUsageHandler extends IRecipeHandler {
    /** A handler holding the recipes that use the lookup: inputId "item" with a stack, or the handler's own id. */
    IUsageHandler getUsageHandler(String inputId, Object... ingredients);
}
