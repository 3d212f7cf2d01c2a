package fenvavel.etfuturum.recipes;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.item.ItemStack;
import net.minecraftforge.oredict.OreDictionary;

/**
 * The smoker's own smelting list, kept apart from the furnace's. Inputs match by item and damage; a
 * wildcard damage matches any.
 */
public final class SmokerRecipes {

    private static final SmokerRecipes SMELTING = new SmokerRecipes();

    /**
     * The three lists run in parallel: index i is one recipe's input, output and experience.
     */
    private final List<ItemStack> inputs = new ArrayList<>();
    private final List<ItemStack> outputs = new ArrayList<>();
    private final List<Float> experience = new ArrayList<>();

    private SmokerRecipes() {
    }

    public static SmokerRecipes smelting() {
        return SMELTING;
    }

    public void addRecipe(ItemStack input, ItemStack output, float experience) {
        // Copies, so later changes to the caller's stacks do not alter the recipe.
        inputs.add(input.func_77946_l());
        outputs.add(output.func_77946_l());
        this.experience.add(experience);
    }

    /** The output for the input, or null when nothing smokes it. */
    public ItemStack getSmeltingResult(ItemStack input) {
        int index = indexOf(input);
        // The stored stack itself: callers copy it before changing it.
        return index < 0 ? null : outputs.get(index);
    }

    /** The experience smoking the input gives, 0 when nothing smokes it. */
    public float getSmeltingExperience(ItemStack input) {
        int index = indexOf(input);
        return index < 0 ? 0 : experience.get(index);
    }

    private int indexOf(ItemStack input) {
        // The first match wins, so a recipe added earlier shadows a later one for the same input.
        for (int i = 0; i < inputs.size(); i++) {
            if (OreDictionary.itemMatches(inputs.get(i), input, false))
                return i;
        }
        return -1;
    }
}
