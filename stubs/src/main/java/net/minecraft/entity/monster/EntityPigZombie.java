// Stand-in for Minecraft 1.7.10: the zombie pigman; its anger is not rebuilt.
package net.minecraft.entity.monster;

import net.minecraft.world.World;

public class EntityPigZombie extends EntityZombie {
    public EntityPigZombie(World world) {
        super(world);
        field_70178_ae = true;
    }
}
