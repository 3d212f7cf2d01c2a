// Stand-in for Minecraft 1.7.10: a mineshaft's start; vanilla mineshaft pieces are not rebuilt, so it holds none.
package net.minecraft.world.gen.structure;

import net.minecraft.world.World;

import java.util.Random;

public class StructureMineshaftStart extends StructureStart {
    public StructureMineshaftStart() {
    }

    public StructureMineshaftStart(World world, Random random, int chunkX, int chunkZ) {
        super(chunkX, chunkZ);
        func_75072_c();
    }
}
