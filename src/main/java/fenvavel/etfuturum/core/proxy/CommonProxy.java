package fenvavel.etfuturum.core.proxy;

import cpw.mods.fml.common.network.simpleimpl.IMessage;
import cpw.mods.fml.common.network.simpleimpl.MessageContext;

/**
 * The server side's proxy: client-bound messages and client registrations do nothing here.
 */
public class CommonProxy {

	public void init() {
	}

	/**
	 * Client-bound messages reaching the server side are dropped without effect.
	 */
	public void handleClientPacket(IMessage message, MessageContext ctx) {
	}
}
