// Stand-in for NotEnoughItems (Minecraft 1.7.10): the registered usage handlers and the lookup the usage screen runs
// (the screen itself is not rebuilt).
package codechicken.nei.recipe;

import java.util.ArrayList;

public class GuiUsageRecipe {
    public static final ArrayList<IUsageHandler> usagehandlers = new ArrayList<>();

    /** The handlers, filled for the lookup, that found at least one recipe. */
    public static ArrayList<IUsageHandler> getUsageHandlers(String inputId, Object... ingredients) {
        ArrayList<IUsageHandler> found = new ArrayList<>();
        for (IUsageHandler handler : usagehandlers) {
            IUsageHandler filled = handler.getUsageHandler(inputId, ingredients);
            if (filled.numRecipes() > 0)
                found.add(filled);
        }
        return found;
    }
}
