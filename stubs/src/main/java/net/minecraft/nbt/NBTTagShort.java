// Stand-in for Minecraft 1.7.10: a short tag.
package net.minecraft.nbt;

public class NBTTagShort extends NBTBase {
    private final short value;

    public NBTTagShort(short value) {
        this.value = value;
    }

    @Override
    public byte func_74732_a() {
        return 2;
    }

    @Override
    public NBTBase func_74737_b() {
        return new NBTTagShort(value);
    }

    @Override
    public String toString() {
        // Prints no s suffix, unlike the host.
        return String.valueOf(value);
    }
}
