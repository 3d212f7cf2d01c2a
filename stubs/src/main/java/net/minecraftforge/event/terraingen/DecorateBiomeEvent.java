// Stand-in for Forge (Minecraft 1.7.10): a biome's decoration steps, each of which mods may deny.
package net.minecraftforge.event.terraingen;

import cpw.mods.fml.common.eventhandler.Event;

import net.minecraft.world.World;

import java.util.Random;

public class DecorateBiomeEvent extends Event {
    public final World world;
    public final Random rand;
    public final int chunkX;
    public final int chunkZ;

    public DecorateBiomeEvent(World world, Random rand, int chunkX, int chunkZ) {
        this.world = world;
        this.rand = rand;
        this.chunkX = chunkX;
        this.chunkZ = chunkZ;
    }

    public static class Decorate extends DecorateBiomeEvent {
        public enum EventType {
            BIG_SHROOM, CACTUS, CLAY, DEAD_BUSH, LILYPAD, FLOWERS, GRASS, LAKE, PUMPKIN, REED, SAND, SAND_PASS2, SHROOM, TREE, CUSTOM
        }

        public final EventType type;

        public Decorate(World world, Random rand, int chunkX, int chunkZ, EventType type) {
            super(world, rand, chunkX, chunkZ);
            this.type = type;
        }
    }
}
