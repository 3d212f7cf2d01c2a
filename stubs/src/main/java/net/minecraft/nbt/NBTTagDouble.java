// Stand-in for Minecraft 1.7.10: a double tag.
package net.minecraft.nbt;

public class NBTTagDouble extends NBTBase {
    private final double value;

    public NBTTagDouble(double value) {
        this.value = value;
    }

    public double func_150286_g() {
        return value;
    }

    @Override
    public byte func_74732_a() {
        return 6;
    }

    @Override
    public NBTBase func_74737_b() {
        return new NBTTagDouble(value);
    }

    @Override
    public String toString() {
        // Prints no d suffix, unlike the host's double tag.
        return String.valueOf(value);
    }
}
