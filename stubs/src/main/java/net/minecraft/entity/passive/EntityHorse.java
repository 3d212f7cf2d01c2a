// Stand-in for Minecraft 1.7.10: a horse (vanilla mobs are inert).
package net.minecraft.entity.passive;

import net.minecraft.entity.EntityAgeable;
import net.minecraft.world.World;

public class EntityHorse extends EntityAnimal {
    public EntityHorse(World world) {
        super(world);
    }

    @Override
    public EntityAgeable func_90011_a(EntityAgeable mate) {
        return new EntityHorse(field_70170_p);
    }
}
