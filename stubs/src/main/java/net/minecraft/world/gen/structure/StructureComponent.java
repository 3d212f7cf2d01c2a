// Stand-in for Minecraft 1.7.10: one piece of a structure, with its box and its saved form.
package net.minecraft.world.gen.structure;

import net.minecraft.init.Blocks;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.tileentity.TileEntityChest;
import net.minecraft.util.WeightedRandomChestContent;
import net.minecraft.world.World;

import java.util.Random;

public abstract class StructureComponent {
    protected StructureBoundingBox field_74887_e;
    protected int field_74885_f;
    protected int field_74886_g;

    public StructureComponent() {
    }

    protected StructureComponent(int type) {
        field_74886_g = type;
        field_74885_f = -1;
    }

    public StructureBoundingBox func_74874_b() {
        return field_74887_e;
    }

    public abstract boolean func_74875_a(World world, Random random, StructureBoundingBox clip);

    /**
     * Sets a chest at the spot relative to the piece's corner (pieces are placed unrotated here) if the clip box holds it
     * and no chest is there yet, and fills it with count picks of the contents.
     */
    protected boolean func_74879_a(World world, StructureBoundingBox clip, Random random, int x, int y, int z, WeightedRandomChestContent[] contents, int count) {
        int worldX = field_74887_e.field_78897_a + x;
        int worldY = field_74887_e.field_78895_b + y;
        int worldZ = field_74887_e.field_78896_c + z;
        if (!clip.func_78890_b(worldX, worldY, worldZ) || world.func_147439_a(worldX, worldY, worldZ) == Blocks.field_150486_ae)
            return false;
        world.func_147465_d(worldX, worldY, worldZ, Blocks.field_150486_ae, 0, 2);
        TileEntityChest chest = (TileEntityChest) world.func_147438_o(worldX, worldY, worldZ);
        if (chest != null)
            WeightedRandomChestContent.func_76293_a(random, contents, chest, count);
        return true;
    }

    protected abstract void func_143012_a(NBTTagCompound tag);

    protected abstract void func_143011_b(NBTTagCompound tag);

    public NBTTagCompound func_143010_b() {
        NBTTagCompound tag = new NBTTagCompound();
        tag.func_74778_a("id", MapGenStructureIO.func_143036_a(this));
        tag.func_74783_a("BB", field_74887_e.toArray());
        tag.func_74768_a("O", field_74885_f);
        tag.func_74768_a("GD", field_74886_g);
        func_143012_a(tag);
        return tag;
    }

    public void func_143009_a(World world, NBTTagCompound tag) {
        if (tag.func_74764_b("BB"))
            field_74887_e = new StructureBoundingBox(tag.func_74759_k("BB"));
        field_74885_f = tag.func_74762_e("O");
        field_74886_g = tag.func_74762_e("GD");
        func_143011_b(tag);
    }
}
