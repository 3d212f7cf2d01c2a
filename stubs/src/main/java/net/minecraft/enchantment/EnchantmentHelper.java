// Stand-in for Minecraft 1.7.10: reads enchantment levels from a stack's "ench" list.
package net.minecraft.enchantment;

import net.minecraft.entity.EntityLivingBase;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagList;

public class EnchantmentHelper {
    public static int func_77506_a(int id, ItemStack stack) {
        if (stack == null)
            return 0;
        NBTTagList list = stack.func_77986_q();
        if (list == null)
            return 0;
        for (int i = 0; i < list.func_74745_c(); i++) {
            if (list.func_150305_b(i).func_74765_d("id") == id)
                return list.func_150305_b(i).func_74765_d("lvl");
        }
        return 0;
    }

    /** Whether the living's held item has silk touch (enchantment 33). */
    public static boolean func_77502_d(EntityLivingBase living) {
        return func_77506_a(33, living.func_70694_bm()) > 0;
    }

    /** The enchantments (by id, at their highest fitting level) an enchanting table at this level can put on the stack, or null for none. */
    public static java.util.Map<Integer, EnchantmentData> func_77512_b(int level, ItemStack stack) {
        java.util.Map<Integer, EnchantmentData> found = null;
        for (Enchantment enchantment : Enchantment.field_77331_b) {
            // Books get no special case here; the host lets a book take every enchantment allowed
            // on books.
            if (enchantment == null || !enchantment.canApplyAtEnchantingTable(stack))
                continue;
            for (int enchantmentLevel = 1; enchantmentLevel <= enchantment.func_77325_b(); enchantmentLevel++) {
                if (level >= enchantment.func_77321_a(enchantmentLevel) && level <= enchantment.func_77317_b(enchantmentLevel)) {
                    if (found == null)
                        found = new java.util.HashMap<>();
                    found.put(enchantment.field_77352_x, new EnchantmentData(enchantment, enchantmentLevel));
                }
            }
        }
        return found;
    }

    /**
     * Enchants the stack as the host's table does: the item's enchantability turns the level into a power, then the
     * enchantments offered at that power are drawn by weight, each further draw less likely and compatible with those before.
     */
    public static ItemStack func_77504_a(java.util.Random random, ItemStack stack, int level) {
        int enchantability = stack.func_77973_b().func_77619_b();
        if (enchantability <= 0)
            return stack;
        int power = level + 1 + random.nextInt((enchantability >> 2) + 1) + random.nextInt((enchantability >> 2) + 1);
        power = Math.max(1, (int) (power * (1.0F + (random.nextFloat() + random.nextFloat() - 1.0F) * 0.15F) + 0.5F));
        java.util.Map<Integer, EnchantmentData> offered = func_77512_b(power, stack);
        for (int chance = power; offered != null && !offered.isEmpty(); chance >>= 1) {
            int roll = 0;
            for (EnchantmentData data : offered.values())
                roll += data.field_76302_b.func_77324_c();
            roll = random.nextInt(roll);
            EnchantmentData picked = null;
            for (EnchantmentData data : offered.values()) {
                picked = data;
                if ((roll -= data.field_76302_b.func_77324_c()) < 0)
                    break;
            }
            stack.func_77966_a(picked.field_76302_b, picked.field_76303_c);
            Enchantment enchantment = picked.field_76302_b;
            offered.values().removeIf(data -> !enchantment.func_77326_a(data.field_76302_b));
            if (random.nextInt(50) > chance)
                break;
        }
        return stack;
    }
}
