/*
 * Starts or stops elytra flight for the sender, deferred to a server tick through
 * ServerPacketExecutor. It does nothing if elytras are disabled in config, if the player is not an
 * IElytraPlayer, or if the player is a spectator.
 */
package fenvavel.etfuturum.network;

import cpw.mods.fml.common.network.simpleimpl.IMessage;
import cpw.mods.fml.common.network.simpleimpl.IMessageHandler;
import cpw.mods.fml.common.network.simpleimpl.MessageContext;

import fenvavel.etfuturum.api.spectator.SpectatorUtils;
import fenvavel.etfuturum.configuration.configs.ConfigMixins;
import fenvavel.etfuturum.elytra.IElytraPlayer;
import fenvavel.etfuturum.items.equipment.ItemArmorElytra;

import net.minecraft.item.ItemStack;

public class StartElytraFlyingHandler implements IMessageHandler<StartElytraFlyingMessage, IMessage> {

    @Override
    public IMessage onMessage(StartElytraFlyingMessage message, MessageContext ctx) {
        ServerPacketExecutor.execute(ctx, pl -> {
            if (!ConfigMixins.enableElytra || !(pl instanceof IElytraPlayer)) {
                return;
            }

            IElytraPlayer player = (IElytraPlayer) pl;
            if (SpectatorUtils.isSpectator(pl)) {
                return;
            }

            // && binds tighter than ||, so the vertical-motion test applies only when the new
            // takeoff logic is off. Flight is set to false when field_70122_E is true, when the
            // old logic is in use and field_70181_x is not negative, when the player is already
            // flying, or when func_70090_H() is true. A second message while flying therefore ends
            // flight. For example, with the old logic and field_70181_x of 0.0, flight is turned
            // off.
            if (pl.field_70122_E || !ConfigMixins.enableNewElytraTakeoffLogic && !(pl.field_70181_x < 0) || player.etfu$isElytraFlying()
                || pl.func_70090_H()) {
                player.etfu$setElytraFlying(false);
            } else {
                // Otherwise flight starts only if getElytra returns a stack whose item is an
                // ItemArmorElytra that is not broken.
                ItemStack itemstack = ItemArmorElytra.getElytra(pl);
                if (itemstack != null && itemstack.func_77973_b() instanceof ItemArmorElytra && !ItemArmorElytra.isBroken(itemstack)) {
                    player.etfu$setElytraFlying(true);
                }
            }
        });
        return null;
    }

}
