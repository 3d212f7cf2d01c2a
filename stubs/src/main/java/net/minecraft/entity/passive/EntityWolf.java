// Stand-in for Minecraft 1.7.10: the wolf (its own behaviour is vanilla and not rebuilt).
package net.minecraft.entity.passive;

import net.minecraft.entity.EntityAgeable;
import net.minecraft.world.World;

/**
 * Breeds on wheat here; vanilla wolves take meat.
 */
public class EntityWolf extends EntityTameable {
    public EntityWolf(World world) {
        super(world);
    }

    @Override
    public EntityWolf func_90011_a(EntityAgeable mate) {
        return new EntityWolf(field_70170_p);
    }
}
