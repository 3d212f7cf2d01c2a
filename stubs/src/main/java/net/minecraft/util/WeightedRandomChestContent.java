// Stand-in for Minecraft 1.7.10: a weighted chest loot entry, and filling a chest from a list of them.
package net.minecraft.util;

import net.minecraft.inventory.IInventory;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;

import java.util.Arrays;
import java.util.Random;

public class WeightedRandomChestContent extends WeightedRandom.Item {
    public ItemStack field_76297_b;
    public int field_76295_d;
    public int field_76296_c;

    public WeightedRandomChestContent(Item item, int damage, int min, int max, int weight) {
        this(new ItemStack(item, 1, damage), min, max, weight);
    }

    public WeightedRandomChestContent(ItemStack stack, int min, int max, int weight) {
        super(weight);
        field_76297_b = stack;
        field_76295_d = min;
        field_76296_c = max;
    }

    /** Puts count weighted picks, each a stack of min to max items, into random slots of the inventory. */
    public static void func_76293_a(Random random, WeightedRandomChestContent[] contents, IInventory inventory, int count) {
        for (int i = 0; i < count; i++) {
            WeightedRandomChestContent content = WeightedRandom.func_76271_a(random, Arrays.asList(contents));
            ItemStack stack = content.field_76297_b.func_77946_l();
            // This stub always makes one stack. Minecraft splits a count above the item's stack
            // limit across several slots.
            stack.field_77994_a = content.field_76295_d + random.nextInt(content.field_76296_c - content.field_76295_d + 1);
            inventory.func_70299_a(random.nextInt(inventory.func_70302_i_()), stack);
        }
    }
}
