// Stand-in for Minecraft 1.7.10: a player.
package net.minecraft.entity.player;

import net.minecraftforge.event.entity.player.EntityInteractEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraft.entity.Entity;
import net.minecraft.inventory.ContainerChest;
import net.minecraft.inventory.IInventory;
import net.minecraft.item.EnumAction;
import net.minecraft.util.IChatComponent;
import cpw.mods.fml.common.network.NetworkRegistry;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiScreen;

import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.item.EntityItem;
import net.minecraft.inventory.Container;
import net.minecraft.item.ItemStack;
import net.minecraft.world.World;

public abstract class EntityPlayer extends EntityLivingBase {
    public Container field_71070_bA;

    public InventoryPlayer field_71071_by = new InventoryPlayer(this);
    public PlayerCapabilities field_71075_bZ = new PlayerCapabilities();

    private ItemStack itemInUse;
    private int itemInUseCount;

    public EntityPlayer(World world) {
        super(world);
    }

    /** The held item's use counts down first: its onUsingTick each tick, its onEaten when the count runs out. */
    @Override
    public void func_70071_h_() {
        if (itemInUse != null) {
            if (field_71071_by.func_70448_g() != itemInUse)
                func_71041_bz();
            else {
                itemInUse.func_77973_b().onUsingTick(itemInUse, this, itemInUseCount);
                if (--itemInUseCount == 0 && !field_70170_p.field_72995_K)
                    func_71036_o();
            }
        }
        super.func_70071_h_();
    }

    /** The inventory's tick comes before the living update. */
    @Override
    public void func_70636_d() {
        field_71071_by.func_70429_k();
        super.func_70636_d();
    }

    public void func_71008_a(ItemStack stack, int duration) {
        if (stack != itemInUse) {
            itemInUse = stack;
            itemInUseCount = duration;
        }
    }

    public ItemStack func_71011_bu() {
        return itemInUse;
    }

    public int func_71052_bv() {
        return itemInUseCount;
    }

    /** How many ticks the item in use has been used. */
    public int func_71057_bx() {
        return itemInUse == null ? 0 : itemInUse.func_77973_b().func_77626_a(itemInUse) - itemInUseCount;
    }

    public boolean func_71039_bw() {
        return itemInUse != null;
    }

    /** Use released: the item's onPlayerStoppedUsing with the ticks left. */
    public void func_71034_by() {
        if (itemInUse != null)
            itemInUse.func_77973_b().func_77615_a(itemInUse, field_70170_p, this, itemInUseCount);
        func_71041_bz();
    }

    public void func_71041_bz() {
        itemInUse = null;
        itemInUseCount = 0;
    }

    /** Use finished: the item's onEaten result replaces the held stack. */
    protected void func_71036_o() {
        int size = itemInUse.field_77994_a;
        ItemStack result = itemInUse.func_77973_b().func_77654_b(itemInUse, field_70170_p, this);
        if (result != itemInUse || result != null && result.field_77994_a != size)
            field_71071_by.field_70462_a[field_71071_by.field_70461_c] = result != null && result.field_77994_a == 0 ? null : result;
        func_71041_bz();
    }

    /** The selected hotbar stack. */
    @Override
    public ItemStack func_70694_bm() {
        return field_71071_by.func_70448_g();
    }

    /** Slot 0 is the selected hotbar stack; 1 to 4 are the armour, boots to helmet. */
    @Override
    public ItemStack func_71124_b(int slot) {
        return slot == 0 ? field_71071_by.func_70448_g() : field_71071_by.field_70460_b[slot - 1];
    }

    /** As the host's player writes it: the slot indexes the armour itself (0 the boots, 3 the helmet), unlike func_71124_b. */
    @Override
    public void func_70062_b(int slot, ItemStack stack) {
        field_71071_by.field_70460_b[slot] = stack;
    }

    public boolean func_82247_a(int x, int y, int z, int side, ItemStack stack) {
        return field_71075_bZ.field_75099_e;
    }

    /** Drops the stack at the player's eyes into the world. */
    public EntityItem func_71019_a(ItemStack stack, boolean randomly) {
        if (stack == null || stack.field_77994_a == 0)
            return null;
        // The randomly flag is ignored and the item gets no motion or pickup delay; vanilla throws
        // it and sets a 40-tick delay.
        EntityItem drop = new EntityItem(field_70170_p, field_70165_t, field_70163_u + 1.32, field_70161_v, stack);
        field_70170_p.func_72838_d(drop);
        return drop;
    }

    /**
     * Opens the mod's screen: on the server, the container its GUI handler makes for the id; on the client, the screen
     * it makes, shown in the game.
     */
    public void openGui(Object mod, int id, World world, int x, int y, int z) {
        if (world.field_72995_K) {
            Minecraft.func_71410_x().func_147108_a((GuiScreen) NetworkRegistry.INSTANCE.getLocalGuiContainer(mod, this, id, world, x, y, z));
            return;
        }
        Object container = NetworkRegistry.INSTANCE.getRemoteGuiContainer(mod, this, id, world, x, y, z);
        if (container instanceof Container)
            field_71070_bA = (Container) container;
    }

    public int field_71068_ca;

    public int field_71067_cb;

    public float field_71106_cc;

    protected boolean field_71083_bS;

    /** Chat sent to the player; the stand-in has no client to show it, so it is dropped. */
    public void func_145747_a(IChatComponent message) {
    }

    /** Adds experience points; the level rises each time the bar fills. */
    public void func_71023_q(int amount) {
        // Vanilla first caps the amount so the total stays within int range, and adds it to the
        // score; this stub does not.
        field_71067_cb += amount;
        field_71106_cc += (float) amount / func_71050_bK();
        while (field_71106_cc >= 1.0F) {
            field_71106_cc = (field_71106_cc - 1.0F) * func_71050_bK();
            field_71068_ca++;
            field_71106_cc /= func_71050_bK();
        }
    }

    public int func_71050_bK() {
        return field_71068_ca >= 30 ? 62 + (field_71068_ca - 30) * 7 : field_71068_ca >= 15 ? 17 + (field_71068_ca - 15) * 3 : 17;
    }

    public boolean func_70608_bn() {
        return field_71083_bS;
    }

    public boolean func_70632_aY() {
        return func_71039_bw() && func_70694_bm() != null && func_70694_bm().func_77973_b().func_77661_b(func_70694_bm()) == EnumAction.block;
    }

    /** Opens a chest's screen: the player's open container becomes a chest container over the inventory. */
    public void func_71007_a(IInventory inventory) {
        field_71070_bA = new ContainerChest(field_71071_by, inventory);
    }

    /** The armour piece in the slot: 0 boots up to 3 helmet. */
    public ItemStack func_82169_q(int slot) {
        return field_71071_by.field_70460_b[slot];
    }

    /** A right-click on an entity: Forge's interact event first (cancelling stops it), then the entity's own interaction. */
    public boolean func_70998_m(Entity entity) {
        if (MinecraftForge.EVENT_BUS.post(new EntityInteractEvent(this, entity)))
            return false;
        // If the entity does not take it, vanilla then tries the held item on a living entity;
        // here it is false.
        return entity.func_130002_c(this);
    }
}
