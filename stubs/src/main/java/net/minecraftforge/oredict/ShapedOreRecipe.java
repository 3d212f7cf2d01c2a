// Stand-in for Forge (Minecraft 1.7.10): a shaped recipe whose ingredients may be ore dictionary names; it matches
// anywhere in a 3x3 grid, mirrored too.
package net.minecraftforge.oredict;

import net.minecraft.block.Block;
import net.minecraft.inventory.InventoryCrafting;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.item.crafting.IRecipe;
import net.minecraft.world.World;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ShapedOreRecipe implements IRecipe {
    private final ItemStack output;
    /** Each cell an ItemStack, a list of stacks (an ore name) or null. */
    private final Object[] input;
    private int width;
    private int height;

    /** Rows of characters, then pairs of a character and its ingredient: an item, block, stack or ore name. */
    public ShapedOreRecipe(ItemStack result, Object... recipe) {
        output = result.func_77946_l();
        List<String> rows = new ArrayList<>();
        int index = 0;
        // Only separate String rows are read. Forge also accepts a String[] of rows and a leading
        // Boolean for mirroring; here either one reaches the Character cast and throws.
        while (index < recipe.length && recipe[index] instanceof String) {
            rows.add((String) recipe[index++]);
            // Width is the longest row, so shorter rows leave null cells. Forge instead throws
            // when the rows differ in length.
            width = Math.max(width, rows.get(rows.size() - 1).length());
        }
        height = rows.size();
        Map<Character, Object> ingredients = new HashMap<>();
        for (; index + 1 < recipe.length; index += 2) {
            Object in = recipe[index + 1];
            Object ingredient;
            if (in instanceof ItemStack)
                ingredient = ((ItemStack) in).func_77946_l();
            else if (in instanceof Item)
                ingredient = new ItemStack((Item) in);
            else if (in instanceof Block)
                ingredient = new ItemStack((Block) in, 1, OreDictionary.WILDCARD_VALUE);
            else if (in instanceof String)
                ingredient = OreDictionary.getOres((String) in);
            else
                throw new RuntimeException("Invalid shaped ore recipe ingredient: " + in);
            ingredients.put((Character) recipe[index], ingredient);
        }
        input = new Object[width * height];
        for (int row = 0; row < height; row++) {
            String line = rows.get(row);
            for (int column = 0; column < line.length(); column++)
                input[column + row * width] = ingredients.get(line.charAt(column));
        }
    }

    @Override
    public ItemStack func_77572_b(InventoryCrafting grid) {
        return output.func_77946_l();
    }

    @Override
    public int func_77570_a() {
        return input.length;
    }

    @Override
    public ItemStack func_77571_b() {
        return output;
    }

    @Override
    public boolean func_77569_a(InventoryCrafting grid, World world) {
        for (int x = 0; x <= 3 - width; x++) {
            for (int y = 0; y <= 3 - height; y++) {
                // The mirrored layout is always tried here. In Forge it is tried only when the
                // recipe is mirrored, which is the default.
                if (checkMatch(grid, x, y, false) || checkMatch(grid, x, y, true))
                    return true;
            }
        }
        return false;
    }

    private boolean checkMatch(InventoryCrafting grid, int startX, int startY, boolean mirror) {
        for (int x = 0; x < 3; x++) {
            for (int y = 0; y < 3; y++) {
                int subX = x - startX;
                int subY = y - startY;
                Object target = null;
                if (subX >= 0 && subY >= 0 && subX < width && subY < height)
                    target = input[(mirror ? width - subX - 1 : subX) + subY * width];
                ItemStack slot = grid.func_70463_b(x, y);
                if (target instanceof ItemStack) {
                    if (!OreDictionary.itemMatches((ItemStack) target, slot, false))
                        return false;
                } else if (target instanceof List) {
                    boolean matched = false;
                    for (Object option : (List<?>) target)
                        matched |= OreDictionary.itemMatches((ItemStack) option, slot, false);
                    if (!matched)
                        return false;
                } else if (slot != null) {
                    return false;
                }
            }
        }
        return true;
    }
}
