package fenvavel.etfuturum.world.nether.biome;

import net.minecraft.world.biome.BiomeGenBase;
import net.minecraftforge.common.BiomeDictionary;

/**
 * A biome of the mod's Nether. Tagged NETHER in the biome dictionary, so the overworld's biome
 * layers leave it out; its spawn lists start empty.
 */
public class NetherBiomeBase extends BiomeGenBase {

    public NetherBiomeBase(int id) {
        super(id);
        // Empties the four spawn lists the superclass fills by default, so each biome adds only
        // its own mobs.
        this.field_76761_J.clear();
        this.field_76762_K.clear();
        this.field_76755_L.clear();
        this.field_82914_M.clear();
        BiomeDictionary.registerBiomeType(this, BiomeDictionary.Type.NETHER);
    }
}
