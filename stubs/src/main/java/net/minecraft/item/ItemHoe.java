// Stand-in for Minecraft 1.7.10: a hoe of a tool material.
package net.minecraft.item;

/**
 * Tills no soil, unlike Minecraft's hoe.
 */
public class ItemHoe extends Item {
    protected Item.ToolMaterial field_77843_a;

    public ItemHoe(Item.ToolMaterial material) {
        field_77843_a = material;
        func_77625_d(1);
        func_77656_e(material.func_77997_a());
    }
}
