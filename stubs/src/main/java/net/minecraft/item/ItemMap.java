// Stand-in for Minecraft 1.7.10: a filled map; its damage names its data "map_<damage>".
package net.minecraft.item;

import net.minecraft.entity.Entity;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.util.MathHelper;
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
        // Minecraft first gives the stack a new map id and centres the map near spawn; this keeps
        // the stack's damage.
        if (data == null && !world.field_72995_K) {
            data = new MapData(name);
            data.func_76185_a();
            world.func_72823_a(name, data);
        }
        return data;
    }

    /** While held on the server, the map is drawn around its holder. */
    @Override
    public void func_77663_a(ItemStack stack, World world, Entity entity, int slot, boolean held) {
        if (world.field_72995_K)
            return;
        MapData data = func_77873_a(stack, world);
        if (held)
            func_77872_a(world, entity, data);
    }

    /**
     * Draws the pixel under a player holding the map in its dimension. The stand-in has no map
     * colours: a column with a block draws as 1, an empty column as 0.
     */
    public void func_77872_a(World world, Entity entity, MapData data) {
        if (world.field_73011_w.field_76574_g != data.field_76200_c || !(entity instanceof EntityPlayer))
            return;
        int scale = 1 << data.field_76197_d;
        int x = MathHelper.func_76128_c(entity.field_70165_t - data.field_76201_a) / scale + 64;
        int z = MathHelper.func_76128_c(entity.field_70161_v - data.field_76199_b) / scale + 64;
        if (x < 0 || x >= 128 || z < 0 || z >= 128)
            return;
        byte colour = (byte) (world.func_72976_f(MathHelper.func_76128_c(entity.field_70165_t), MathHelper.func_76128_c(entity.field_70161_v)) > 0 ? 1 : 0);
        if (data.field_76198_e[x + z * 128] != colour) {
            data.field_76198_e[x + z * 128] = colour;
            data.func_76185_a();
        }
    }
}
