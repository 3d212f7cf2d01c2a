/*
 * Registers crafting recipes for the crossbow, brush, wolf armor, wind charge, dried ghast,
 * harnesses, spears and copper chest, plus two dye recipes and ore names for the mod's dye.
 * Recipes that need the copper ingot are added only while it is enabled; the rest go to
 * RecipeHelper as they are.
 */
package fenvavel.etfuturum.recipes;

import fenvavel.etfuturum.ModBlocks;
import fenvavel.etfuturum.ModItems;
import fenvavel.etfuturum.api.utils.RecipeHelper;

import net.minecraft.init.Blocks;
import net.minecraft.init.Items;
import net.minecraft.item.ItemStack;
import net.minecraftforge.oredict.OreDictionary;
import net.minecraftforge.oredict.ShapedOreRecipe;

public final class MobRecipes {

    private MobRecipes() {
    }

    public static void init() {
        RecipeHelper.addRecipe(ModItems.CROSSBOW.newItemStack(), "sis", "tht", " s ", 's', Items.field_151055_y, 'i', Items.field_151042_j, 't', Items.field_151007_F, 'h', Blocks.field_150479_bC);
        if (ModItems.COPPER_INGOT.isEnabled()) RecipeHelper.addRecipe(ModItems.BRUSH.newItemStack(), "f", "c", "s", 'f', Items.field_151008_G, 'c', ModItems.COPPER_INGOT.get(), 's', Items.field_151055_y);
        RecipeHelper.addRecipe(ModItems.WOLF_ARMOR.newItemStack(), "s  ", "sss", "s s", 's', ModItems.ARMADILLO_SCUTE.get());
        // One breeze rod, shapeless, gives four wind charges.
        RecipeHelper.addShapelessRecipe(ModItems.WIND_CHARGE.newItemStack(4), ModItems.BREEZE_ROD.get());
        RecipeHelper.addRecipe(ModBlocks.DRIED_GHAST.newItemStack(), "ggg", "gsg", "ggg", 'g', Items.field_151073_bk, 's', Blocks.field_150425_aM);
        // One harness for each wool damage value from 0 to 15; the wool's value becomes the
        // harness's value, so each wool gives its own harness.
        for (int color = 0; color < 16; ++color)
            RecipeHelper.addRecipe(ModItems.HARNESS.newItemStack(1, color), "lll", "gwg", 'l', Items.field_151116_aA, 'g', Blocks.field_150359_w, 'w', new ItemStack(Blocks.field_150325_L, 1, color));
        // An ore recipe, so any stack registered as "plankWood" fits the head slot; the other
        // spears each take one fixed item.
        RecipeHelper.addRecipe(new ShapedOreRecipe(ModItems.WOODEN_SPEAR.newItemStack(), "  m", " s ", "s  ", 'm', "plankWood", 's', Items.field_151055_y));
        // Every spear shares one diagonal shape: the material at top right and sticks in the
        // centre and at bottom left.
        RecipeHelper.addRecipe(ModItems.STONE_SPEAR.newItemStack(), "  m", " s ", "s  ", 'm', Blocks.field_150347_e, 's', Items.field_151055_y);
        RecipeHelper.addRecipe(ModItems.IRON_SPEAR.newItemStack(), "  m", " s ", "s  ", 'm', Items.field_151042_j, 's', Items.field_151055_y);
        RecipeHelper.addRecipe(ModItems.GOLDEN_SPEAR.newItemStack(), "  m", " s ", "s  ", 'm', Items.field_151043_k, 's', Items.field_151055_y);
        RecipeHelper.addRecipe(ModItems.DIAMOND_SPEAR.newItemStack(), "  m", " s ", "s  ", 'm', Items.field_151045_i, 's', Items.field_151055_y);
        // The copper spear and the copper chest share this check; the chest takes eight ingots
        // around Blocks.field_150486_ae.
        if (ModItems.COPPER_INGOT.isEnabled()) {
            RecipeHelper.addRecipe(ModItems.COPPER_SPEAR.newItemStack(), "  m", " s ", "s  ", 'm', ModItems.COPPER_INGOT.get(), 's', Items.field_151055_y);
            RecipeHelper.addRecipe(ModBlocks.COPPER_CHEST.newItemStack(), "ccc", "cxc", "ccc", 'c', ModItems.COPPER_INGOT.get(), 'x', Blocks.field_150486_ae);
        }
        RecipeHelper.addShapelessRecipe(new ItemStack(Items.field_151100_aR, 1, 14), ModBlocks.TORCHFLOWER.get());
        RecipeHelper.addShapelessRecipe(new ItemStack(Items.field_151100_aR, 2, 6), ModBlocks.PITCHER_PLANT.get());
        // The mod's own dye, white, blue, brown and black by damage, goes by the dye ore names, as
        // the loom knows dyes.
        String[] dyes = {"dyeWhite", "dyeBlue", "dyeBrown", "dyeBlack"};
        // The enabled check sits in the loop condition, so a disabled dye registers none of the
        // four names; entry i of dyes goes to damage i.
        for (int damage = 0; damage < dyes.length && ModItems.DYE.isEnabled(); damage++)
            OreDictionary.registerOre(dyes[damage], ModItems.DYE.newItemStack(1, damage));
    }
}
