// Stand-in for Minecraft 1.7.10: a slime; watcher 16 holds its size.
package net.minecraft.entity.monster;

import net.minecraft.entity.EntityLiving;
import net.minecraft.world.World;

public class EntitySlime extends EntityLiving implements IMob {
    /**
     * Size stays 1; Minecraft picks 1, 2 or 4.
     */
    public EntitySlime(World world) {
        super(world);
    }

    @Override
    protected void func_70088_a() {
        super.func_70088_a();
        field_70180_af.func_75682_a(16, (byte) 1);
    }

    public int func_70809_q() {
        return field_70180_af.func_75683_a(16);
    }

}
