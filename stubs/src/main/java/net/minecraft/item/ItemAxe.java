// Stand-in for Minecraft 1.7.10: the axe.
package net.minecraft.item;

import java.util.Collections;

public class ItemAxe extends ItemTool {
    public ItemAxe(Item.ToolMaterial material) {
        // An empty block set, unlike Minecraft's axe, which lists wooden blocks.
        super(3.0F, material, Collections.emptySet());
    }
}
