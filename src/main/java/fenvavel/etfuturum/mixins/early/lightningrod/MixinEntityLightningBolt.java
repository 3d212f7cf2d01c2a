/*
 * Lets a lightning bolt act on a lightning rod under it. At the start of onUpdate, and only when
 * the shadowed field_70262_b equals 2, the bolt's position is turned into integer block
 * coordinates with MathHelper.func_76128_c; if that position passes func_72899_e and holds a
 * BlockLightningRod, the rod's strike method gets the world and coordinates.
 */
package fenvavel.etfuturum.mixins.early.lightningrod;

import fenvavel.etfuturum.blocks.BlockLightningRod;

import net.minecraft.block.Block;
import net.minecraft.entity.effect.EntityLightningBolt;
import net.minecraft.util.MathHelper;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(EntityLightningBolt.class)
public class MixinEntityLightningBolt {

    @Shadow
    private int field_70262_b;

    @Inject(method = "onUpdate", at = @At("HEAD"))
    private void etfu$powerRod(CallbackInfo callback) {
        EntityLightningBolt bolt = (EntityLightningBolt) (Object) this;
        // Returns early in a world with field_72995_K set and on any call where the counter is not
        // 2, so strike is only reached at that single value.
        if (bolt.field_70170_p.field_72995_K || field_70262_b != 2)
            return;

        int x = MathHelper.func_76128_c(bolt.field_70165_t);
        int y = MathHelper.func_76128_c(bolt.field_70163_u);
        int z = MathHelper.func_76128_c(bolt.field_70161_v);
        if (bolt.field_70170_p.func_72899_e(x, y, z)) {
            Block block = bolt.field_70170_p.func_147439_a(x, y, z);
            // Any other block at that position is ignored, and the bolt itself is neither changed
            // nor cancelled.
            if (block instanceof BlockLightningRod) {
                BlockLightningRod rod = (BlockLightningRod) block;
                rod.strike(bolt.field_70170_p, x, y, z);
            }
        }
    }
}
