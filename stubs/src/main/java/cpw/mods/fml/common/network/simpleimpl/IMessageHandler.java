// Stand-in for FML's simple network wrapper (Minecraft 1.7.10): handles one kind of message, optionally replying.
package cpw.mods.fml.common.network.simpleimpl;

public interface IMessageHandler<REQ extends IMessage, REPLY extends IMessage> {
    REPLY onMessage(REQ message, MessageContext ctx);
}
