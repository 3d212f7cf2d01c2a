// Stand-in for Minecraft 1.7.10: a mob that walks, with a home area it may be kept to.
package net.minecraft.entity;

import net.minecraft.util.ChunkCoordinates;
import net.minecraft.world.World;

public abstract class EntityCreature extends EntityLiving {
    private final ChunkCoordinates homePosition = new ChunkCoordinates(0, 0, 0);
    private float maximumHomeDistance = -1.0F;

    public EntityCreature(World world) {
        super(world);
    }

    public void func_110171_b(int x, int y, int z, int distance) {
        homePosition.func_71571_b(x, y, z);
        maximumHomeDistance = distance;
    }

    public void func_110177_bN() {
        maximumHomeDistance = -1.0F;
    }

}
