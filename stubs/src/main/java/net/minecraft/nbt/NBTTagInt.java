// Stand-in for Minecraft 1.7.10: an int tag.
package net.minecraft.nbt;

/**
 * No value-based equals here, unlike the host's tag.
 */
public class NBTTagInt extends NBTBase {
    private final int value;

    public NBTTagInt(int value) {
        this.value = value;
    }

    public int func_150287_d() {
        return value;
    }

    @Override
    public byte func_74732_a() {
        return 3;
    }

    @Override
    public NBTBase func_74737_b() {
        return new NBTTagInt(value);
    }

    @Override
    public String toString() {
        return String.valueOf(value);
    }
}
