/*
 * Plans shipwrecks and ocean ruins in the overworld, keeps the plans in per-world saved data, and
 * builds each plan one chunk at a time as chunks are populated. populate first uses a grid seeded
 * from the world seed to decide whether the current chunk starts a site. admit then checks the
 * footprint and finds the sea floor, and index records the plan under every chunk its box covers.
 * The same call builds every stored plan that touches the current chunk and marks that chunk done,
 * so a site that spans several chunks is finished as its neighbors populate. Plans are saved to
 * and rebuilt from NBT, and nearestSaved searches the chunk map.
 */
package fenvavel.etfuturum.world.structure;

import fenvavel.etfuturum.configuration.ContentAvailability;
import fenvavel.etfuturum.world.structure.underground.UndergroundStructures;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;

import net.minecraft.block.material.Material;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.nbt.NBTTagList;
import net.minecraft.nbt.NBTTagLong;
import net.minecraft.util.MathHelper;
import net.minecraft.world.ChunkCoordIntPair;
import net.minecraft.world.ChunkPosition;
import net.minecraft.world.World;
import net.minecraft.world.WorldSavedData;
import net.minecraft.world.biome.BiomeGenBase;
import net.minecraft.world.gen.structure.StructureBoundingBox;
import net.minecraftforge.common.BiomeDictionary;

public final class OceanSites extends WorldSavedData {
    private static final String ID = "etfuturum_ocean_sites";
    /**
     * Each entry becomes a template id as "shipwreck/" plus the entry, with "_degraded" appended
     * half the time.
     */
    private static final String[] WRECKS = {"rightsideup_backhalf", "rightsideup_fronthalf", "rightsideup_full", "sideways_backhalf", "sideways_fronthalf", "sideways_full", "upsidedown_backhalf", "upsidedown_fronthalf", "upsidedown_full", "with_mast"};

    /**
     * Every admitted or loaded plan, held once; this list is what gets written to NBT.
     */
    private final List<Plan> plans = new ArrayList<Plan>();
    /**
     * Maps a packed chunk key to the plans whose box covers that chunk; it is derived from plans
     * by index and rebuilt on load.
     */
    private final Map<Long, List<Plan>> chunks = new HashMap<Long, List<Plan>>();

    public OceanSites() {
        super(ID);
    }

    public OceanSites(String id) {
        super(id);
    }

    /**
     * Returns the world's stored instance, creating and registering one on first use so later
     * calls share the same object.
     */
    private static OceanSites data(World world) {
        OceanSites value = (OceanSites) world.perWorldStorage.func_75742_a(OceanSites.class, ID);
        if (value == null) {
            value = new OceanSites();
            world.perWorldStorage.func_75745_a(ID, value);
        }
        return value;
    }

    private void index(Plan plan) {
        plans.add(plan);
        // Chunk range comes from the box corners shifted by 4: a plan at x=30 that is 20 wide
        // spans 30..49, so chunks 1 to 3.
        for (int cx = plan.x >> 4; cx <= plan.box().field_78893_d >> 4; cx++) {
            for (int cz = plan.z >> 4; cz <= plan.box().field_78892_f >> 4; cz++) {
                chunks.computeIfAbsent(ChunkCoordIntPair.func_77272_a(cx, cz), k -> new ArrayList<Plan>()).add(plan);
            }
        }
    }

    public static void populate(World world, int chunkX, int chunkZ) {
        if (world.field_72995_K || world.field_73011_w.field_76574_g != 0 || !world.func_72912_H().func_76089_r()) {
            return;
        }

        // New sites are admitted before the pending list is read, so a site started in this chunk
        // is also built here in the same call.
        OceanSites sites = data(world);
        for (int kind = 0; kind < 2; kind++) {
            String feature = kind == 0 ? "shipwrecks" : "ocean_ruins";
            if (!ContentAvailability.enabled(feature)) {
                continue;
            }
            // Each spacing grid seeds only its chosen chunk; neighbors check the same deterministic grid.
            int grid = kind == 0 ? 24 : 20;
            // floorDiv keeps negative chunks in the right cell: chunk -1 with grid 24 falls in
            // cell -1, not cell 0.
            int gridX = Math.floorDiv(chunkX, grid), gridZ = Math.floorDiv(chunkZ, grid);
            Random r = new Random(world.func_72905_C() + gridX * 341873128712L + gridZ * 132897987541L + (kind == 0 ? 165745295 : 14357621));
            // The chosen chunk is offset nextInt(grid - 8) into its cell: 0..15 of 24 for
            // shipwrecks, 0..11 of 20 for ruins, so chosen chunks in adjacent cells are at least 9
            // chunks apart. The same Random then picks name, rotation and seed, which makes each
            // cell's result repeatable.
            if (chunkX != gridX * grid + r.nextInt(grid - 8) || chunkZ != gridZ * grid + r.nextInt(grid - 8)) {
                continue;
            }

            int x = chunkX << 4;
            int z = chunkZ << 4;
            BiomeGenBase biome = world.func_72807_a(x + 8, z + 8);
            // Shipwrecks may also sit in beach biomes; ocean ruins need an ocean biome.
            boolean beach = kind == 0 && BiomeDictionary.isBiomeOfType(biome, BiomeDictionary.Type.BEACH);
            if (!BiomeDictionary.isBiomeOfType(biome, BiomeDictionary.Type.OCEAN) && !beach) {
                continue;
            }

            String name;
            if (kind == 0) {
                name = "shipwreck/" + WRECKS[r.nextInt(WRECKS.length)] + (r.nextBoolean() ? "_degraded" : "");
            } else {
                // 30% of ruins are big. Big ruins pick from 1, 2, 3 or 8 and small ones from 1..8.
                // Biomes warmer than 0.8 use warm_ templates, and a big warm ruin draws 4..7
                // instead, giving for example "underwater_ruin/big_warm_6".
                boolean big = r.nextFloat() < 0.3F;
                int index = big ? new int[] {1, 2, 3, 8}[r.nextInt(4)] : 1 + r.nextInt(8);
                boolean warm = biome.field_76750_F > 0.8F;
                if (big && warm) {
                    index = 4 + r.nextInt(4);
                }
                name = "underwater_ruin/" + (big ? "big_" : "") + (warm ? "warm_" : "brick_") + index;
            }
            // A rejected site is not retried, so that cell gets no structure of this kind.
            sites.admit(world, name, x, z, r.nextInt(4), r.nextLong(), chunkX, chunkZ);
        }

        long key = ChunkCoordIntPair.func_77272_a(chunkX, chunkZ);
        List<Plan> pending = sites.chunks.get(key);
        if (pending == null) return;
        for (Plan plan : pending) {
            // The completed set stops a chunk from being built twice, including after the data is
            // reloaded.
            if (plan.completed.contains(key)) continue;
            // Shipwrecks keep every block; ruins keep about nine blocks in ten.
            OceanTemplate.get(plan.name).place(world, plan.name, plan.x, plan.y, plan.z, plan.rotation, chunkX, chunkZ, plan.seed, plan.name.startsWith("shipwreck/") ? 1.0F : 0.9F);
            // Brick ruins get mossy and cracked overlays placed at low integrity.
            if (plan.name.contains("brick_")) {
                for (String suffix : new String[] {"mossy_", "cracked_"}) {
                    String variant = plan.name.replace("brick_", suffix);
                    OceanTemplate.get(variant).place(world, variant, plan.x, plan.y, plan.z, plan.rotation, chunkX, chunkZ, plan.seed, 0.35F);
                }
            }
            // Marking dirty here makes the updated completed set reach the save file.
            plan.completed.add(key);
            sites.func_76185_a();
        }
    }

    /**
     * Returns true only when the plan passes every check and is indexed.
     */
    private boolean admit(World world, String name, int x, int z, int rotation, long seed, int currentX, int currentZ) {
        Plan plan = new Plan();
        plan.name = name;
        plan.x = x;
        plan.z = z;
        plan.rotation = rotation;
        plan.seed = seed;
        OceanTemplate template = OceanTemplate.get(name);
        int maxX = x + template.width(rotation) - 1;
        int maxZ = z + template.depth(rotation) - 1;
        for (int cx = x >> 4; cx <= maxX >> 4; cx++) {
            for (int cz = z >> 4; cz <= maxZ >> 4; cz++) {
                // Every touched chunk must exist and be unclaimed; all but the current one must not be populated yet.
                if (!world.func_72863_F().func_73149_a(cx, cz) || chunks.containsKey(ChunkCoordIntPair.func_77272_a(cx, cz)) || ((cx != currentX || cz != currentZ) && world.func_72964_e(cx, cz).field_76646_k)) {
                    return false;
                }
            }
        }

        // Four samples sit one block inside the footprint corners. Each starts at the lower of 75
        // and the column's reported height minus one, then moves down through water and non-solid
        // blocks until it finds a solid block or reaches y=20. The lowest sample wins, so samples
        // of 45, 47, 44 and 46 give a floor of 44.
        int floor = 255;
        for (int px : new int[] {x + 1, maxX - 1}) {
            for (int pz : new int[] {z + 1, maxZ - 1}) {
                int y = Math.min(75, world.func_72825_h(px, pz) - 1);
                while (y > 20 && (world.func_147439_a(px, y, pz).func_149688_o() == Material.field_151586_h
                        || !world.func_147439_a(px, y, pz).func_149688_o().func_76220_a())) {
                    y--;
                }
                floor = Math.min(floor, y);
            }
        }
        if (floor < 30 || floor > 68) {
            return false;
        }
        // Ruins sit one block below the floor; shipwrecks rest on it.
        plan.y = floor - (name.startsWith("shipwreck/") ? 0 : 1);
        // Skips footprints already claimed by underground structures.
        if (UndergroundStructures.reserved(world, plan.box())) {
            return false;
        }
        // Because admit rejects any chunk already in the map, admitted plans never share a chunk.
        index(plan);
        func_76185_a();
        return true;
    }

    /**
     * Scans a 17 by 17 chunk square around the point. It returns the origin corner, not the
     * center, of the closest plan within 128 blocks horizontally, or null when there is none.
     */
    public static ChunkPosition nearestSaved(World world, double x, double z) {
        double best = 128.0 * 128.0;
        ChunkPosition result = null;
        OceanSites saved = data(world);
        int chunkX = MathHelper.func_76128_c(x) >> 4;
        int chunkZ = MathHelper.func_76128_c(z) >> 4;
        for (int cx = -8; cx <= 8; cx++) {
            for (int cz = -8; cz <= 8; cz++) {
                List<Plan> nearby = saved.chunks.get(ChunkCoordIntPair.func_77272_a(chunkX + cx, chunkZ + cz));
                if (nearby == null) continue;
                for (Plan plan : nearby) {
                    double dx = plan.x - x, dz = plan.z - z;
                    if (dx * dx + dz * dz < best) {
                        best = dx * dx + dz * dz;
                        result = new ChunkPosition(plan.x, plan.y, plan.z);
                    }
                }
            }
        }
        return result;
    }

    @Override
    public void func_76184_a(NBTTagCompound tag) {
        // Clearing first keeps a repeated load from duplicating plans.
        plans.clear();
        chunks.clear();
        NBTTagList list = tag.func_150295_c("Sites", 10);
        for (int i = 0; i < list.func_74745_c(); i++) {
            NBTTagCompound entry = list.func_150305_b(i);
            Plan plan = new Plan();
            plan.name = entry.func_74779_i("Template");
            plan.x = entry.func_74762_e("X");
            plan.y = entry.func_74762_e("Y");
            plan.z = entry.func_74762_e("Z");
            // Masking keeps rotation in 0..3, the range used to index rotated block states.
            plan.rotation = entry.func_74762_e("Rotation") & 3;
            plan.seed = entry.func_74763_f("Seed");
            NBTTagList done = entry.func_150295_c("Completed", 4);
            for (int n = 0; n < done.func_74745_c(); n++) plan.completed.add(((NBTTagLong) done.field_74747_a.get(n)).func_150291_c());
            // index loads each plan's template to compute its box, so every saved template id must
            // still resolve.
            index(plan);
        }
    }

    @Override
    public void func_76187_b(NBTTagCompound tag) {
        NBTTagList list = new NBTTagList();
        for (Plan plan : plans) {
            NBTTagCompound entry = new NBTTagCompound();
            entry.func_74778_a("Template", plan.name);
            entry.func_74768_a("X", plan.x);
            entry.func_74768_a("Y", plan.y);
            entry.func_74768_a("Z", plan.z);
            entry.func_74768_a("Rotation", plan.rotation);
            entry.func_74772_a("Seed", plan.seed);
            NBTTagList done = new NBTTagList();
            for (long key : plan.completed) done.func_74742_a(new NBTTagLong(key));
            entry.func_74782_a("Completed", done);
            list.func_74742_a(entry);
        }
        tag.func_74782_a("Sites", list);
    }

    /**
     * A planned site: template id, origin at the box's minimum corner, rotation, a placement seed,
     * and packed keys of chunks already built.
     */
    private static final class Plan {
        String name;
        int x, y, z, rotation;
        long seed;
        final Set<Long> completed = new HashSet<Long>();

        StructureBoundingBox box() {
            OceanTemplate template = OceanTemplate.get(name);
            // The bounds are inclusive, and x and z extents swap for odd rotations through width
            // and depth.
            return new StructureBoundingBox(x, y, z, x + template.width(rotation) - 1, y + template.sy - 1, z + template.depth(rotation) - 1);
        }
    }
}
