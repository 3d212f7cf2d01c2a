/*
 * Keeps AquaticPopulation informed of entity changes in every World. After an entity is added,
 * removed, or updated through updateEntityWithOptionalForce, it is passed to the matching static
 * hook. All three hooks run at RETURN, so each sees the world after vanilla has finished its own
 * handling.
 */
package fenvavel.etfuturum.mixins.early.nethermobs;

import fenvavel.etfuturum.world.AquaticPopulation;

import net.minecraft.entity.Entity;
import net.minecraft.world.World;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(World.class)
public class MixinWorldAquaticPopulation {

    @Inject(method = "onEntityAdded", at = @At("RETURN"))
    private void etfu$added(Entity entity, CallbackInfo callback) {
        AquaticPopulation.added(entity);
    }

    @Inject(method = "onEntityRemoved", at = @At("RETURN"))
    private void etfu$removed(Entity entity, CallbackInfo callback) {
        AquaticPopulation.removed(entity);
    }

    @Inject(method = "updateEntityWithOptionalForce", at = @At("RETURN"))
    private void etfu$updated(Entity entity, boolean forced, CallbackInfo callback) {
        // Fires on every such update, forced or not, so the population can track entities as they
        // change after they are added.
        AquaticPopulation.updated(entity);
    }
}
