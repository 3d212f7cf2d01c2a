// Stand-in for Minecraft 1.7.10: a vanilla AI task, inert here (vanilla AI is not rebuilt).
package net.minecraft.entity.ai;

import net.minecraft.entity.EntityCreature;

public class EntityAIAttackOnCollide extends EntityAIBase {
    public EntityAIAttackOnCollide(EntityCreature mob, double speed, boolean longMemory) {
    }

    public EntityAIAttackOnCollide(EntityCreature mob, Class<?> target, double speed, boolean longMemory) {
    }

    @Override
    public boolean func_75250_a() {
        return false;
    }
}
