// Stand-in for Forge (Minecraft 1.7.10): adds values to the host's extensible kinds.
package net.minecraftforge.common.util;

import net.minecraft.block.material.Material;
import net.minecraft.entity.EnumCreatureType;

public class EnumHelper {
    public static EnumCreatureType addCreatureType(String name, Class<?> typeClass, int maxNumber, Material material, boolean peaceful, boolean animal) {
        return new EnumCreatureType(name, typeClass, maxNumber, material, peaceful, animal);
    }
}
