// Stand-in for FML's simple network wrapper (Minecraft 1.7.10): one named channel. A message travels as its
// discriminator byte followed by its own bytes; the receiving side reads the discriminator, builds the message with its
// no-argument constructor, reads it from the bytes and hands it to the handler registered for that side. The stand-in
// has no sockets: encode is the sending end's codec, receive the other end's.
package cpw.mods.fml.common.network.simpleimpl;

import cpw.mods.fml.relauncher.Side;

import net.minecraft.client.Minecraft;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.server.MinecraftServer;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;

import java.util.EnumMap;
import java.util.HashMap;
import java.util.Map;

public class SimpleNetworkWrapper {
    private record Registration(Class<? extends IMessage> type, IMessageHandler<IMessage, ? extends IMessage> handler) {
    }

    private final String channelName;
    private final Map<Byte, Class<? extends IMessage>> types = new HashMap<>();
    private final Map<Class<? extends IMessage>, Byte> discriminators = new HashMap<>();
    private final Map<Side, Map<Byte, Registration>> handlers = new EnumMap<>(Side.class);

    public SimpleNetworkWrapper(String channelName) {
        this.channelName = channelName;
    }

    @SuppressWarnings("unchecked")
    public <REQ extends IMessage, REPLY extends IMessage> void registerMessage(Class<? extends IMessageHandler<REQ, REPLY>> messageHandler, Class<REQ> requestMessageType, int discriminator, Side side) {
        try {
            IMessageHandler<IMessage, ? extends IMessage> handler = (IMessageHandler<IMessage, ? extends IMessage>) messageHandler.getDeclaredConstructor().newInstance();
            types.put((byte) discriminator, requestMessageType);
            discriminators.put(requestMessageType, (byte) discriminator);
            handlers.computeIfAbsent(side, key -> new HashMap<>()).put((byte) discriminator, new Registration(requestMessageType, handler));
        } catch (ReflectiveOperationException error) {
            throw new RuntimeException(error);
        }
    }

    /** The sending end: the message's discriminator, then its bytes. */
    public ByteBuf encode(IMessage message) {
        Byte discriminator = discriminators.get(message.getClass());
        if (discriminator == null)
            throw new IllegalArgumentException("Undefined discriminator for message type " + message.getClass().getName() + " in channel " + channelName);
        ByteBuf buf = Unpooled.buffer();
        buf.writeByte(discriminator);
        message.toBytes(buf);
        return buf;
    }

    /**
     * The receiving end: reads the message back and hands it to the handler registered for the context's side,
     * returning its reply. A message with no handler on that side is read and dropped.
     */
    public IMessage receive(ByteBuf buf, MessageContext context) {
        byte discriminator = buf.readByte();
        Class<? extends IMessage> type = types.get(discriminator);
        if (type == null)
            throw new IllegalArgumentException("Undefined message for discriminator " + discriminator + " in channel " + channelName);
        try {
            IMessage message = type.getDeclaredConstructor().newInstance();
            message.fromBytes(buf);
            Registration registration = handlers.getOrDefault(context.side, Map.of()).get(discriminator);
            // A non-null reply is only returned to the caller here; FML sends it back to the
            // sender over the connection.
            return registration == null ? null : registration.handler.onMessage(message, context);
        } catch (ReflectiveOperationException error) {
            throw new RuntimeException(error);
        }
    }

    /** Sends the message to the player's client: its bytes go to the client side's handler in-process. */
    public void sendTo(IMessage message, EntityPlayerMP player) {
        // The player is ignored: every message goes to the one in-process client, and its handler
        // runs on the calling thread; FML writes it to that player's connection.
        receive(encode(message), new MessageContext(Side.CLIENT));
    }

    /**
     * Sends the message to the server: its bytes go to the server side's handler in-process, on the connection of the
     * server's player that the in-process client plays (the one with the client player's entity id, in its dimension,
     * as the host's join packet gives the client player that id).
     */
    public void sendToServer(IMessage message) {
        EntityPlayer client = Minecraft.func_71410_x().field_71439_g;
        EntityPlayerMP player = (EntityPlayerMP) MinecraftServer.func_71276_C().func_71218_a(client.field_71093_bK).func_73045_a(client.func_145782_y());
        receive(encode(message), new MessageContext(player.field_71135_a, Side.SERVER));
    }
}
