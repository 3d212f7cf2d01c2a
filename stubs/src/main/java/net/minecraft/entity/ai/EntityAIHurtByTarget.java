// Stand-in for Minecraft 1.7.10: a vanilla AI task, inert here (vanilla AI is not rebuilt).
package net.minecraft.entity.ai;

import net.minecraft.entity.EntityCreature;

public class EntityAIHurtByTarget extends EntityAIBase {
    public EntityAIHurtByTarget(EntityCreature mob, boolean callHelp) {
    }

    @Override
    public boolean func_75250_a() {
        return false;
    }
}
