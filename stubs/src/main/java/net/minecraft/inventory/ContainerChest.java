// Stand-in for Minecraft 1.7.10: a chest's container, opening the chest's inventory for the player (slots not rebuilt).
package net.minecraft.inventory;

import net.minecraft.entity.player.EntityPlayer;

public class ContainerChest extends Container {
    private final IInventory lowerChestInventory;

    public ContainerChest(IInventory playerInventory, IInventory chestInventory) {
        lowerChestInventory = chestInventory;
        chestInventory.func_70295_k_();
    }

    @Override
    public boolean func_75145_c(EntityPlayer player) {
        return lowerChestInventory.func_70300_a(player);
    }

    /** Closing the screen closes the chest. */
    @Override
    public void func_75134_a(EntityPlayer player) {
        super.func_75134_a(player);
        lowerChestInventory.func_70305_f();
    }

    public IInventory func_85151_d() {
        return lowerChestInventory;
    }
}
