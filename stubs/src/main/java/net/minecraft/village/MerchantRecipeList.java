// Stand-in for Minecraft 1.7.10: a merchant's trades, saved as a "Recipes" list.
package net.minecraft.village;

import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.nbt.NBTTagList;

import java.util.ArrayList;

public class MerchantRecipeList extends ArrayList<MerchantRecipe> {
    public MerchantRecipeList() {
    }

    public MerchantRecipeList(NBTTagCompound tag) {
        func_77201_a(tag);
    }

    public void func_77201_a(NBTTagCompound tag) {
        NBTTagList recipes = tag.func_150295_c("Recipes", 10);
        for (int i = 0; i < recipes.func_74745_c(); i++)
            add(new MerchantRecipe(recipes.func_150305_b(i)));
    }

    public NBTTagCompound func_77202_a() {
        NBTTagCompound tag = new NBTTagCompound();
        NBTTagList recipes = new NBTTagList();
        for (MerchantRecipe recipe : this)
            recipes.func_74742_a(recipe.func_77395_g());
        tag.func_74782_a("Recipes", recipes);
        return tag;
    }
}
