/*
 * Handles a client's request to interact with an armour stand, deferring the work to the next
 * server tick through ServerPacketExecutor. Once it runs, it checks the config switch, spectator
 * state and sender identity, then the stand's existence and distance, and finally that the
 * reported hit point lies near the stand's bounds. Only a request that passes every check reaches
 * EntityArmourStand.interact, and any failure drops the request with no reply.
 */
package fenvavel.etfuturum.network;

import cpw.mods.fml.common.network.simpleimpl.IMessage;
import cpw.mods.fml.common.network.simpleimpl.IMessageHandler;
import cpw.mods.fml.common.network.simpleimpl.MessageContext;

import fenvavel.etfuturum.api.spectator.SpectatorUtils;
import fenvavel.etfuturum.configuration.configs.ConfigBlocksItems;
import fenvavel.etfuturum.entities.EntityArmourStand;

import net.minecraft.entity.Entity;

public class ArmourStandInteractHandler implements IMessageHandler<ArmourStandInteractMessage, IMessage> {

    @Override
    public IMessage onMessage(final ArmourStandInteractMessage message, MessageContext ctx) {
        ServerPacketExecutor.execute(ctx, player -> {
            // The message's dimID and playerID must match the sender's own values, and each
            // component of hitPos must be finite, because the later bounds checks compare against
            // these values.
            if (!ConfigBlocksItems.enableArmourStand || SpectatorUtils.isSpectator(player)
                    || message.dimID != player.field_71093_bK || message.playerID != player.func_145782_y()
                    || message.hitPos == null
                    || !Double.isFinite(message.hitPos.field_72450_a)
                    || !Double.isFinite(message.hitPos.field_72448_b)
                    || !Double.isFinite(message.hitPos.field_72449_c)) {
                return;
            }

            final Entity e = player.field_70170_p.func_73045_a(message.standID);
            // The ID is looked up in the sender's own world, so a stand in another dimension or
            // one already marked field_70128_L is ignored.
            if (!(e instanceof EntityArmourStand) || e.field_70128_L) {
                return;
            }

            EntityArmourStand armourStand = (EntityArmourStand) e;
            // The limit is 36 when func_70685_l(e) holds and 9 otherwise. Because the comparison
            // is >=, a value of exactly 36.0 still fails.
            final double reach = player.func_70685_l(e) ? 36D : 9D;
            // hitPos is taken relative to the stand: x and z may stray up to half of field_70130_N
            // plus 0.25, and y may run from -0.25 to field_70131_O plus 0.25. For example, with
            // field_70130_N of 0.5, an x of 0.5 passes and 0.6 is rejected.
            if (player.func_70068_e(e) >= reach
                    || Math.abs(message.hitPos.field_72450_a) > e.field_70130_N / 2D + 0.25
                    || Math.abs(message.hitPos.field_72449_c) > e.field_70130_N / 2D + 0.25
                    || message.hitPos.field_72448_b < -0.25
                    || message.hitPos.field_72448_b > e.field_70131_O + 0.25) {
                return;
            }

            armourStand.interact(player, message.hitPos);
        });
        return null;
    }
}
