// Stand-in for Minecraft 1.7.10: marks a hostile mob.
package net.minecraft.entity.monster;

public interface IMob {
}
