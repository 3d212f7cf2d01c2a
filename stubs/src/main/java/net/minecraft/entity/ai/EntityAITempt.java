// Stand-in for Minecraft 1.7.10: a vanilla AI task, inert here (vanilla AI is not rebuilt).
package net.minecraft.entity.ai;

import net.minecraft.entity.EntityCreature;
import net.minecraft.item.Item;

public class EntityAITempt extends EntityAIBase {
    public EntityAITempt(EntityCreature mob, double speed, Item item, boolean scaredByMovement) {
    }

    @Override
    public boolean func_75250_a() {
        return false;
    }
}
