// Stand-in for Minecraft 1.7.10: the crafting recipe list (no vanilla recipes); a grid's result is the first match's.
package net.minecraft.item.crafting;

import net.minecraft.inventory.InventoryCrafting;
import net.minecraft.item.ItemStack;
import net.minecraft.world.World;

import java.util.ArrayList;
import java.util.List;

public class CraftingManager {
    private static final CraftingManager INSTANCE = new CraftingManager();

    private final List<IRecipe> recipes = new ArrayList<>();

    public static CraftingManager func_77594_a() {
        return INSTANCE;
    }

    public List<IRecipe> func_77592_b() {
        return recipes;
    }

    /** The first recipe in list order that matches the grid makes the result; null when none does. */
    public ItemStack func_82787_a(InventoryCrafting grid, World world) {
        // Unlike Minecraft, this stub never repairs two damaged items of one kind laid in the
        // grid, so only listed recipes match.
        for (IRecipe recipe : recipes) {
            if (recipe.func_77569_a(grid, world))
                return recipe.func_77572_b(grid);
        }
        return null;
    }
}
