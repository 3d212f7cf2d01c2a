/*
 * Runs a trial spawner as a server-side state machine that advances once every 20 world ticks. A
 * cooldown phase shows idle, a reward phase ejects one queued stack per update, and an active
 * phase gathers nearby visible players, spawns a capped number of mobs and tracks them by UUID
 * until all are gone. Mob counts, spawn pacing, mob choice and reward tables come from a JSON
 * configuration that is loaded from the classpath and cached per id; fixed defaults apply when no
 * configuration is set. Progress, tracked mobs, participants and queued rewards go through NBT,
 * while state() mirrors the visible phase into block metadata.
 */
package fenvavel.etfuturum.tileentities;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import fenvavel.etfuturum.ModItems;
import fenvavel.etfuturum.entities.EntityBogged;
import fenvavel.etfuturum.entities.EntityBreeze;
import fenvavel.etfuturum.entities.EntityHusk;
import fenvavel.etfuturum.entities.EntityStray;
import fenvavel.etfuturum.world.structure.underground.UndergroundLoot;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayDeque;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityCreature;
import net.minecraft.entity.EntityLiving;
import net.minecraft.entity.item.EntityItem;
import net.minecraft.entity.monster.EntityCaveSpider;
import net.minecraft.entity.monster.EntitySilverfish;
import net.minecraft.entity.monster.EntitySkeleton;
import net.minecraft.entity.monster.EntitySlime;
import net.minecraft.entity.monster.EntitySpider;
import net.minecraft.entity.monster.EntityZombie;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.Items;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.nbt.NBTTagList;
import net.minecraft.nbt.NBTTagString;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.MathHelper;
import net.minecraft.util.MovingObjectPosition;
import net.minecraft.util.Vec3;
import net.minecraft.world.EnumDifficulty;

public class TileEntityTrialSpawner extends TileEntity {
    /**
     * cooldown, activeTicks, spawnDelay and warmup are counted in updates, and one update runs per
     * 20 world ticks, so 1800 means 1800 seconds; spawned counts mobs that joined the world during
     * the current trial.
     */
    private int cooldown, spawned, activeTicks, spawnDelay, warmup;
    /**
     * Empty means unconfigured, and every path then uses hard-coded defaults instead of calling
     * config().
     */
    private String configuration = "";
    /**
     * ominous selects the "/ominous" configuration and sets metadata bit 3; rewarding means the
     * reward queue is being ejected.
     */
    private boolean ominous, rewarding;
    /**
     * FIFO queue of reward stacks; the head is removed only after its item entity joins the world.
     */
    private final ArrayDeque<ItemStack> rewards = new ArrayDeque<>();
    /**
     * active holds UUIDs of spawned mobs not yet pruned; players holds participant UUIDs, capped
     * at 128 and kept until the reward or cooldown phase ends, even after a player walks away.
     */
    private final Set<UUID> active = new HashSet<>(), players = new HashSet<>();
    /**
     * Floored block coordinates of each tracked mob's last sighting, used to decide whether a
     * missing mob can be pruned.
     */
    private final Map<UUID, int[]> lastPositions = new HashMap<>();
    /**
     * Runtime entity ids for fast lookup; these are not saved and are rebuilt by the full entity
     * scan in func_145845_h.
     */
    private final Map<UUID, Integer> entityIds = new HashMap<>();
    /**
     * Shared by every spawner and keyed by the full normal or ominous id, so each JSON file is
     * parsed once.
     */
    private static final Map<String, JsonObject> CONFIGS = new HashMap<>();

    /**
     * Only "/normal" ids are accepted; the ominous variant is derived from this id in config()
     * whenever ominous is set.
     */
    public void configure(String id) {
        if (!id.startsWith("minecraft:trial_chamber/") || !id.endsWith("/normal")) throw new IllegalArgumentException("Invalid trial configuration " + id);
        configuration = id;
        func_70296_d();
    }

    private JsonObject config() {
        // For example, "minecraft:trial_chamber/a/normal" becomes ".../a/ominous" when ominous is
        // set, which is then read from "/data/trial_spawner/trial_chamber/a/ominous.json".
        String key = configuration.replace("/normal", ominous ? "/ominous" : "/normal");
        // A missing or unreadable file throws out of computeIfAbsent, so nothing is cached and the
        // next call tries again.
        return CONFIGS.computeIfAbsent(key, id -> {
            try (InputStream in = getClass().getResourceAsStream("/data/trial_spawner/" + id.replace("minecraft:", "") + ".json")) {
                if (in == null) throw new IllegalArgumentException("Missing trial configuration " + id);
                return new JsonParser().parse(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
            } catch (IOException e) {
                throw new IllegalStateException(key, e);
            }
        });
    }

    /**
     * Float values round up, so 2.5 becomes 3; an absent key yields the fallback.
     */
    private int count(JsonObject config, String key, int fallback) { return config.has(key) ? (int) Math.ceil(config.get(key).getAsFloat()) : fallback; }

    /**
     * Casts a ray from the player's eyes to a point 0.8 above the base of the block's centre; the
     * player counts as seeing the spawner when nothing is hit or when the hit block is this
     * spawner.
     */
    private boolean visible(EntityPlayer player) {
        MovingObjectPosition hit = field_145850_b.func_147447_a(
            Vec3.func_72443_a(player.field_70165_t, player.field_70163_u + player.func_70047_e(), player.field_70161_v),
            Vec3.func_72443_a(field_145851_c + .5, field_145848_d + .8, field_145849_e + .5),
            false, true, false
        );
        return hit == null || hit.field_72311_b == field_145851_c && hit.field_72312_c == field_145848_d && hit.field_72309_d == field_145849_e;
    }

    @Override public void func_145845_h() {
        // Client worlds never run the logic, and on the server it runs only on ticks divisible by
        // 20.
        if (field_145850_b.field_72995_K || field_145850_b.func_82737_E() % 20 != 0) return;
        // warmup counts updates since the last load, which delays pruning in the active phase.
        warmup++;
        func_70296_d();
        if (cooldown > 0) {
            state(0);
            // Ending the cooldown also drops ominous and the participants, because the timeout
            // path starts a cooldown without clearing players.
            if (--cooldown == 0) {
                ominous = false;
                players.clear();
            }
            return;
        }
        if (rewarding) {
            state(2);
            if (!rewards.isEmpty()) {
                // The stack is peeked rather than polled, so a failed spawn is retried on the next
                // update.
                ItemStack reward = rewards.peek();
                if (field_145850_b.func_72838_d(new EntityItem(field_145850_b, field_145851_c + .5, field_145848_d + 1, field_145849_e + .5, reward.func_77946_l()))) {
                    rewards.remove();
                    sound("eject_item");
                }
            } else {
                // An empty queue ends the trial: the counters reset and a 1800-second cooldown
                // begins.
                rewarding = false;
                spawned = 0;
                cooldown = 1_800;
                activeTicks = 0;
                players.clear();
            }
            return;
        }
        // Peaceful difficulty or disabled mob spawning keeps the spawner idle without resetting
        // any progress.
        if (field_145850_b.field_73013_u == EnumDifficulty.PEACEFUL || !field_145850_b.func_82736_K().func_82766_b("doMobSpawning")) {
            state(0);
            return;
        }
        for (Object object : field_145850_b.field_73010_i) {
            EntityPlayer player = (EntityPlayer) object;
            // Skips players whose damage is disabled; 196 is 14 squared, so players count within
            // 14 blocks of the block centre if they can see it.
            if (!player.field_71075_bZ.field_75102_a && player.func_70092_e(field_145851_c + .5, field_145848_d + .5, field_145849_e + .5) <= 196 && visible(player)) {
                if (players.size() < 128) players.add(player.func_110124_au());
                NBTTagCompound data = player.getEntityData();
                // Converts bad omen into trial omen on configured spawners only, e.g. amplifier 2
                // gives 18000 * 3 = 54000; the amplifier is clamped to 0–4.
                if (!configuration.isEmpty() && data.func_74762_e("EFRBadOmen") > 0) {
                    data.func_74768_a("EFRBadOmen", 0);
                    data.func_74768_a("EFRTrialOmen", 18_000 * (1 + MathHelper.func_76125_a(data.func_74762_e("EFRBadOmenAmplifier"), 0, 4)));
                }
                // Any participant with trial omen switches the spawner to ominous once per trial;
                // the flag stays on until the cooldown ends.
                if (!configuration.isEmpty() && data.func_74762_e("EFRTrialOmen") > 0 && !ominous) {
                    ominous = true;
                    sound("ominous_activate");
                }
            }
        }
        // No participant yet means the spawner stays idle; once someone is recorded, the active
        // phase keeps running.
        if (players.isEmpty()) {
            state(0);
            return;
        }
        state(1);
        Set<UUID> present = new HashSet<>();
        boolean recoverIds = false;
        for (UUID id : active) {
            Integer entityId = entityIds.get(id);
            Entity entity = entityId == null ? null : field_145850_b.func_73045_a(entityId);
            // Checking the UUID guards against a runtime id that now belongs to a different
            // entity.
            if (entity instanceof EntityLiving && id.equals(((EntityLiving) entity).func_110124_au()) && entity.func_70089_S()) {
                present.add(id);
                lastPositions.put(id, new int[] { MathHelper.func_76128_c(entity.field_70165_t), MathHelper.func_76128_c(entity.field_70163_u), MathHelper.func_76128_c(entity.field_70161_v) });
            } else {
                recoverIds = true;
            }
        }
        // A single unresolved mob triggers a scan of all loaded entities, which also rebuilds
        // entityIds after a load.
        if (recoverIds) {
            for (Object object : field_145850_b.field_72996_f) {
                if (object instanceof EntityLiving && ((EntityLiving) object).func_70089_S() && active.contains(((EntityLiving) object).func_110124_au())) {
                    UUID id = ((EntityLiving) object).func_110124_au();
                    entityIds.put(id, ((EntityLiving) object).func_145782_y());
                    present.add(id);
                    lastPositions.put(id, new int[] { MathHelper.func_76128_c(((EntityLiving) object).field_70165_t), MathHelper.func_76128_c(((EntityLiving) object).field_70163_u), MathHelper.func_76128_c(((EntityLiving) object).field_70161_v) });
                }
            }
        }
        // Pruning waits more than 10 updates after load so that saved mobs have time to appear in
        // the world.
        if (warmup > 10) {
            for (Iterator<UUID> it = active.iterator(); it.hasNext();) {
                UUID id = it.next();
                int[] pos = lastPositions.get(id);
                // A missing mob is dropped only when its last known block is loaded; mobs whose
                // last spot is unloaded, or that have no recorded position, stay tracked.
                if (!present.contains(id) && pos != null && field_145850_b.func_72899_e(pos[0], pos[1], pos[2])) {
                    it.remove();
                    lastPositions.remove(id);
                    entityIds.remove(id);
                }
            }
        }
        // After more than 1800 active updates the trial is abandoned with no rewards and goes
        // straight to cooldown.
        if (++activeTicks > 1_800) {
            active.clear();
            lastPositions.clear();
            entityIds.clear();
            spawned = 0;
            cooldown = 1_800;
            activeTicks = 0;
            state(0);
            return;
        }
        JsonObject config = configuration.isEmpty() ? null : config();
        // Each player beyond the first adds mobs; with total_mobs 6, 2 added per player and 3
        // players, total = 6 + 2 * 2 = 10, and simultaneous = 2 + ceil(2 * 1) = 4.
        int additional = Math.max(0, players.size() - 1);
        int total = config == null ? 6 : count(config, "total_mobs", 6) + additional * count(config, "total_mobs_added_per_player", 2);
        int simultaneous = config == null ? 2 : count(config, "simultaneous_mobs", 2) + (int) Math.ceil(additional * (config.has("simultaneous_mobs_added_per_player") ? config.get("simultaneous_mobs_added_per_player").getAsFloat() : 1));
        // Rewards start only when the full total has spawned and every tracked mob is gone.
        if (spawned >= total && active.isEmpty()) {
            // One reward roll is made for each participant, capped at 128.
            for (UUID ignored : players) {
                if (config == null) {
                    // Without a configuration, each participant gets either 2–5 of
                    // Items.field_151166_bC (nextInt(4) gives 0–3) or an ominous bottle, with even
                    // odds.
                    rewards.add(field_145850_b.field_73012_v.nextBoolean() ? new ItemStack(Items.field_151166_bC, 2 + field_145850_b.field_73012_v.nextInt(4)) : ModItems.OMINOUS_BOTTLE.newItemStack());
                } else {
                    // Falls back to an even choice between the key and consumables tables when
                    // loot_tables_to_eject is absent.
                    String table = "minecraft:spawners/trial_chamber/" + (field_145850_b.field_73012_v.nextBoolean() ? "key" : "consumables");
                    if (config.has("loot_tables_to_eject")) {
                        JsonArray tables = config.getAsJsonArray("loot_tables_to_eject");
                        // Weighted pick: with weights 3 and 1, a choice of 0–2 goes negative on
                        // the first entry and a choice of 3 picks the second; the weights must sum
                        // to more than zero, because nextInt rejects zero.
                        int weight = 0;
                        for (JsonElement e : tables) weight += e.getAsJsonObject().get("weight").getAsInt();
                        int choice = field_145850_b.field_73012_v.nextInt(weight);
                        for (JsonElement e : tables) {
                            JsonObject entry = e.getAsJsonObject();
                            choice -= entry.get("weight").getAsInt();
                            if (choice < 0) {
                                table = entry.get("data").getAsString();
                                break;
                            }
                        }
                    }
                    rewards.addAll(UndergroundLoot.roll(table, field_145850_b.field_73012_v));
                }
            }
            rewarding = true;
            state(2);
            return;
        }
        // Thanks to short-circuiting, spawnDelay counts down only while another mob may spawn; a
        // delay of 0 after a load spawns at once.
        if (active.size() >= simultaneous || spawned >= total || --spawnDelay > 0) return;
        // Converts ticks into updates, e.g. the default 40 ticks gives 2 updates; 10 ticks would
        // round down to 0 and is raised to 1.
        spawnDelay = config == null ? 3 : Math.max(1, count(config, "ticks_between_spawn", 40) / 20);
        for (int attempt = 0; attempt < 8; attempt++) {
            // Candidate column within 4 blocks of the spawner on x and z, with nextInt(9) giving
            // offsets -4..4.
            int px = field_145851_c + field_145850_b.field_73012_v.nextInt(9) - 4, pz = field_145849_e + field_145850_b.field_73012_v.nextInt(9) - 4;
            // Both corners of a 3x3 area, from the spawner's level up to 3 above it, must be in
            // loaded world data before an entity is created there.
            if (!field_145850_b.func_72899_e(px - 1, field_145848_d + 3, pz - 1) || !field_145850_b.func_72899_e(px + 1, field_145848_d, pz + 1)) continue;
            EntityLiving mob = createMob(config, px, field_145848_d + 1, pz);
            // Rejects positions whose box overlaps blocks, other entities or liquid, or where the
            // block at the spawner's level under the mob is not opaque.
            if (!field_145850_b.func_72945_a(mob, mob.field_70121_D).isEmpty() || !field_145850_b.func_72855_b(mob.field_70121_D)
                || field_145850_b.func_72953_d(mob.field_70121_D) || !field_145850_b.func_147439_a(px, field_145848_d, pz).func_149662_c()) continue;
            // Creatures are tied to a 16-block home area around the spawner.
            if (mob instanceof EntityCreature) ((EntityCreature) mob).func_110171_b(field_145851_c, field_145848_d, field_145849_e, 16);
            if (field_145850_b.func_72838_d(mob)) {
                sound("spawn_mob");
                active.add(mob.func_110124_au());
                entityIds.put(mob.func_110124_au(), mob.func_145782_y());
                lastPositions.put(mob.func_110124_au(), new int[] { px, field_145848_d + 1, pz });
                spawned++;
            }
            // Returns after the first position that passes the checks, so at most one mob is
            // spawned per update, and the delay has already been reset even if the join fails.
            return;
        }
    }

    /**
     * Builds, positions and initialises a mob at the block centre of x and z; unconfigured
     * spawners pick by metadata bit 0, and configured ones make a weighted pick from
     * spawn_potentials.
     */
    private EntityLiving createMob(JsonObject config, int x, int y, int z) {
        if (config == null) {
            EntityLiving mob = (func_145832_p() & 1) == 0 ? new EntityBreeze(field_145850_b) : new EntityBogged(field_145850_b);
            mob.func_70012_b(x + .5, y, z + .5, 0, 0);
            mob.func_110161_a(null);
            return mob;
        }
        JsonArray potentials = config.getAsJsonArray("spawn_potentials");
        int weight = 0;
        for (JsonElement e : potentials) weight += e.getAsJsonObject().get("weight").getAsInt();
        int pick = field_145850_b.field_73012_v.nextInt(weight);
        JsonObject entity = null;
        for (JsonElement e : potentials) {
            JsonObject entry = e.getAsJsonObject();
            pick -= entry.get("weight").getAsInt();
            if (pick < 0) {
                entity = entry.getAsJsonObject("data").getAsJsonObject("entity");
                break;
            }
        }
        // The "minecraft:" prefix is stripped before lookup, and any id outside the switch throws.
        String id = entity.get("id").getAsString().replace("minecraft:", "");
        EntityLiving result;
        switch (id) {
            case "breeze": result = new EntityBreeze(field_145850_b); break;
            case "bogged": result = new EntityBogged(field_145850_b); break;
            case "stray": result = new EntityStray(field_145850_b); break;
            case "husk": result = new EntityHusk(field_145850_b); break;
            case "zombie": result = new EntityZombie(field_145850_b); break;
            case "skeleton": result = new EntitySkeleton(field_145850_b); break;
            case "spider": result = new EntitySpider(field_145850_b); break;
            case "cave_spider": result = new EntityCaveSpider(field_145850_b); break;
            case "silverfish": result = new EntitySilverfish(field_145850_b); break;
            case "slime": result = new EntitySlime(field_145850_b); break;
            default: throw new IllegalArgumentException("Unmapped trial mob " + id);
        }
        result.func_70012_b(x + .5, y, z + .5, 0, 0);
        result.func_110161_a(null);
        if (result instanceof EntityZombie && entity.has("IsBaby")) ((EntityZombie) result).func_82227_f(entity.get("IsBaby").getAsInt() != 0);
        // Slime size is applied by writing the mob's NBT, replacing Size and reading it back in,
        // so the normal read path sets the size.
        if (result instanceof EntitySlime && entity.has("Size")) {
            NBTTagCompound tag = new NBTTagCompound();
            result.func_70109_d(tag);
            tag.func_74768_a("Size", entity.get("Size").getAsInt());
            result.func_70020_e(tag);
        }
        return result;
    }

    /**
     * Plays the named trial spawner sound at the block centre with volume and pitch 1.
     */
    private void sound(String event) { field_145850_b.func_72908_a(field_145851_c + .5, field_145848_d + .5, field_145849_e + .5, "minecraft_1.21.11:block.trial_spawner." + event, 1, 1); }

    // Metadata: bit 0 keeps the spawner type, bits 1-2 hold the state, bit 3 marks ominous
    private void state(int state) {
        // previous is read before the write, so shutter sounds fire only on 0→1 (open) and 1→0
        // (close); moves into or out of state 2 are silent.
        int previous = func_145832_p() >> 1 & 3;
        int meta = func_145832_p() & 1 | state << 1 | (ominous ? 8 : 0);
        // Skipping an unchanged value avoids a block update every second; the ominous bit is also
        // refreshed only through this call.
        if (func_145832_p() == meta) return;
        field_145850_b.func_72921_c(field_145851_c, field_145848_d, field_145849_e, meta, 2);
        if (state == 1 && previous == 0) sound("open_shutter");
        else if (state == 0 && previous == 1) sound("close_shutter");
    }

    @Override public void func_145841_b(NBTTagCompound tag) {
        super.func_145841_b(tag);
        tag.func_74768_a("Cooldown", cooldown);
        tag.func_74768_a("Spawned", spawned);
        tag.func_74768_a("ActiveTicks", activeTicks);
        tag.func_74778_a("Configuration", configuration);
        tag.func_74757_a("Ominous", ominous);
        tag.func_74768_a("SpawnDelay", spawnDelay);
        tag.func_74757_a("Rewarding", rewarding);
        NBTTagList rewardList = new NBTTagList();
        for (ItemStack stack : rewards) rewardList.func_74742_a(stack.func_77955_b(new NBTTagCompound()));
        tag.func_74782_a("Rewards", rewardList);
        // Positions are saved only for tracked mobs that have one; entity ids and warmup are not
        // saved.
        NBTTagList list = new NBTTagList(), positions = new NBTTagList(), participants = new NBTTagList();
        for (UUID id : active) {
            list.func_74742_a(new NBTTagString(id.toString()));
            int[] pos = lastPositions.get(id);
            if (pos != null) {
                NBTTagCompound entry = new NBTTagCompound();
                entry.func_74778_a("Id", id.toString());
                entry.func_74783_a("Pos", pos);
                positions.func_74742_a(entry);
            }
        }
        for (UUID id : players) participants.func_74742_a(new NBTTagString(id.toString()));
        tag.func_74782_a("Mobs", list);
        tag.func_74782_a("Positions", positions);
        tag.func_74782_a("Players", participants);
    }

    @Override public void func_145839_a(NBTTagCompound tag) {
        super.func_145839_a(tag);
        // Loaded counters are clamped to the ranges the update logic uses.
        cooldown = MathHelper.func_76125_a(tag.func_74762_e("Cooldown"), 0, 1_800);
        spawned = MathHelper.func_76125_a(tag.func_74762_e("Spawned"), 0, 1_024);
        activeTicks = MathHelper.func_76125_a(tag.func_74762_e("ActiveTicks"), 0, 1_800);
        configuration = tag.func_74779_i("Configuration");
        ominous = tag.func_74767_n("Ominous");
        spawnDelay = MathHelper.func_76125_a(tag.func_74762_e("SpawnDelay"), 0, 60);
        // Resetting warmup gives restored mobs 10 updates to reappear before they can be pruned.
        warmup = 0;
        rewarding = tag.func_74767_n("Rewarding");
        rewards.clear();
        NBTTagList rewardList = tag.func_150295_c("Rewards", 10);
        for (int i = 0; i < Math.min(1_024, rewardList.func_74745_c()); i++) {
            ItemStack stack = ItemStack.func_77949_a(rewardList.func_150305_b(i));
            if (stack != null) rewards.add(stack);
        }
        active.clear();
        players.clear();
        lastPositions.clear();
        entityIds.clear();
        NBTTagList list = tag.func_150295_c("Mobs", 8), positions = tag.func_150295_c("Positions", 10), participants = tag.func_150295_c("Players", 8);
        // Strings that are not valid UUIDs throw IllegalArgumentException and are skipped one by
        // one.
        for (int i = 0; i < Math.min(1_024, list.func_74745_c()); i++) try { active.add(UUID.fromString(list.func_150307_f(i))); } catch (IllegalArgumentException ignored) {}
        for (int i = 0; i < Math.min(1_024, positions.func_74745_c()); i++) try {
            NBTTagCompound entry = positions.func_150305_b(i);
            int[] pos = entry.func_74759_k("Pos");
            // Entries whose Pos is not exactly three ints are dropped; a bad Id is skipped by the
            // catch.
            if (pos.length == 3) lastPositions.put(UUID.fromString(entry.func_74779_i("Id")), pos);
        } catch (IllegalArgumentException ignored) {}
        // Participants are capped at 128 on load, matching the cap applied while the spawner is
        // running.
        for (int i = 0; i < Math.min(128, participants.func_74745_c()); i++) try { players.add(UUID.fromString(participants.func_150307_f(i))); } catch (IllegalArgumentException ignored) {}
    }
}
