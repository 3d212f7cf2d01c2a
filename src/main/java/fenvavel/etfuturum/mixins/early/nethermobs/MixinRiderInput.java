/*
 * Exposes EntityLivingBase's isJumping field through the RiderInput interface via a generated
 * accessor, so code holding a RiderInput can read it.
 */
package fenvavel.etfuturum.mixins.early.nethermobs;

import fenvavel.etfuturum.entities.RiderInput;

import net.minecraft.entity.EntityLivingBase;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(EntityLivingBase.class)
public interface MixinRiderInput extends RiderInput {

    @Override
    @Accessor("isJumping")
    boolean etfuturum$isJumping();
}
