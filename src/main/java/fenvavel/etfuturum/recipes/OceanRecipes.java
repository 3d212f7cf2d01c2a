/*
 * Registers the conduit and dried kelp recipes, smelting and smoker cooking, ore names for the
 * ocean blocks and items, and a fuel value for the dried kelp block.
 */
package fenvavel.etfuturum.recipes;

import cpw.mods.fml.common.registry.GameRegistry;

import fenvavel.etfuturum.ModBlocks;
import fenvavel.etfuturum.ModItems;
import fenvavel.etfuturum.api.utils.RecipeHelper;

import net.minecraft.init.Items;
import net.minecraft.item.ItemStack;

public final class OceanRecipes {

    private OceanRecipes() {
    }

    public static void init() {
        RecipeHelper.addRecipe(ModBlocks.CONDUIT.newItemStack(), "sss", "shs", "sss", 's', ModItems.NAUTILUS_SHELL.get(), 'h', ModItems.HEART_OF_THE_SEA.get());
        RecipeHelper.addSmelting(ModBlocks.KELP.get(), ModItems.DRIED_KELP.newItemStack(), 0.1F);
        // The smoker entry is added only when both kelp and dried kelp are enabled.
        if (ModBlocks.KELP.isEnabled() && ModItems.DRIED_KELP.isEnabled())
            SmokerRecipes.smelting().addRecipe(ModBlocks.KELP.newItemStack(), ModItems.DRIED_KELP.newItemStack(), 0.1F);
        RecipeHelper.addRecipe(ModBlocks.DRIED_KELP_BLOCK.newItemStack(), "kkk", "kkk", "kkk", 'k', ModItems.DRIED_KELP.get());
        // Reverses the block recipe: one block gives back nine dried kelp.
        RecipeHelper.addShapelessRecipe(ModItems.DRIED_KELP.newItemStack(9), ModBlocks.DRIED_KELP_BLOCK.get());
        RecipeHelper.addSmelting(ModBlocks.SEA_PICKLE.get(), new ItemStack(Items.field_151100_aR, 1, 10), 0.1F);

        RecipeHelper.registerOre("cropKelp", ModBlocks.KELP.get());
        RecipeHelper.registerOre("foodDriedKelp", ModItems.DRIED_KELP.get());
        RecipeHelper.registerOre("blockDriedKelp", ModBlocks.DRIED_KELP_BLOCK.get());
        RecipeHelper.registerOre("cropSeaPickle", ModBlocks.SEA_PICKLE.get());

        // Burn value 4000 for the dried kelp block item while it is enabled; 0 for a null stack or
        // any other item.
        GameRegistry.registerFuelHandler(stack -> stack != null && stack.func_77973_b() == ModBlocks.DRIED_KELP_BLOCK.getItem() && ModBlocks.DRIED_KELP_BLOCK.isEnabled() ? 4000 : 0);
    }
}
