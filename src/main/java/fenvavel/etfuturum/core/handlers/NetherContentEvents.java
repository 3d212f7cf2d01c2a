/*
 * Angers EntityPiglin instances near a player who breaks gold-type blocks or opens chest-like
 * containers. Bonemeal on Blocks.field_150424_aL can turn it into nylium taken from its
 * neighbours. Both piglin triggers go through the public static anger method, which does nothing
 * unless ConfigEntities.enableNetherMobs is set and field_72995_K is false.
 */
package fenvavel.etfuturum.core.handlers;

import cpw.mods.fml.common.eventhandler.Event;
import cpw.mods.fml.common.eventhandler.EventPriority;
import cpw.mods.fml.common.eventhandler.SubscribeEvent;

import fenvavel.etfuturum.ModBlocks;
import fenvavel.etfuturum.configuration.configs.ConfigEntities;
import fenvavel.etfuturum.entities.EntityPiglin;
import fenvavel.etfuturum.tileentities.TileEntityBarrel;
import fenvavel.etfuturum.tileentities.TileEntityShulkerBox;

import java.util.List;

import net.minecraft.block.BlockChest;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.Blocks;
import net.minecraft.util.AxisAlignedBB;
import net.minecraft.world.World;
import net.minecraftforge.event.entity.player.BonemealEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.event.world.BlockEvent;

public final class NetherContentEvents {
    public static final NetherContentEvents INSTANCE = new NetherContentEvents();

    private NetherContentEvents() {
    }

    /**
     * Takes every EntityPiglin in a box from 16 below to 17 above the point on each axis and calls
     * angerAt with the player; for block coordinates the box is even about the block's centre.
     */
    public static void anger(World world, double x, double y, double z, EntityPlayer player) {
        if (!ConfigEntities.enableNetherMobs || world.field_72995_K) return;
        AxisAlignedBB area = AxisAlignedBB.func_72330_a(x - 16.0, y - 16.0, z - 16.0, x + 17.0, y + 17.0, z + 17.0);
        List<EntityPiglin> piglins = world.func_72872_a(EntityPiglin.class, area);
        for (EntityPiglin piglin : piglins) piglin.angerAt(player);
    }

    /**
     * LOWEST priority runs this after other handlers. Four block types trigger anger centred on
     * the broken block.
     */
    @SubscribeEvent(priority = EventPriority.LOWEST)
    public void breakGold(BlockEvent.BreakEvent event) {
        if (event.block == Blocks.field_150340_R || event.block == Blocks.field_150352_o
                || event.block == ModBlocks.NETHER_GOLD_ORE.get() || event.block == ModBlocks.GILDED_BLACKSTONE.get()) {
            anger(event.world, event.x, event.y, event.z, event.getPlayer());
        }
    }

    /**
     * Counts only right-clicks on blocks whose use is not DENY, by a player for whom func_70093_af
     * is false. The target must be a BlockChest, Blocks.field_150477_bB, or hold a barrel or
     * shulker box tile entity.
     */
    @SubscribeEvent(priority = EventPriority.LOWEST)
    public void openContainer(PlayerInteractEvent event) {
        if (!event.world.field_72995_K && event.action == PlayerInteractEvent.Action.RIGHT_CLICK_BLOCK
                && event.useBlock != Event.Result.DENY && !event.entityPlayer.func_70093_af()
                && (event.world.func_147439_a(event.x, event.y, event.z) instanceof BlockChest
                || event.world.func_147439_a(event.x, event.y, event.z) == Blocks.field_150477_bB
                || event.world.func_147438_o(event.x, event.y, event.z) instanceof TileEntityBarrel
                || event.world.func_147438_o(event.x, event.y, event.z) instanceof TileEntityShulkerBox)) {
            anger(event.world, event.x, event.y, event.z, event.entityPlayer);
        }
    }

    /**
     * Scans the 3x3 area at the same y for loaded nylium, reading func_72805_g value 0 as crimson
     * and any other as warped. Nothing happens when no nylium is found or when the block above
     * returns true from func_149662_c.
     */
    @SubscribeEvent
    public void nyliumSpread(BonemealEvent event) {
        if (event.block != Blocks.field_150424_aL || !ModBlocks.NYLIUM.isEnabled()) return;
        boolean crimson = false, warped = false;
        for (int dx = -1; dx <= 1; dx++) for (int dz = -1; dz <= 1; dz++) {
            int x = event.x + dx, z = event.z + dz;
            if (event.world.func_72899_e(x, event.y, z) && event.world.func_147439_a(x, event.y, z) == ModBlocks.NYLIUM.get()) {
                if (event.world.func_72805_g(x, event.y, z) == 0) crimson = true;
                else warped = true;
            }
        }
        if ((!crimson && !warped) || event.world.func_147439_a(event.x, event.y + 1, event.z).func_149662_c()) return;
        // With one kind nearby that kind is placed; with both, nextBoolean picks metadata 1 or 0.
        // ALLOW is set on both sides, but only the side where field_72995_K is false changes the
        // block.
        if (!event.world.field_72995_K) event.world.func_147465_d(event.x, event.y, event.z, ModBlocks.NYLIUM.get(), warped && (!crimson || event.world.field_73012_v.nextBoolean()) ? 1 : 0, 2);
        event.setResult(Event.Result.ALLOW);
    }
}
