// Stand-in for Minecraft 1.7.10: the Silverfish (vanilla, inert).
package net.minecraft.entity.monster;

import net.minecraft.world.World;

public class EntitySilverfish extends EntityMob {
    public EntitySilverfish(World world) {
        super(world);
    }
}
