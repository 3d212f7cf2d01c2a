// Stand-in for Minecraft 1.7.10's client: sends the player's actions to the server. Made with the game and the server's
// end of the player's connection: with no socket, what the host sends as a packet is handled there in-process.
package net.minecraft.client.multiplayer;

import net.minecraft.client.Minecraft;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.network.NetHandlerPlayServer;

public class PlayerControllerMP {
    private final NetHandlerPlayServer server;

    public PlayerControllerMP(Minecraft minecraft, NetHandlerPlayServer server) {
        this.server = server;
    }

    /** A container button (the enchant-item packet): the server's player presses it on its open container of that window. */
    public void func_78756_a(int windowId, int button) {
        EntityPlayerMP player = server.field_147369_b;
        // Unlike the host's server, there is no user-list check and no container sync afterward.
        if (player.field_71070_bA != null && player.field_71070_bA.field_75152_c == windowId)
            player.field_71070_bA.func_75140_a(player, button);
    }
}
