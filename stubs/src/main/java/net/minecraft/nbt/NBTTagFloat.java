// Stand-in for Minecraft 1.7.10: a float tag.
package net.minecraft.nbt;

public class NBTTagFloat extends NBTBase {
    private final float value;

    public NBTTagFloat(float value) {
        this.value = value;
    }

    public float func_150288_h() {
        return value;
    }

    @Override
    public byte func_74732_a() {
        return 5;
    }

    @Override
    public NBTBase func_74737_b() {
        return new NBTTagFloat(value);
    }

    @Override
    public String toString() {
        // Prints no f suffix, unlike the host's float tag.
        return String.valueOf(value);
    }
}
