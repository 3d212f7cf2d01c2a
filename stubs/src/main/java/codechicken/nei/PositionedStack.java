// Stand-in for NotEnoughItems (Minecraft 1.7.10): the stacks shown in one slot of a recipe page, one at a time.
package codechicken.nei;

import net.minecraft.item.ItemStack;

import java.util.List;

public class PositionedStack {
    public int relx;
    public int rely;
    /** The alternatives for the slot: a stack, an array or a list of stacks. */
    public ItemStack[] items;
    /** The alternative shown now. */
    public ItemStack item;

    public PositionedStack(Object object, int x, int y) {
        relx = x;
        rely = y;
        if (object instanceof ItemStack)
            items = new ItemStack[] {((ItemStack) object).func_77946_l()};
        else if (object instanceof ItemStack[])
            items = ((ItemStack[]) object).clone();
        else if (object instanceof List)
            items = ((List<?>) object).toArray(new ItemStack[0]);
        else
            throw new ClassCastException("not an ItemStack, ItemStack[] or List: " + object);
        // Wildcard damage stays unexpanded here; NEI lists its variants.
        setPermutationToRender(0);
    }

    public void setPermutationToRender(int index) {
        item = items.length == 0 ? null : items[index].func_77946_l();
    }
}
