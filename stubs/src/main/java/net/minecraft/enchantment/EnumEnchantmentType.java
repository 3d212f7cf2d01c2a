// Stand-in for Minecraft 1.7.10: the kinds of item an enchantment is meant for.
package net.minecraft.enchantment;

public enum EnumEnchantmentType {
    all, armor, armor_feet, armor_legs, armor_torso, armor_head, weapon, digger, fishing_rod, breakable, bow
}
