/*
 * Registers the ore dictionary names, crafting and smelting recipes, and log stripping pairs for
 * the pale garden content, all from one static init. The plank stack built near the top is both
 * registered as plankWood and reused as the ingredient key for the wooden shapes. Pale oak log
 * metadata matters throughout: the wildcard value covers every variant, while the bark and
 * stripping steps at the end tie specific values together under the bark and stripped log config
 * flags.
 */
package fenvavel.etfuturum.recipes;

import cpw.mods.fml.common.registry.GameRegistry;

import fenvavel.etfuturum.ModBlocks;
import fenvavel.etfuturum.ModItems;
import fenvavel.etfuturum.api.StrippedLogRegistry;
import fenvavel.etfuturum.api.utils.RecipeHelper;
import fenvavel.etfuturum.configuration.configs.ConfigBlocksItems;
import fenvavel.etfuturum.configuration.configs.ConfigExperiments;

import net.minecraft.init.Blocks;
import net.minecraft.init.Items;
import net.minecraft.item.ItemStack;
import net.minecraftforge.oredict.OreDictionary;

public final class PaleGardenRecipes {

    /**
     * Private constructor, so the class is only used through its static init.
     */
    private PaleGardenRecipes() {
    }

    public static void init() {
        // The check comes before every registration, so with the experiment off not even the ore
        // dictionary names are added.
        if (!ConfigExperiments.enablePaleGarden) {
            return;
        }

        // The two eyeblossom metadata values, 0 and 1, each craft into one item with damage 8 and
        // 14 respectively.
        RecipeHelper.addShapelessRecipe(RecipeHelper.Priority.HIGH, new ItemStack(Items.field_151100_aR, 1, 8), ModBlocks.EYEBLOSSOM.newItemStack(1, 0));
        RecipeHelper.addShapelessRecipe(RecipeHelper.Priority.HIGH, new ItemStack(Items.field_151100_aR, 1, 14), ModBlocks.EYEBLOSSOM.newItemStack(1, 1));

        //Pale oak stuff craftable in the vanilla table

        ItemStack planks = ModBlocks.PALE_OAK_PLANKS.newItemStack();
        OreDictionary.registerOre("plankWood", planks);

        // WILDCARD_VALUE makes every log metadata count as logWood, so bark and stripped variants
        // match as well.
        OreDictionary.registerOre("logWood", ModBlocks.PALE_OAK_LOG.newItemStack(1, OreDictionary.WILDCARD_VALUE));
        OreDictionary.registerOre("treeLeaves", ModBlocks.PALE_OAK_LEAVES.newItemStack());
        OreDictionary.registerOre("treeSapling", ModBlocks.PALE_OAK_SAPLING.newItemStack());

        OreDictionary.registerOre("slabWood", ModBlocks.PALE_OAK_SLAB.newItemStack());
        // The fence and sign ore names are only registered when those blocks report themselves
        // enabled.
        if (ModBlocks.PALE_OAK_FENCE.isEnabled()) {
            OreDictionary.registerOre("fenceWood", ModBlocks.PALE_OAK_FENCE.newItemStack());
        }
        OreDictionary.registerOre("stairWood", ModBlocks.PALE_OAK_STAIRS.newItemStack());
        if (ModBlocks.PALE_OAK_SIGN.isEnabled()) {
            OreDictionary.registerOre("signWood", ModBlocks.PALE_OAK_SIGN.newItemStack());
        }

        // Any log metadata gives four planks, in line with the wildcard ore registration above.
        RecipeHelper.addShapelessRecipe(RecipeHelper.Priority.HIGH, ModBlocks.PALE_OAK_PLANKS.newItemStack(4), ModBlocks.PALE_OAK_LOG.newItemStack(1, OreDictionary.WILDCARD_VALUE));
        RecipeHelper.addShapedRecipe(RecipeHelper.Priority.HIGH, ModBlocks.PALE_OAK_SLAB.newItemStack(6), "ppp", 'p', planks);
        RecipeHelper.addShapedRecipe(RecipeHelper.Priority.HIGH, ModBlocks.PALE_OAK_STAIRS.newItemStack(4), "p  ", "pp ", "ppp", 'p', planks);
        // The 's' key takes an ore name string, so any item registered as stickWood fills it.
        RecipeHelper.addShapedRecipe(RecipeHelper.Priority.HIGH, ModBlocks.PALE_OAK_FENCE.newItemStack(3), "psp", "psp", 'p', planks, 's', "stickWood");
        RecipeHelper.addShapedRecipe(RecipeHelper.Priority.HIGH, ModBlocks.PALE_OAK_FENCE_GATE.newItemStack(), "sps", "sps", 'p', planks, 's', "stickWood");
        RecipeHelper.addShapelessRecipe(RecipeHelper.Priority.HIGH, ModBlocks.PALE_OAK_BUTTON.newItemStack(), planks);
        RecipeHelper.addShapedRecipe(RecipeHelper.Priority.HIGH, ModBlocks.PALE_OAK_PRESSURE_PLATE.newItemStack(), "pp", 'p', planks);
        RecipeHelper.addShapedRecipe(RecipeHelper.Priority.HIGH, ModBlocks.PALE_OAK_DOOR.newItemStack(3), "pp", "pp", "pp", 'p', planks);
        RecipeHelper.addShapedRecipe(RecipeHelper.Priority.HIGH, ModBlocks.PALE_OAK_TRAPDOOR.newItemStack(2), "ppp", "ppp", 'p', planks);
        RecipeHelper.addShapedRecipe(RecipeHelper.Priority.HIGH, ModBlocks.PALE_OAK_SIGN.newItemStack(3), "ppp", "ppp", " s ", 'p', planks, 's', "stickWood");
        RecipeHelper.addShapedRecipe(RecipeHelper.Priority.HIGH, ModItems.PALE_OAK_BOAT.newItemStack(), "p p", "ppp", 'p', planks);
        RecipeHelper.addShapelessRecipe(RecipeHelper.Priority.HIGH, ModItems.PALE_OAK_CHEST_BOAT.newItemStack(), ModItems.PALE_OAK_BOAT.newItemStack(), Blocks.field_150486_ae);
        RecipeHelper.addShapedRecipe(RecipeHelper.Priority.HIGH, ModBlocks.PALE_MOSS_CARPET.newItemStack(3), "mm", 'm', ModBlocks.PALE_MOSS.newItemStack());

        // This and the next recipe are inverses: nine clumps make one block and one block gives
        // back nine clumps.
        RecipeHelper.addShapedRecipe(RecipeHelper.Priority.HIGH, ModBlocks.RESIN_BLOCK.newItemStack(), "rrr", "rrr", "rrr", 'r', ModBlocks.RESIN_CLUMP.newItemStack());
        RecipeHelper.addShapelessRecipe(RecipeHelper.Priority.HIGH, ModBlocks.RESIN_CLUMP.newItemStack(9), ModBlocks.RESIN_BLOCK.newItemStack());
        // Smelting one clump gives one resin brick and 0.1 experience.
        GameRegistry.addSmelting(ModBlocks.RESIN_CLUMP.newItemStack(), ModItems.RESIN_BRICK.newItemStack(), 0.1f);
        RecipeHelper.addShapedRecipe(RecipeHelper.Priority.HIGH, ModBlocks.RESIN_BRICKS.newItemStack(), "rr", "rr", 'r', ModItems.RESIN_BRICK.newItemStack());
        RecipeHelper.addShapedRecipe(RecipeHelper.Priority.HIGH, ModBlocks.RESIN_BRICK_SLAB.newItemStack(6), "rrr", 'r', ModBlocks.RESIN_BRICKS.newItemStack());
        RecipeHelper.addShapedRecipe(RecipeHelper.Priority.HIGH, ModBlocks.RESIN_BRICK_STAIRS.newItemStack(4), "r  ", "rr ", "rrr", 'r', ModBlocks.RESIN_BRICKS.newItemStack());
        RecipeHelper.addShapedRecipe(RecipeHelper.Priority.HIGH, ModBlocks.RESIN_BRICK_WALL.newItemStack(6), "rrr", "rrr", 'r', ModBlocks.RESIN_BRICKS.newItemStack());
        // Two slabs stacked vertically make one chiseled block, so three bricks become six slabs
        // and then three chiseled bricks.
        RecipeHelper.addShapedRecipe(RecipeHelper.Priority.HIGH, ModBlocks.CHISELED_RESIN_BRICKS.newItemStack(), "r", "r", 'r', ModBlocks.RESIN_BRICK_SLAB.newItemStack());

        // Only metadata 0 logs fit here, because the ingredient stack carries no wildcard.
        RecipeHelper.addShapedRecipe(RecipeHelper.Priority.HIGH, ModBlocks.CREAKING_HEART.newItemStack(), "l", "r", "l", 'l', ModBlocks.PALE_OAK_LOG.newItemStack(), 'r', ModBlocks.RESIN_BLOCK.newItemStack());

        if (ConfigBlocksItems.enableBarkLogs) {
            // Four metadata 0 logs give three metadata 1 logs. The nested recipe turns metadata 2
            // logs into metadata 3 logs and needs both flags.
            RecipeHelper.addShapedRecipe(RecipeHelper.Priority.HIGH, ModBlocks.PALE_OAK_LOG.newItemStack(3, 1), "ll", "ll", 'l', ModBlocks.PALE_OAK_LOG.newItemStack());
            if (ConfigBlocksItems.enableStrippedLogs)
                RecipeHelper.addShapedRecipe(RecipeHelper.Priority.HIGH, ModBlocks.PALE_OAK_LOG.newItemStack(3, 3), "ll", "ll", 'l', ModBlocks.PALE_OAK_LOG.newItemStack(1, 2));
        }
        if (ConfigBlocksItems.enableStrippedLogs) {
            // Pairs metadata 0 with metadata 2 on the same block. The metadata 1 to 3 pair is
            // added only when bark logs are enabled too.
            StrippedLogRegistry.addLog(ModBlocks.PALE_OAK_LOG.get(), 0, ModBlocks.PALE_OAK_LOG.get(), 2);
            if (ConfigBlocksItems.enableBarkLogs) {
                StrippedLogRegistry.addLog(ModBlocks.PALE_OAK_LOG.get(), 1, ModBlocks.PALE_OAK_LOG.get(), 3);
            }
        }

        // Every log metadata smelts into one item with damage 1, giving 0.15 experience.
        GameRegistry.addSmelting(ModBlocks.PALE_OAK_LOG.newItemStack(1, OreDictionary.WILDCARD_VALUE), new ItemStack(Items.field_151044_h, 1, 1), 0.15F);
    }

}
