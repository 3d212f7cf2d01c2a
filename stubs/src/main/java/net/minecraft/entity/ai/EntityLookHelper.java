// Stand-in for Minecraft 1.7.10: where a mob looks; turning its head is not rebuilt.
package net.minecraft.entity.ai;

import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLiving;

public class EntityLookHelper {
    public EntityLookHelper(EntityLiving entity) {
    }

    public void func_75651_a(Entity entity, float yawSpeed, float pitchSpeed) {
    }

}
