/*
 * Subscribes to WorldEvent.Unload and passes the unloading world first to
 * TileEntityLightningRod.clear, then to TileEntitySculkShrieker.unload. The method runs only once
 * an instance is registered on the event bus.
 */
package fenvavel.etfuturum.core.handlers;

import cpw.mods.fml.common.eventhandler.SubscribeEvent;

import fenvavel.etfuturum.tileentities.TileEntityLightningRod;
import fenvavel.etfuturum.tileentities.TileEntitySculkShrieker;

import net.minecraftforge.event.world.WorldEvent;

/**
 * Forgets an unloaded world's lightning rods and sculk shriekers.
 */
public class BlockWorldEvents {

	@SubscribeEvent
	public void onWorldUnload(WorldEvent.Unload event) {
		TileEntityLightningRod.clear(event.world);
		TileEntitySculkShrieker.unload(event.world);
	}
}
