/*
 * Generates ocean monuments as a structure with one piece, keeping one generator per World in a
 * static map that get fills lazily and unload or clear empties. The generate override builds every
 * known start whose box meets the chunk, then writes those starts into per-world storage under
 * "EFROceanMonument". Piece records which chunks it has built and which of three elder guardians
 * have spawned, and saves both to NBT, so repeat calls neither rebuild a chunk nor respawn an
 * elder. nearestSaved and contains query the same per-world generator.
 */
package fenvavel.etfuturum.world.structure;

import fenvavel.etfuturum.configuration.configs.ConfigEntities;
import fenvavel.etfuturum.entities.EntityGuardian;

import java.util.HashSet;
import java.util.IdentityHashMap;
import java.util.Map;
import java.util.Random;
import java.util.Set;

import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.nbt.NBTTagList;
import net.minecraft.util.MathHelper;
import net.minecraft.world.ChunkCoordIntPair;
import net.minecraft.world.ChunkPosition;
import net.minecraft.world.World;
import net.minecraft.world.gen.structure.MapGenStructure;
import net.minecraft.world.gen.structure.MapGenStructureData;
import net.minecraft.world.gen.structure.StructureBoundingBox;
import net.minecraft.world.gen.structure.StructureComponent;
import net.minecraft.world.gen.structure.StructureStart;

public class MapGenOceanMonument extends MapGenStructure {

    /**
     * Identity keys mean two World objects that compare equal still get separate generators; an
     * entry lasts until unload or clear.
     */
    private static final Map<World, MapGenOceanMonument> GENERATORS = new IdentityHashMap<World, MapGenOceanMonument>();

    public MapGenOceanMonument() {
        field_75040_a = 4;
    }

    /**
     * The new generator is bound to the world before it is stored, and later calls return that
     * same instance.
     */
    public static MapGenOceanMonument get(World world) {
        MapGenOceanMonument generator = GENERATORS.get(world);
        if (generator == null) {
            generator = new MapGenOceanMonument();
            generator.field_75039_c = world;
            GENERATORS.put(world, generator);
        }
        return generator;
    }

    public static void unload(World world) {
        GENERATORS.remove(world);
    }

    public static void clear() {
        GENERATORS.clear();
    }

    /**
     * Scans 17 by 17 chunks around the point and returns the start whose box centre is nearest, or
     * null. The limit 16384 is 128 squared, so only centres closer than 128 blocks count.
     */
    public static ChunkPosition nearestSaved(World world, double x, double z) {
        MapGenOceanMonument generator = get(world);
        // Only the side effects of this call matter here; its result is discarded.
        generator.func_75048_a((int) x, 0, (int) z);
        double nearest = 16384.0D;
        ChunkPosition result = null;
        int chunkX = MathHelper.func_76128_c(x) >> 4;
        int chunkZ = MathHelper.func_76128_c(z) >> 4;
        for (int dx = -8; dx <= 8; dx++) {
            for (int dz = -8; dz <= 8; dz++) {
                // Starts are looked up by chunk coordinates packed into one long key.
                StructureStart start = (StructureStart) generator.field_75053_d.get(ChunkCoordIntPair.func_77272_a(chunkX + dx, chunkZ + dz));
                if (start == null) {
                    continue;
                }
                StructureBoundingBox bounds = start.func_75071_a();
                // Box centre by integer halving, for example min 100 and max 157 give 128.
                int cx = (bounds.field_78897_a + bounds.field_78893_d) / 2;
                int cz = (bounds.field_78896_c + bounds.field_78892_f) / 2;
                double distance = (cx - x) * (cx - x) + (cz - z) * (cz - z);
                if (distance < nearest) {
                    nearest = distance;
                    result = new ChunkPosition(cx, 58, cz);
                }
            }
        }
        return result;
    }

    public static boolean contains(World world, int x, int y, int z) {
        MapGenOceanMonument generator = get(world);
        if (!generator.func_75048_a(x, y, z)) {
            return false;
        }
        StructureStart start = generator.func_143028_c(x, y, z);
        // A position counts only when a start with at least one piece is found and y is at or
        // above that piece's baseY, since the piece box itself starts at y 0.
        return start != null && !start.func_75073_b().isEmpty() && y >= ((Piece) start.func_75073_b().getFirst()).baseY;
    }

    @Override
    public boolean func_75051_a(World world, Random random, int chunkX, int chunkZ) {
        func_75048_a(chunkX * 16, 0, chunkZ * 16);
        // Covers the whole chunk column from y 0 to the top of the world.
        StructureBoundingBox chunk = new StructureBoundingBox(chunkX * 16, 0, chunkZ * 16, chunkX * 16 + 15, world.func_72940_L() - 1, chunkZ * 16 + 15);
        MapGenStructureData savedData = (MapGenStructureData) (Object) world.perWorldStorage.func_75742_a(MapGenStructureData.class, func_143025_a());
        boolean recorded = false;
        for (StructureStart start : field_75053_d.values()) {
            if (!start.func_75071_a().func_78884_a(chunk)) {
                continue;
            }
            start.func_75068_a(world, random, chunk);
            // Each start built here is saved under its chunk coordinates, so the piece state
            // changed during building is written back to storage.
            savedData.func_143043_a(start.func_143021_a(start.func_143019_e(), start.func_143018_f()), start.func_143019_e(), start.func_143018_f());
            recorded = true;
        }
        if (recorded) {
            // Storage is marked changed only when at least one start was built in this chunk.
            savedData.func_76185_a();
        }
        return recorded;
    }

    @Override
    public String func_143025_a() {
        return "EFROceanMonument";
    }

    @Override
    protected boolean func_75047_a(int chunkX, int chunkZ) {
        // Both the world-info flag and OceanMonument.canSpawnAt must hold.
        return field_75039_c.func_72912_H().func_76089_r() && OceanMonument.canSpawnAt(field_75039_c, chunkX, chunkZ);
    }

    @Override
    protected StructureStart func_75049_b(int chunkX, int chunkZ) {
        return new Start(chunkX, chunkZ);
    }

    public static class Start extends StructureStart {

        /**
         * The no-argument constructor lets a start be created first and filled from NBT
         * afterwards.
         */
        public Start() {
        }

        public Start(int chunkX, int chunkZ) {
            super(chunkX, chunkZ);
            // The piece's corner sits at the chunk's block 8, 8 with base height 39, and the
            // start's bounds are then recomputed from its pieces.
            field_75075_a.add(new Piece(chunkX * 16 + 8, 39, chunkZ * 16 + 8));
            func_75072_c();
        }
    }

    public static class Piece extends StructureComponent {

        /**
         * Height the temple is built from; elder positions and the contains check are measured
         * from it.
         */
        private int baseY;
        /**
         * Bit i is set once the elder at elderPositions[i] has spawned.
         */
        private int elders;
        /**
         * Packed keys of chunks whose share of the temple is already built.
         */
        private final Set<Long> placedChunks = new HashSet<Long>();
        /**
         * Offsets X, Y, Z from the box's minimum corner and baseY, one row per elder.
         */
        private final int[][] elderPositions = new int[][] { { 12, 5, 14 }, { 45, 5, 14 }, { 28, 17, 28 } };

        public Piece() {
        }

        public Piece(int x, int y, int z) {
            field_74885_f = -1;
            baseY = y;
            // 58 blocks square, from y 0 to baseY + 21; with baseY 39 the top is 60.
            field_74887_e = new StructureBoundingBox(x, 0, z, x + 57, y + 21, z + 57);
        }

        @Override
        protected void func_143012_a(NBTTagCompound nbt) {
            nbt.func_74768_a("BaseY", baseY);
            nbt.func_74768_a("Elders", elders);
            NBTTagList chunks = new NBTTagList();
            for (long key : placedChunks) {
                NBTTagCompound entry = new NBTTagCompound();
                entry.func_74772_a("Chunk", key);
                chunks.func_74742_a(entry);
            }
            nbt.func_74782_a("PlacedChunks", chunks);
        }

        @Override
        protected void func_143011_b(NBTTagCompound nbt) {
            baseY = nbt.func_74762_e("BaseY");
            elders = nbt.func_74762_e("Elders");
            placedChunks.clear();
            // Type 10 is the NBT compound tag, matching the entries written above.
            NBTTagList chunks = nbt.func_150295_c("PlacedChunks", 10);
            for (int i = 0; i < chunks.func_74745_c(); i++) {
                placedChunks.add(chunks.func_150305_b(i).func_74763_f("Chunk"));
            }
        }

        @Override
        public boolean func_74875_a(World world, Random random, StructureBoundingBox bounds) {
            int minX = Math.max(bounds.field_78897_a, field_74887_e.field_78897_a);
            int minZ = Math.max(bounds.field_78896_c, field_74887_e.field_78896_c);
            int maxX = Math.min(bounds.field_78893_d, field_74887_e.field_78893_d);
            int maxZ = Math.min(bounds.field_78892_f, field_74887_e.field_78892_f);
            // When part of the overlap is not loaded, nothing is built and the chunk is not
            // marked, so a later call tries again.
            if (!world.func_72904_c(minX, 0, minZ, maxX, world.func_72940_L() - 1, maxZ)) {
                return true;
            }
            // The key comes from the minimum corner of the requested bounds, so each chunk's area
            // is built at most once.
            long chunk = ChunkCoordIntPair.func_77272_a(bounds.field_78897_a >> 4, bounds.field_78896_c >> 4);
            if (placedChunks.contains(chunk)) {
                return true;
            }

            OceanMonument.buildTemple(world, field_74887_e.field_78897_a, baseY, field_74887_e.field_78896_c, bounds);

            if (ConfigEntities.enableGuardians) {
                for (int i = 0; i < elderPositions.length; i++) {
                    int x = field_74887_e.field_78897_a + elderPositions[i][0];
                    int y = baseY + elderPositions[i][1];
                    int z = field_74887_e.field_78896_c + elderPositions[i][2];
                    // With elders equal to 0b101, elders 0 and 2 are skipped and only index 1 is
                    // tried, and only when it lies inside the current bounds.
                    if ((elders & 1 << i) != 0 || !bounds.func_78890_b(x, y, z)) {
                        continue;
                    }
                    EntityGuardian guardian = new EntityGuardian(world);
                    guardian.setElder(true);
                    guardian.func_70012_b(x + 0.5D, y, z + 0.5D, 0.0F, 0.0F);
                    // The bit is set only when the world accepts the entity.
                    if (world.func_72838_d(guardian)) {
                        elders |= 1 << i;
                    }
                }
            }
            // The chunk is marked after building whether or not guardians are enabled.
            placedChunks.add(chunk);
            return true;
        }
    }
}
