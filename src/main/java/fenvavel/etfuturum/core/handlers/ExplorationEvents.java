/*
 * On chunk loads where field_72995_K is false, finds tile entities whose position holds the mod's
 * decorated pot block and passes each of those positions to BlockDecoratedPot.pot.
 */
package fenvavel.etfuturum.core.handlers;

import cpw.mods.fml.common.eventhandler.SubscribeEvent;

import fenvavel.etfuturum.ModBlocks;
import fenvavel.etfuturum.blocks.BlockDecoratedPot;

import java.util.ArrayList;

import net.minecraft.tileentity.TileEntity;
import net.minecraftforge.event.world.ChunkEvent;

public final class ExplorationEvents {
    @SubscribeEvent
    public void load(ChunkEvent.Load event) {
        if (event.world.field_72995_K) return;
        // Loops over a copy of the chunk's tile entity values, so changes made to the map during
        // pot calls cannot disturb the loop.
        for (Object object : new ArrayList<>(event.getChunk().field_150816_i.values())) {
            TileEntity tile = (TileEntity) object;
            if (event.world.func_147439_a(tile.field_145851_c, tile.field_145848_d, tile.field_145849_e) == ModBlocks.DECORATED_POT.get()) BlockDecoratedPot.pot(event.world, tile.field_145851_c, tile.field_145848_d, tile.field_145849_e);
        }
    }
}
