// Stand-in for Forge (Minecraft 1.7.10): adds values to the host's extensible kinds.
package net.minecraftforge.common.util;

import net.minecraft.block.material.Material;
import net.minecraft.entity.EnumCreatureType;
import net.minecraft.item.Item;
import net.minecraft.item.ItemArmor;

/**
 * Each method here only constructs the value. Forge instead adds it to the enum as a new constant
 * through reflection.
 */
public class EnumHelper {
    public static EnumCreatureType addCreatureType(String name, Class<?> typeClass, int maxNumber, Material material, boolean peaceful, boolean animal) {
        return new EnumCreatureType(name, typeClass, maxNumber, material, peaceful, animal);
    }

    public static ItemArmor.ArmorMaterial addArmorMaterial(String name, int durability, int[] reductionAmounts, int enchantability) {
        return new ItemArmor.ArmorMaterial(name, durability, reductionAmounts, enchantability);
    }

    public static Item.ToolMaterial addToolMaterial(String name, int harvestLevel, int maxUses, float efficiency, float damage, int enchantability) {
        return new Item.ToolMaterial(name, harvestLevel, maxUses, efficiency, damage, enchantability);
    }
}
