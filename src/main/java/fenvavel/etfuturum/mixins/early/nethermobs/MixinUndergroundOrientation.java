/*
 * Cancels onBlockAdded for both chests and torches while either the underground or the surface
 * structure system reports that it is placing a template. This keeps the blocks' own placement
 * logic from running in the middle of a template; outside template placement, vanilla behaviour is
 * untouched.
 */
package fenvavel.etfuturum.mixins.early.nethermobs;

import fenvavel.etfuturum.world.structure.surface.SurfaceStructures;
import fenvavel.etfuturum.world.structure.underground.UndergroundStructures;

import net.minecraft.block.BlockChest;
import net.minecraft.block.BlockTorch;
import net.minecraft.world.World;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin({BlockChest.class, BlockTorch.class})
public class MixinUndergroundOrientation {

    @Inject(method = "onBlockAdded", at = @At("HEAD"), cancellable = true)
    private void etfu$templateOrientation(World world, int x, int y, int z, CallbackInfo callback) {
        // The underground check runs first, and the surface check is only consulted when it is
        // false.
        if (UndergroundStructures.placingTemplate() || SurfaceStructures.placingTemplate()) callback.cancel();
    }
}
