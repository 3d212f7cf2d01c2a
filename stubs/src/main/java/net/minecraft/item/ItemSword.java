// Stand-in for Minecraft 1.7.10: a sword of a tool material, as durable as the material and hitting for 4 plus its damage.
package net.minecraft.item;

import net.minecraft.entity.EntityLivingBase;

public class ItemSword extends Item {
    private final float field_150934_a;
    private final Item.ToolMaterial field_150933_b;

    /**
     * Unlike Minecraft, whose sword constructor also puts the sword on the combat creative tab,
     * this stub sets no creative tab.
     */
    public ItemSword(Item.ToolMaterial material) {
        field_150933_b = material;
        func_77625_d(1);
        func_77656_e(material.func_77997_a());
        field_150934_a = 4.0F + material.func_78000_c();
    }

    @Override
    public boolean func_77644_a(ItemStack stack, EntityLivingBase target, EntityLivingBase attacker) {
        stack.func_77972_a(1, attacker);
        return true;
    }

    /** A sword is raised to block while in use. */
    @Override
    public EnumAction func_77661_b(ItemStack stack) {
        return EnumAction.block;
    }

    @Override
    public int func_77626_a(ItemStack stack) {
        return 72000;
    }
}
