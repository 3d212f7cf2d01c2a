/*
 * Stops vanilla dungeon generation where UndergroundStructures reports reserved space. Before
 * generate runs, a box reaching 4 blocks out on x and z, 1 below and 4 above the start is tested;
 * if it is reserved, generate returns false and places nothing.
 */
package fenvavel.etfuturum.mixins.early.nethermobs;

import fenvavel.etfuturum.world.structure.underground.UndergroundStructures;

import java.util.Random;

import net.minecraft.world.World;
import net.minecraft.world.gen.feature.WorldGenDungeons;
import net.minecraft.world.gen.structure.StructureBoundingBox;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(WorldGenDungeons.class)
public class MixinUndergroundDungeons {

    @Inject(method = "generate", at = @At("HEAD"), cancellable = true)
    private void etfu$reservation(World world, Random random, int x, int y, int z, CallbackInfoReturnable<Boolean> cir) {
        // For example, a start of (100, 30, 200) tests (96, 29, 196) to (104, 34, 204).
        if (UndergroundStructures.reserved(world, new StructureBoundingBox(x - 4, y - 1, z - 4, x + 4, y + 4, z + 4)))
            cir.setReturnValue(false);
    }
}
