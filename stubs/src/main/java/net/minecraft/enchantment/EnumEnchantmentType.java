// Stand-in for Minecraft 1.7.10: the kinds of item an enchantment is meant for.
package net.minecraft.enchantment;

import net.minecraft.item.Item;
import net.minecraft.item.ItemArmor;
import net.minecraft.item.ItemSword;
import net.minecraft.item.ItemTool;

public enum EnumEnchantmentType {
    all, armor, armor_feet, armor_legs, armor_torso, armor_head, weapon, digger, fishing_rod, breakable, bow;

    /** Whether the kind takes the item, as the host sorts items (the stand-in's bow and fishing rod are plain items). */
    public boolean func_77557_a(Item item) {
        if (this == all || this == breakable && item.func_77645_m())
            return true;
        if (item instanceof ItemArmor)
            return this == armor || this == new EnumEnchantmentType[] {armor_head, armor_torso, armor_legs, armor_feet}[((ItemArmor) item).field_77881_a];
        return item instanceof ItemSword ? this == weapon : item instanceof ItemTool && this == digger;
    }
}
