// Stand-in for Minecraft 1.7.10: a creative inventory tab.
package net.minecraft.creativetab;

import net.minecraft.item.Item;

public abstract class CreativeTabs {
    private final String label;

    /**
     * Unlike the host, the tab is not added to the tab list.
     */
    public CreativeTabs(String label) {
        this.label = label;
    }

    public abstract Item func_78016_d();
}
