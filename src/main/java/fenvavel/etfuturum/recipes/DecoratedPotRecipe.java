/*
 * A crafting recipe for the decorated pot: func_77569_a accepts a nine-slot grid with a sherd or
 * Items.field_151118_aC in slots 1, 3, 5 and 7 and nothing elsewhere, and func_77572_b lists those
 * four items, in that slot order, as "sherds" under "BlockEntityTag".
 */
package fenvavel.etfuturum.recipes;

import fenvavel.etfuturum.ModBlocks;
import fenvavel.etfuturum.configuration.ContentAvailability;
import fenvavel.etfuturum.items.ItemPotterySherd;

import net.minecraft.init.Items;
import net.minecraft.inventory.InventoryCrafting;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.item.crafting.IRecipe;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.nbt.NBTTagList;
import net.minecraft.nbt.NBTTagString;
import net.minecraft.world.World;

public final class DecoratedPotRecipe implements IRecipe {

    /**
     * Slots read into the sherds list; the order here is the order of the list.
     */
    private static final int[] SLOTS = {1, 3, 5, 7};

    public boolean func_77569_a(InventoryCrafting grid, World world) {
        if (!ModBlocks.DECORATED_POT.isEnabled() || grid.func_70302_i_() != 9) return false;
        for (int i = 0; i < 9; i++) {
            ItemStack stack = grid.func_70301_a(i);
            boolean side = i == 1 || i == 3 || i == 5 || i == 7;
            if (side) {
                // A sherd must also pass ContentAvailability.available, so a disabled sherd fails
                // the whole match.
                if (stack == null || (stack.func_77973_b() != Items.field_151118_aC && (!(stack.func_77973_b() instanceof ItemPotterySherd) || !ContentAvailability.available(stack)))) return false;
            } else if (stack != null) {
                return false;
            }
        }
        return true;
    }

    public ItemStack func_77572_b(InventoryCrafting grid) {
        ItemStack result = func_77571_b();
        NBTTagCompound tag = new NBTTagCompound();
        NBTTagCompound block = new NBTTagCompound();
        NBTTagList list = new NBTTagList();
        for (int slot : SLOTS) {
            // There is no null check here: this relies on func_77569_a having passed, which leaves
            // every slot in SLOTS filled.
            Item item = grid.func_70301_a(slot).func_77973_b();
            // A sherd whose pattern is P becomes "etfuturum:P_pottery_sherd"; anything else is
            // written as "minecraft:brick".
            list.func_74742_a(new NBTTagString(item instanceof ItemPotterySherd ? "etfuturum:" + ((ItemPotterySherd) item).pattern + "_pottery_sherd" : "minecraft:brick"));
        }
        block.func_74782_a("sherds", list);
        tag.func_74782_a("BlockEntityTag", block);
        result.func_77982_d(tag);
        return result;
    }

    public int func_77570_a() {
        return 4;
    }

    @Override
    public ItemStack func_77571_b() {
        return ModBlocks.DECORATED_POT.newItemStack();
    }
}
