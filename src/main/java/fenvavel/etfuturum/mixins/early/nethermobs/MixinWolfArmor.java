/*
 * Draws the mod's wolf armor as an extra render pass on wolves. When the wolf renderer asks about
 * pass 2 and the wolf's equipment slot 3 holds ModItems.WOLF_ARMOR, the hook runs three steps and
 * returns 1 so the pass is drawn. It hands the inherited model field to an inherited render
 * method, binds the scute armor texture and resets the colour. Every other pass, and wolves
 * without that item, fall through to vanilla.
 */
package fenvavel.etfuturum.mixins.early.nethermobs;

import fenvavel.etfuturum.ModItems;

import net.minecraft.client.model.ModelWolf;
import net.minecraft.client.renderer.entity.RenderLiving;
import net.minecraft.client.renderer.entity.RenderWolf;
import net.minecraft.entity.passive.EntityWolf;
import net.minecraft.item.ItemStack;
import net.minecraft.util.ResourceLocation;

import org.lwjgl.opengl.GL11;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(RenderWolf.class)
public abstract class MixinWolfArmor extends RenderLiving {

    /**
     * Exists only so the class compiles against RenderLiving; a mixin's constructor is not merged
     * into the target renderer.
     */
    protected MixinWolfArmor() {
        super(new ModelWolf(), 0.5F);
    }

    @Inject(method = "shouldRenderPass(Lnet/minecraft/entity/passive/EntityWolf;IF)I", at = @At("HEAD"), cancellable = true)
    private void etfu$armor(EntityWolf wolf, int pass, float partialTick, CallbackInfoReturnable<Integer> cir) {
        ItemStack armor = wolf.func_71124_b(3);
        if (pass == 2 && armor != null && armor.func_77973_b() == ModItems.WOLF_ARMOR.get()) {
            func_77042_a(field_77045_g);
            func_110776_a(new ResourceLocation("etfuturum:textures/entity/equipment/wolf_body/armadillo_scute.png"));
            // Resets colour and alpha to opaque white so any tint left by earlier passes does not
            // carry into the armor.
            GL11.glColor4f(1, 1, 1, 1);
            // Setting a return value cancels the vanilla method for this pass.
            cir.setReturnValue(1);
        }
    }
}
