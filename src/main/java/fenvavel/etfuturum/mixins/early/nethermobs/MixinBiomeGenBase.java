/*
 * Overrides the spawn list a biome returns for some creature types before vanilla getSpawnableList
 * runs. MobSpawning.list is asked first and a non-null list from it is returned at once. Otherwise
 * the GUARDIANS type gets MonumentSpawning.SPAWNS, and the STRIDERS type gets
 * NetherSpawning.SPAWNS in BiomeGenBase.field_76778_j or any NetherBiomeBase and an empty list
 * elsewhere. Any other type falls through to vanilla.
 */
package fenvavel.etfuturum.mixins.early.nethermobs;

import fenvavel.etfuturum.world.MobSpawning;
import fenvavel.etfuturum.world.nether.NetherSpawning;
import fenvavel.etfuturum.world.nether.biome.NetherBiomeBase;
import fenvavel.etfuturum.world.structure.MonumentSpawning;

import java.util.Collections;
import java.util.List;

import net.minecraft.entity.EnumCreatureType;
import net.minecraft.world.biome.BiomeGenBase;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(BiomeGenBase.class)
public class MixinBiomeGenBase {

    @Inject(method = "getSpawnableList", at = @At("HEAD"), cancellable = true)
    private void etfu$striderList(EnumCreatureType type, CallbackInfoReturnable<List<BiomeGenBase.SpawnListEntry>> callback) {
        List<BiomeGenBase.SpawnListEntry> aquatic = MobSpawning.list(type, (BiomeGenBase) (Object) this);
        if (aquatic != null) {
            callback.setReturnValue(aquatic);
            return;
        }
        // The null checks stop a null type argument from matching a type that was never set up.
        // There is no return after this branch, so if both fields held the same type the striders
        // branch would set the final value.
        if (MonumentSpawning.GUARDIANS != null && type == MonumentSpawning.GUARDIANS)
            callback.setReturnValue(MonumentSpawning.SPAWNS);
        if (NetherSpawning.STRIDERS != null && type == NetherSpawning.STRIDERS) {
            BiomeGenBase biome = (BiomeGenBase) (Object) this;
            // Any other biome gets an empty list rather than its own list for this type.
            callback.setReturnValue(biome == BiomeGenBase.field_76778_j || biome instanceof NetherBiomeBase
                    ? NetherSpawning.SPAWNS : Collections.emptyList());
        }
    }
}
