// Stand-in for Minecraft 1.7.10: a structure's pieces and overall box, built in one chunk and saved by name.
package net.minecraft.world.gen.structure;

import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.nbt.NBTTagList;
import net.minecraft.world.World;

import java.util.LinkedList;
import java.util.Random;

public abstract class StructureStart {
    protected LinkedList<StructureComponent> field_75075_a = new LinkedList<>();
    protected StructureBoundingBox field_75074_b;
    private int chunkX;
    private int chunkZ;

    public StructureStart() {
    }

    public StructureStart(int chunkX, int chunkZ) {
        this.chunkX = chunkX;
        this.chunkZ = chunkZ;
    }

    public StructureBoundingBox func_75071_a() {
        return field_75074_b;
    }

    public LinkedList<StructureComponent> func_75073_b() {
        return field_75075_a;
    }

    /** Places each piece that meets the clip box. */
    public void func_75068_a(World world, Random random, StructureBoundingBox clip) {
        // This stub ignores what each piece's placement returns, whereas vanilla removes a piece
        // from the list when its placement returns false.
        for (StructureComponent piece : field_75075_a) {
            if (piece.func_74874_b().func_78884_a(clip))
                piece.func_74875_a(world, random, clip);
        }
    }

    protected void func_75072_c() {
        field_75074_b = StructureBoundingBox.func_78887_a();
        for (StructureComponent piece : field_75075_a)
            field_75074_b.func_78888_b(piece.func_74874_b());
    }

    public NBTTagCompound func_143021_a(int chunkX, int chunkZ) {
        NBTTagCompound tag = new NBTTagCompound();
        tag.func_74778_a("id", MapGenStructureIO.func_143033_a(this));
        tag.func_74768_a("ChunkX", chunkX);
        tag.func_74768_a("ChunkZ", chunkZ);
        tag.func_74783_a("BB", field_75074_b.toArray());
        NBTTagList children = new NBTTagList();
        for (StructureComponent piece : field_75075_a)
            children.func_74742_a(piece.func_143010_b());
        tag.func_74782_a("Children", children);
        func_143022_a(tag);
        return tag;
    }

    public void func_143022_a(NBTTagCompound tag) {
    }

    public void func_143020_a(World world, NBTTagCompound tag) {
        chunkX = tag.func_74762_e("ChunkX");
        chunkZ = tag.func_74762_e("ChunkZ");
        if (tag.func_74764_b("BB"))
            field_75074_b = new StructureBoundingBox(tag.func_74759_k("BB"));
        NBTTagList children = tag.func_150295_c("Children", 10);
        for (int i = 0; i < children.func_74745_c(); i++) {
            StructureComponent piece = MapGenStructureIO.func_143032_b(children.func_150305_b(i), world);
            if (piece != null)
                field_75075_a.add(piece);
        }
        func_143017_b(tag);
    }

    public void func_143017_b(NBTTagCompound tag) {
    }

    public boolean func_75069_d() {
        return true;
    }

    public int func_143019_e() {
        return chunkX;
    }

    public int func_143018_f() {
        return chunkZ;
    }
}
