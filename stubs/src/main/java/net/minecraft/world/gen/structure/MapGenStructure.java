// Stand-in for Minecraft 1.7.10: a structure generator that finds starts chunk by chunk, keeps them in its map and
// saved data, and places the parts that meet each populated chunk.
package net.minecraft.world.gen.structure;

import net.minecraft.block.Block;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.world.ChunkCoordIntPair;
import net.minecraft.world.World;
import net.minecraft.world.gen.MapGenBase;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;

public abstract class MapGenStructure extends MapGenBase {
    private MapGenStructureData data;
    protected Map<Long, StructureStart> field_75053_d = new HashMap<>();

    public abstract String func_143025_a();

    protected abstract boolean func_75047_a(int chunkX, int chunkZ);

    protected abstract StructureStart func_75049_b(int chunkX, int chunkZ);

    @Override
    protected void func_151538_a(World world, int chunkX, int chunkZ, int originX, int originZ, Block[] blocks) {
        func_143027_a(world);
        long key = ChunkCoordIntPair.func_77272_a(chunkX, chunkZ);
        if (!field_75053_d.containsKey(key)) {
            field_75038_b.nextInt();
            // Vanilla catches any throwable from this start check and rethrows it as a crash
            // report naming the feature and chunk, while here it propagates unwrapped.
            if (func_75047_a(chunkX, chunkZ)) {
                StructureStart start = func_75049_b(chunkX, chunkZ);
                field_75053_d.put(key, start);
                func_143026_a(start, chunkX, chunkZ);
            }
        }
    }

    public boolean func_75051_a(World world, Random random, int chunkX, int chunkZ) {
        func_143027_a(world);
        int x = (chunkX << 4) + 8;
        int z = (chunkZ << 4) + 8;
        boolean placed = false;
        for (StructureStart start : field_75053_d.values()) {
            if (start.func_75069_d() && start.func_75071_a().func_78885_a(x, z, x + 15, z + 15)) {
                start.func_75068_a(world, random, new StructureBoundingBox(x, z, x + 15, z + 15));
                placed = true;
                func_143026_a(start, start.func_143019_e(), start.func_143018_f());
            }
        }
        return placed;
    }

    public boolean func_75048_a(int x, int y, int z) {
        func_143027_a(field_75039_c);
        return func_143028_c(x, y, z) != null;
    }

    protected StructureStart func_143028_c(int x, int y, int z) {
        for (StructureStart start : field_75053_d.values()) {
            if (start.func_75069_d() && start.func_75071_a().func_78890_b(x, y, z)) {
                for (StructureComponent piece : start.func_75073_b()) {
                    if (piece.func_74874_b().func_78890_b(x, y, z))
                        return start;
                }
            }
        }
        return null;
    }

    /** Loads the saved starts of this kind once, making the saved data when there is none. */
    private void func_143027_a(World world) {
        if (data != null || world == null)
            return;
        data = (MapGenStructureData) world.perWorldStorage.func_75742_a(MapGenStructureData.class, func_143025_a());
        if (data == null) {
            data = new MapGenStructureData(func_143025_a());
            world.perWorldStorage.func_75745_a(func_143025_a(), data);
            return;
        }
        NBTTagCompound features = data.func_143041_a();
        for (String key : features.func_150296_c()) {
            NBTTagCompound tag = features.func_74775_l(key);
            // Vanilla requires both ChunkX and ChunkZ and skips entries that are not compound
            // tags, while this checks ChunkX only.
            if (!tag.func_74764_b("ChunkX"))
                continue;
            StructureStart start = MapGenStructureIO.func_143035_a(tag, world);
            if (start != null)
                field_75053_d.put(ChunkCoordIntPair.func_77272_a(tag.func_74762_e("ChunkX"), tag.func_74762_e("ChunkZ")), start);
        }
    }

    private void func_143026_a(StructureStart start, int chunkX, int chunkZ) {
        data.func_143043_a(start.func_143021_a(chunkX, chunkZ), chunkX, chunkZ);
        data.func_76185_a();
    }
}
