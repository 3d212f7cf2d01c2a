/*
 * Forwards every WoodSignOpenMessage and its context to the proxy's handleClientPacket, returning
 * null so that no reply message is sent.
 */
package fenvavel.etfuturum.network;

import cpw.mods.fml.common.network.simpleimpl.IMessage;
import cpw.mods.fml.common.network.simpleimpl.IMessageHandler;
import cpw.mods.fml.common.network.simpleimpl.MessageContext;

import fenvavel.etfuturum.EtFuturum;

public class WoodSignOpenHandler implements IMessageHandler<WoodSignOpenMessage, IMessage>{
	@Override
	public IMessage onMessage(WoodSignOpenMessage message, MessageContext ctx) {
		EtFuturum.proxy.handleClientPacket(message, ctx);
		return null;
	}

}
