/*
 * Opens the chest inventory of the boat the sender is riding, deferred to a server tick through
 * ServerPacketExecutor. The message's content is never read: the target is always the sender's own
 * ridden entity, so a client cannot name some other boat.
 */
package fenvavel.etfuturum.network;

import cpw.mods.fml.common.network.simpleimpl.IMessage;
import cpw.mods.fml.common.network.simpleimpl.IMessageHandler;
import cpw.mods.fml.common.network.simpleimpl.MessageContext;

import fenvavel.etfuturum.entities.EntityNewBoatWithChest;

import net.minecraft.entity.Entity;

public class ChestBoatOpenInventoryHandler implements IMessageHandler<ChestBoatOpenInventoryMessage, IMessage> {

    @Override
    public IMessage onMessage(ChestBoatOpenInventoryMessage message, MessageContext ctx) {
        ServerPacketExecutor.execute(ctx, player -> {
            // Nothing happens unless the ridden entity is an EntityNewBoatWithChest.
            Entity ridden = player.field_70154_o;
            if (!(ridden instanceof EntityNewBoatWithChest)) {
                return;
            }

            EntityNewBoatWithChest boat = (EntityNewBoatWithChest) ridden;
            // The boat's func_70300_a must accept this player before func_71007_a opens it.
            if (!boat.func_70300_a(player)) {
                return;
            }

            player.func_71007_a(boat);
        });
        return null;
    }
}
