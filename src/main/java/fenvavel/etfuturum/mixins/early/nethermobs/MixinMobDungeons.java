/*
 * After a dungeon reports successful generation, may replace its block at x, y, z with new
 * content. That block must still be Blocks.field_150474_ac, the world's field_72995_K flag must be
 * false, field_76574_g must be 0 and the config switch must be on. A 1 in 6 roll then places a
 * TRIAL_SPAWNER with metadata 0 or 1; failing that, below y 30, a 1 in 8 roll places a
 * SCULK_SHRIEKER with metadata 8.
 */
package fenvavel.etfuturum.mixins.early.nethermobs;

import fenvavel.etfuturum.ModBlocks;
import fenvavel.etfuturum.configuration.configs.ConfigEntities;

import java.util.Random;

import net.minecraft.init.Blocks;
import net.minecraft.world.World;
import net.minecraft.world.gen.feature.WorldGenDungeons;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(WorldGenDungeons.class)
public class MixinMobDungeons {

    @Inject(method = "generate", at = @At("RETURN"))
    private void etfuturum$legacyTrials(World world, Random random, int x, int y, int z,
            CallbackInfoReturnable<Boolean> callback) {
        if (!callback.getReturnValue() || world.field_72995_K || world.field_73011_w.field_76574_g != 0
                || !ConfigEntities.enableMobDungeonContent
                || world.func_147439_a(x, y, z) != Blocks.field_150474_ac) {
            return;
        }

        // Overall odds: trial spawner 1/6; below y 30 the shrieker gets 5/6 × 1/8 = 5/48;
        // otherwise the block is left as generated.
        if (random.nextInt(6) == 0) {
            world.func_147465_d(x, y, z, ModBlocks.TRIAL_SPAWNER.get(), random.nextInt(2), 3);
        } else if (y < 30 && random.nextInt(8) == 0) {
            world.func_147465_d(x, y, z, ModBlocks.SCULK_SHRIEKER.get(), 8, 3);
        }
    }
}
