/*
 * Adds coarse dirt to generated terrain: after BiomeGenBase.genBiomeTerrain has filled one column
 * of the chunk's block and metadata arrays, those same arrays and column coordinates go to
 * CoarseDirtGeneration.replaceColumn.
 */
package fenvavel.etfuturum.mixins.early.coarsedirt;

import fenvavel.etfuturum.world.CoarseDirtGeneration;

import java.util.Random;

import net.minecraft.block.Block;
import net.minecraft.world.World;
import net.minecraft.world.biome.BiomeGenBase;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(BiomeGenBase.class)
public class MixinBiomeGenBase {

    @Inject(method = "genBiomeTerrain", at = @At("RETURN"))
    private void etfu$coarseDirt(World world, Random random, Block[] blocks, byte[] metadata, int x, int z,
            double noise, CallbackInfo callback) {
        // Injected at RETURN so the replacement sees the finished vanilla column and is not
        // overwritten by it.
        CoarseDirtGeneration.replaceColumn(blocks, metadata, x, z);
    }
}
