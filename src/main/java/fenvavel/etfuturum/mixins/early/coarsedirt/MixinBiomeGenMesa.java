/*
 * Applies the same coarse dirt pass to mesa terrain, which is hooked through
 * BiomeGenMesa.genTerrainBlocks rather than genBiomeTerrain, passing the column's block and
 * metadata arrays to CoarseDirtGeneration.replaceColumn.
 */
package fenvavel.etfuturum.mixins.early.coarsedirt;

import fenvavel.etfuturum.world.CoarseDirtGeneration;

import java.util.Random;

import net.minecraft.block.Block;
import net.minecraft.world.World;
import net.minecraft.world.biome.BiomeGenMesa;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(BiomeGenMesa.class)
public class MixinBiomeGenMesa {

    @Inject(method = "genTerrainBlocks", at = @At("RETURN"))
    private void etfu$coarseDirt(World world, Random random, Block[] blocks, byte[] metadata, int x, int z, double noise,
            CallbackInfo callback) {
        // Runs after the mesa generator has written the column, so replaceColumn works on its
        // final blocks and metadata.
        CoarseDirtGeneration.replaceColumn(blocks, metadata, x, z);
    }
}
