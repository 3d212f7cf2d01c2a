// Stand-in for Minecraft 1.7.10: a digging tool (pickaxe, axe, shovel) of a tool material.
package net.minecraft.item;

import java.util.Set;

import net.minecraft.block.Block;

public class ItemTool extends Item {
    protected Item.ToolMaterial field_77862_b;

    /**
     * Unlike Minecraft, this stub ignores the damage and the effective blocks and sets no mining
     * efficiency from the material.
     */
    protected ItemTool(float damage, Item.ToolMaterial material, Set<Block> effectiveBlocks) {
        field_77862_b = material;
        func_77625_d(1);
        func_77656_e(material.func_77997_a());
    }
}
