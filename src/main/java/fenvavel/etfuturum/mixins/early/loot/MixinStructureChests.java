/*
 * Replaces the weighted loot fill inside StructureComponent's chest generation with a call that
 * first fills the chest as before and then passes the structure piece, chest and random to
 * ExplorationLoot.nativeChest.
 */
package fenvavel.etfuturum.mixins.early.loot;

import fenvavel.etfuturum.world.structure.ExplorationLoot;

import java.util.Random;

import net.minecraft.inventory.IInventory;
import net.minecraft.util.WeightedRandomChestContent;
import net.minecraft.world.gen.structure.StructureComponent;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Redirect;

/**
 * Adds the mod's smithing templates to a vanilla structure chest right after its own loot is filled.
 */
@Mixin(StructureComponent.class)
public class MixinStructureChests {

    @Redirect(method = "func_74879_a", at = @At(value = "INVOKE",
            target = "Lnet/minecraft/util/WeightedRandomChestContent;func_76293_a(Ljava/util/Random;[Lnet/minecraft/util/WeightedRandomChestContent;Lnet/minecraft/inventory/IInventory;I)V"))
    private void etfu$nativeChest(Random random, WeightedRandomChestContent[] contents, IInventory chest, int count) {
        // The vanilla fill still runs with the original arguments; leaving it out would empty
        // every structure chest of its normal loot.
        WeightedRandomChestContent.func_76293_a(random, contents, chest, count);
        ExplorationLoot.nativeChest((StructureComponent) (Object) this, chest, random);
    }
}
