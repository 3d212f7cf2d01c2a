/*
 * Reports the dragon's defeat to EndGatewayProgress at the end of an onDeathUpdate call, once
 * field_70995_bG equals 200 and field_70128_L is set.
 */
package fenvavel.etfuturum.mixins.early.endgateway;

import fenvavel.etfuturum.world.end.EndGatewayProgress;

import net.minecraft.entity.boss.EntityDragon;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(EntityDragon.class)
public class MixinEntityDragon {

    @Inject(method = "onDeathUpdate", at = @At("TAIL"))
    private void etfu$gateway(CallbackInfo callback) {
        EntityDragon dragon = (EntityDragon) (Object) this;
        // Both conditions must hold on the same call; an exact match on 200 keeps earlier calls
        // from reporting.
        if (dragon.field_70995_bG == 200 && dragon.field_70128_L) {
            EndGatewayProgress.defeated(dragon);
        }
    }
}
