// Stand-in for Minecraft 1.7.10: a creature's kind for damage enchantments.
package net.minecraft.entity;

public enum EnumCreatureAttribute {
    UNDEFINED, UNDEAD, ARTHROPOD
}
