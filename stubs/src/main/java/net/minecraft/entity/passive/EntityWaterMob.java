// Stand-in for Minecraft 1.7.10: a mob living in water; it breathes there and runs out of air on land.
package net.minecraft.entity.passive;

import net.minecraft.entity.EntityCreature;
import net.minecraft.util.DamageSource;
import net.minecraft.world.World;

public abstract class EntityWaterMob extends EntityCreature implements IAnimals {
    public EntityWaterMob(World world) {
        super(world);
    }

    @Override
    public boolean func_70648_aU() {
        return true;
    }

    /** Out of water its air runs down, then it takes 2 damage a second. */
    @Override
    public void func_70030_z() {
        int air = func_70086_ai();
        super.func_70030_z();
        if (func_70089_S() && !func_70090_H()) {
            func_70050_g(--air);
            if (air == -20) {
                func_70050_g(0);
                func_70097_a(DamageSource.field_76369_e, 2.0F);
            }
        } else {
            func_70050_g(300);
        }
    }
}
