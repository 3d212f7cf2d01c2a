// Stand-in for Minecraft 1.7.10: a long tag.
package net.minecraft.nbt;

/**
 * No value-based equals here, unlike the host's tag.
 */
public class NBTTagLong extends NBTBase {
    private final long value;

    public NBTTagLong(long value) {
        this.value = value;
    }

    public long func_150291_c() {
        return value;
    }

    @Override
    public byte func_74732_a() {
        return 4;
    }

    @Override
    public NBTBase func_74737_b() {
        return new NBTTagLong(value);
    }

    @Override
    public String toString() {
        return value + "L";
    }
}
