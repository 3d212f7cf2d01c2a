package fenvavel.etfuturum.network;

import cpw.mods.fml.common.network.simpleimpl.IMessage;

import io.netty.buffer.ByteBuf;

/**
 * Sent when a falling player asks to take off with an elytra, or to stop flying. It carries nothing.
 */
public class StartElytraFlyingMessage implements IMessage {

	/**
	 * Carries no data: the sender's connection says which player asks.
	 */
	public StartElytraFlyingMessage() {
	}

	@Override
	public void fromBytes(ByteBuf buf) {
	}

	@Override
	public void toBytes(ByteBuf buf) {
	}
}
