// Stand-in for Minecraft 1.7.10: the End, one Sky biome over flat end stone.
package net.minecraft.world;

import net.minecraft.world.biome.BiomeGenBase;
import net.minecraft.world.biome.WorldChunkManagerHell;
import net.minecraft.world.chunk.IChunkProvider;
import net.minecraft.world.gen.ChunkProviderEnd;

/**
 * Leaves field_76576_e false, where Minecraft's End provider sets it true.
 */
public class WorldProviderEnd extends WorldProvider {
    public WorldProviderEnd() {
        field_76574_g = 1;
    }

    @Override
    protected void func_76572_b() {
        field_76578_c = new WorldChunkManagerHell(BiomeGenBase.field_76779_k, 0.0F);
    }

    @Override
    public IChunkProvider func_76555_c() {
        return new ChunkProviderEnd(field_76579_a, field_76579_a.func_72905_C());
    }

    @Override
    public String func_80007_l() {
        return "The End";
    }
}
