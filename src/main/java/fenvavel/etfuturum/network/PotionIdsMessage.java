package fenvavel.etfuturum.network;

import cpw.mods.fml.common.network.simpleimpl.IMessage;

import io.netty.buffer.ByteBuf;

import java.nio.charset.StandardCharsets;

/**
 * Sent to each player who logs in: the server's potion id allocation, as
 * PotionIdRegistry.handshake() writes it.
 */
public class PotionIdsMessage implements IMessage {
	public String handshake;

	public PotionIdsMessage() {
	}

	public PotionIdsMessage(String handshake) {
		this.handshake = handshake;
	}

	@Override
	public void fromBytes(ByteBuf buf) {
		// The string takes the whole rest of the payload and has no length before it, so nothing
		// can follow it.
		handshake = buf.toString(StandardCharsets.UTF_8);
	}

	@Override
	public void toBytes(ByteBuf buf) {
		buf.writeBytes(handshake.getBytes(StandardCharsets.UTF_8));
	}
}
