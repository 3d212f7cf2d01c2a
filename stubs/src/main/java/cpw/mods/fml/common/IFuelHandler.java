// Stand-in for FML (Minecraft 1.7.10): gives a stack's burn time in a furnace, 0 for none.
package cpw.mods.fml.common;

import net.minecraft.item.ItemStack;

public interface IFuelHandler {
    int getBurnTime(ItemStack fuel);
}
