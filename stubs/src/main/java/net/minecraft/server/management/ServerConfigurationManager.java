// Stand-in for Minecraft 1.7.10 (as Forge patches it): the server's player list. A player who joins is announced on
// FML's bus, as the host's join ends; the rest of the host's join (saved data, world entry, join packets) is not rebuilt.
package net.minecraft.server.management;

import cpw.mods.fml.common.FMLCommonHandler;
import cpw.mods.fml.common.gameevent.PlayerEvent;

import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.network.NetHandlerPlayServer;
import net.minecraft.network.NetworkManager;

public class ServerConfigurationManager {
    public void func_72355_a(NetworkManager networkManager, EntityPlayerMP player, NetHandlerPlayServer handler) {
        FMLCommonHandler.instance().bus().post(new PlayerEvent.PlayerLoggedInEvent(player));
    }
}
