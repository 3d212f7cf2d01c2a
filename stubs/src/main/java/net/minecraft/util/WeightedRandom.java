// Stand-in for Minecraft 1.7.10: weighted random choice.
package net.minecraft.util;

import java.util.Collection;
import java.util.Random;

public class WeightedRandom {
    public static class Item {
        public int field_76292_a;

        public Item(int weight) {
            field_76292_a = weight;
        }
    }

    public static int func_76272_a(Collection<? extends Item> items) {
        int total = 0;
        for (Item item : items)
            total += item.field_76292_a;
        return total;
    }

    public static <T extends Item> T func_76271_a(Random random, Collection<T> items) {
        int total = func_76272_a(items);
        if (total <= 0)
            throw new IllegalArgumentException();
        int pick = random.nextInt(total);
        for (T item : items) {
            pick -= item.field_76292_a;
            if (pick < 0)
                return item;
        }
        return null;
    }
}
