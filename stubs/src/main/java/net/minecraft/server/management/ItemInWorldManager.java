// Stand-in for Minecraft 1.7.10: how a player on the server uses the held item and breaks blocks.
package net.minecraft.server.management;

import net.minecraft.block.Block;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.item.ItemStack;
import net.minecraft.world.World;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.event.world.BlockEvent;

public class ItemInWorldManager {
    public World field_73092_a;
    public EntityPlayerMP field_73090_b;

    public ItemInWorldManager(World world) {
        field_73092_a = world;
    }

    /** The item's onItemRightClick; its result replaces the held stack, an emptied one leaves the slot empty. */
    public boolean func_73085_a(EntityPlayer player, World world, ItemStack stack) {
        int size = stack.field_77994_a;
        int damage = stack.func_77960_j();
        ItemStack result = stack.func_77973_b().func_77659_a(stack, world, player);
        if (result == stack && result.field_77994_a == size && result.func_77973_b().func_77626_a(result) <= 0 && result.func_77960_j() == damage)
            return false;
        // An emptied stack posts no PlayerDestroyItemEvent here, unlike Forge, which posts one.
        player.field_71071_by.field_70462_a[player.field_71071_by.field_70461_c] = result.field_77994_a == 0 ? null : result;
        return true;
    }

    /**
     * A right click on a block's face: Forge's interact event first (cancelling stops it), then the
     * block's onBlockActivated unless the player sneaks with an item, then the held item's onItemUse;
     * an emptied stack leaves the slot empty.
     */
    public boolean func_73078_a(EntityPlayer player, World world, ItemStack stack, int x, int y, int z, int side, float hitX, float hitY, float hitZ) {
        if (MinecraftForge.EVENT_BUS.post(new PlayerInteractEvent(player, PlayerInteractEvent.Action.RIGHT_CLICK_BLOCK, x, y, z, side, world)))
            return false;
        // Unlike Forge, onItemUseFirst is never called here, and the event's useBlock and useItem
        // are ignored.
        if ((!player.func_70093_af() || player.func_70694_bm() == null) && world.func_147439_a(x, y, z).func_149727_a(world, x, y, z, player, side, hitX, hitY, hitZ))
            return true;
        if (stack == null)
            return false;
        boolean used = stack.func_77973_b().func_77648_a(stack, player, world, x, y, z, side, hitX, hitY, hitZ);
        if (stack.field_77994_a == 0 && player.field_71071_by.func_70448_g() == stack)
            player.field_71071_by.func_70299_a(player.field_71071_by.field_70461_c, null);
        return used;
    }

    /**
     * A player breaks the block: Forge's break event first (cancelling stops it), then
     * onBlockHarvested, removedByPlayer, onBlockDestroyedByPlayer, then (not in creative, when the
     * block can be harvested) harvestBlock with the block's first metadata.
     */
    public boolean func_73084_b(int x, int y, int z) {
        Block block = field_73092_a.func_147439_a(x, y, z);
        int meta = field_73092_a.func_72805_g(x, y, z);
        if (MinecraftForge.EVENT_BUS.post(new BlockEvent.BreakEvent(x, y, z, field_73092_a, block, meta, field_73090_b)))
            return false;
        boolean creative = field_73090_b.field_71075_bZ.field_75098_d;
        boolean canHarvest = !creative && block.canHarvestBlock(field_73090_b, meta);
        block.func_149681_a(field_73092_a, x, y, z, meta, field_73090_b);
        boolean removed = block.removedByPlayer(field_73092_a, field_73090_b, x, y, z, canHarvest);
        if (removed)
            block.func_149664_b(field_73092_a, x, y, z, meta);
        if (removed && canHarvest)
            block.func_149636_a(field_73092_a, field_73090_b, x, y, z, meta);
        return removed;
    }
}
