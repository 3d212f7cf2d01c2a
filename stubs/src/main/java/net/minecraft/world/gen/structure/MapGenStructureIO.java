// Stand-in for Minecraft 1.7.10: the names under which structure starts and pieces are saved, and their rebuilding.
package net.minecraft.world.gen.structure;

import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.world.World;

import java.util.HashMap;
import java.util.Map;

public class MapGenStructureIO {
    private static final Map<String, Class<?>> BY_NAME = new HashMap<>();
    private static final Map<Class<?>, String> NAMES = new HashMap<>();

    static {
        // Only the mineshaft start is registered in this stub, whereas vanilla also registers its
        // other structure starts and their pieces here.
        func_143034_b(StructureMineshaftStart.class, "Mineshaft");
    }

    public static void func_143034_b(Class<? extends StructureStart> type, String name) {
        BY_NAME.put(name, type);
        NAMES.put(type, name);
    }

    public static void func_143031_a(Class<? extends StructureComponent> type, String name) {
        BY_NAME.put(name, type);
        NAMES.put(type, name);
    }

    public static String func_143033_a(StructureStart start) {
        return NAMES.get(start.getClass());
    }

    public static String func_143036_a(StructureComponent piece) {
        return NAMES.get(piece.getClass());
    }

    /** A start rebuilt from its saved form, or null when its name is not registered. */
    public static StructureStart func_143035_a(NBTTagCompound tag, World world) {
        StructureStart start = (StructureStart) create(tag.func_74779_i("id"));
        if (start != null)
            start.func_143020_a(world, tag);
        return start;
    }

    public static StructureComponent func_143032_b(NBTTagCompound tag, World world) {
        StructureComponent piece = (StructureComponent) create(tag.func_74779_i("id"));
        if (piece != null)
            piece.func_143009_a(world, tag);
        return piece;
    }

    private static Object create(String name) {
        Class<?> type = BY_NAME.get(name);
        // An unregistered id gives null here and nothing is logged, whereas vanilla logs a warning
        // when it skips a structure with an unknown id.
        if (type == null)
            return null;
        try {
            var constructor = type.getDeclaredConstructor();
            constructor.setAccessible(true);
            return constructor.newInstance();
        } catch (ReflectiveOperationException error) {
            return null;
        }
    }
}
