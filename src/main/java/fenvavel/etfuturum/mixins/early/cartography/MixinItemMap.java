/*
 * Stops a locked map from being refreshed: before ItemMap.updateMapData runs, the MapData is
 * checked through LockedMapData and the whole update is cancelled when it is locked.
 */
package fenvavel.etfuturum.mixins.early.cartography;

import fenvavel.etfuturum.inventory.LockedMapData;

import net.minecraft.entity.Entity;
import net.minecraft.item.ItemMap;
import net.minecraft.world.World;
import net.minecraft.world.storage.MapData;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(ItemMap.class)
public class MixinItemMap {

    @Inject(method = "updateMapData", at = @At("HEAD"), cancellable = true)
    private void etfu$locked(World world, Entity entity, MapData map, CallbackInfo callback) {
        // The cast depends on MixinMapData adding LockedMapData to MapData; without that mixin
        // this line throws ClassCastException.
        if (((LockedMapData) map).etfu$isLocked())
            callback.cancel();
    }
}
