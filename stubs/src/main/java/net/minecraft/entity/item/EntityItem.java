// Stand-in for Minecraft 1.7.10: an item stack lying in the world.
package net.minecraft.entity.item;

import net.minecraft.entity.Entity;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.world.World;

public class EntityItem extends Entity {
    /** The phase of the item's bobbing, random from the start. */
    public float field_70290_d = (float) (Math.random() * Math.PI * 2.0D);
    private ItemStack stack;
    public int field_145804_b;

    public EntityItem(World world, double x, double y, double z, ItemStack stack) {
        super(world);
        func_70107_b(x, y, z);
        this.stack = stack;
    }

    @Override
    protected void func_70088_a() {
    }

    @Override
    protected void func_70037_a(NBTTagCompound tag) {
    }

    @Override
    protected void func_70014_b(NBTTagCompound tag) {
    }

    public ItemStack func_92059_d() {
        return stack;
    }

    public void func_92058_a(ItemStack value) {
        stack = value;
    }
}
