/*
 * Adds archaeology sand to desert wells by running ArchaeologySites.well after the well generator
 * returns, at the same origin the generator was given.
 */
package fenvavel.etfuturum.mixins.early.archaeology;

import fenvavel.etfuturum.world.structure.ArchaeologySites;

import java.util.Random;

import net.minecraft.world.World;
import net.minecraft.world.gen.feature.WorldGenDesertWells;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Sets suspicious sand beside the water of a desert well that was built.
 */
@Mixin(WorldGenDesertWells.class)
public class MixinDesertWells {

    @Inject(method = "func_76484_a", at = @At("RETURN"))
    private void etfu$archaeology(World world, Random random, int x, int y, int z, CallbackInfoReturnable<Boolean> callback) {
        // A false return means no well was placed at this origin, so nothing is added.
        if (callback.getReturnValue())
            ArchaeologySites.well(world, x, y, z);
    }
}
