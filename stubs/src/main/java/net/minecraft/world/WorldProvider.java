// Stand-in for Minecraft 1.7.10: a dimension's kind: its id, biome source and chunk generator.
package net.minecraft.world;

import net.minecraft.world.biome.WorldChunkManager;
import net.minecraft.world.chunk.IChunkProvider;
import net.minecraft.world.gen.ChunkProviderGenerate;

public abstract class WorldProvider {
    public World field_76579_a;
    public int field_76574_g;
    public boolean field_76575_d;
    public boolean field_76576_e;
    public WorldChunkManager field_76578_c;

    public final void func_76558_a(World world) {
        field_76579_a = world;
        func_76572_b();
    }

    protected void func_76572_b() {
        field_76578_c = new WorldChunkManager(field_76579_a);
    }

    public IChunkProvider func_76555_c() {
        // Map features are always on here; Minecraft reads the world's setting.
        return new ChunkProviderGenerate(field_76579_a, field_76579_a.func_72905_C(), true);
    }

    public abstract String func_80007_l();

    /** The sun's angle as a fraction of a turn (0 noon, 0.5 midnight), eased as the host's sky is. */
    public float func_76563_a(long worldTime, float partialTicks) {
        float angle = ((int) (worldTime % 24000L) + partialTicks) / 24000.0F - 0.25F;
        if (angle < 0.0F)
            ++angle;
        if (angle > 1.0F)
            --angle;
        float eased = 1.0F - (float) ((Math.cos(angle * Math.PI) + 1.0D) / 2.0D);
        return angle + (eased - angle) / 3.0F;
    }
}
