/*
 * For players with ModPotions.dolphinGrace active, replaces the first and third 0.8 constants in
 * moveEntityWithHeading with 0.96; other entities, and players without the effect, keep the
 * original value. require = 2 makes applying the mixin fail unless both constants are found.
 */
package fenvavel.etfuturum.mixins.early.nethermobs;

import fenvavel.etfuturum.potion.ModPotions;

import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayer;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.Constant;
import org.spongepowered.asm.mixin.injection.ModifyConstant;

@Mixin(EntityLivingBase.class)
public class MixinDolphinGrace {

    @ModifyConstant(method = "moveEntityWithHeading", constant = {
            @Constant(doubleValue = 0.800000011920929, ordinal = 0),
            @Constant(doubleValue = 0.800000011920929, ordinal = 2) }, require = 2)
    private double etfu$grace(double drag) {
        EntityLivingBase living = (EntityLivingBase) (Object) this;
        return living instanceof EntityPlayer && ModPotions.dolphinGrace != null
                && living.func_70644_a(ModPotions.dolphinGrace) ? 0.96 : drag;
    }
}
