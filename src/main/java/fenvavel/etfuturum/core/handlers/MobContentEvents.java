/*
 * Forge event handlers for mob-related gameplay. They deny spawns inside underground cities and
 * keep per-player timers in entity NBT for omens, rest and phantom spawning. They also convert
 * zombies to drowned, build copper golems, handle wolf armor, and keep the MobChestIndex in step
 * as chunks and blocks load, place, break and unload. Raids are started from the player tick
 * through RaidProgress and advanced from the world tick. Movement, block breaking and damage all
 * feed the private vibration helper, which notifies nearby EntityWarden instances.
 */
package fenvavel.etfuturum.core.handlers;

import cpw.mods.fml.common.eventhandler.Event;
import cpw.mods.fml.common.eventhandler.EventPriority;
import cpw.mods.fml.common.eventhandler.SubscribeEvent;
import cpw.mods.fml.common.gameevent.TickEvent;

import fenvavel.etfuturum.EtFuturum;
import fenvavel.etfuturum.ModBlocks;
import fenvavel.etfuturum.ModItems;
import fenvavel.etfuturum.blocks.BlockAquaticPlant;
import fenvavel.etfuturum.command.CommandGameplayAudit;
import fenvavel.etfuturum.configuration.SpawnSettings;
import fenvavel.etfuturum.configuration.configs.ConfigEntities;
import fenvavel.etfuturum.entities.EntityAllay;
import fenvavel.etfuturum.entities.EntityCopperGolem;
import fenvavel.etfuturum.entities.EntityDrowned;
import fenvavel.etfuturum.entities.EntityPhantom;
import fenvavel.etfuturum.entities.EntityPillager;
import fenvavel.etfuturum.entities.EntityStatusArrow;
import fenvavel.etfuturum.entities.EntityWarden;
import fenvavel.etfuturum.network.AttackYawMessage;
import fenvavel.etfuturum.network.BlackHeartParticlesMessage;
import fenvavel.etfuturum.world.AquaticPopulation;
import fenvavel.etfuturum.world.MobAcquisitionWorldgen;
import fenvavel.etfuturum.world.MobChestIndex;
import fenvavel.etfuturum.world.RaidProgress;
import fenvavel.etfuturum.world.structure.underground.UndergroundStructures;

import net.minecraft.block.material.Material;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.EnumCreatureType;
import net.minecraft.entity.monster.EntityZombie;
import net.minecraft.entity.passive.EntityWolf;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.init.Blocks;
import net.minecraft.init.Items;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.potion.Potion;
import net.minecraft.potion.PotionEffect;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.AxisAlignedBB;
import net.minecraft.util.MathHelper;
import net.minecraft.village.Village;
import net.minecraft.world.EnumDifficulty;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.event.entity.living.LivingFallEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.event.entity.living.LivingSpawnEvent;
import net.minecraftforge.event.entity.player.BonemealEvent;
import net.minecraftforge.event.entity.player.EntityInteractEvent;
import net.minecraftforge.event.entity.player.FillBucketEvent;
import net.minecraftforge.event.world.BlockEvent;
import net.minecraftforge.event.world.ChunkEvent;
import net.minecraftforge.event.world.NoteBlockEvent;
import net.minecraftforge.event.world.WorldEvent;

public final class MobContentEvents {
    public static final MobContentEvents INSTANCE = new MobContentEvents();

    /**
     * Private, so INSTANCE is the only object of this class.
     */
    private MobContentEvents() {
    }

    /**
     * Denies the spawn check when the floored spawn position lies in a city reported by
     * UndergroundStructures; flooring matters for negatives, e.g. x = -0.5 becomes -1, not 0.
     */
    @SubscribeEvent
    public void deepDarkSpawns(LivingSpawnEvent.CheckSpawn event) {
        if (!event.world.field_72995_K && UndergroundStructures.containsCity(event.world, MathHelper.func_76128_c(event.x), MathHelper.func_76128_c(event.y), MathHelper.func_76128_c(event.z))) {
            event.setResult(Event.Result.DENY);
        }
    }

    /**
     * Works only in the END phase and only when field_70173_aa is a multiple of 20, so each pass
     * stands for 20 values of it; this is why the timers below drop by 20 and EFRTimeSinceRest
     * counts passes rather than ticks.
     */
    @SubscribeEvent
    public void playerTick(TickEvent.PlayerTickEvent event) {
        EntityPlayer player = event.player;
        if (event.phase != TickEvent.Phase.END || player.field_70170_p.field_72995_K || player.field_70173_aa % 20 != 0) return;

        NBTTagCompound data = player.getEntityData();
        // Each timer counts down by 20 per pass and stops at 0, e.g. a stored 30 becomes 10, then
        // 0 rather than -10; keys at 0 or absent are left untouched.
        for (String key : new String[] {"EFRBadOmen", "EFRHeroOfVillage", "EFRTrialOmen"}) {
            if (data.func_74762_e(key) > 0) data.func_74768_a(key, Math.max(0, data.func_74762_e(key) - 20));
        }
        // A positive EFRBadOmen tries to start a raid at the village found around the player's
        // floored position; the omen is cleared only when RaidProgress.start returns true, so a
        // failed start is retried on the next pass.
        if (ConfigEntities.enableRaids && data.func_74762_e("EFRBadOmen") > 0 && player.field_70170_p.field_73013_u != EnumDifficulty.PEACEFUL && !player.field_71075_bZ.field_75102_a) {
            Village village = player.field_70170_p.field_72982_D.func_75550_a(MathHelper.func_76128_c(player.field_70165_t), MathHelper.func_76128_c(player.field_70163_u), MathHelper.func_76128_c(player.field_70161_v), 0);
            if (village != null && RaidProgress.get(player.field_70170_p).start(player.field_70170_p, player, village)) data.func_74768_a("EFRBadOmen", 0);
        }
        // 12000 is a multiple of 20, so this check falls on one of the passes and fires once per
        // 12000 values of field_70173_aa.
        if (player.field_70173_aa % 12000 == 0) MobAcquisitionWorldgen.playerSpawns(player);

        // Reset to 0 when func_70608_bn() is true, otherwise raised by one; a stored negative
        // reads as 0 and the cap of 2147480 keeps the counter from overflowing.
        int notSlept = player.func_70608_bn() ? 0 : Math.min(2147480, Math.max(0, data.func_74762_e("EFRTimeSinceRest")) + 1);
        data.func_74768_a("EFRTimeSinceRest", notSlept);
        ItemStack helmet = player.func_82169_q(3);
        // With the mod's turtle helmet in armor slot 3, outside Material.field_151586_h and
        // without Potion.field_76427_o, a 200-tick level-0 effect of it is applied, so it is
        // renewed only after it has run out.
        if (helmet != null && helmet.func_77973_b() == ModItems.TURTLE_HELMET.get() && !player.func_70055_a(Material.field_151586_h) && !player.func_70644_a(Potion.field_76427_o)) player.func_70690_d(new PotionEffect(Potion.field_76427_o.field_76415_H, 200, 0));
        // Phantoms need at least 3600 passes since the last reset, field_76574_g of 0 and a pass
        // where field_70173_aa is a multiple of 1200 (one pass in 60). The last roll succeeds only
        // when nextInt(notSlept) is 3600 or more, so at 3600 it never does and at 7200 it succeeds
        // about half the time.
        if (!ConfigEntities.enablePhantomSpawning || notSlept < 3600 || player.field_71075_bZ.field_75102_a || player.field_70170_p.field_73011_w.field_76574_g != 0 || player.field_70170_p.func_72935_r() || player.field_70170_p.field_73013_u == EnumDifficulty.PEACEFUL || !player.field_70170_p.func_82736_K().func_82766_b("doMobSpawning") || player.field_70173_aa % 1200 != 0 || player.func_70681_au().nextInt(notSlept) < 3600) return;

        int x = MathHelper.func_76128_c(player.field_70165_t), y = MathHelper.func_76128_c(player.field_70163_u), z = MathHelper.func_76128_c(player.field_70161_v);
        // Also requires y of at least 63, func_72937_j true at the player's block, and no
        // EntityPhantom within 64 blocks of the player's box on every axis.
        if (y < 63 || !player.field_70170_p.func_72937_j(x, y, z) || !player.field_70170_p.func_72872_a(EntityPhantom.class, player.field_70121_D.func_72314_b(64.0, 64.0, 64.0)).isEmpty()) return;
        // nextInt returns 0 to one less than the func_151525_a() value, so a value of 3 gives 1 to
        // 3 phantoms.
        int count = 1 + player.func_70681_au().nextInt(player.field_70170_p.field_73013_u.func_151525_a());
        for (int i = 0; i < count; i++) {
            // Candidates land within 10 blocks on x and z and 20 to 34 blocks above the player;
            // those above 250 or failing func_72899_e are skipped, so fewer than count may spawn.
            int px = x + player.func_70681_au().nextInt(21) - 10, py = y + 20 + player.func_70681_au().nextInt(15), pz = z + player.func_70681_au().nextInt(21) - 10;
            if (py > 250 || !player.field_70170_p.func_72899_e(px, py, pz)) continue;
            EntityPhantom phantom = new EntityPhantom(player.field_70170_p);
            phantom.func_70012_b(px + 0.5, py, pz + 0.5, 0.0F, 0.0F);
            // The target is set before the world checks; the phantom is added only when
            // func_72945_a finds no boxes and func_72855_b passes.
            phantom.func_70624_b(player);
            if (player.field_70170_p.func_72945_a(phantom, phantom.field_70121_D).isEmpty() && player.field_70170_p.func_72855_b(phantom.field_70121_D)) player.field_70170_p.func_72838_d(phantom);
        }
    }

    /**
     * Only exact EntityZombie instances qualify, subclasses excluded. EFRDrownedTime grows by one
     * per update in Material.field_151586_h, capped at 600 and reset to 0 outside it; reaching 600
     * starts a 300-step EFRDrownedConversion countdown.
     */
    @SubscribeEvent
    public void zombieWater(LivingEvent.LivingUpdateEvent event) {
        if (event.entityLiving.field_70170_p.field_72995_K || event.entityLiving.getClass() != EntityZombie.class) return;
        if (!ConfigEntities.enableDrownedSpawning) return;
        EntityZombie zombie = (EntityZombie) event.entityLiving;
        NBTTagCompound data = zombie.getEntityData();
        int time = zombie.func_70055_a(Material.field_151586_h) ? Math.min(600, data.func_74762_e("EFRDrownedTime") + 1) : 0;
        data.func_74768_a("EFRDrownedTime", time);
        // Only the presence of EFRDrownedConversion is tested, so once it exists the countdown
        // keeps running even after the zombie leaves the water.
        if (!data.func_74764_b("EFRDrownedConversion") && time >= 600) data.func_74768_a("EFRDrownedConversion", 300);
        if (!data.func_74764_b("EFRDrownedConversion")) return;

        // The countdown is clamped to 0..300 and stored decremented. Conversion happens on the
        // update that reads 0, so counting from 300 it takes 301 updates.
        int timer = MathHelper.func_76125_a(data.func_74762_e("EFRDrownedConversion"), 0, 300);
        data.func_74768_a("EFRDrownedConversion", Math.max(0, timer - 1));
        if (timer > 0) return;
        // The zombie's saved NBT is read into the new EntityDrowned, so its stored state carries
        // over.
        NBTTagCompound saved = new NBTTagCompound();
        zombie.func_70109_d(saved);
        EntityDrowned drowned = new EntityDrowned(zombie.field_70170_p);
        drowned.func_70020_e(saved);
        drowned.func_82229_g(false);
        // The five slots are emptied and func_70106_y called only after the drowned is accepted. A
        // rejected spawn leaves the zombie in place with its countdown held at 0, so the attempt
        // repeats on every update.
        if (zombie.field_70170_p.func_72838_d(drowned)) {
            for (int slot = 0; slot < 5; slot++) zombie.func_70062_b(slot, null);
            zombie.func_70106_y();
        }
    }

    /**
     * Bonemeal on any block except seagrass places seagrass at that position when
     * BlockAquaticPlant.sourceWater and the seagrass block's func_149742_c both accept it. ALLOW
     * is set on both sides, but only the side where field_72995_K is false changes the block.
     */
    @SubscribeEvent
    public void bonemeal(BonemealEvent event) {
        if (!ModBlocks.SEAGRASS.isEnabled() || event.block == ModBlocks.SEAGRASS.get()) return;
        if (BlockAquaticPlant.sourceWater(event.world, event.x, event.y, event.z) && ModBlocks.SEAGRASS.get().func_149742_c(event.world, event.x, event.y, event.z)) {
            if (!event.world.field_72995_K) event.world.func_147465_d(event.x, event.y, event.z, ModBlocks.SEAGRASS.get(), 0, 2);
            event.setResult(Event.Result.ALLOW);
        }
    }

    /**
     * Cancels bucket filling whenever the targeted block is any BlockAquaticPlant.
     */
    @SubscribeEvent
    public void oceanPlantBucket(FillBucketEvent event) {
        if (event.target != null && event.world.func_147439_a(event.target.field_72311_b, event.target.field_72312_c, event.target.field_72309_d) instanceof BlockAquaticPlant) event.setCanceled(true);
    }

    /**
     * CommandGameplayAudit.tick runs in every END phase where field_72995_K is false. Raids
     * advance only where field_76574_g is 0 and only when func_82737_E is a multiple of 20.
     */
    @SubscribeEvent
    public void worldTick(TickEvent.WorldTickEvent event) {
        if (event.phase == TickEvent.Phase.END && !event.world.field_72995_K) {
            CommandGameplayAudit.tick(event.world);
            // Handle any active raids
            if (event.world.field_73011_w.field_76574_g == 0 && event.world.func_82737_E() % 20L == 0L) RaidProgress.get(event.world).tick(event.world);
        }
    }

    /**
     * Drops the per-world state held by MobChestIndex, AquaticPopulation and CommandGameplayAudit;
     * unlike most handlers here, it has no field_72995_K check.
     */
    @SubscribeEvent
    public void unload(WorldEvent.Unload event) {
        MobChestIndex.unload(event.world);
        AquaticPopulation.unload(event.world);
        CommandGameplayAudit.unload(event.world);
    }

    /**
     * Adds every tile entity in the loaded chunk that MobChestIndex.chest accepts; values that are
     * not TileEntity are skipped.
     */
    @SubscribeEvent
    public void loadChunk(ChunkEvent.Load event) {
        if (event.world.field_72995_K) return;
        for (Object object : event.getChunk().field_150816_i.values()) {
            if (object instanceof TileEntity && MobChestIndex.chest((TileEntity) object)) {
                TileEntity tile = (TileEntity) object;
                MobChestIndex.add(event.world, tile.field_145851_c, tile.field_145848_d, tile.field_145849_e);
            }
        }
    }

    /**
     * Removes index entries by the chunk's field_76635_g and field_76647_h coordinates, with no
     * field_72995_K check.
     */
    @SubscribeEvent
    public void unloadChunk(ChunkEvent.Unload event) {
        MobChestIndex.unload(event.world, event.getChunk().field_76635_g, event.getChunk().field_76647_h);
    }

    /**
     * LOWEST priority runs this after other handlers. A copper golem is built when block
     * field_150423_aK is placed on the mod's copper block. Only if the golem enters the world is
     * the top block removed and, if copper chests are enabled, the copper block replaced by one
     * and indexed. Otherwise the copper block stays.
     */
    @SubscribeEvent(priority = EventPriority.LOWEST)
    public void place(BlockEvent.PlaceEvent event) {
        if (event.world.field_72995_K) return;
        if (MobChestIndex.chest(event.world.func_147438_o(event.x, event.y, event.z))) MobChestIndex.add(event.world, event.x, event.y, event.z);
        if (event.placedBlock == Blocks.field_150423_aK && ModBlocks.COPPER_BLOCK.isEnabled() && event.world.func_147439_a(event.x, event.y - 1, event.z) == ModBlocks.COPPER_BLOCK.get()) {
            EntityCopperGolem golem = new EntityCopperGolem(event.world);
            golem.func_70012_b(event.x + 0.5, event.y, event.z + 0.5, 0.0F, 0.0F);
            if (event.world.func_72838_d(golem)) {
                event.world.func_147468_f(event.x, event.y, event.z);
                if (ModBlocks.COPPER_CHEST.isEnabled()) {
                    event.world.func_147465_d(event.x, event.y - 1, event.z, ModBlocks.COPPER_CHEST.get(), 0, 3);
                    MobChestIndex.add(event.world, event.x, event.y - 1, event.z);
                }
            }
        }
    }

    /**
     * Removes any index entry at the broken position, then sends a vibration with the breaking
     * player as source.
     */
    @SubscribeEvent
    public void breakBlock(BlockEvent.BreakEvent event) {
        if (!event.world.field_72995_K) {
            MobChestIndex.remove(event.world, event.x, event.y, event.z);
            vibration(event.getPlayer(), event.x, event.y, event.z);
        }
    }

    /**
     * The box runs from 16 below to 17 above the note block on each axis, 16.5 blocks either side
     * of the block's centre; every EntityAllay inside hears the note.
     */
    @SubscribeEvent
    public void note(NoteBlockEvent.Play event) {
        if (event.world.field_72995_K) return;
        AxisAlignedBB area = AxisAlignedBB.func_72330_a(event.x - 16, event.y - 16, event.z - 16, event.x + 17, event.y + 17, event.z + 17);
        for (Object object : event.world.func_72872_a(EntityAllay.class, area)) ((EntityAllay) object).hearNote(event.x, event.y, event.z);
    }

    /**
     * For monster spawns where RaidProgress reports an outpost and field_76574_g is 0, the spawn
     * list is replaced with only EntityPillager. The spawn y must be at most 12 below func_72825_h
     * for the column: with 70 there, y 58 qualifies and 57 does not.
     */
    @SubscribeEvent
    public void spawnList(WorldEvent.PotentialSpawns event) {
        if (event.type == EnumCreatureType.monster && ConfigEntities.enableOutposts && event.world.field_73011_w.field_76574_g == 0 && RaidProgress.get(event.world).isOutpost(event.x, event.z) && event.y >= event.world.func_72825_h(event.x, event.z) - 12) {
            event.list.clear();
            SpawnSettings.add(event.list, EntityPillager.class, 1, 1, 3);
        }
    }

    /**
     * Searches the source's own world and box grown by 16 on each axis and passes the given
     * coordinates on. For a block break, the wardens found are therefore those near the player,
     * not near the block.
     */
    private static void vibration(Entity source, double x, double y, double z) {
        for (Object object : source.field_70170_p.func_72872_a(EntityWarden.class, source.field_70121_D.func_72314_b(16.0, 16.0, 16.0))) ((EntityWarden) object).vibration(source, x, y, z);
    }

    /**
     * Checks only when field_70173_aa is a multiple of 10. An entity with field_70122_E set emits
     * a vibration at its position when func_70092_e against its previous position exceeds 0.0025.
     */
    @SubscribeEvent
    public void movement(LivingEvent.LivingUpdateEvent event) {
        if (event.entityLiving.field_70170_p.field_72995_K || event.entityLiving.field_70173_aa % 10 != 0) return;
        if (event.entityLiving.field_70122_E && event.entityLiving.func_70092_e(event.entityLiving.field_70169_q, event.entityLiving.field_70167_r, event.entityLiving.field_70166_s) > 0.0025) vibration(event.entityLiving, event.entityLiving.field_70165_t, event.entityLiving.field_70163_u, event.entityLiving.field_70161_v);
    }

    /**
     * While EFRWindLaunchUntil is later than func_82737_E, the fall counts only from
     * EFRWindLaunchY. Launched at 80 and landing at 75 gives 5; landing above 80 gives 0. Removing
     * both keys limits this to the first fall after a launch.
     */
    @SubscribeEvent
    public void windFall(LivingFallEvent event) {
        NBTTagCompound data = event.entityLiving.getEntityData();
        if (data.func_74763_f("EFRWindLaunchUntil") > event.entityLiving.field_70170_p.func_82737_E()) {
            // Fall distance counts only from the launch height.
            event.distance = Math.max(0.0F, (float) (data.func_74769_h("EFRWindLaunchY") - event.entityLiving.field_70163_u));
            data.func_82580_o("EFRWindLaunchUntil");
            data.func_82580_o("EFRWindLaunchY");
        }
    }

    @SubscribeEvent
    public void hurt(LivingHurtEvent event) {
        if (event.entityLiving.field_70170_p.field_72995_K) return;
        if (event.source.func_76364_f() instanceof EntityStatusArrow) {
            EntityStatusArrow arrow = (EntityStatusArrow) event.source.func_76364_f();
            // Applies the arrow's effect only for ids from 1 up to the length of
            // Potion.field_76425_a with a non-null entry, so id 0 or an out-of-range id does
            // nothing.
            if (arrow.effect > 0 && arrow.effect < Potion.field_76425_a.length && Potion.field_76425_a[arrow.effect] != null) event.entityLiving.func_70690_d(new PotionEffect(arrow.effect, arrow.duration, 0));
        }
        // For a tamed wolf in the mod's wolf armor, when func_76363_c is false for the source, the
        // armor takes the damage rounded up (2.5 becomes 3) and the wolf takes none. The armor
        // slot is cleared once the stack size falls to 0 or below.
        if (event.entityLiving instanceof EntityWolf) {
            EntityWolf wolf = (EntityWolf) event.entityLiving;
            if (wolf.func_70909_n() && !event.source.func_76363_c()) {
                ItemStack armor = wolf.func_71124_b(3);
                if (armor != null && armor.func_77973_b() == ModItems.WOLF_ARMOR.get()) {
                    armor.func_77972_a(MathHelper.func_76123_f(event.ammount), wolf);
                    event.ammount = 0.0F;
                    if (armor.field_77994_a <= 0) wolf.func_70062_b(3, null);
                }
            }
        }
        // A hurt player's view tilts from the side of the hit; a player whose hit hurt shows dark
        // hearts on the target, one for every two points of damage.
        Entity hit = event.source.func_76364_f();
        // The yaw sent is the atan2 bearing from the player to the source in degrees minus the
        // player's field_70177_z.
        if (hit != null && event.entityLiving instanceof EntityPlayerMP player) EtFuturum.networkWrapper.sendTo(new AttackYawMessage((float) Math.toDegrees(Math.atan2(hit.field_70161_v - player.field_70161_v, hit.field_70165_t - player.field_70165_t)) - player.field_70177_z), player);
        // The heart count truncates, so 3 damage gives 1 and 1 gives 0; it is read after the wolf
        // armor step, so a hit absorbed by armor sends 0.
        if (hit instanceof EntityPlayerMP player) EtFuturum.networkWrapper.sendTo(new BlackHeartParticlesMessage(event.entityLiving.func_145782_y(), (int) (event.ammount / 2.0F)), player);
        vibration(event.entityLiving, event.entityLiving.field_70165_t, event.entityLiving.field_70163_u, event.entityLiving.field_70161_v);
    }

    /**
     * Only the owner of a tamed wolf can act. The branches are tested in order: fit armor onto an
     * adult without any, remove it with Items.field_151097_aZ, or repair damaged armor with a
     * scute. A matching action is canceled on both sides, but items change only where
     * field_72995_K is false.
     */
    @SubscribeEvent
    public void equipment(EntityInteractEvent event) {
        if (!(event.target instanceof EntityWolf)) return;
        EntityWolf wolf = (EntityWolf) event.target;
        if (!wolf.func_70909_n() || wolf.func_70902_q() != event.entityPlayer) return;
        EntityPlayer player = event.entityPlayer;
        ItemStack held = player.func_70694_bm();
        ItemStack armor = wolf.func_71124_b(3);
        if (held == null) return;
        if (held.func_77973_b() == ModItems.WOLF_ARMOR.get() && armor == null && !wolf.func_70631_g_()) {
            if (!wolf.field_70170_p.field_72995_K) {
                // A one-item copy is worn, so the held stack keeps its other items. Outside
                // field_75098_d, the held stack shrinks and its hotbar slot is cleared at 0.
                ItemStack copy = held.func_77946_l();
                copy.field_77994_a = 1;
                wolf.func_70062_b(3, copy);
                wolf.func_96120_a(3, 2.0F);
                if (!player.field_71075_bZ.field_75098_d && --held.field_77994_a == 0) player.field_71071_by.func_70299_a(player.field_71071_by.field_70461_c, null);
            }
            event.setCanceled(true);
        } else if (armor != null && held.func_77973_b() == Items.field_151097_aZ) {
            if (!wolf.field_70170_p.field_72995_K) {
                wolf.func_70062_b(3, null);
                // The removed armor is dropped through func_70099_a and the held item takes 1
                // damage.
                wolf.func_70099_a(armor, 0.0F);
                held.func_77972_a(1, player);
            }
            event.setCanceled(true);
        } else if (armor != null && held.func_77973_b() == ModItems.ARMADILLO_SCUTE.get() && armor.func_77951_h()) {
            if (!wolf.field_70170_p.field_72995_K) {
                // Each scute takes 8 off the damage value without going below 0, e.g. 5 becomes 0;
                // the repaired copy is then worn again.
                armor.func_77964_b(Math.max(0, armor.func_77960_j() - 8));
                wolf.func_70062_b(3, armor.func_77946_l());
                if (!player.field_71075_bZ.field_75098_d && --held.field_77994_a == 0) player.field_71071_by.func_70299_a(player.field_71071_by.field_70461_c, null);
            }
            event.setCanceled(true);
        }
    }
}
