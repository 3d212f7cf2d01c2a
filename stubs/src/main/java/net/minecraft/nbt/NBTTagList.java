// Stand-in for Minecraft 1.7.10: a list tag of one element type.
package net.minecraft.nbt;

import java.util.ArrayList;
import java.util.List;

public class NBTTagList extends NBTBase {
    public final List<NBTBase> field_74747_a = new ArrayList<>();

    /**
     * Adds a tag of any type; the host refuses one whose type differs from the list's.
     */
    public void func_74742_a(NBTBase tag) {
        field_74747_a.add(tag);
    }

    public int func_74745_c() {
        return field_74747_a.size();
    }

    public int func_150303_d() {
        return field_74747_a.isEmpty() ? 0 : field_74747_a.get(0).func_74732_a();
    }

    public NBTTagCompound func_150305_b(int index) {
        return index >= 0 && index < field_74747_a.size() && field_74747_a.get(index) instanceof NBTTagCompound ? (NBTTagCompound) field_74747_a.get(index) : new NBTTagCompound();
    }

    public String func_150307_f(int index) {
        return index >= 0 && index < field_74747_a.size() && field_74747_a.get(index) instanceof NBTTagString ? ((NBTTagString) field_74747_a.get(index)).func_150285_a_() : "";
    }

    @Override
    public byte func_74732_a() {
        return 9;
    }

    @Override
    public NBTBase func_74737_b() {
        NBTTagList copy = new NBTTagList();
        for (NBTBase tag : field_74747_a)
            copy.func_74742_a(tag.func_74737_b());
        return copy;
    }

    @Override
    public String toString() {
        return field_74747_a.toString();
    }

    public double func_150309_d(int index) {
        return index >= 0 && index < field_74747_a.size() && field_74747_a.get(index) instanceof NBTTagDouble ? ((NBTTagDouble) field_74747_a.get(index)).func_150286_g() : 0.0D;
    }

    public float func_150308_e(int index) {
        return index >= 0 && index < field_74747_a.size() && field_74747_a.get(index) instanceof NBTTagFloat ? ((NBTTagFloat) field_74747_a.get(index)).func_150288_h() : 0.0F;
    }
}
