// Stand-in for Minecraft 1.7.10: a player on the server. Made with a world and a name (the host's login is not rebuilt).
package net.minecraft.entity.player;

import net.minecraft.inventory.ContainerChest;
import net.minecraft.inventory.IInventory;
import net.minecraft.network.NetHandlerPlayServer;
import net.minecraft.server.management.ItemInWorldManager;
import net.minecraft.world.WorldServer;

public class EntityPlayerMP extends EntityPlayer {
    public NetHandlerPlayServer field_71135_a;
    public final ItemInWorldManager field_71134_c;
    private final String name;

    public EntityPlayerMP(WorldServer world, String name) {
        super(world);
        this.name = name;
        field_71134_c = new ItemInWorldManager(world);
        field_71134_c.field_73090_b = this;
    }

    public String func_70005_c_() {
        return name;
    }

    /** Opens a chest's screen on the inventory. */
    public void func_71007_a(IInventory inventory) {
        field_71070_bA = new ContainerChest(field_71071_by, inventory);
    }
}
