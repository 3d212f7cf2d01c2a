// Stand-in for Minecraft 1.7.10: a byte tag.
package net.minecraft.nbt;

/**
 * A byte tag, printed without the game's b suffix.
 */
public class NBTTagByte extends NBTBase {
    private final byte value;

    public NBTTagByte(byte value) {
        this.value = value;
    }

    @Override
    public byte func_74732_a() {
        return 1;
    }

    @Override
    public NBTBase func_74737_b() {
        return new NBTTagByte(value);
    }

    @Override
    public String toString() {
        return String.valueOf(value);
    }
}
