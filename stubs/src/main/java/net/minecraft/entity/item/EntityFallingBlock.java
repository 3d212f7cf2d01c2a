// Stand-in for Minecraft 1.7.10: a falling block: its block, metadata, ticks fallen and whether it drops as an item.
package net.minecraft.entity.item;

import net.minecraft.block.Block;
import net.minecraft.entity.Entity;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.world.World;

public class EntityFallingBlock extends Entity {
    private Block block;
    public int field_145814_a;
    public int field_145812_b;
    public boolean field_145813_c = true;

    public EntityFallingBlock(World world) {
        super(world);
    }

    public EntityFallingBlock(World world, double x, double y, double z, Block block) {
        this(world, x, y, z, block, 0);
    }

    public EntityFallingBlock(World world, double x, double y, double z, Block block, int meta) {
        super(world);
        this.block = block;
        field_145814_a = meta;
        func_70105_a(0.98F, 0.98F);
        func_70107_b(x, y, z);
    }

    public Block func_145805_f() {
        return block;
    }

    @Override
    protected void func_70014_b(NBTTagCompound tag) {
        tag.func_74768_a("TileID", Block.func_149682_b(block));
        tag.func_74774_a("Data", (byte) field_145814_a);
        tag.func_74774_a("Time", (byte) field_145812_b);
        tag.func_74757_a("DropItem", field_145813_c);
    }

    @Override
    protected void func_70037_a(NBTTagCompound tag) {
        block = Block.func_149729_e(tag.func_74762_e("TileID"));
        field_145814_a = tag.func_74771_c("Data") & 255;
        field_145812_b = tag.func_74771_c("Time") & 255;
        field_145813_c = tag.func_74767_n("DropItem");
    }

    public World func_145807_e() {
        return field_70170_p;
    }
}
