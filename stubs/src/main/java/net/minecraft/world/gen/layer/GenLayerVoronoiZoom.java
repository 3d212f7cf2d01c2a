// Stand-in for Minecraft 1.7.10: the last biome layer, from quarter resolution to blocks (a plain 4 x zoom).
package net.minecraft.world.gen.layer;

public class GenLayerVoronoiZoom extends GenLayer {
    public GenLayerVoronoiZoom(long salt, GenLayer parent) {
        super(salt);
        field_75909_a = parent;
    }

    @Override
    public int[] func_75904_a(int x, int z, int width, int height) {
        int parentX = x >> 2, parentZ = z >> 2;
        int parentWidth = ((x + width - 1) >> 2) - parentX + 1, parentHeight = ((z + height - 1) >> 2) - parentZ + 1;
        int[] parent = field_75909_a.func_75904_a(parentX, parentZ, parentWidth, parentHeight);
        int[] result = IntCache.func_76445_a(width * height);
        // Vanilla jitters each cell's point, so biome borders wander, while here they lie on
        // multiples of four.
        for (int dz = 0; dz < height; dz++) {
            for (int dx = 0; dx < width; dx++)
                result[dx + dz * width] = parent[((x + dx) >> 2) - parentX + (((z + dz) >> 2) - parentZ) * parentWidth];
        }
        return result;
    }
}
