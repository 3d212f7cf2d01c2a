/*
 * Applies a boat position and rotation sent by the client, deferred to a server tick through
 * ServerPacketExecutor. A message about another dimension, or about a boat the sender is not
 * riding, is silently dropped. Values that are non-finite, too far out or too far from the boat's
 * motion are refused, and the server then resends the boat's current state so the client snaps
 * back. An accepted move is applied and also echoed back to the sender with a teleport packet.
 */
package fenvavel.etfuturum.network;

import cpw.mods.fml.common.network.simpleimpl.IMessage;
import cpw.mods.fml.common.network.simpleimpl.IMessageHandler;
import cpw.mods.fml.common.network.simpleimpl.MessageContext;

import fenvavel.etfuturum.entities.EntityNewBoat;

import net.minecraft.entity.Entity;
import net.minecraft.network.play.server.S18PacketEntityTeleport;
import net.minecraft.server.MinecraftServer;

public class BoatMoveHandler implements IMessageHandler<BoatMoveMessage, IMessage> {

    @Override
    public IMessage onMessage(BoatMoveMessage message, MessageContext ctx) {
        ServerPacketExecutor.execute(ctx, player -> {
            if (message.dimensionId != player.field_71093_bK) {
                return;
            }

            Entity ridden = player.field_70154_o;
            if (!(ridden instanceof EntityNewBoat)) {
                return;
            }

            EntityNewBoat boat = (EntityNewBoat) ridden;
            // The boat must be the one whose ID the message names, must have the sender as its
            // field_70153_n, and must not be marked field_70128_L.
            if (boat.func_145782_y() != message.entityId || boat.field_70153_n != player || boat.field_70128_L) {
                return;
            }

            // Coordinates beyond 3.0E7 in absolute value, or NaN or infinite numbers, are refused.
            // The teleport packet carries the boat's unchanged server position back to the client.
            if (!Double.isFinite(message.x) || !Double.isFinite(message.y) || !Double.isFinite(message.z)
                    || !Float.isFinite(message.yaw) || !Float.isFinite(message.pitch)
                    || Math.abs(message.x) > 3.0E7D || Math.abs(message.y) > 3.0E7D || Math.abs(message.z) > 3.0E7D) {
                ctx.getServerHandler().func_147359_a(new S18PacketEntityTeleport(boat));
                return;
            }

            // Both values are squared lengths: oldSpeedSq comes from the boat's current motion
            // fields, and newSpeedSq from the jump between the server position and the requested
            // one.
            double oldSpeedSq = boat.field_70159_w * boat.field_70159_w + boat.field_70181_x * boat.field_70181_x + boat.field_70179_y * boat.field_70179_y;
            double dx = message.x - boat.field_70165_t;
            double dy = message.y - boat.field_70163_u;
            double dz = message.z - boat.field_70161_v;
            double newSpeedSq = dx * dx + dy * dy + dz * dz;
            MinecraftServer server = MinecraftServer.func_71276_C();

            // For example, with zero motion, a request 11 blocks away in x gives 121 - 0 > 100 and
            // is refused. This check is skipped when server.func_71264_H() is true.
            if (Math.abs(oldSpeedSq - newSpeedSq) > 100.0D && !server.func_71264_H()) {
                ctx.getServerHandler().func_147359_a(new S18PacketEntityTeleport(boat));
                return;
            }

            boat.func_70080_a(message.x, message.y, message.z, message.yaw, message.pitch);
            ctx.getServerHandler().func_147359_a(new S18PacketEntityTeleport(boat));
        });
        return null;
    }
}
