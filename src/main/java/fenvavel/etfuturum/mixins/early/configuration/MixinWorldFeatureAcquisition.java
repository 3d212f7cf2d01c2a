/*
 * Refuses to add entities whose class ContentAvailability.mobEnabled rejects: spawnEntityInWorld
 * is cut short at its start with a false result, but only in a world whose field_72995_K flag is
 * false.
 */
package fenvavel.etfuturum.mixins.early.configuration;

import fenvavel.etfuturum.configuration.ContentAvailability;

import net.minecraft.entity.Entity;
import net.minecraft.world.World;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(World.class)
public class MixinWorldFeatureAcquisition {

    @Inject(method = "spawnEntityInWorld", at = @At("HEAD"), cancellable = true)
    private void uab$acquire(Entity entity, CallbackInfoReturnable<Boolean> callback) {
        // A null entity falls through to vanilla handling untouched.
        if (entity != null && !((World) (Object) this).field_72995_K
                && !ContentAvailability.mobEnabled(entity.getClass())) {
            callback.setReturnValue(false);
        }
    }
}
