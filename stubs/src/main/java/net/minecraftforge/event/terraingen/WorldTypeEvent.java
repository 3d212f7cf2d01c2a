// Stand-in for Forge (Minecraft 1.7.10): the terrain-generation bus's world type events; InitBiomeGens lets mods
// replace the overworld's biome layers.
package net.minecraftforge.event.terraingen;

import cpw.mods.fml.common.eventhandler.Event;

import net.minecraft.world.WorldType;
import net.minecraft.world.gen.layer.GenLayer;

public class WorldTypeEvent extends Event {
    public final WorldType worldType;

    public WorldTypeEvent(WorldType worldType) {
        this.worldType = worldType;
    }

    public static class InitBiomeGens extends WorldTypeEvent {
        public final long seed;
        public final GenLayer[] originalBiomeGens;
        public GenLayer[] newBiomeGens;

        public InitBiomeGens(WorldType worldType, long seed, GenLayer[] original) {
            super(worldType);
            this.seed = seed;
            originalBiomeGens = original;
            newBiomeGens = original.clone();
        }
    }
}
