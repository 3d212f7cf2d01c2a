// Stand-in for Minecraft 1.7.10: a server world, ticked by its server.
package net.minecraft.world;

import cpw.mods.fml.common.FMLCommonHandler;
import cpw.mods.fml.common.gameevent.TickEvent;

import net.minecraft.entity.Entity;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.server.MinecraftServer;

import java.util.ArrayList;

public class WorldServer extends World {
    private final MinecraftServer server;

    public WorldServer(MinecraftServer server, WorldProvider provider, long seed) {
        super(provider, seed);
        this.server = server;
    }

    public MinecraftServer func_73046_m() {
        return server;
    }

    /** One world tick: the world tick events around the time step, the updates, and each player's tick events. */
    public void func_72835_b() {
        FMLCommonHandler.instance().bus().post(new TickEvent.WorldTickEvent(this, TickEvent.Phase.START));
        worldTime++;
        func_72955_a(false);
        func_147456_g();
        func_72939_s();
        for (Entity player : new ArrayList<>(field_73010_i)) {
            FMLCommonHandler.instance().bus().post(new TickEvent.PlayerTickEvent(TickEvent.Phase.START, (EntityPlayer) player));
            FMLCommonHandler.instance().bus().post(new TickEvent.PlayerTickEvent(TickEvent.Phase.END, (EntityPlayer) player));
        }
        FMLCommonHandler.instance().bus().post(new TickEvent.WorldTickEvent(this, TickEvent.Phase.END));
    }

    /** Particles are sent to the players' clients; the stand-in draws none. */
    public void func_147487_a(String particle, double x, double y, double z, int count, double offsetX, double offsetY, double offsetZ, double speed) {
    }
}
