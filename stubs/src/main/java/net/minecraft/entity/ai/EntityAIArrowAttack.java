// Stand-in for Minecraft 1.7.10: a vanilla AI task, inert here (vanilla AI is not rebuilt).
package net.minecraft.entity.ai;

import net.minecraft.entity.IRangedAttackMob;

public class EntityAIArrowAttack extends EntityAIBase {
    public EntityAIArrowAttack(IRangedAttackMob mob, double speed, int interval, float range) {
    }

    @Override
    public boolean func_75250_a() {
        return false;
    }
}
