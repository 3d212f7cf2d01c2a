// Stand-in for Forge (Minecraft 1.7.10): the provider kind of each dimension, and the loaded worlds.
package net.minecraftforge.common;

import net.minecraft.world.WorldProvider;
import net.minecraft.world.WorldProviderEnd;
import net.minecraft.world.WorldProviderHell;
import net.minecraft.world.WorldProviderSurface;
import net.minecraft.world.WorldServer;

import java.util.LinkedHashMap;
import java.util.Map;

public class DimensionManager {
    private static final Map<Integer, Class<? extends WorldProvider>> PROVIDERS = new LinkedHashMap<>();
    private static final Map<Integer, WorldServer> WORLDS = new LinkedHashMap<>();

    static {
        PROVIDERS.put(0, WorldProviderSurface.class);
        PROVIDERS.put(-1, WorldProviderHell.class);
        PROVIDERS.put(1, WorldProviderEnd.class);
    }

    public static boolean registerProviderType(int id, Class<? extends WorldProvider> provider, boolean keepLoaded) {
        // Forge returns false and keeps the old provider when the id is already taken; this stub
        // replaces it and ignores keepLoaded.
        PROVIDERS.put(id, provider);
        return true;
    }

    public static int[] unregisterProviderType(int id) {
        PROVIDERS.remove(id);
        return new int[] {id};
    }

    public static WorldProvider createProviderFor(int dim) {
        try {
            WorldProvider provider = PROVIDERS.get(dim).getDeclaredConstructor().newInstance();
            provider.field_76574_g = dim;
            return provider;
        } catch (ReflectiveOperationException error) {
            throw new RuntimeException(error);
        }
    }

    public static void setWorld(int dim, WorldServer world) {
        if (world == null)
            WORLDS.remove(dim);
        else
            WORLDS.put(dim, world);
    }

    public static WorldServer getWorld(int dim) {
        return WORLDS.get(dim);
    }
}
