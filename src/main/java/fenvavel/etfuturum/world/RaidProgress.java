/*
 * Persists per-world raid and outpost state and drives raid progress: start registers a raid at a
 * village center, tick advances every raid through spawn delays and waves, and died removes slain
 * illagers from their raid's living set. A raid stays on its current wave until that living set is
 * empty, then waits out its delay before the next wave spawns. The tick and died paths both change
 * the shared raids list, and every change marks the data dirty so that save writes it and load
 * restores it with clamped values.
 */
package fenvavel.etfuturum.world;

import fenvavel.etfuturum.configuration.configs.ConfigEntities;
import fenvavel.etfuturum.entities.EntityEvoker;
import fenvavel.etfuturum.entities.EntityIllager;
import fenvavel.etfuturum.entities.EntityPillager;
import fenvavel.etfuturum.entities.EntityRavager;
import fenvavel.etfuturum.entities.EntityVindicator;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.UUID;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.nbt.NBTTagList;
import net.minecraft.nbt.NBTTagString;
import net.minecraft.util.ChatComponentText;
import net.minecraft.util.ChunkCoordinates;
import net.minecraft.util.MathHelper;
import net.minecraft.village.Village;
import net.minecraft.world.ChunkCoordIntPair;
import net.minecraft.world.EnumDifficulty;
import net.minecraft.world.World;
import net.minecraft.world.WorldSavedData;

public class RaidProgress extends WorldSavedData {

    /**
     * At most 16 entries; start refuses more and load reads no more.
     */
    private final List<Raid> raids = new ArrayList<>();
    /**
     * Next raid id to hand out; ids start at 1, and load keeps this above every loaded id so a new
     * raid never reuses one.
     */
    private int nextId = 1;
    /**
     * Each entry is a packed chunk coordinate pair.
     */
    private final Set<Long> outposts = new HashSet<>();

    /**
     * Stores the pair as given and marks the data dirty only if it was new; isOutpost shifts its
     * block coordinates right by 4 before lookup, so the keys match when this receives chunk
     * coordinates.
     */
    public void addOutpost(int x, int z) {
        if (outposts.add(ChunkCoordIntPair.func_77272_a(x, z))) {
            func_76185_a();
        }
    }

    public boolean isOutpost(int x, int z) {
        return outposts.contains(ChunkCoordIntPair.func_77272_a(x >> 4, z >> 4));
    }

    /**
     * One running raid: its center, the wave count already spawned, ticks left before the next
     * spawn attempt, ticks since start, and the UUIDs of its spawned mobs not yet reported dead.
     */
    private static final class Raid {
        int id;
        int x;
        int y;
        int z;
        int wave;
        /**
         * The first wave waits 300 ticks; later waves wait 15.
         */
        int delay = 300;
        int age;
        final Set<UUID> alive = new HashSet<>();
    }

    public RaidProgress(String name) { super(name); }

    /**
     * Returns the shared instance stored under "etfuturum_raids", creating and registering one if
     * the world has none yet.
     */
    public static RaidProgress get(World world) {
        RaidProgress data = (RaidProgress) world.perWorldStorage.func_75742_a(RaidProgress.class, "etfuturum_raids");
        if (data == null) {
            data = new RaidProgress("etfuturum_raids");
            world.perWorldStorage.func_75745_a("etfuturum_raids", data);
        }
        return data;
    }

    /**
     * Returns false without changes when 16 raids already run or another raid center is too close
     * to this village's center.
     */
    public boolean start(World world, EntityPlayer player, Village village) {
        if (raids.size() >= 16) {
            return false;
        }
        ChunkCoordinates center = village.func_75577_a();
        // Refuse to start a raid within 96 blocks of an existing one
        for (Raid raid : raids) {
            // 9216 is 96 squared; for example, a raid at (0, 0) and a center at (50, 50) give 2500
            // + 2500 = 5000, so the start is refused.
            if ((raid.x - center.field_71574_a) * (raid.x - center.field_71574_a)
                    + (raid.z - center.field_71573_c) * (raid.z - center.field_71573_c) < 9216) {
                return false;
            }
        }
        Raid raid = new Raid();
        raid.id = nextId++;
        raid.x = center.field_71574_a;
        raid.y = center.field_71572_b;
        raid.z = center.field_71573_c;
        raids.add(raid);
        func_76185_a();
        player.func_145747_a(new ChatComponentText("A raid is approaching the village!"));
        return true;
    }

    public boolean isActive(int id) {
        for (Raid raid : raids) {
            if (raid.id == id) return true;
        }
        return false;
    }

    /**
     * Matches on both the mob's raid id and its UUID, so a mob from a finished raid changes
     * nothing.
     */
    public void died(EntityIllager mob) {
        for (Raid raid : raids) {
            if (raid.id == mob.raidId && raid.alive.remove(mob.func_110124_au())) {
                func_76185_a();
                break;
            }
        }
    }

    /**
     * Each call ages every raid by one; the timing values below count in calls to this method.
     */
    public void tick(World world) {
        // Raids run only in dimension 0 and only while enabled in the entity config.
        if (world.field_73011_w.field_76574_g != 0 || !ConfigEntities.enableRaids) return;
        // Peaceful difficulty ends all raids at once.
        if (world.field_73013_u == EnumDifficulty.PEACEFUL) {
            if (!raids.isEmpty()) {
                raids.clear();
                func_76185_a();
            }
            return;
        }
        for (Iterator<Raid> iterator = raids.iterator(); iterator.hasNext();) {
            Raid raid = iterator.next();
            // A raid lasting more than 3600 calls is dropped no matter its progress.
            if (++raid.age > 3600) {
                iterator.remove();
                func_76185_a();
                continue;
            }
            // Raids only progress while a player is nearby and the center is loaded
            if (world.func_72977_a(raid.x, raid.y, raid.z, 128) == null || !world.func_72899_e(raid.x, raid.y, raid.z)) continue;
            // The raid ends if no village with doors is left within 48 blocks of its center.
            Village village = world.field_72982_D.func_75550_a(raid.x, raid.y, raid.z, 48);
            if (village == null || village.func_75562_e() == 0) {
                iterator.remove();
                func_76185_a();
                continue;
            }
            // The next wave waits until every mob from the current wave has died.
            if (!raid.alive.isEmpty()) continue;
            int waves = world.field_73013_u == EnumDifficulty.EASY ? 3 : world.field_73013_u == EnumDifficulty.HARD ? 7 : 5;
            // Every wave has been spawned and killed: players within 96 blocks of the center get
            // the hero tag for 48000, 100 experience and a message.
            if (raid.wave >= waves) {
                for (Object object : world.field_73010_i) {
                    EntityPlayer player = (EntityPlayer) object;
                    if (player.func_70092_e(raid.x, raid.y, raid.z) <= 9216) {
                        player.getEntityData().func_74768_a("EFRHeroOfVillage", 48000);
                        player.func_71023_q(100);
                        player.func_145747_a(new ChatComponentText("Raid defeated! The village celebrates your victory."));
                    }
                }
                iterator.remove();
                func_76185_a();
                continue;
            }
            // Post-decrement: a delay of 15 lets 15 more calls pass before the spawn attempt on
            // the 16th.
            if (raid.delay-- > 0) continue;
            int spawned = wave(world, raid);
            if (spawned > 0) {
                raid.wave++;
                raid.delay = 15;
                func_76185_a();
            } else {
                // Nothing spawned, so the wave is not counted and another try comes after 10
                // calls.
                raid.delay = 10;
            }
        }
        // Age and delay change on every call, so the data is marked dirty while any raid remains.
        if (!raids.isEmpty()) func_76185_a();
    }

    /**
     * Returns how many mobs joined the world; tick counts a wave only if this is above zero.
     */
    private int wave(World world, Raid raid) {
        int spawned = 0;
        // Wave 0 brings 4 mobs, wave 1 brings 5, and so on.
        int count = 4 + raid.wave;
        for (int i = 0; i < count; i++) {
            // Example for wave 3 (7 mobs): index 0 ravager, 1 evoker, 3 and 6 vindicators, the
            // rest pillagers; before wave 2 index 0 is a vindicator.
            EntityIllager mob = raid.wave >= 2 && i == 0 ? new EntityRavager(world)
                    : raid.wave >= 3 && i == 1 ? new EntityEvoker(world)
                    : i % 3 == 0 ? new EntityVindicator(world) : new EntityPillager(world);
            // Try up to 8 random spots on a 48 block circle around the village center
            for (int attempt = 0; attempt < 8; attempt++) {
                double angle = world.field_73012_v.nextDouble() * Math.PI * 2;
                // The cast truncates toward zero, so spots lie on or just inside the 48 block
                // circle.
                int x = raid.x + (int) (Math.cos(angle) * 48);
                int z = raid.z + (int) (Math.sin(angle) * 48);
                if (!world.func_72899_e(x, 0, z)) continue;
                int y = world.func_72825_h(x, z);
                mob.func_70012_b(x + 0.5, y, z + 0.5, 0, 0);
                // A spot is rejected if the mob's box touches liquid, collides with blocks or
                // overlaps another entity.
                if (world.func_72953_d(mob.field_70121_D) || !world.func_72945_a(mob, mob.field_70121_D).isEmpty() || !world.func_72855_b(mob.field_70121_D)) continue;
                mob.raidId = raid.id;
                mob.func_110171_b(raid.x, raid.y, raid.z, 64);
                // Only index 0 can be captain, and a ravager never is, so waves from 2 on have no
                // captain.
                mob.setCaptain(i == 0 && !(mob instanceof EntityRavager));
                if (world.func_72838_d(mob)) {
                    raid.alive.add(mob.func_110124_au());
                    spawned++;
                }
                // The loop stops after the first fitting spot even when the world refuses the
                // spawn; if all 8 spots fail, this mob is skipped.
                break;
            }
        }
        return spawned;
    }

    /**
     * Rebuilds all state from the tag, clamping each raid field to the range the tick code uses.
     */
    @Override public void func_76184_a(NBTTagCompound tag) {
        outposts.clear();
        NBTTagList towers = tag.func_150295_c("Outposts", 10);
        for (int i = 0; i < towers.func_74745_c(); i++) outposts.add(towers.func_150305_b(i).func_74763_f("Pos"));
        raids.clear();
        nextId = Math.max(1, tag.func_74762_e("NextId"));
        NBTTagList list = tag.func_150295_c("Raids", 10);
        for (int i = 0; i < Math.min(16, list.func_74745_c()); i++) {
            NBTTagCompound entry = list.func_150305_b(i);
            Raid raid = new Raid();
            raid.id = Math.max(1, entry.func_74762_e("Id"));
            raid.x = entry.func_74762_e("X");
            raid.y = MathHelper.func_76125_a(entry.func_74762_e("Y"), 1, 255);
            raid.z = entry.func_74762_e("Z");
            raid.wave = MathHelper.func_76125_a(entry.func_74762_e("Wave"), 0, 7);
            raid.delay = MathHelper.func_76125_a(entry.func_74762_e("Delay"), 0, 300);
            // An age of 3601 already exceeds the 3600 limit, so such a raid is dropped on its next
            // tick.
            raid.age = MathHelper.func_76125_a(entry.func_74762_e("Age"), 0, 3601);
            NBTTagList mobs = entry.func_150295_c("Mobs", 8);
            // Reads at most 64 UUIDs per raid and skips any string that does not parse.
            for (int n = 0; n < Math.min(64, mobs.func_74745_c()); n++) {
                try {
                    raid.alive.add(UUID.fromString(mobs.func_150307_f(n)));
                } catch (IllegalArgumentException ignored) {}
            }
            raids.add(raid);
            nextId = Math.max(nextId, raid.id + 1);
        }
    }

    @Override public void func_76187_b(NBTTagCompound tag) {
        NBTTagList towers = new NBTTagList();
        for (long position : outposts) {
            NBTTagCompound tower = new NBTTagCompound();
            tower.func_74772_a("Pos", position);
            towers.func_74742_a(tower);
        }
        tag.func_74782_a("Outposts", towers);
        tag.func_74768_a("NextId", nextId);
        NBTTagList list = new NBTTagList();
        for (Raid raid : raids) {
            NBTTagCompound entry = new NBTTagCompound();
            entry.func_74768_a("Id", raid.id);
            entry.func_74768_a("X", raid.x);
            entry.func_74768_a("Y", raid.y);
            entry.func_74768_a("Z", raid.z);
            entry.func_74768_a("Wave", raid.wave);
            entry.func_74768_a("Delay", raid.delay);
            entry.func_74768_a("Age", raid.age);
            NBTTagList mobs = new NBTTagList();
            for (UUID mob : raid.alive) mobs.func_74742_a(new NBTTagString(mob.toString()));
            entry.func_74782_a("Mobs", mobs);
            list.func_74742_a(entry);
        }
        tag.func_74782_a("Raids", list);
    }
}
