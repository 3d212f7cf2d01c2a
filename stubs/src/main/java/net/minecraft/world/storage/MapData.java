// Stand-in for Minecraft 1.7.10: a map's saved data: centre, dimension, scale and its 128 x 128 colours.
package net.minecraft.world.storage;

import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.world.WorldSavedData;

public class MapData extends WorldSavedData {
    public int field_76201_a;
    public int field_76199_b;
    public byte field_76200_c;
    public byte field_76197_d;
    public byte[] field_76198_e = new byte[16384];

    public MapData(String name) {
        super(name);
    }

    @Override
    public void func_76184_a(NBTTagCompound tag) {
        field_76200_c = tag.func_74771_c("dimension");
        field_76201_a = tag.func_74762_e("xCenter");
        field_76199_b = tag.func_74762_e("zCenter");
        // Vanilla clamps the scale to 0 through 4 after reading it, while this stub keeps the
        // stored byte as it is.
        field_76197_d = tag.func_74771_c("scale");
        byte[] colors = tag.func_74770_j("colors");
        if (colors.length == 16384)
            field_76198_e = colors;
    }

    @Override
    public void func_76187_b(NBTTagCompound tag) {
        tag.func_74774_a("dimension", field_76200_c);
        tag.func_74768_a("xCenter", field_76201_a);
        tag.func_74768_a("zCenter", field_76199_b);
        tag.func_74774_a("scale", field_76197_d);
        tag.func_74773_a("colors", field_76198_e);
    }
}
