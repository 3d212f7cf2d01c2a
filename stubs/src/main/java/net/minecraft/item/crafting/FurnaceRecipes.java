// Stand-in for Minecraft 1.7.10: the furnace's smelting list (no vanilla entries); inputs match by item and damage,
// a wildcard damage matching any; experience is not kept.
package net.minecraft.item.crafting;

import net.minecraft.item.ItemStack;

import java.util.LinkedHashMap;
import java.util.Map;

public class FurnaceRecipes {
    private static final FurnaceRecipes INSTANCE = new FurnaceRecipes();

    private final Map<ItemStack, ItemStack> smeltingList = new LinkedHashMap<>();

    public static FurnaceRecipes func_77602_a() {
        return INSTANCE;
    }

    public void func_151394_a(ItemStack input, ItemStack output, float experience) {
        smeltingList.put(input, output);
    }

    public ItemStack func_151395_a(ItemStack input) {
        for (Map.Entry<ItemStack, ItemStack> entry : smeltingList.entrySet()) {
            ItemStack key = entry.getKey();
            if (input.func_77973_b() == key.func_77973_b() && (key.func_77960_j() == 32767 || key.func_77960_j() == input.func_77960_j()))
                return entry.getValue();
        }
        return null;
    }
}
