// Stand-in for Minecraft 1.7.10: a lightning bolt, kept among the world's weather effects; it strikes for two ticks,
// then is gone (its fire, damage and flashes are not rebuilt).
package net.minecraft.entity.effect;

import net.minecraft.entity.Entity;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.world.World;

public class EntityLightningBolt extends Entity {
    private int field_70262_b;

    public EntityLightningBolt(World world, double x, double y, double z) {
        super(world);
        func_70012_b(x, y, z, 0.0F, 0.0F);
        field_70262_b = 2;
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

    @Override
    public void func_70071_h_() {
        super.func_70071_h_();
        --field_70262_b;
        if (field_70262_b < 0)
            func_70106_y();
    }
}
