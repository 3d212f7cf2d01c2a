// Stand-in for Minecraft 1.7.10: the saved starts of one structure kind, keyed "[x,z]" under "Features".
package net.minecraft.world.gen.structure;

import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.world.WorldSavedData;

public class MapGenStructureData extends WorldSavedData {
    private NBTTagCompound features = new NBTTagCompound();

    public MapGenStructureData(String name) {
        super(name);
    }

    @Override
    public void func_76184_a(NBTTagCompound tag) {
        features = tag.func_74775_l("Features");
    }

    @Override
    public void func_76187_b(NBTTagCompound tag) {
        tag.func_74782_a("Features", features);
    }

    public void func_143043_a(NBTTagCompound start, int chunkX, int chunkZ) {
        features.func_74782_a(func_143042_b(chunkX, chunkZ), start);
    }

    public static String func_143042_b(int chunkX, int chunkZ) {
        return "[" + chunkX + "," + chunkZ + "]";
    }

    public NBTTagCompound func_143041_a() {
        return features;
    }
}
