// Stand-in for Minecraft 1.7.10: a filled map; its damage names its data "map_<damage>".
package net.minecraft.item;

import net.minecraft.world.World;
import net.minecraft.world.storage.MapData;

public class ItemMap extends Item {
    public ItemMap() {
        func_77627_a(true);
    }

    /** The map's data, made and stored (centred on 0, 0) when the world has none yet. */
    public MapData func_77873_a(ItemStack stack, World world) {
        String name = "map_" + stack.func_77960_j();
        MapData data = (MapData) world.func_72943_a(MapData.class, name);
        if (data == null && !world.field_72995_K) {
            data = new MapData(name);
            data.func_76185_a();
            world.func_72823_a(name, data);
        }
        return data;
    }
}
