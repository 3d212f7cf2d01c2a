// Stand-in for Minecraft 1.7.10: an enchantment with a level, as books and tables hand them out.
package net.minecraft.enchantment;

public class EnchantmentData {
    public final Enchantment field_76302_b;
    public final int field_76303_c;

    public EnchantmentData(Enchantment enchantment, int level) {
        field_76302_b = enchantment;
        field_76303_c = level;
    }
}
