// Stand-in for Minecraft 1.7.10: a compound tag; primitive values are kept as boxed values with their tag ids.
package net.minecraft.nbt;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

/**
 * Maps keys to boxed values or tags in insertion order; idOf gives each its type id, and getters
 * go through number or type checks, returning zero, an empty value or a new unattached tag for
 * missing or mismatched keys.
 */
public class NBTTagCompound extends NBTBase {
    private final Map<String, Object> values = new LinkedHashMap<>();

    private static byte idOf(Object value) {
        if (value instanceof NBTBase) return ((NBTBase) value).func_74732_a();
        if (value instanceof Byte) return 1;
        if (value instanceof Short) return 2;
        if (value instanceof Integer) return 3;
        if (value instanceof Long) return 4;
        if (value instanceof Float) return 5;
        if (value instanceof Double) return 6;
        if (value instanceof byte[]) return 7;
        if (value instanceof String) return 8;
        if (value instanceof int[]) return 11;
        return 0;
    }

    private Number number(String key) {
        Object value = values.get(key);
        // NBTTagLong is the only number tag unwrapped: other number tags set with func_74782_a
        // read as 0, unlike the game, where every number tag reads.
        if (value instanceof NBTTagLong) return ((NBTTagLong) value).func_150291_c();
        return value instanceof Number ? (Number) value : 0;
    }

    public Set<String> func_150296_c() {
        return values.keySet();
    }

    public boolean func_74764_b(String key) {
        return values.containsKey(key);
    }

    /** Whether the key holds the given tag type; 99 means any number. */
    public boolean func_150297_b(String key, int type) {
        byte id = func_150299_b(key);
        return id == type || type == 99 && id >= 1 && id <= 6;
    }

    public byte func_150299_b(String key) {
        return idOf(values.get(key));
    }

    public void func_82580_o(String key) {
        values.remove(key);
    }

    public void func_74782_a(String key, NBTBase tag) {
        values.put(key, tag);
    }

    public void func_74774_a(String key, byte value) { values.put(key, value); }
    public void func_74777_a(String key, short value) { values.put(key, value); }
    public void func_74768_a(String key, int value) { values.put(key, value); }
    public void func_74772_a(String key, long value) { values.put(key, value); }
    public void func_74776_a(String key, float value) { values.put(key, value); }
    public void func_74780_a(String key, double value) { values.put(key, value); }
    public void func_74778_a(String key, String value) { values.put(key, value); }
    public void func_74773_a(String key, byte[] value) { values.put(key, value); }
    public void func_74783_a(String key, int[] value) { values.put(key, value); }
    public void func_74757_a(String key, boolean value) { values.put(key, (byte) (value ? 1 : 0)); }

    public byte func_74771_c(String key) { return number(key).byteValue(); }
    public short func_74765_d(String key) { return number(key).shortValue(); }
    public int func_74762_e(String key) { return number(key).intValue(); }
    public long func_74763_f(String key) { return number(key).longValue(); }
    public float func_74760_g(String key) { return number(key).floatValue(); }
    public double func_74769_h(String key) { return number(key).doubleValue(); }
    public boolean func_74767_n(String key) { return number(key).byteValue() != 0; }

    public String func_74779_i(String key) {
        Object value = values.get(key);
        return value instanceof String ? (String) value : value instanceof NBTTagString ? ((NBTTagString) value).func_150285_a_() : "";
    }

    public byte[] func_74770_j(String key) {
        Object value = values.get(key);
        return value instanceof byte[] ? (byte[]) value : new byte[0];
    }

    public int[] func_74759_k(String key) {
        Object value = values.get(key);
        return value instanceof int[] ? (int[]) value : new int[0];
    }

    public NBTTagCompound func_74775_l(String key) {
        Object value = values.get(key);
        return value instanceof NBTTagCompound ? (NBTTagCompound) value : new NBTTagCompound();
    }

    public NBTTagList func_150295_c(String key, int type) {
        Object value = values.get(key);
        if (value instanceof NBTTagList) {
            NBTTagList list = (NBTTagList) value;
            if (list.func_74745_c() == 0 || list.func_150303_d() == type)
                return list;
        }
        return new NBTTagList();
    }

    @Override
    public byte func_74732_a() {
        return 10;
    }

    @Override
    public NBTBase func_74737_b() {
        NBTTagCompound copy = new NBTTagCompound();
        for (Map.Entry<String, Object> entry : values.entrySet()) {
            Object value = entry.getValue();
            if (value instanceof NBTBase) value = ((NBTBase) value).func_74737_b();
            else if (value instanceof byte[]) value = ((byte[]) value).clone();
            else if (value instanceof int[]) value = ((int[]) value).clone();
            copy.values.put(entry.getKey(), value);
        }
        return copy;
    }

    @Override
    public boolean equals(Object other) {
        // Compares printed text, so values of different types that print alike, such as byte 1 and
        // int 1, count as equal, unlike the game.
        return other instanceof NBTTagCompound && values.keySet().equals(((NBTTagCompound) other).values.keySet()) && toString().equals(other.toString());
    }

    @Override
    public int hashCode() {
        return values.keySet().hashCode();
    }

    @Override
    public String toString() {
        StringBuilder text = new StringBuilder("{");
        for (Map.Entry<String, Object> entry : values.entrySet()) {
            Object value = entry.getValue();
            text.append(entry.getKey()).append(':').append(value instanceof int[] ? java.util.Arrays.toString((int[]) value) : value instanceof byte[] ? java.util.Arrays.toString((byte[]) value) : value).append(',');
        }
        return text.append('}').toString();
    }
}
