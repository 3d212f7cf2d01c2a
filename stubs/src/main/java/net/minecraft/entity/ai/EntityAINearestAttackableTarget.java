// Stand-in for Minecraft 1.7.10: a vanilla AI task, inert here (vanilla AI is not rebuilt).
package net.minecraft.entity.ai;

import net.minecraft.command.IEntitySelector;
import net.minecraft.entity.EntityCreature;

public class EntityAINearestAttackableTarget extends EntityAIBase {
    public EntityAINearestAttackableTarget(EntityCreature mob, Class<?> target, int chance, boolean checkSight) {
    }

    public EntityAINearestAttackableTarget(EntityCreature mob, Class<?> target, int chance, boolean checkSight, boolean nearbyOnly) {
    }

    public EntityAINearestAttackableTarget(EntityCreature mob, Class<?> target, int chance, boolean checkSight, boolean nearbyOnly, IEntitySelector selector) {
    }

    @Override
    public boolean func_75250_a() {
        // Always false, so no target is ever chosen, unlike vanilla, which seeks the nearest.
        return false;
    }
}
