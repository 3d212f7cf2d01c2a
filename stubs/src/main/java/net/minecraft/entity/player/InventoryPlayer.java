// Stand-in for Minecraft 1.7.10: a player's 36 main slots (0-8 the hotbar), four armour slots and the selected hotbar slot.
package net.minecraft.entity.player;

import net.minecraft.inventory.IInventory;
import net.minecraft.item.ItemStack;

public class InventoryPlayer implements IInventory {
    public ItemStack[] field_70462_a = new ItemStack[36];
    public ItemStack[] field_70460_b = new ItemStack[4];
    public int field_70461_c;
    public EntityPlayer field_70458_d;
    private ItemStack heldByMouse;

    public InventoryPlayer(EntityPlayer player) {
        field_70458_d = player;
    }

    /** The player's tick over the main slots: each stack's inventory update, held if its slot is selected. */
    public void func_70429_k() {
        // Ticks only the main slots; Forge's inventory also calls each armour piece's onArmorTick.
        for (int slot = 0; slot < field_70462_a.length; slot++) {
            if (field_70462_a[slot] != null)
                field_70462_a[slot].func_77945_a(field_70458_d.field_70170_p, field_70458_d, slot, field_70461_c == slot);
        }
    }

    public ItemStack func_70448_g() {
        return field_70461_c >= 0 && field_70461_c < 9 ? field_70462_a[field_70461_c] : null;
    }

    /** Merges the stack into matching stacks, then the first empty slot; false when some is left. */
    public boolean func_70441_a(ItemStack stack) {
        // Unlike Minecraft, which returns true when any of the stack was stored and takes it all
        // for a creative player, this returns false whenever some is left.
        if (stack == null || stack.field_77994_a == 0)
            return false;
        for (ItemStack held : field_70462_a) {
            if (held != null && held.func_77973_b() == stack.func_77973_b() && held.func_77960_j() == stack.func_77960_j() && ItemStack.func_77970_a(held, stack)) {
                int moved = Math.min(stack.field_77994_a, held.func_77976_d() - held.field_77994_a);
                held.field_77994_a += moved;
                stack.field_77994_a -= moved;
                if (stack.field_77994_a == 0)
                    return true;
            }
        }
        for (int slot = 0; slot < field_70462_a.length; slot++) {
            if (field_70462_a[slot] == null) {
                field_70462_a[slot] = stack.func_77946_l();
                stack.field_77994_a = 0;
                return true;
            }
        }
        return false;
    }

    public ItemStack func_70445_o() {
        return heldByMouse;
    }

    public void func_70437_b(ItemStack stack) {
        heldByMouse = stack;
    }

    @Override
    public int func_70302_i_() {
        return field_70462_a.length + field_70460_b.length;
    }

    @Override
    public ItemStack func_70301_a(int slot) {
        return slot < field_70462_a.length ? field_70462_a[slot] : field_70460_b[slot - field_70462_a.length];
    }

    @Override
    public ItemStack func_70298_a(int slot, int count) {
        ItemStack stack = func_70301_a(slot);
        if (stack == null)
            return null;
        if (stack.field_77994_a <= count) {
            func_70299_a(slot, null);
            return stack;
        }
        ItemStack taken = stack.func_77946_l();
        taken.field_77994_a = count;
        stack.field_77994_a -= count;
        return taken;
    }

    @Override
    public ItemStack func_70304_b(int slot) {
        ItemStack stack = func_70301_a(slot);
        func_70299_a(slot, null);
        return stack;
    }

    @Override
    public void func_70299_a(int slot, ItemStack stack) {
        if (slot < field_70462_a.length)
            field_70462_a[slot] = stack;
        else
            field_70460_b[slot - field_70462_a.length] = stack;
    }

    @Override
    public String func_145825_b() {
        return "container.inventory";
    }

    @Override
    public boolean func_145818_k_() {
        return false;
    }

    @Override
    public int func_70297_j_() {
        return 64;
    }

    /**
     * Empty here; Minecraft marks the inventory changed.
     */
    @Override
    public void func_70296_d() {
    }

    /**
     * Checks only that the owner is alive; Minecraft also requires the given player within 8
     * blocks of the owner.
     */
    @Override
    public boolean func_70300_a(EntityPlayer player) {
        return !field_70458_d.field_70128_L;
    }

    @Override
    public void func_70295_k_() {
    }

    @Override
    public void func_70305_f() {
    }

    @Override
    public boolean func_94041_b(int slot, ItemStack stack) {
        return true;
    }

    public boolean func_146028_b(net.minecraft.item.Item item) {
        for (ItemStack stack : field_70462_a)
            if (stack != null && stack.func_77973_b() == item)
                return true;
        return false;
    }

    /** Takes one of the item from the first stack holding it. */
    public boolean func_146026_a(net.minecraft.item.Item item) {
        for (int slot = 0; slot < field_70462_a.length; slot++) {
            if (field_70462_a[slot] != null && field_70462_a[slot].func_77973_b() == item) {
                if (--field_70462_a[slot].field_77994_a <= 0)
                    field_70462_a[slot] = null;
                return true;
            }
        }
        return false;
    }
}
