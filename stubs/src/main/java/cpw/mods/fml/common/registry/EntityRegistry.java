// Stand-in for FML (Minecraft 1.7.10): mod entity registration and the biomes' spawn lists.
package cpw.mods.fml.common.registry;

import net.minecraft.entity.EntityLiving;
import net.minecraft.entity.EnumCreatureType;
import net.minecraft.world.biome.BiomeGenBase;

import java.util.List;

public class EntityRegistry {
    public static void addSpawn(Class<? extends EntityLiving> type, int weight, int min, int max, EnumCreatureType kind, BiomeGenBase... biomes) {
        for (BiomeGenBase biome : biomes) {
            List<BiomeGenBase.SpawnListEntry> spawns = biome.func_76747_a(kind);
            spawns.removeIf(entry -> entry.field_76300_b == type);
            spawns.add(new BiomeGenBase.SpawnListEntry(type, weight, min, max));
        }
    }

    public static void removeSpawn(Class<? extends EntityLiving> type, EnumCreatureType kind, BiomeGenBase... biomes) {
        for (BiomeGenBase biome : biomes)
            biome.func_76747_a(kind).removeIf(entry -> entry.field_76300_b == type);
    }
}
