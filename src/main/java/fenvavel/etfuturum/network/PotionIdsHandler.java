package fenvavel.etfuturum.network;

import cpw.mods.fml.common.network.simpleimpl.IMessage;
import cpw.mods.fml.common.network.simpleimpl.IMessageHandler;
import cpw.mods.fml.common.network.simpleimpl.MessageContext;

import fenvavel.etfuturum.potion.ModPotions;

import java.util.Collections;

/**
 * The client compares the server's potion ids with its own; PotionIdRegistry.matches logs a
 * mismatch. No reply message is sent.
 */
public class PotionIdsHandler implements IMessageHandler<PotionIdsMessage, IMessage> {
	@Override
	public IMessage onMessage(PotionIdsMessage message, MessageContext ctx) {
		// The string is wrapped in a one-entry map under the registry's handshake key, the form
		// that matches takes.
		ModPotions.IDS.matches(Collections.singletonMap(ModPotions.IDS.handshakeKey(), message.handshake));
		// Null sends no reply.
		return null;
	}
}
