/*
 * Once a desert pyramid piece has placed its blocks for one chunk, hands the pyramid's bounding
 * box and that chunk's box to ArchaeologySites.pyramid.
 */
package fenvavel.etfuturum.mixins.early.archaeology;

import fenvavel.etfuturum.world.structure.ArchaeologySites;

import java.util.Random;

import net.minecraft.world.World;
import net.minecraft.world.gen.structure.ComponentScatteredFeaturePieces;
import net.minecraft.world.gen.structure.StructureBoundingBox;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Lays the suspicious sand under a desert pyramid once the pyramid has built its part of the chunk.
 */
@Mixin(ComponentScatteredFeaturePieces.DesertPyramid.class)
public class MixinDesertPyramid {

    /**
     * Injected at RETURN so the pyramid's own blocks are already placed and cannot overwrite the
     * sand; it runs whatever the method returns.
     */
    @Inject(method = "func_74875_a", at = @At("RETURN"))
    private void etfu$archaeology(World world, Random random, StructureBoundingBox chunk, CallbackInfoReturnable<Boolean> callback) {
        // The cast through Object reaches the pyramid piece this mixin is applied to, whose own
        // bounding box is passed along.
        ArchaeologySites.pyramid(world, ((ComponentScatteredFeaturePieces.DesertPyramid) (Object) this).func_74874_b(), chunk);
    }
}
