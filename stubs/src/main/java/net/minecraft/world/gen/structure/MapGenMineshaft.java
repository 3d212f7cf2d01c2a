// Stand-in for Minecraft 1.7.10: the vanilla Mineshaft generator: its chance per chunk, and starts without pieces.
package net.minecraft.world.gen.structure;

public class MapGenMineshaft extends MapGenStructure {
    @Override
    public String func_143025_a() {
        return "Mineshaft";
    }

    @Override
    protected boolean func_75047_a(int chunkX, int chunkZ) {
        return field_75038_b.nextDouble() < 0.004D && field_75038_b.nextInt(80) < Math.max(Math.abs(chunkX), Math.abs(chunkZ));
    }

    @Override
    protected StructureStart func_75049_b(int chunkX, int chunkZ) {
        return new StructureMineshaftStart(field_75039_c, field_75038_b, chunkX, chunkZ);
    }
}
