// Stand-in for Minecraft 1.7.10: a server world, ticked by its server.
package net.minecraft.world;

import cpw.mods.fml.common.FMLCommonHandler;
import cpw.mods.fml.common.gameevent.TickEvent;

import net.minecraft.entity.Entity;
import net.minecraft.entity.effect.EntityLightningBolt;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.chunk.Chunk;

import java.util.ArrayList;

public class WorldServer extends World {
    private final MinecraftServer server;
    private final SpawnerAnimals animalSpawner = new SpawnerAnimals();
    /** Whether the natural spawner makes monsters and peaceful mobs here; the server sets them from its settings. */
    protected boolean field_72985_G = true;
    protected boolean field_72992_H = true;

    public WorldServer(MinecraftServer server, WorldProvider provider, long seed) {
        super(provider, seed);
        this.server = server;
    }

    /** One world tick: the world tick events around the time step, the updates, and each player's tick events. */
    public void func_72835_b() {
        // In vanilla the server posts the world tick events around this method and each player's
        // update posts its own; here this method posts them all.
        FMLCommonHandler.instance().bus().post(new TickEvent.WorldTickEvent(this, TickEvent.Phase.START));
        if (func_82736_K().func_82766_b("doMobSpawning"))
            animalSpawner.func_77192_a(this, field_72985_G, field_72992_H, worldTime % 400L == 0L);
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

    public void func_72891_a(boolean hostile, boolean peaceful) {
        field_72985_G = hostile;
        field_72992_H = peaceful;
    }

    /** A random entry of the biome's spawn list for the kind at the spot, or null when it has none. */
    public net.minecraft.world.biome.BiomeGenBase.SpawnListEntry func_73057_a(net.minecraft.entity.EnumCreatureType type, int x, int y, int z) {
        java.util.List<net.minecraft.world.biome.BiomeGenBase.SpawnListEntry> list = func_72807_a(x, z).func_76747_a(type);
        return list != null && !list.isEmpty() ? net.minecraft.util.WeightedRandom.func_76271_a(field_73012_v, list) : null;
    }

    /** In thundering weather a bolt strikes one chunk in 100000 each tick, on a spot open to the sky; then the random ticks. */
    @Override
    public void func_147456_g() {
        for (Chunk chunk : new ArrayList<>(chunks.values())) {
            if (field_73012_v.nextInt(100000) == 0 && func_72911_I()) {
                int x = (chunk.field_76635_g << 4) + field_73012_v.nextInt(16);
                int z = (chunk.field_76647_h << 4) + field_73012_v.nextInt(16);
                int y = func_72976_f(x, z);
                // Vanilla strikes only where rain can fall; this stub needs only the open sky.
                if (func_72937_j(x, y, z))
                    func_72942_c(new EntityLightningBolt(this, x, y, z));
            }
        }
        super.func_147456_g();
    }

    /** Particles are sent to the players' clients; the stand-in draws none. */
    public void func_147487_a(String particle, double x, double y, double z, int count, double offsetX, double offsetY, double offsetZ, double speed) {
    }
}
