// Stand-in for Minecraft 1.7.10: one trade: what the buyer gives (one or two stacks) and what it gets.
package net.minecraft.village;

import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;

public class MerchantRecipe {
    private ItemStack itemToBuy;
    private ItemStack secondItemToBuy;
    private ItemStack itemToSell;
    private int toolUses;
    private int maxTradeUses = 7;

    public MerchantRecipe(NBTTagCompound tag) {
        func_77390_a(tag);
    }

    public MerchantRecipe(ItemStack buy, ItemStack secondBuy, ItemStack sell) {
        itemToBuy = buy;
        secondItemToBuy = secondBuy;
        itemToSell = sell;
    }

    public MerchantRecipe(ItemStack buy, ItemStack sell) {
        this(buy, null, sell);
    }

    public MerchantRecipe(ItemStack buy, net.minecraft.item.Item sell) {
        this(buy, new ItemStack(sell));
    }

    public ItemStack func_77394_a() {
        return itemToBuy;
    }

    public void func_77399_f() {
        toolUses++;
    }

    public void func_77390_a(NBTTagCompound tag) {
        itemToBuy = ItemStack.func_77949_a(tag.func_74775_l("buy"));
        itemToSell = ItemStack.func_77949_a(tag.func_74775_l("sell"));
        if (tag.func_74764_b("buyB"))
            secondItemToBuy = ItemStack.func_77949_a(tag.func_74775_l("buyB"));
        toolUses = tag.func_74762_e("uses");
        if (tag.func_74764_b("maxUses"))
            maxTradeUses = tag.func_74762_e("maxUses");
    }

    public NBTTagCompound func_77395_g() {
        NBTTagCompound tag = new NBTTagCompound();
        tag.func_74782_a("buy", itemToBuy.func_77955_b(new NBTTagCompound()));
        tag.func_74782_a("sell", itemToSell.func_77955_b(new NBTTagCompound()));
        if (secondItemToBuy != null)
            tag.func_74782_a("buyB", secondItemToBuy.func_77955_b(new NBTTagCompound()));
        tag.func_74768_a("uses", toolUses);
        tag.func_74768_a("maxUses", maxTradeUses);
        return tag;
    }
}
