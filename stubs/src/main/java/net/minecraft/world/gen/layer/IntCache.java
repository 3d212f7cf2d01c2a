// Stand-in for Minecraft 1.7.10: the biome layers' scratch arrays (a fresh array each call).
package net.minecraft.world.gen.layer;

public class IntCache {
    public static int[] func_76445_a(int size) {
        return new int[size];
    }
}
