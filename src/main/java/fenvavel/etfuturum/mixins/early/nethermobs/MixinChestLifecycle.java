/*
 * Keeps MobChestIndex in step with tile entities: when a tile that MobChestIndex.chest accepts is
 * validated, its world and position are added, and when it is invalidated they are removed. A tile
 * whose func_145831_w returns null is skipped in both cases.
 */
package fenvavel.etfuturum.mixins.early.nethermobs;

import fenvavel.etfuturum.world.MobChestIndex;

import net.minecraft.tileentity.TileEntity;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(TileEntity.class)
public abstract class MixinChestLifecycle {

    @Inject(method = "validate", at = @At("RETURN"))
    private void etfu$index(CallbackInfo callback) {
        TileEntity tile = (TileEntity) (Object) this;
        if (tile.func_145831_w() != null && MobChestIndex.chest(tile))
            MobChestIndex.add(tile.func_145831_w(), tile.field_145851_c, tile.field_145848_d, tile.field_145849_e);
    }

    /**
     * Runs at HEAD, so the entry is removed before invalidate's own code runs.
     */
    @Inject(method = "invalidate", at = @At("HEAD"))
    private void etfu$remove(CallbackInfo callback) {
        TileEntity tile = (TileEntity) (Object) this;
        if (tile.func_145831_w() != null && MobChestIndex.chest(tile))
            MobChestIndex.remove(tile.func_145831_w(), tile.field_145851_c, tile.field_145848_d, tile.field_145849_e);
    }
}
