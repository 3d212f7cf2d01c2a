// Stand-in for Minecraft 1.7.10: the squid; its own swimming is not rebuilt, it drifts by its motion.
package net.minecraft.entity.passive;

import net.minecraft.entity.SharedMonsterAttributes;
import net.minecraft.world.World;

public class EntitySquid extends EntityWaterMob {
    public EntitySquid(World world) {
        super(world);
        func_70105_a(0.95F, 0.95F);
    }

    @Override
    protected void func_110147_ax() {
        super.func_110147_ax();
        func_110148_a(SharedMonsterAttributes.field_111267_a).func_111128_a(10.0D);
    }

    @Override
    public void func_70612_e(float strafe, float forward) {
        func_70091_d(field_70159_w, field_70181_x, field_70179_y);
    }
}
