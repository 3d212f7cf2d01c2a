// Stand-in for Minecraft 1.7.10: a registry of objects by name and numeric id.
package net.minecraft.util;

import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class RegistryNamespaced<T> implements Iterable<T> {
    private final Map<String, T> byName = new LinkedHashMap<>();
    private final Map<T, String> names = new IdentityHashMap<>();
    private final List<T> byId = new ArrayList<>();

    /** Registers the object at the id, or at the next free id when the id is -1. */
    public int register(int id, String name, T object) {
        if (name.indexOf(':') < 0)
            name = "minecraft:" + name;
        if (id < 0)
            id = byId.size();
        while (byId.size() <= id)
            byId.add(null);
        byId.set(id, object);
        byName.put(name, object);
        names.put(object, name);
        return id;
    }

    public T func_82594_a(String name) {
        return byName.get(name.indexOf(':') < 0 ? "minecraft:" + name : name);
    }

    public String func_148750_c(T object) {
        return names.get(object);
    }

    public int func_148757_b(T object) {
        // Matches by equals here, where Minecraft looks objects up by identity.
        return byId.indexOf(object);
    }

    public T func_148754_a(int id) {
        return id >= 0 && id < byId.size() ? byId.get(id) : null;
    }

    @Override
    public Iterator<T> iterator() {
        // Iterates in identity-hash order here, while Minecraft iterates in id order.
        return names.keySet().iterator();
    }
}
