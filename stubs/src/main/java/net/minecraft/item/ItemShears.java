// Stand-in for Minecraft 1.7.10: shears.
package net.minecraft.item;

public class ItemShears extends Item {
    public ItemShears() {
        func_77625_d(1);
        func_77656_e(238);
    }
}
