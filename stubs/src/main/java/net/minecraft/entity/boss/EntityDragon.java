// Stand-in for Minecraft 1.7.10: the ender dragon; its death animation counts 200 ticks, then it is dead.
package net.minecraft.entity.boss;

import net.minecraft.entity.EntityLiving;
import net.minecraft.world.World;

public class EntityDragon extends EntityLiving {
    public int field_70995_bG;

    public EntityDragon(World world) {
        super(world);
    }

    /** The dragon moves by its own flight, never by falling (its flight is not rebuilt). */
    @Override
    public void func_70636_d() {
    }

    protected void func_70609_aI() {
        ++field_70995_bG;
        // Unlike vanilla, it dies without experience or an exit portal.
        if (field_70995_bG == 200)
            func_70106_y();
    }
}
