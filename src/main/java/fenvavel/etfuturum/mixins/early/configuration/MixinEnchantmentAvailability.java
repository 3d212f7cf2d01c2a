/*
 * Keeps switched-off content out of enchantment selection. After
 * EnchantmentHelper.mapEnchantmentData builds its map of candidate enchantments for a level and
 * item, every entry whose enchantment enabled rejects is removed from that same map before callers
 * see it. enabled decides per enchantment: mending, frost walker, swift sneak and soul speed each
 * follow their own ConfigEnchantsPotions flag, crossbow and trident enchantments follow whether
 * that content is available, and anything else is kept.
 */
package fenvavel.etfuturum.mixins.early.configuration;

import fenvavel.etfuturum.ModEnchantments;
import fenvavel.etfuturum.configuration.ContentAvailability;
import fenvavel.etfuturum.configuration.configs.ConfigEnchantsPotions;

import java.util.Map;

import net.minecraft.enchantment.Enchantment;
import net.minecraft.enchantment.EnchantmentData;
import net.minecraft.enchantment.EnchantmentHelper;
import net.minecraft.item.ItemStack;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(EnchantmentHelper.class)
public class MixinEnchantmentAvailability {

    @Inject(method = "mapEnchantmentData", at = @At("RETURN"))
    private static void uab$selection(int level, ItemStack stack,
            CallbackInfoReturnable<Map<Integer, EnchantmentData>> callback) {
        Map<Integer, EnchantmentData> result = callback.getReturnValue();
        if (result == null)
            return;
        // Removal is done in place on the returned map, so that map must support removal; removing
        // from values() drops the whole key entry with it.
        result.values().removeIf(data -> !enabled(data.field_76302_b));
    }

    /**
     * Compares by identity against ModEnchantments fields, so any enchantment that matches none of
     * them, vanilla ones included, returns true and stays available.
     */
    private static boolean enabled(Enchantment enchantment) {
        if (enchantment == ModEnchantments.mending)
            return ConfigEnchantsPotions.enableMending;
        if (enchantment == ModEnchantments.frostWalker)
            return ConfigEnchantsPotions.enableFrostWalker;
        if (enchantment == ModEnchantments.swiftSneak)
            return ConfigEnchantsPotions.enableSwiftSneak;
        if (enchantment == ModEnchantments.soulSpeed)
            return ConfigEnchantsPotions.enableSoulSpeed;
        // The three crossbow enchantments share one switch, looked up in ContentAvailability by
        // the name crossbows; the four trident ones below share tridents the same way.
        if (enchantment == ModEnchantments.quickCharge || enchantment == ModEnchantments.multishot
                || enchantment == ModEnchantments.piercing) {
            return ContentAvailability.enabled("crossbows");
        }
        if (enchantment == ModEnchantments.loyalty || enchantment == ModEnchantments.impaling
                || enchantment == ModEnchantments.riptide || enchantment == ModEnchantments.channeling) {
            return ContentAvailability.enabled("tridents");
        }
        return true;
    }
}
