/*
 * Forwards each AttackYawMessage, with its context, to the proxy's handleClientPacket. It returns
 * null, so no reply message is sent.
 */
package fenvavel.etfuturum.network;

import cpw.mods.fml.common.network.simpleimpl.IMessage;
import cpw.mods.fml.common.network.simpleimpl.IMessageHandler;
import cpw.mods.fml.common.network.simpleimpl.MessageContext;

import fenvavel.etfuturum.EtFuturum;

public class AttackYawHandler implements IMessageHandler<AttackYawMessage, IMessage> {
	@Override
	public IMessage onMessage(AttackYawMessage message, MessageContext ctx) {
		EtFuturum.proxy.handleClientPacket(message, ctx);
		return null;
	}

}
