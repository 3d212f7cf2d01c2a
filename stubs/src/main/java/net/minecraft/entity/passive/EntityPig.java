// Stand-in for Minecraft 1.7.10: a pig (vanilla mobs are inert).
package net.minecraft.entity.passive;

import net.minecraft.entity.EntityAgeable;
import net.minecraft.world.World;

/**
 * Breeds on wheat here; vanilla pigs take carrots.
 */
public class EntityPig extends EntityAnimal {
    public EntityPig(World world) {
        super(world);
    }

    @Override
    public EntityAgeable func_90011_a(EntityAgeable mate) {
        return new EntityPig(field_70170_p);
    }
}
