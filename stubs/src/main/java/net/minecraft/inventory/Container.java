// Stand-in for Minecraft 1.7.10: a screen's slots on the server, open for one player.
package net.minecraft.inventory;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;

public abstract class Container {
    public List<Slot> field_75151_b = new ArrayList<>();
    public int field_75152_c;

    public abstract boolean func_75145_c(EntityPlayer player);

    /** The comparator signal of an inventory: 0 when empty, else 1 to 15 by how full its slots are. */
    public static int func_94526_b(IInventory inventory) {
        if (inventory == null)
            return 0;
        float fullness = 0.0F;
        int filled = 0;
        for (int slot = 0; slot < inventory.func_70302_i_(); slot++) {
            ItemStack stack = inventory.func_70301_a(slot);
            if (stack != null) {
                fullness += (float) stack.field_77994_a / (float) Math.min(inventory.func_70297_j_(), stack.func_77976_d());
                filled++;
            }
        }
        fullness /= inventory.func_70302_i_();
        return (int) Math.floor(fullness * 14.0F) + (filled > 0 ? 1 : 0);
    }

    protected Slot func_75146_a(Slot slot) {
        slot.field_75222_d = field_75151_b.size();
        field_75151_b.add(slot);
        return slot;
    }

    public Slot func_75139_a(int index) {
        return field_75151_b.get(index);
    }

    public boolean func_75140_a(EntityPlayer player, int id) {
        return false;
    }

    /** Shift-click: moves the slot's stack elsewhere and returns what was there; by default nothing moves. */
    public ItemStack func_82846_b(EntityPlayer player, int index) {
        return field_75151_b.get(index).func_75211_c();
    }

    /**
     * A plain left click (mode 0): an empty hand takes the slot's whole stack; a full hand puts its
     * stack into an empty slot that takes it. A shift-click (mode 1) moves the stack and, while the
     * slot still holds that item, clicks again.
     */
    public ItemStack func_75144_a(int index, int button, int mode, EntityPlayer player) {
        // Handles modes 0 and 1 only and ignores the button. Minecraft also splits, merges, drags
        // and drops stacks.
        if (mode > 1 || index < 0 || index >= field_75151_b.size())
            return null;
        Slot slot = field_75151_b.get(index);
        if (mode == 1) {
            ItemStack moved = func_82846_b(player, index);
            if (moved != null && slot.func_75211_c() != null && slot.func_75211_c().func_77973_b() == moved.func_77973_b())
                func_75144_a(index, button, 1, player);
            return moved == null ? null : moved.func_77946_l();
        }
        ItemStack held = player.field_71071_by.func_70445_o();
        if (held == null && slot.func_75216_d() && slot.func_82869_a(player)) {
            ItemStack taken = slot.func_75209_a(slot.func_75211_c().field_77994_a);
            player.field_71071_by.func_70437_b(taken);
            slot.func_82870_a(player, taken);
            return taken;
        }
        if (held != null && !slot.func_75216_d() && slot.func_75214_a(held)) {
            slot.func_75215_d(held);
            player.field_71071_by.func_70437_b(null);
        }
        return null;
    }

    /** Closing the screen drops the stack held by the mouse. */
    public void func_75134_a(EntityPlayer player) {
        ItemStack held = player.field_71071_by.func_70445_o();
        if (held != null) {
            player.func_71019_a(held, false);
            player.field_71071_by.func_70437_b(null);
        }
    }
}
