// Stand-in for Minecraft 1.7.10: the server's end of a player's connection.
package net.minecraft.network;

import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.server.MinecraftServer;

public class NetHandlerPlayServer implements INetHandler {
    public final NetworkManager field_147371_a;
    public EntityPlayerMP field_147369_b;

    /**
     * The server argument is ignored here, unlike the host, which keeps it.
     */
    public NetHandlerPlayServer(MinecraftServer server, NetworkManager networkManager, EntityPlayerMP player) {
        field_147371_a = networkManager;
        field_147369_b = player;
        player.field_71135_a = this;
    }

    public void func_147359_a(Packet packet) {
        if (field_147371_a.func_150724_d())
            field_147371_a.sentPackets.add(packet);
    }
}
