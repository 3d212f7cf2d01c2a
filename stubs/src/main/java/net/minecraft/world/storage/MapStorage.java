// Stand-in for Minecraft 1.7.10: a world's saved data by name, kept in memory for the server's run.
package net.minecraft.world.storage;

import net.minecraft.world.WorldSavedData;

import java.util.HashMap;
import java.util.Map;

public class MapStorage {
    private final Map<String, WorldSavedData> data = new HashMap<>();
    private final Map<String, Integer> ids = new HashMap<>();

    public WorldSavedData func_75742_a(Class<? extends WorldSavedData> type, String name) {
        WorldSavedData value = data.get(name);
        return type.isInstance(value) ? value : null;
    }

    public void func_75745_a(String name, WorldSavedData value) {
        data.put(name, value);
    }

    /** The next free number for the key, counting from 0. */
    public int func_75743_a(String key) {
        Integer next = ids.getOrDefault(key, 0);
        ids.put(key, next + 1);
        return next;
    }
}
