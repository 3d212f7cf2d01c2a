// Stand-in for Minecraft 1.7.10: one connection. With no socket, the packets sent out on it are kept in order.
package net.minecraft.network;

import net.minecraft.util.IChatComponent;

import java.util.ArrayList;
import java.util.List;

public class NetworkManager {
    /** The packets sent out on this connection, oldest first. */
    public final List<Packet> sentPackets = new ArrayList<>();
    private boolean open = true;

    public NetworkManager(boolean clientSide) {
    }

    public boolean func_150724_d() {
        return open;
    }

    /**
     * The reason is dropped here, unlike Minecraft, which keeps it as the connection's termination
     * reason.
     */
    public void func_150718_a(IChatComponent reason) {
        open = false;
    }
}
