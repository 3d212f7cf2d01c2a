/*
 * Provides one enchantment class shared by crossbow and trident enchantments. A constructor
 * argument picks the item family and another sets the maximum level. Enchantability rises linearly
 * with level. Compatibility compares the enchantments' name strings, so riptide rules out loyalty
 * and channeling, and multishot rules out piercing, whichever of the pair is asked.
 */
package fenvavel.etfuturum.enchantment;

import fenvavel.etfuturum.items.ItemCrossbow;
import fenvavel.etfuturum.items.ItemTrident;

import net.minecraft.enchantment.Enchantment;
import net.minecraft.enchantment.EnumEnchantmentType;
import net.minecraft.item.ItemStack;

public class MobEquipmentEnchantment extends Enchantment {

    /**
     * max is returned as the level cap; family 0 selects crossbows and any other value selects
     * tridents.
     */
    private final int max, family;

    public MobEquipmentEnchantment(int id, String key, int max, int family) {
        super(id, 2, EnumEnchantmentType.weapon);
        func_77322_b(key);
        this.max = max;
        this.family = family;
    }

    @Override
    public int func_77325_b() {
        return max;
    }

    @Override
    public int func_77321_a(int l) {
        // Level 1 needs 15 and allows up to 45 (plus 30 below); level 3 needs 35 and allows up to
        // 65.
        return 5 + l * 10;
    }

    @Override
    public int func_77317_b(int l) {
        return func_77321_a(l) + 30;
    }

    @Override
    public boolean func_92089_a(ItemStack stack) {
        return family == 0 ? stack.func_77973_b() instanceof ItemCrossbow : stack.func_77973_b() instanceof ItemTrident;
    }

    @Override
    public boolean canApplyAtEnchantingTable(ItemStack stack) {
        // Table use follows the same item-family test, so these enchantments reach only their own
        // weapon type.
        return func_92089_a(stack);
    }

    @Override
    public boolean func_77326_a(Enchantment other) {
        // The superclass check runs first, so any pair it already rejects stays rejected. endsWith
        // matches the bare names whatever prefix the returned names carry.
        if (!super.func_77326_a(other)) return false;
        String a = func_77320_a(), b = other.func_77320_a();
        return !(a.endsWith("riptide") && (b.endsWith("loyalty") || b.endsWith("channeling")))
            && !(b.endsWith("riptide") && (a.endsWith("loyalty") || a.endsWith("channeling")))
            && !(a.endsWith("multishot") && b.endsWith("piercing"))
            && !(b.endsWith("multishot") && a.endsWith("piercing"));
    }
}
