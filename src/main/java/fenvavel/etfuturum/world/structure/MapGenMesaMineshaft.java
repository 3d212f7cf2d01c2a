/*
 * Chooses the mineshaft start for a chunk: a StructureMesaMineshaftStart when the biome at the
 * chunk's centre carries the Forge MESA type, otherwise the usual StructureMineshaftStart.
 */
package fenvavel.etfuturum.world.structure;

import net.minecraft.world.gen.structure.MapGenMineshaft;
import net.minecraft.world.gen.structure.StructureMineshaftStart;
import net.minecraft.world.gen.structure.StructureStart;
import net.minecraftforge.common.BiomeDictionary;

import org.apache.commons.lang3.ArrayUtils;

public class MapGenMesaMineshaft extends MapGenMineshaft {

    @Override
    protected StructureStart func_75049_b(int chunkX, int chunkZ) {
        // (chunkX << 4) + 8 is the chunk's middle block, for example chunkX 3 gives x 56.
        if (ArrayUtils.contains(BiomeDictionary.getTypesForBiome(field_75039_c.func_72807_a((chunkX << 4) + 8, (chunkZ << 4) + 8)), BiomeDictionary.Type.MESA)) {
            return new StructureMesaMineshaftStart(field_75039_c, field_75038_b, chunkX, chunkZ);
        }
        return new StructureMineshaftStart(field_75039_c, field_75038_b, chunkX, chunkZ);
    }
}
