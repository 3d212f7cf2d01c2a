/*
 * Passes every BlackHeartParticlesMessage straight to the proxy's handleClientPacket together with
 * its context, and returns null so nothing is sent back.
 */
package fenvavel.etfuturum.network;

import cpw.mods.fml.common.network.simpleimpl.IMessage;
import cpw.mods.fml.common.network.simpleimpl.IMessageHandler;
import cpw.mods.fml.common.network.simpleimpl.MessageContext;

import fenvavel.etfuturum.EtFuturum;

public class BlackHeartParticlesHandler implements IMessageHandler<BlackHeartParticlesMessage, IMessage> {

    @Override
    public IMessage onMessage(BlackHeartParticlesMessage message, MessageContext ctx) {
    	EtFuturum.proxy.handleClientPacket(message, ctx);
        return null;
    }
    
}
