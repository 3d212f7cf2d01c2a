// Stand-in for Minecraft 1.7.10: the vanilla NetherBridge generator; the stand-in world has none, so no chunk holds a start.
package net.minecraft.world.gen.structure;

public class MapGenNetherBridge extends MapGenStructure {
    @Override
    public String func_143025_a() {
        return "Fortress";
    }

    @Override
    protected boolean func_75047_a(int chunkX, int chunkZ) {
        return false;
    }

    @Override
    protected StructureStart func_75049_b(int chunkX, int chunkZ) {
        return null;
    }
}
