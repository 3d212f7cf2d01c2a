/*
 * Moves lightning created in WorldServer.func_147456_g toward a lightning rod. The constructor
 * call for the EntityLightningBolt is redirected: TileEntityLightningRod.nearest is asked for a
 * rod around the chosen spot, and the bolt is built at that rod when one is returned.
 */
package fenvavel.etfuturum.mixins.early.lightningrod;

import fenvavel.etfuturum.tileentities.TileEntityLightningRod;

import net.minecraft.entity.effect.EntityLightningBolt;
import net.minecraft.world.World;
import net.minecraft.world.WorldServer;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Redirect;

@Mixin(WorldServer.class)
public class MixinWorldServer {

    @Redirect(method = "func_147456_g", at = @At(value = "NEW", target = "net/minecraft/entity/effect/EntityLightningBolt"))
    private EntityLightningBolt etfu$attractLightning(World world, double x, double y, double z) {
        TileEntityLightningRod rod = TileEntityLightningRod.nearest(world, x, y, z);
        // The +0.5 centres the bolt horizontally on the rod's block, so a rod at x 10, z -4 gives
        // x 10.5, z -3.5; y is the rod's block height, and a null rod keeps the original
        // coordinates.
        return rod == null ? new EntityLightningBolt(world, x, y, z)
                : new EntityLightningBolt(world, rod.field_145851_c + 0.5, rod.field_145848_d, rod.field_145849_e + 0.5);
    }
}
