// Stand-in for Minecraft 1.7.10: a string tag.
package net.minecraft.nbt;

public class NBTTagString extends NBTBase {
    private final String value;

    /**
     * Accepts null, unlike the host, which throws.
     */
    public NBTTagString(String value) {
        this.value = value;
    }

    public String func_150285_a_() {
        return value;
    }

    @Override
    public byte func_74732_a() {
        return 8;
    }

    @Override
    public NBTBase func_74737_b() {
        return new NBTTagString(value);
    }

    @Override
    public String toString() {
        return "\"" + value + "\"";
    }
}
