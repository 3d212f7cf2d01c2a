/*
 * Stops vanilla flower patches where UndergroundStructures reports reserved space. Before generate
 * runs, a box 7 blocks out on x and z and 3 above and below the start is tested; if it is
 * reserved, generate returns false untouched.
 */
package fenvavel.etfuturum.mixins.early.nethermobs;

import fenvavel.etfuturum.world.structure.underground.UndergroundStructures;

import java.util.Random;

import net.minecraft.world.World;
import net.minecraft.world.gen.feature.WorldGenFlowers;
import net.minecraft.world.gen.structure.StructureBoundingBox;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(WorldGenFlowers.class)
public class MixinUndergroundFlowers {

    @Inject(method = "generate", at = @At("HEAD"), cancellable = true)
    private void etfu$reservation(World world, Random random, int x, int y, int z, CallbackInfoReturnable<Boolean> cir) {
        // For example, a start of (0, 64, 0) tests (-7, 61, -7) to (7, 67, 7).
        if (UndergroundStructures.reserved(world, new StructureBoundingBox(x - 7, y - 3, z - 7, x + 7, y + 3, z + 7)))
            cir.setReturnValue(false);
    }
}
