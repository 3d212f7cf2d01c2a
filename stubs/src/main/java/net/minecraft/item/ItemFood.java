// Stand-in for Minecraft 1.7.10: an item that is eaten.
package net.minecraft.item;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.world.World;

public class ItemFood extends Item {
    private final int healAmount;
    private final float saturation;
    private final boolean wolfsFavoriteMeat;

    public ItemFood(int healAmount, float saturation, boolean wolfsFavoriteMeat) {
        this.healAmount = healAmount;
        this.saturation = saturation;
        this.wolfsFavoriteMeat = wolfsFavoriteMeat;
    }

    /** Eating finished: one of the stack is gone (the stand-in keeps no hunger). */
    @Override
    public ItemStack func_77654_b(ItemStack stack, World world, EntityPlayer player) {
        stack.field_77994_a--;
        return stack;
    }

    @Override
    public int func_77626_a(ItemStack stack) {
        return 32;
    }

    @Override
    public EnumAction func_77661_b(ItemStack stack) {
        return EnumAction.eat;
    }

    /** Starts eating. */
    @Override
    public ItemStack func_77659_a(ItemStack stack, World world, EntityPlayer player) {
        // Starts even when full; Minecraft's waits until the player can eat.
        player.func_71008_a(stack, func_77626_a(stack));
        return stack;
    }
}
