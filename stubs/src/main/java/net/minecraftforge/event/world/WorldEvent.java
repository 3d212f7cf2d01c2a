// Stand-in for Forge (Minecraft 1.7.10): world load and unload events.
package net.minecraftforge.event.world;

import cpw.mods.fml.common.eventhandler.Cancelable;
import cpw.mods.fml.common.eventhandler.Event;

import net.minecraft.entity.EnumCreatureType;
import net.minecraft.world.World;
import net.minecraft.world.biome.BiomeGenBase;

import java.util.List;

public class WorldEvent extends Event {
    public final World world;

    public WorldEvent(World world) {
        this.world = world;
    }

    public static class Load extends WorldEvent {
        public Load(World world) {
            super(world);
        }
    }

    public static class Unload extends WorldEvent {
        public Unload(World world) {
            super(world);
        }
    }

    /** Posted when the natural spawner picks from a spot's spawn list; handlers may change the list or cancel. */
    @Cancelable
    public static class PotentialSpawns extends WorldEvent {
        public final EnumCreatureType type;
        public final int x;
        public final int y;
        public final int z;
        public final List<BiomeGenBase.SpawnListEntry> list;

        public PotentialSpawns(World world, EnumCreatureType type, int x, int y, int z, List<BiomeGenBase.SpawnListEntry> list) {
            super(world);
            this.type = type;
            this.x = x;
            this.y = y;
            this.z = z;
            this.list = list;
        }
    }
}
