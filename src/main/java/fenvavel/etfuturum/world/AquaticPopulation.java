/*
 * Keeps, for each World, a tally of the loaded aquatic mobs that count toward natural caps,
 * indexed by the species numbers that species returns and that NAMES labels, plus per-species
 * spawn statistics. The static hooks added, removed and updated keep that tally in step with
 * entities on the server, and prepare records how many eligible chunks are loaded in the current
 * tick. nativeCount and admit compare the tallies with configured caps scaled by that chunk count,
 * while spawned and report collect and print outcome counters. State lives in a static identity
 * map until unload drops the world's entry.
 */
package fenvavel.etfuturum.world;

import cpw.mods.fml.common.eventhandler.Event;

import fenvavel.etfuturum.configuration.configs.ConfigEntities;
import fenvavel.etfuturum.entities.EntityAxolotl;
import fenvavel.etfuturum.entities.EntityDolphin;
import fenvavel.etfuturum.entities.EntityDrowned;
import fenvavel.etfuturum.entities.EntityFish;
import fenvavel.etfuturum.entities.EntityGlowSquid;
import fenvavel.etfuturum.entities.EntityGuardian;
import fenvavel.etfuturum.entities.EntityNautilus;
import fenvavel.etfuturum.world.structure.MonumentSpawning;

import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLiving;
import net.minecraft.entity.EnumCreatureType;
import net.minecraft.entity.passive.EntitySquid;
import net.minecraft.util.AxisAlignedBB;
import net.minecraft.util.MathHelper;
import net.minecraft.world.ChunkCoordIntPair;
import net.minecraft.world.World;

public final class AquaticPopulation {
    /**
     * Order matters: each position is the species index used by every array below, so cod is 0 and
     * squid is 10.
     */
    public static final String[] NAMES = {
            "cod", "salmon", "tropical_fish", "pufferfish", "dolphin", "axolotl",
            "glow_squid", "nautilus", "drowned", "guardian", "squid"
    };

    /**
     * Identity keys: two World objects are separate entries even if equals would match them.
     */
    private static final Map<World, AquaticPopulation> WORLDS = new IdentityHashMap<World, AquaticPopulation>();

    /**
     * Maps each tracked loaded entity to whether it was counted when last checked, so removal and
     * updates adjust counts only by what was added; an existing key also stops a repeated added
     * call from counting twice.
     */
    private final IdentityHashMap<EntityLiving, Boolean> loaded = new IdentityHashMap<EntityLiving, Boolean>();
    /**
     * Current counted population per species; the long arrays below are cumulative statistics that
     * report can reset, while counts are not reset there.
     */
    private final int[] counts = new int[NAMES.length];
    private final long[] attempts = new long[NAMES.length];
    private final long[] successful = new long[NAMES.length];
    private final long[] habitat = new long[NAMES.length];
    private final long[] global = new long[NAMES.length];
    private final long[] local = new long[NAMES.length];
    private final long[] failed = new long[NAMES.length];
    /**
     * Starts at 256 so that, before the first prepare, scaled returns each cap unchanged.
     */
    private int eligibleChunks = 256;
    /**
     * Tick of the last prepare; Long.MIN_VALUE lets the first call run.
     */
    private long preparedTick = Long.MIN_VALUE;

    private AquaticPopulation() {
    }

    /**
     * Creates the state lazily; removed and updated read WORLDS directly, so they never create an
     * entry for a world that has none.
     */
    public static AquaticPopulation get(World world) {
        AquaticPopulation state = WORLDS.get(world);
        if (state == null)
            WORLDS.put(world, state = new AquaticPopulation());
        return state;
    }

    public static void unload(World world) {
        WORLDS.remove(world);
    }

    /**
     * Returns an index into NAMES, or -1 for an untracked entity; fish take their index from
     * fishType, which the FISH sum in count treats as 0 to 3.
     */
    public static int species(Entity entity) {
        if (entity instanceof EntityFish) {
            EntityFish fish = (EntityFish) entity;
            return fish.fishType();
        }
        if (entity instanceof EntityDolphin)
            return 4;
        if (entity instanceof EntityAxolotl)
            return 5;
        if (entity instanceof EntityGlowSquid)
            return 6;
        if (entity instanceof EntityNautilus)
            return 7;
        if (entity instanceof EntityDrowned)
            return 8;
        if (entity instanceof EntityGuardian)
            return 9;
        // Exact class comparison, so only plain squid map to 10 and EntitySquid subclasses not
        // matched above get -1.
        return entity.getClass() == EntitySquid.class ? 10 : -1;
    }

    private static boolean counted(EntityLiving entity) {
        // An entity failing any of these three checks, a tamed nautilus or an elder guardian stays
        // tracked in loaded but is not counted toward caps.
        if (entity.field_70128_L || entity.func_104002_bU() || entity.func_94056_bM())
            return false;
        if (entity instanceof EntityNautilus) {
            EntityNautilus nautilus = (EntityNautilus) entity;
            if (nautilus.isTamed())
                return false;
        }
        if (entity instanceof EntityGuardian) {
            EntityGuardian guardian = (EntityGuardian) entity;
            if (guardian.isElder())
                return false;
        }
        return true;
    }

    public static void added(Entity entity) {
        if (entity.field_70170_p.field_72995_K || !(entity instanceof EntityLiving) || species(entity) < 0)
            return;
        EntityLiving living = (EntityLiving) entity;
        AquaticPopulation state = get(entity.field_70170_p);
        // A second added call for the same entity is ignored, so counts cannot grow twice.
        if (!state.loaded.containsKey(living)) {
            boolean count = counted(living);
            state.loaded.put(living, count);
            if (count)
                state.counts[species(entity)]++;
        }
    }

    public static void removed(Entity entity) {
        AquaticPopulation state = WORLDS.get(entity.field_70170_p);
        if (state == null || !(entity instanceof EntityLiving))
            return;
        EntityLiving living = (EntityLiving) entity;
        // Only entries stored as true were added to counts, so only those are subtracted;
        // untracked entities return null and change nothing.
        if (Boolean.TRUE.equals(state.loaded.remove(living)))
            state.counts[species(entity)]--;
    }

    /**
     * Re-runs counted for an entity already tracked and moves its species count by one when the
     * result flips, e.g. a cod that stops being counted takes counts[0] from 5 to 4.
     */
    public static void updated(Entity entity) {
        if (entity.field_70170_p.field_72995_K || !(entity instanceof EntityLiving) || species(entity) < 0)
            return;
        EntityLiving living = (EntityLiving) entity;
        AquaticPopulation state = WORLDS.get(entity.field_70170_p);
        if (state == null)
            return;
        Boolean old = state.loaded.get(living);
        if (old == null)
            return;
        boolean count = counted(living);
        if (old != count) {
            state.loaded.put(living, count);
            state.counts[species(entity)] += count ? 1 : -1;
        }
    }

    public void prepare(World world, Map<ChunkCoordIntPair, Boolean> eligible) {
        // Runs at most once per value of world.func_82737_E(), so repeated calls within one tick
        // reuse the first result.
        if (preparedTick == world.func_82737_E())
            return;
        preparedTick = world.func_82737_E();
        eligibleChunks = 0;
        // Counts only the eligible positions for which the chunk provider's func_73149_a returns
        // true.
        for (ChunkCoordIntPair position : eligible.keySet())
            if (world.func_72863_F().func_73149_a(position.field_77276_a, position.field_77275_b))
                eligibleChunks++;
        eligibleChunks = Math.max(1, eligibleChunks);
    }

    public static boolean indexed(EnumCreatureType type) {
        // GUARDIANS is tracked alongside the aquatic types accepted by MobSpawning.isAquatic.
        return MobSpawning.isAquatic(type) || (type != null && type == MonumentSpawning.GUARDIANS);
    }

    /**
     * FISH sums the four fish species and waterCreature means plain squid; any other type,
     * MonumentSpawning.GUARDIANS included, falls through to the guardian count.
     */
    public int count(EnumCreatureType type) {
        if (type == MobSpawning.FISH)
            return counts[0] + counts[1] + counts[2] + counts[3];
        if (type == MobSpawning.DOLPHINS)
            return counts[4];
        if (type == MobSpawning.AXOLOTLS)
            return counts[5];
        if (type == MobSpawning.GLOW_SQUID)
            return counts[6];
        if (type == MobSpawning.NAUTILUS)
            return counts[7];
        if (type == MobSpawning.DROWNED)
            return counts[8];
        if (type == EnumCreatureType.waterCreature)
            return counts[10];
        return counts[9];
    }

    // Scales a cap given per 256 chunks to the eligible loaded chunks, never below the smaller of cap and minimum.
    private int scaled(int maximum, int minimum) {
        // Example: maximum 20, minimum 8 with 64 eligible chunks gives 20*64/256 = 5, raised to 8;
        // with 512 chunks it gives 40. The long multiply avoids int overflow before the clamp.
        return Math.max(Math.min(maximum, minimum), (int) Math.min(Integer.MAX_VALUE, (long) maximum * eligibleChunks / 256L));
    }

    /**
     * Returns the real count while under the caps; once the type's own scaled cap or its shared
     * pool cap is reached, it returns at least func_75601_b() * nativeChunks / 256 + 1, e.g. 10 *
     * 289 / 256 + 1 = 12.
     */
    public int nativeCount(EnumCreatureType type, int nativeChunks) {
        int count = count(type);
        // Floor passed to scaled per type; squid, guardians and any other type fall to 4.
        int minimum = type == MobSpawning.FISH ? 8
                : type == MobSpawning.DOLPHINS ? 5
                : type == MobSpawning.AXOLOTLS ? 3
                : type == MobSpawning.GLOW_SQUID ? 4
                : type == MobSpawning.NAUTILUS || type == MobSpawning.DROWNED ? 2 : 4;
        boolean hostile = type == MobSpawning.DROWNED || type == MonumentSpawning.GUARDIANS;
        // Drowned and guardians share the hostile pool; the passive pool sums indexes 0 to 7, so
        // squid count toward neither.
        int shared = hostile ? counts[8] + counts[9] : counts[0] + counts[1] + counts[2] + counts[3] + counts[4] + counts[5] + counts[6] + counts[7];
        if (count >= scaled(type.func_75601_b(), minimum)
                || shared >= scaled(hostile ? ConfigEntities.hostileAquaticPopulation : ConfigEntities.aquaticPopulation, hostile ? 4 : 12))
            return Math.max(count, type.func_75601_b() * nativeChunks / 256 + 1);
        return count;
    }

    /**
     * Returns true only when the entity passes, in order, the loaded-chunk and event checks, the
     * global caps and the local density check; each rejection bumps one counter, and attempts
     * grows on every call. The species must be 0 to 10, since -1 would index outside the arrays.
     */
    public boolean admit(EntityLiving entity, Event.Result eventResult) {
        int species = species(entity);
        attempts[species]++;
        World world = entity.field_70170_p;
        AxisAlignedBB box = entity.field_70121_D;
        // Every chunk the bounding box overlaps must be reported by func_73149_a; >> 4 turns
        // floored block coordinates into chunk coordinates.
        for (int cx = MathHelper.func_76128_c(box.field_72340_a) >> 4; cx <= MathHelper.func_76128_c(box.field_72336_d) >> 4; cx++)
            for (int cz = MathHelper.func_76128_c(box.field_72339_c) >> 4; cz <= MathHelper.func_76128_c(box.field_72334_f) >> 4; cz++)
                if (!world.func_72863_F().func_73149_a(cx, cz)) {
                    habitat[species]++;
                    return false;
                }
        // ALLOW skips the entity's own func_70601_bi check, DENY always rejects, and DEFAULT
        // defers to that check.
        if (eventResult == Event.Result.DENY || (eventResult == Event.Result.DEFAULT && !entity.func_70601_bi())) {
            habitat[species]++;
            return false;
        }
        int[] maximums = {
                ConfigEntities.codPopulation, ConfigEntities.salmonPopulation, ConfigEntities.tropicalFishPopulation,
                ConfigEntities.pufferfishPopulation, ConfigEntities.dolphinPopulation, ConfigEntities.axolotlPopulation,
                ConfigEntities.glowSquidPopulation, ConfigEntities.nautilusPopulation, ConfigEntities.drownedPopulation,
                ConfigEntities.guardianPopulation, ConfigEntities.squidPopulation
        };
        // Per-species floor for scaled, in NAMES order, also doubled for the local limit below.
        int[] schools = {6, 5, 8, 3, 5, 3, 4, 2, 2, 4, 4};
        boolean hostile = species == 8 || species == 9;
        int shared = 0;
        // Sums the same pool as nativeCount: indexes 8 and 9 for hostile species, 0 to 7
        // otherwise; the loop bound leaves out index 10.
        for (int i = 0; i < 10; i++)
            if ((i == 8 || i == 9) == hostile)
                shared += counts[i];
        // Three global checks: the species' own cap, the combined fish cap for species 0 to 3, and
        // the shared pool cap, which squid skip.
        if (counts[species] >= scaled(maximums[species], schools[species])
                || (species < 4 && count(MobSpawning.FISH) >= scaled(ConfigEntities.fishPopulation, 8))
                || (species < 10 && shared >= scaled(hostile ? ConfigEntities.hostileAquaticPopulation : ConfigEntities.aquaticPopulation, hostile ? 4 : 12))) {
            global[species]++;
            return false;
        }
        int nearby = 0, same = 0;
        // Scans living entities within 24 blocks horizontally and 12 vertically of the box,
        // counting only tracked and counted ones.
        for (Object object : world.func_72872_a(EntityLiving.class, box.func_72314_b(24.0D, 12.0D, 24.0D))) {
            EntityLiving other = (EntityLiving) object;
            int kind = species(other);
            if (kind < 0 || !counted(other))
                continue;
            same += kind == species ? 1 : 0;
            if (kind < 10 && (kind == 8 || kind == 9) == hostile)
                nearby++;
        }
        // Example: cod with maximum 30 and school 6 are rejected once 12 cod are nearby; a maximum
        // below twice the school lowers that limit.
        if (same >= Math.min(maximums[species], schools[species] * 2)
                || (species < 10 && nearby >= ConfigEntities.aquaticLocalPopulation)) {
            local[species]++;
            return false;
        }
        return true;
    }

    public void spawned(EntityLiving entity, boolean success) {
        if (success)
            successful[species(entity)]++;
        else
            failed[species(entity)]++;
    }

    /**
     * Squid are handled only when limitVanillaSquid is set; other tracked species always are.
     */
    public static boolean managed(Entity entity) {
        int species = species(entity);
        return species >= 0 && (species != 10 || ConfigEntities.limitVanillaSquid);
    }

    /**
     * Builds one header line plus one line per species; with reset true the statistic counters are
     * zeroed after their line is written, while counts and eligibleChunks stay.
     */
    public List<String> report(boolean reset) {
        List<String> lines = new ArrayList<String>();
        lines.add("Aquatic loaded natural counts; eligible loaded chunks=" + eligibleChunks + "; attempts include habitat/event and population rejections.");
        for (int i = 0; i < NAMES.length; i++) {
            lines.add(NAMES[i] + " count=" + counts[i] + " attempts=" + attempts[i] + " success=" + successful[i] + " habitat=" + habitat[i] + " cap=" + global[i] + " density=" + local[i] + " failedJoin=" + failed[i]);
            if (reset)
                attempts[i] = successful[i] = habitat[i] = global[i] = local[i] = failed[i] = 0;
        }
        return lines;
    }
}
