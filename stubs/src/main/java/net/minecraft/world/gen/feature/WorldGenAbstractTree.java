// Stand-in for Minecraft 1.7.10: a tree generator.
package net.minecraft.world.gen.feature;

public abstract class WorldGenAbstractTree extends WorldGenerator {
    public WorldGenAbstractTree(boolean doBlockNotify) {
        super(doBlockNotify);
    }
}
