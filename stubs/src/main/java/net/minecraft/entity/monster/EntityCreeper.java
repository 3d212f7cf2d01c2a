// Stand-in for Minecraft 1.7.10: the creeper; its swelling and explosion are not rebuilt.
package net.minecraft.entity.monster;

import net.minecraft.world.World;

public class EntityCreeper extends EntityMob {
    public EntityCreeper(World world) {
        super(world);
    }
}
