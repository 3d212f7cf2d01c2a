// Stand-in for Minecraft 1.7.10: an entity's numbered values kept for its clients.
package net.minecraft.entity;

import net.minecraft.item.ItemStack;

import java.util.HashMap;
import java.util.Map;

/**
 * Unlike the host's, this accepts ids above 31 and values of any type, and it marks no change for
 * clients.
 */
public class DataWatcher {
    private final Entity owner;
    private final Map<Integer, Object> values = new HashMap<>();

    public DataWatcher(Entity owner) {
        this.owner = owner;
    }

    public void func_75682_a(int id, Object value) {
        if (values.containsKey(id))
            throw new IllegalArgumentException("Duplicate id value for " + id + "!");
        values.put(id, value);
    }

    /** Adds an empty slot of the given type; type 5 is an item stack. */
    public void func_82709_a(int id, int type) {
        values.put(id, null);
    }

    public byte func_75683_a(int id) {
        return (Byte) values.get(id);
    }

    public short func_75693_b(int id) {
        return (Short) values.get(id);
    }

    public int func_75679_c(int id) {
        return (Integer) values.get(id);
    }

    public float func_111145_d(int id) {
        return (Float) values.get(id);
    }

    public String func_75681_e(int id) {
        return (String) values.get(id);
    }

    public ItemStack func_82710_f(int id) {
        return (ItemStack) values.get(id);
    }

    public void func_75692_b(int id, Object value) {
        if (!values.containsKey(id))
            throw new IllegalArgumentException("No watched value for " + id);
        values.put(id, value);
    }

}
