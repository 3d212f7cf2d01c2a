// Stand-in for Minecraft 1.7.10: the entity types by name, and their names by class.
package net.minecraft.entity;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.world.World;

public class EntityList {
    public static final Map<String, Class<? extends Entity>> field_75625_b = new HashMap<>();
    public static final Map<Class<? extends Entity>, String> field_75626_c = new HashMap<>();

    public static String func_75621_b(Entity entity) {
        return field_75626_c.get(entity.getClass());
    }

    public static Entity func_75620_a(String name, World world) {
        Class<? extends Entity> type = field_75625_b.get(name);
        if (type == null)
            return null;
        try {
            return type.getConstructor(World.class).newInstance(world);
        } catch (ReflectiveOperationException e) {
            // A failing constructor throws here; Minecraft logs it and returns null.
            throw new RuntimeException(e);
        }
    }

    /** Makes the entity its "id" names and loads it from the tag; null for an unknown id. */
    public static Entity func_75615_a(NBTTagCompound tag, World world) {
        Entity entity = func_75620_a(tag.func_74779_i("id"), world);
        if (entity != null)
            entity.func_70020_e(tag);
        return entity;
    }
}
