/*
 * Registers the decorated pot recipe and one duplication recipe for each template and substrate
 * pair listed in init(). Each recipe puts the template in the top middle, the substrate in the
 * centre and Items.field_151045_i, the item ArmorTrims.material() calls "diamond", in the other
 * seven slots. Its output is a copy of the template with field_77994_a set to 2.
 */
package fenvavel.etfuturum.recipes;

import cpw.mods.fml.common.registry.GameRegistry;

import fenvavel.etfuturum.api.utils.RecipeHelper;
import fenvavel.etfuturum.world.structure.underground.UndergroundLoot;

import net.minecraft.init.Items;
import net.minecraft.item.ItemStack;

public final class ExplorationRecipes {

    private ExplorationRecipes() {
    }

    public static void init() {
        GameRegistry.addRecipe(new DecoratedPotRecipe());
        // The bolt template has two substrates, so it gets two recipes; pairs that share a
        // substrate, such as the four on terracotta, stay distinct through their template.
        copy("minecraft:bolt_armor_trim_smithing_template", "minecraft:copper_block");
        copy("minecraft:bolt_armor_trim_smithing_template", "minecraft:waxed_copper_block");
        copy("minecraft:coast_armor_trim_smithing_template", "minecraft:cobblestone");
        copy("minecraft:dune_armor_trim_smithing_template", "minecraft:sandstone");
        copy("minecraft:eye_armor_trim_smithing_template", "minecraft:end_stone");
        copy("minecraft:flow_armor_trim_smithing_template", "minecraft:breeze_rod");
        copy("minecraft:host_armor_trim_smithing_template", "minecraft:terracotta");
        copy("minecraft:netherite_upgrade_smithing_template", "minecraft:netherrack");
        copy("minecraft:raiser_armor_trim_smithing_template", "minecraft:terracotta");
        copy("minecraft:rib_armor_trim_smithing_template", "minecraft:netherrack");
        copy("minecraft:sentry_armor_trim_smithing_template", "minecraft:cobblestone");
        copy("minecraft:shaper_armor_trim_smithing_template", "minecraft:terracotta");
        copy("minecraft:silence_armor_trim_smithing_template", "minecraft:cobbled_deepslate");
        copy("minecraft:snout_armor_trim_smithing_template", "minecraft:blackstone");
        copy("minecraft:spire_armor_trim_smithing_template", "minecraft:purpur_block");
        copy("minecraft:tide_armor_trim_smithing_template", "minecraft:prismarine");
        copy("minecraft:vex_armor_trim_smithing_template", "minecraft:cobblestone");
        copy("minecraft:ward_armor_trim_smithing_template", "minecraft:cobbled_deepslate");
        copy("minecraft:wayfinder_armor_trim_smithing_template", "minecraft:terracotta");
        copy("minecraft:wild_armor_trim_smithing_template", "minecraft:mossy_cobblestone");
    }

    /**
     * Looks both ids up through UndergroundLoot.item and adds nothing when either gives null, so a
     * pair with an unresolved item is skipped quietly.
     */
    private static void copy(String id, String substrate) {
        ItemStack template = UndergroundLoot.item(id);
        ItemStack block = UndergroundLoot.item(substrate);
        if (template == null || block == null) return;
        // Copies the template so that setting field_77994_a does not touch the looked-up stack.
        ItemStack output = template.func_77946_l();
        output.field_77994_a = 2;
        RecipeHelper.addRecipe(output, "dtd", "dbd", "ddd", 'd', Items.field_151045_i, 't', template, 'b', block);
    }
}
