// Stand-in for Minecraft 1.7.10: the Nether, one Hell biome over flat netherrack.
package net.minecraft.world;

import net.minecraft.world.biome.BiomeGenBase;
import net.minecraft.world.biome.WorldChunkManagerHell;
import net.minecraft.world.chunk.IChunkProvider;
import net.minecraft.world.gen.ChunkProviderHell;

/**
 * Sets the id -1 at construction, where Minecraft's Nether sets it in func_76572_b.
 */
public class WorldProviderHell extends WorldProvider {
    public WorldProviderHell() {
        field_76574_g = -1;
    }

    @Override
    protected void func_76572_b() {
        field_76578_c = new WorldChunkManagerHell(BiomeGenBase.field_76778_j, 0.0F);
        field_76575_d = true;
        field_76576_e = true;
    }

    @Override
    public IChunkProvider func_76555_c() {
        return new ChunkProviderHell(field_76579_a, field_76579_a.func_72905_C());
    }

    @Override
    public String func_80007_l() {
        return "Nether";
    }
}
