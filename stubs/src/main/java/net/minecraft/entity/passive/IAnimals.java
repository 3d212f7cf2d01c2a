// Stand-in for Minecraft 1.7.10: marks an animal (a passive creature).
package net.minecraft.entity.passive;

public interface IAnimals {
}
