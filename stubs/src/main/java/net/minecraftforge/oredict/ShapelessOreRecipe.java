// Stand-in for Forge (Minecraft 1.7.10): a shapeless recipe whose ingredients may be ore dictionary names.
package net.minecraftforge.oredict;

import net.minecraft.block.Block;
import net.minecraft.inventory.InventoryCrafting;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.item.crafting.IRecipe;
import net.minecraft.world.World;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ShapelessOreRecipe implements IRecipe {
    private final ItemStack output;
    /** Each entry an ItemStack or a list of stacks (an ore name). */
    private final List<Object> input = new ArrayList<>();

    public ShapelessOreRecipe(ItemStack result, Object... recipe) {
        output = result.func_77946_l();
        for (Object in : recipe) {
            if (in instanceof ItemStack)
                input.add(((ItemStack) in).func_77946_l());
            else if (in instanceof Item)
                input.add(new ItemStack((Item) in));
            else if (in instanceof Block)
                input.add(new ItemStack((Block) in));
            else if (in instanceof String)
                input.add(OreDictionary.getOres((String) in));
            else
                throw new RuntimeException("Invalid shapeless ore recipe ingredient: " + in);
        }
    }

    @Override
    public ItemStack func_77572_b(InventoryCrafting grid) {
        return output.func_77946_l();
    }

    @Override
    public int func_77570_a() {
        return input.size();
    }

    @Override
    public ItemStack func_77571_b() {
        return output;
    }

    /** Every stack in the grid takes one ingredient it matches, and every ingredient is taken. */
    @Override
    public boolean func_77569_a(InventoryCrafting grid, World world) {
        List<Object> required = new ArrayList<>(input);
        for (int slot = 0; slot < grid.func_70302_i_(); slot++) {
            ItemStack stack = grid.func_70301_a(slot);
            if (stack == null)
                continue;
            boolean found = false;
            for (Iterator<Object> iterator = required.iterator(); iterator.hasNext() && !found; ) {
                Object next = iterator.next();
                if (next instanceof ItemStack ? OreDictionary.itemMatches((ItemStack) next, stack, false) : matchesAny((List<?>) next, stack)) {
                    iterator.remove();
                    found = true;
                }
            }
            if (!found)
                return false;
        }
        return required.isEmpty();
    }

    private static boolean matchesAny(List<?> options, ItemStack stack) {
        for (Object option : options) {
            if (OreDictionary.itemMatches((ItemStack) option, stack, false))
                return true;
        }
        return false;
    }
}
