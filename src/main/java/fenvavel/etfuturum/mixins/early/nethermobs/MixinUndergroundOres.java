/*
 * Skips an ore vein when UndergroundStructures.oreReserved rejects it, making generate return
 * false before any block is placed. The check receives the start point plus one int from the
 * generator itself.
 */
package fenvavel.etfuturum.mixins.early.nethermobs;

import fenvavel.etfuturum.world.structure.underground.UndergroundStructures;

import java.util.Random;

import net.minecraft.world.World;
import net.minecraft.world.gen.feature.WorldGenMinable;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(WorldGenMinable.class)
public class MixinUndergroundOres {

    /**
     * Read only, passed unchanged to oreReserved so the reservation test can take this generator's
     * own setting into account.
     */
    @Shadow
    public int field_76541_b;

    @Inject(method = "generate", at = @At("HEAD"), cancellable = true)
    private void etfu$reservation(World world, Random random, int x, int y, int z, CallbackInfoReturnable<Boolean> cir) {
        if (UndergroundStructures.oreReserved(world, x, y, z, field_76541_b)) cir.setReturnValue(false);
    }
}
