/*
 * Pauses air loss for any living entity with the nautilus breath effect: decreaseAirSupply is cut
 * short at its start and returns the air value it was given, so the supply is unchanged for that
 * call.
 */
package fenvavel.etfuturum.mixins.early.nethermobs;

import fenvavel.etfuturum.potion.ModPotions;

import net.minecraft.entity.EntityLivingBase;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(EntityLivingBase.class)
public class MixinNautilusBreath {

    @Inject(method = "decreaseAirSupply", at = @At("HEAD"), cancellable = true)
    private void etfuturum$pauseBreath(int air, CallbackInfoReturnable<Integer> callback) {
        EntityLivingBase entity = (EntityLivingBase) (Object) this;
        if (ModPotions.nautilusBreath != null && entity.func_70644_a(ModPotions.nautilusBreath))
            callback.setReturnValue(air);
    }
}
