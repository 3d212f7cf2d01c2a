/*
 * Poses a biped model's arms for a crossbow after vanilla setRotationAngles has set them. Only
 * living entities holding an ItemCrossbow are posed, and only when it is charged or is the item a
 * player is currently using. A player using it gets CrossbowPose.charge, driven by use ticks and
 * the crossbow's charge time; otherwise CrossbowPose.hold is applied to the model parts
 * field_78112_f, field_78113_g and field_78116_c.
 */
package fenvavel.etfuturum.mixins.early.nethermobs;

import fenvavel.etfuturum.client.model.CrossbowPose;
import fenvavel.etfuturum.items.ItemCrossbow;

import net.minecraft.client.model.ModelBiped;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.util.MathHelper;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(ModelBiped.class)
public class MixinCrossbowModel {

    @Inject(method = "setRotationAngles", at = @At("RETURN"))
    private void etfu$holdCrossbow(float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw,
            float headPitch, float scale, Entity entity, CallbackInfo callback) {
        if (!(entity instanceof EntityLivingBase))
            return;
        EntityLivingBase living = (EntityLivingBase) entity;
        ItemStack held = living.func_70694_bm();
        if (held == null || !(held.func_77973_b() instanceof ItemCrossbow))
            return;

        // An uncharged crossbow that is not being used leaves the vanilla pose in place.
        if (!ItemCrossbow.charged(held) && !(living instanceof EntityPlayer
                && ((EntityPlayer) living).func_71011_bu() == held)) {
            return;
        }

        ModelBiped model = (ModelBiped) (Object) this;
        if (living instanceof EntityPlayer && ((EntityPlayer) living).func_71011_bu() == held) {
            // The part of ageInTicks beyond field_70173_aa, bounded to 0..1 by
            // MathHelper.func_76131_a, is added to the whole use count so the pose moves between
            // ticks: with func_71057_bx at 12, ageInTicks 100.4 and field_70173_aa 100, useTicks
            // is 12.4.
            float useTicks = ((EntityPlayer) living).func_71057_bx()
                    + MathHelper.func_76131_a(ageInTicks - living.field_70173_aa, 0.0F, 1.0F);
            CrossbowPose.charge(model.field_78112_f, model.field_78113_g, useTicks, ItemCrossbow.chargeTime(held));
            return;
        }
        CrossbowPose.hold(model.field_78112_f, model.field_78113_g, model.field_78116_c);
    }
}
