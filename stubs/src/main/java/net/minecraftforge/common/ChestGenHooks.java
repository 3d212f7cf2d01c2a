// Stand-in for Forge (Minecraft 1.7.10): chest loot categories mods may add items to, with their stack counts.
package net.minecraftforge.common;

import net.minecraft.util.WeightedRandomChestContent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

public class ChestGenHooks {
    private static final Map<String, ChestGenHooks> CATEGORIES = new HashMap<>();

    private final List<WeightedRandomChestContent> contents = new ArrayList<>();
    private int countMin;
    private int countMax;

    public static ChestGenHooks getInfo(String category) {
        // Every category starts empty; Forge fills the vanilla ones with vanilla loot.
        return CATEGORIES.computeIfAbsent(category, key -> new ChestGenHooks());
    }

    public void addItem(WeightedRandomChestContent item) {
        contents.add(item);
    }

    public void setMin(int value) {
        countMin = value;
    }

    public void setMax(int value) {
        countMax = value;
    }

    public WeightedRandomChestContent[] getItems(Random random) {
        return contents.toArray(new WeightedRandomChestContent[0]);
    }

    /** The number of stacks to put in a chest: min inclusive to max exclusive, as Forge draws it. */
    public int getCount(Random random) {
        return countMin < countMax ? countMin + random.nextInt(countMax - countMin) : countMin;
    }
}
