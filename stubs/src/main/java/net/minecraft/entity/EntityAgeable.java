// Stand-in for Minecraft 1.7.10: a mob with an age (below 0 a child); the age counts toward 0 each tick.
package net.minecraft.entity;

import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.world.World;

/**
 * The age here counts toward 0 on clients too, while the host counts it only on the server and on
 * clients just rescales the mob by its age.
 */
public abstract class EntityAgeable extends EntityCreature {
    private float baseWidth = -1.0F;
    private float baseHeight;

    public EntityAgeable(World world) {
        super(world);
    }

    public abstract EntityAgeable func_90011_a(EntityAgeable mate);

    @Override
    protected void func_70088_a() {
        super.func_70088_a();
        field_70180_af.func_75682_a(12, 0);
    }

    public int func_70874_b() {
        return field_70180_af.func_75679_c(12);
    }

    public void func_70873_a(int age) {
        field_70180_af.func_75692_b(12, age);
        func_98054_a(age < 0);
    }

    public boolean func_70631_g_() {
        return func_70874_b() < 0;
    }

    @Override
    public void func_70636_d() {
        super.func_70636_d();
        int age = func_70874_b();
        if (age < 0)
            func_70873_a(age + 1);
        else if (age > 0)
            func_70873_a(age - 1);
    }

    @Override
    public void func_70014_b(NBTTagCompound tag) {
        super.func_70014_b(tag);
        tag.func_74768_a("Age", func_70874_b());
    }

    @Override
    public void func_70037_a(NBTTagCompound tag) {
        super.func_70037_a(tag);
        func_70873_a(tag.func_74762_e("Age"));
    }

    public void func_98054_a(boolean child) {
        func_98055_j(child ? 0.5F : 1.0F);
    }

    /** Scales the size the mob had when first scaled. */
    protected final void func_98055_j(float scale) {
        if (baseWidth < 0.0F) {
            baseWidth = field_70130_N;
            baseHeight = field_70131_O;
        }
        func_70105_a(baseWidth * scale, baseHeight * scale);
    }
}
