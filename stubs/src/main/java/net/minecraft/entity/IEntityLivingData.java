// Stand-in for Minecraft 1.7.10: data shared by a group of mobs spawned together.
package net.minecraft.entity;

public interface IEntityLivingData {
}
