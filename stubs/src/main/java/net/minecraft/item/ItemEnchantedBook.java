// Stand-in for Minecraft 1.7.10: the enchanted book, holding its enchantments in "StoredEnchantments".
package net.minecraft.item;

import net.minecraft.enchantment.EnchantmentData;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.nbt.NBTTagList;

public class ItemEnchantedBook extends Item {
    /** A book holding the one enchantment at its level. */
    public ItemStack func_92111_a(EnchantmentData data) {
        ItemStack book = new ItemStack(this);
        NBTTagCompound enchantment = new NBTTagCompound();
        enchantment.func_74777_a("id", (short) data.field_76302_b.field_77352_x);
        enchantment.func_74777_a("lvl", (short) data.field_76303_c);
        NBTTagList stored = new NBTTagList();
        stored.func_74742_a(enchantment);
        NBTTagCompound tag = new NBTTagCompound();
        tag.func_74782_a("StoredEnchantments", stored);
        book.func_77982_d(tag);
        return book;
    }
}
