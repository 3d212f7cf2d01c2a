// Plain stand-in for the bastion chest loot tables: each is a Forge chest category of gold, iron and diamonds.
package fenvavel.etfuturum.world.nether.structure;

import java.util.HashSet;
import java.util.Set;

import net.minecraft.init.Blocks;
import net.minecraft.init.Items;
import net.minecraft.item.Item;
import net.minecraft.util.WeightedRandomChestContent;
import net.minecraftforge.common.ChestGenHooks;

/**
 * Gives the chest category for a bastion loot table id, filled with its default items on first
 * use, so other mods can add to it through ChestGenHooks.
 */
final class BastionLoot {

    private static final Set<String> FILLED = new HashSet<>();

    private BastionLoot() {
    }

    /**
     * Every table holds gold ingots, gold nuggets and iron ingots, 4 to 8 stacks a chest; the
     * treasure table adds gold blocks and diamonds.
     */
    static ChestGenHooks get(String lootTable) {
        ChestGenHooks info = ChestGenHooks.getInfo(lootTable);
        // add returns true only the first time an id is seen, so the defaults go in once per id
        // for the whole run, not once per world.
        if (FILLED.add(lootTable)) {
            // The arguments are item, damage, minimum, maximum and weight. Here that is gold
            // ingots, 1 to 6 a stack, at weight 10.
            info.addItem(new WeightedRandomChestContent(Items.field_151043_k, 0, 1, 6, 10));
            info.addItem(new WeightedRandomChestContent(Items.field_151074_bl, 0, 2, 9, 10));
            info.addItem(new WeightedRandomChestContent(Items.field_151042_j, 0, 1, 5, 5));
            // endsWith matches the id whatever namespace precedes it.
            if (lootTable.endsWith("bastion_treasure")) {
                info.addItem(new WeightedRandomChestContent(Item.func_150898_a(Blocks.field_150340_R), 0, 1, 2, 5));
                info.addItem(new WeightedRandomChestContent(Items.field_151045_i, 0, 1, 3, 5));
            }
            // ChestGenHooks draws min + nextInt(max - min), so 4 and 9 give 4 to 8 stacks.
            info.setMin(4);
            info.setMax(9);
        }
        return info;
    }
}
