// Stand-in for Minecraft 1.7.10: an item that is eaten.
package net.minecraft.item;

public class ItemFood extends Item {
    private final int healAmount;
    private final float saturation;
    private final boolean wolfsFavoriteMeat;

    public ItemFood(int healAmount, float saturation, boolean wolfsFavoriteMeat) {
        this.healAmount = healAmount;
        this.saturation = saturation;
        this.wolfsFavoriteMeat = wolfsFavoriteMeat;
    }

    public int func_150905_g(ItemStack stack) {
        return healAmount;
    }

    public float func_150906_h(ItemStack stack) {
        return saturation;
    }

    public boolean func_77845_h() {
        return wolfsFavoriteMeat;
    }
}
