// Stand-in for Minecraft 1.7.10: a world's saved settings: its terrain type and whether structures generate.
package net.minecraft.world.storage;

import net.minecraft.world.WorldType;

public class WorldInfo {
    /**
     * Fixed; vanilla reads both from the save.
     */
    private final WorldType terrainType = WorldType.field_77137_b;
    private final boolean mapFeaturesEnabled = true;
    private boolean thundering;

    public WorldType func_76067_t() {
        return terrainType;
    }

    public boolean func_76089_r() {
        return mapFeaturesEnabled;
    }

    public boolean func_76061_m() {
        return thundering;
    }

    public void func_76069_a(boolean thundering) {
        this.thundering = thundering;
    }
}
