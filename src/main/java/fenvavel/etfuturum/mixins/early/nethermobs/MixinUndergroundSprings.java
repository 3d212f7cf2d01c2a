/*
 * Stops vanilla liquid springs where UndergroundStructures reports reserved space. Before generate
 * runs, a box 8 blocks out on x and z is tested; it runs from a fixed y of 6 up to one above the
 * start. If the box is reserved, generate returns false.
 */
package fenvavel.etfuturum.mixins.early.nethermobs;

import fenvavel.etfuturum.world.structure.underground.UndergroundStructures;

import java.util.Random;

import net.minecraft.world.World;
import net.minecraft.world.gen.feature.WorldGenLiquids;
import net.minecraft.world.gen.structure.StructureBoundingBox;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(WorldGenLiquids.class)
public class MixinUndergroundSprings {

    @Inject(method = "generate", at = @At("HEAD"), cancellable = true)
    private void etfu$reservation(World world, Random random, int x, int y, int z, CallbackInfoReturnable<Boolean> cir) {
        // For example, a start of (10, 40, -5) tests (2, 6, -13) to (18, 41, 3).
        if (UndergroundStructures.reserved(world, new StructureBoundingBox(x - 8, 6, z - 8, x + 8, y + 1, z + 8)))
            cir.setReturnValue(false);
    }
}
