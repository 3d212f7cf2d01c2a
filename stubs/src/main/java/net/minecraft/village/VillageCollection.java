// Stand-in for Minecraft 1.7.10: a world's villages (none are found by themselves here: they are added to the list).
package net.minecraft.village;

import net.minecraft.world.World;

import java.util.ArrayList;
import java.util.List;

public class VillageCollection {
    private final List<Village> villageList = new ArrayList<>();

    public VillageCollection(World world) {
    }

    public List<Village> func_75540_b() {
        return villageList;
    }

    /** The nearest village whose radius, widened by the given one, reaches the spot. */
    public Village func_75550_a(int x, int y, int z, int radius) {
        Village nearest = null;
        float best = Float.MAX_VALUE;
        for (Village village : villageList) {
            float distance = village.func_75577_a().func_71569_e(x, y, z);
            float reach = radius + village.func_75568_b();
            if (distance < best && distance <= reach * reach) {
                nearest = village;
                best = distance;
            }
        }
        return nearest;
    }
}
