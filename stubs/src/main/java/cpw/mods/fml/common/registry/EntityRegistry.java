// Stand-in for FML (Minecraft 1.7.10): mod entity registration and the biomes' spawn lists.
package cpw.mods.fml.common.registry;

import cpw.mods.fml.common.Loader;

import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityList;
import net.minecraft.entity.EntityLiving;
import net.minecraft.entity.EnumCreatureType;
import net.minecraft.world.biome.BiomeGenBase;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class EntityRegistry {
    /** One mod entity type: its mod, class, name and id within the mod, and how it is tracked. */
    public record EntityRegistration(String modId, Class<? extends Entity> entityClass, String entityName, int modEntityId, int trackingRange, int updateFrequency, boolean sendsVelocityUpdates) {
    }

    private static final EntityRegistry INSTANCE = new EntityRegistry();
    private final Map<Class<? extends Entity>, EntityRegistration> registrations = new LinkedHashMap<>();

    public static EntityRegistry instance() {
        return INSTANCE;
    }

    /** Registers the type under the active mod's id, and in the entity list as "modid.name". */
    public static void registerModEntity(Class<? extends Entity> entityClass, String entityName, int id, Object mod, int trackingRange, int updateFrequency, boolean sendsVelocityUpdates) {
        // Uses the active mod here and ignores the mod argument, which FML uses to find the owning
        // mod.
        String modId = Loader.instance().activeModId();
        INSTANCE.registrations.put(entityClass, new EntityRegistration(modId, entityClass, entityName, id, trackingRange, updateFrequency, sendsVelocityUpdates));
        EntityList.field_75625_b.put(modId + "." + entityName, entityClass);
        EntityList.field_75626_c.put(entityClass, modId + "." + entityName);
    }

    public EntityRegistration lookupModSpawn(Class<? extends Entity> entityClass, boolean keepLooking) {
        // keepLooking is ignored here, so only the exact class matches; FML then tries each
        // superclass in turn.
        return registrations.get(entityClass);
    }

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
