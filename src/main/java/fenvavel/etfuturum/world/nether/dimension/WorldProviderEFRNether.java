package fenvavel.etfuturum.world.nether.dimension;

import net.minecraft.world.WorldProviderHell;
import net.minecraft.world.chunk.IChunkProvider;

/**
 * The Nether with the mod's biomes and bastions, registered for dimension -1 when the Nether
 * dimension provider experiment is on.
 */
public class WorldProviderEFRNether extends WorldProviderHell {

    /**
     * The superclass version is not called, so the fields it would set have to be set here.
     */
    @Override
    protected void func_76572_b() {
        // The seed and world type come from the world's info, so the biome layout follows the
        // world seed.
        field_76578_c = new NetherWorldChunkManager(field_76579_a.func_72905_C(), field_76579_a.func_72912_H().func_76067_t());
        // Set as the Nether's own provider sets them: lava-walking mobs and water rules look at them.
        field_76575_d = true;
        field_76576_e = true;
    }

    @Override
    public IChunkProvider func_76555_c() {
        return new NetherChunkProvider(field_76579_a, field_76579_a.func_72905_C());
    }
}
