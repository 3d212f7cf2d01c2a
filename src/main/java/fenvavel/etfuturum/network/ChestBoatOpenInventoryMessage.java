package fenvavel.etfuturum.network;

import cpw.mods.fml.common.network.simpleimpl.IMessage;

import io.netty.buffer.ByteBuf;

/**
 * Sent by the rider of a chest boat to open its chest; the boat is the one the sender rides. It carries nothing.
 */
public class ChestBoatOpenInventoryMessage implements IMessage {

	/**
	 * The network code needs a no-argument constructor to create the message before fromBytes.
	 */
	public ChestBoatOpenInventoryMessage() {
	}

	@Override
	public void fromBytes(ByteBuf buf) {
	}

	@Override
	public void toBytes(ByteBuf buf) {
	}
}
