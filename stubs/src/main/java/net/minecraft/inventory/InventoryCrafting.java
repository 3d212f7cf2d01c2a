// Stand-in for Minecraft 1.7.10: a crafting grid of width by height slots, read by recipes.
package net.minecraft.inventory;

import net.minecraft.item.ItemStack;

public class InventoryCrafting extends InventoryBasic {
    private final int width;

    public InventoryCrafting(Container eventHandler, int width, int height) {
        // The handler is ignored; Minecraft's grid tells it of each change.
        super("container.crafting", false, width * height);
        this.width = width;
    }

    /** The stack at a row and column; null outside the grid. */
    public ItemStack func_70463_b(int row, int column) {
        return row >= 0 && row < width ? func_70301_a(row + column * width) : null;
    }
}
