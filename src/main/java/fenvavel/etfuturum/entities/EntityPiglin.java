/*
 * Implements a hostile mob that barters, holds grudges and converts into an EntityPigZombie. The
 * constructor sets up movement and targeting tasks whose start checks read func_70631_g_ (the baby
 * flag in watcher slot 16), isBrute() and admirationTicks. On the server, func_70636_d runs the
 * per-tick logic. It publishes the admiring and attacking bits to watcher slot 17, counts down
 * anger and admiration, and starts a 120-tick admiration that ends in a barter() drop when the mob
 * picks up or is handed a field_151043_k item. After 300 ticks in which the provider's
 * field_76575_d is false, it replaces itself with an EntityPigZombie. angerAt, func_70097_a and
 * the NBT methods share the same counters.
 */
package fenvavel.etfuturum.entities;

import fenvavel.etfuturum.ModBlocks;
import fenvavel.etfuturum.ModEnchantments;
import fenvavel.etfuturum.ModItems;
import fenvavel.etfuturum.api.spectator.SpectatorUtils;
import fenvavel.etfuturum.configuration.configs.ConfigEnchantsPotions;
import fenvavel.etfuturum.core.handlers.NetherContentEvents;

import java.util.List;
import java.util.UUID;

import net.minecraft.command.IEntitySelector;
import net.minecraft.enchantment.EnchantmentData;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.IEntityLivingData;
import net.minecraft.entity.IRangedAttackMob;
import net.minecraft.entity.SharedMonsterAttributes;
import net.minecraft.entity.ai.EntityAIArrowAttack;
import net.minecraft.entity.ai.EntityAIAttackOnCollide;
import net.minecraft.entity.ai.EntityAIAvoidEntity;
import net.minecraft.entity.ai.EntityAIHurtByTarget;
import net.minecraft.entity.ai.EntityAILookIdle;
import net.minecraft.entity.ai.EntityAINearestAttackableTarget;
import net.minecraft.entity.ai.EntityAISwimming;
import net.minecraft.entity.ai.EntityAIWander;
import net.minecraft.entity.ai.EntityAIWatchClosest;
import net.minecraft.entity.item.EntityItem;
import net.minecraft.entity.monster.EntityMob;
import net.minecraft.entity.monster.EntityPigZombie;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.projectile.EntityArrow;
import net.minecraft.init.Blocks;
import net.minecraft.init.Items;
import net.minecraft.item.ItemArmor;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.DamageSource;
import net.minecraft.world.EnumDifficulty;
import net.minecraft.world.World;

public class EntityPiglin extends EntityMob implements IRangedAttackMob {
    /**
     * Ticks left before the current admiration ends and barter() drops its reward; 0 means not
     * admiring, which also lets the player-targeting selector accept players again.
     */
    private int admirationTicks;
    /**
     * Consecutive ticks spent while the world provider's field_76575_d is false; reset to 0
     * otherwise, and conversion happens once it reaches 300.
     */
    private int unsafeTicks;
    /**
     * Ticks of anger left after angerAt; while above 0 the piglin neither accepts nor picks up
     * items and keeps a gold-wearing player as its target.
     */
    private int angerTicks;
    /**
     * Player to re-target while angerTicks runs, stored as a UUID so it can be written to NBT;
     * cleared once angerTicks reaches 0.
     */
    private UUID angerTarget;

    public EntityPiglin(World world) {
        super(world);
        func_70105_a(0.6f, 1.95f);
        func_70661_as().func_75491_a(true);
        field_70714_bg.func_75776_a(0, new EntityAISwimming(this));
        field_70714_bg.func_75776_a(1, new EntityAIAvoidEntity(this, EntityPigZombie.class, 6.0f, 1.0d, 1.2d));
        field_70714_bg.func_75776_a(1, new EntityAIAvoidEntity(this, EntityPlayer.class, 6.0f, 1.0d, 1.2d) {
            @Override
            public boolean func_75250_a() {
                // Only babies flee from players
                return EntityPiglin.this.func_70631_g_() && super.func_75250_a();
            }
        });
        // Melee and ranged attacks share priority 2, and hasCrossbow() in their start checks makes
        // them exclusive, so the held item alone decides how an adult fights; babies start
        // neither.
        field_70714_bg.func_75776_a(2, new EntityAIAttackOnCollide(this, 1.0d, false) {
            @Override
            public boolean func_75250_a() {
                return !EntityPiglin.this.hasCrossbow() && !func_70631_g_() && super.func_75250_a();
            }
        });
        field_70714_bg.func_75776_a(2, new EntityAIArrowAttack(this, 1.0d, 40, 8.0f) {
            @Override
            public boolean func_75250_a() {
                return EntityPiglin.this.hasCrossbow() && !func_70631_g_() && super.func_75250_a();
            }
        });
        // Hoglin targeting applies only to adult non-brute piglins and never to baby hoglins.
        field_70715_bh.func_75776_a(3, new EntityAINearestAttackableTarget(this, EntityHoglin.class, 80, true, false, entity -> !func_70631_g_() && !isBrute() && !((EntityHoglin) entity).func_70631_g_()));
        field_70714_bg.func_75776_a(5, new EntityAIWander(this, 0.7d));
        field_70714_bg.func_75776_a(6, new EntityAIWatchClosest(this, EntityPlayer.class, 8.0f));
        field_70714_bg.func_75776_a(7, new EntityAILookIdle(this));
        // Retaliation has the highest targeting priority, except for babies, which never
        // retaliate.
        field_70715_bh.func_75776_a(1, new EntityAIHurtByTarget(this, true) {
            @Override
            public boolean func_75250_a() {
                return !EntityPiglin.this.func_70631_g_() && super.func_75250_a();
            }
        });
        // Players become targets only while the piglin is not admiring; a regular piglin also
        // skips any player for whom wearsGold is true, while brutes ignore armor.
        field_70715_bh.func_75776_a(2, new EntityAINearestAttackableTarget(this, EntityPlayer.class, 10, true, false, new IEntitySelector() {
            @Override
            public boolean func_82704_a(Entity entity) {
                return !EntityPiglin.this.func_70631_g_() && EntityPiglin.this.admirationTicks == 0 && (EntityPiglin.this.isBrute() || !EntityPiglin.wearsGold((EntityPlayer) entity));
            }
        }));
        // isBrute() is a constant override, so it gives the subclass's answer even inside this
        // constructor; regular piglins may swap this item for a crossbow in func_110161_a.
        func_70062_b(0, new ItemStack(isBrute() ? Items.field_151006_E : Items.field_151010_B));
    }

    /**
     * Reads watcher slot 17, which only the server-side func_70636_d writes, so client-side code
     * can use these flags too.
     */
    public boolean isAdmiring() {
        return (field_70180_af.func_75683_a(17) & 1) != 0;
    }

    public boolean isAttacking() {
        return (field_70180_af.func_75683_a(17) & 2) != 0;
    }

    public boolean isBrute() {
        return false;
    }

    /**
     * Used by EntityAIArrowAttack, which starts only when hasCrossbow() is true; on the server,
     * when the target is in line of sight, it spawns one arrow aimed at the target and passes 3.0
     * to func_70239_b.
     */
    @Override
    public void func_82196_d(EntityLivingBase target, float distance) {
        if (!field_70170_p.field_72995_K && func_70685_l(target)) {
            EntityArrow arrow = new EntityArrow(field_70170_p, this, target, 1.6F, 6);
            arrow.func_70239_b(3.0D);
            field_70170_p.func_72838_d(arrow);
            func_85030_a("random.bow", 1.0F, 0.8F);
        }
    }

    /**
     * False for an empty hand; true only when the held item is the registered CROSSBOW.
     */
    private boolean hasCrossbow() {
        ItemStack held = func_70694_bm();
        return held != null && held.func_77973_b() == ModItems.CROSSBOW.get();
    }

    @Override
    protected void func_70088_a() {
        super.func_70088_a();
        field_70180_af.func_75682_a(16, (byte) 0); // Used for baby state
        field_70180_af.func_75682_a(17, (byte) 0); // First bit admiration, second bit attacking
    }

    /**
     * Baby state comes only from watcher slot 16, which is set by the spawn roll or restored from
     * the IsBaby tag.
     */
    @Override
    public boolean func_70631_g_() {
        return field_70180_af.func_75683_a(16) != 0;
    }

    /**
     * Brutes skip both rolls; the rolls are independent, so a baby can spawn holding a crossbow
     * even though babies never start an attack task.
     */
    @Override
    public IEntityLivingData func_110161_a(IEntityLivingData livingData) {
        IEntityLivingData data = super.func_110161_a(livingData);

        // Half of the regular piglins spawn with a crossbow
        if (!isBrute() && field_70146_Z.nextBoolean()) {
            func_70062_b(0, ModItems.CROSSBOW.newItemStack());
        }

        // 20% baby chance
        if (!isBrute() && field_70146_Z.nextInt(5) == 0) {
            field_70180_af.func_75692_b(16, (byte) 1);
        }
        return data;
    }

    @Override
    protected boolean func_70650_aV() {
        return true;
    }

    @Override
    protected void func_110147_ax() {
        super.func_110147_ax();
        func_110148_a(SharedMonsterAttributes.field_111267_a).func_111128_a(isBrute() ? 50 : 16);
        func_110148_a(SharedMonsterAttributes.field_111263_d).func_111128_a(0.35);
        func_110148_a(SharedMonsterAttributes.field_111264_e).func_111128_a(isBrute() ? 7 : 5);
        func_110148_a(SharedMonsterAttributes.field_111265_b).func_111128_a(16);
    }

    /**
     * Scans every armor slot and returns on the first piece whose material is GOLD; empty slots
     * and non-armor items are skipped, so bare players give false.
     */
    public static boolean wearsGold(EntityPlayer player) {
        for (ItemStack stack : player.field_71071_by.field_70460_b) {
            if (stack != null && stack.func_77973_b() instanceof ItemArmor) {
                ItemArmor armor = (ItemArmor) stack.func_77973_b();
                if (armor.func_82812_d() == ItemArmor.ArmorMaterial.GOLD) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Starts a 600-tick grudge. Zeroing admirationTicks cancels any pending barter drop, because
     * the drop fires only when the countdown itself reaches 0. The UUID is kept for re-targeting
     * in func_70636_d. A baby keeps the anger timer but gets no target. Players with the
     * field_75102_a capability flag set, or reported as spectators, are ignored.
     */
    public void angerAt(EntityPlayer player) {
        if (!player.field_71075_bZ.field_75102_a && !SpectatorUtils.isSpectator(player)) {
            angerTicks = 600;
            angerTarget = player.func_110124_au();
            admirationTicks = 0;
            func_70624_b(func_70631_g_() ? null : player);
        }
    }

    @Override
    public boolean func_70085_c(EntityPlayer player) {
        // Only an adult non-brute piglin that is calm and not already admiring accepts a held
        // field_151043_k item. The client also returns true, so both sides treat the click as
        // handled, but only the server takes the item and starts admiring. Without the
        // field_75098_d capability, one item is removed, and a stack emptied this way is cleared
        // from the inventory slot at field_70461_c.
        ItemStack held = player.func_70694_bm();
        if (!isBrute() && !func_70631_g_() && admirationTicks == 0 && angerTicks == 0 && held != null && held.func_77973_b() == Items.field_151043_k) {
            if (!field_70170_p.field_72995_K) {
                if (!player.field_71075_bZ.field_75098_d && --held.field_77994_a == 0) {
                    player.field_71071_by.func_70299_a(player.field_71071_by.field_70461_c, null);
                }
                beginAdmiration();
            }
            return true;
        }
        return super.func_70085_c(player);
    }

    /**
     * Sets the 120-tick timer and drops the current target and path; func_70636_d keeps clearing
     * both every tick until the timer ends.
     */
    private void beginAdmiration() {
        admirationTicks = 120;
        func_70624_b(null);
        func_70661_as().func_75499_g();
    }

    @Override
    public void func_70636_d() {
        super.func_70636_d();
        // Everything below is server-side state; clients only see the watcher flags.
        if (field_70170_p.field_72995_K)
            return;

        // Example: admiring with no target writes 1, and attacking while not admiring writes 2.
        field_70180_af.func_75692_b(17, (byte) ((admirationTicks > 0 ? 1 : 0) | (func_70638_az() != null ? 2 : 0)));

        if (func_70631_g_()) {
            // Babies are resized to half the adult size once; the width check stops the resize
            // from repeating every tick.
            if (field_70130_N > 0.3f) {
                func_70105_a(.3f, .975f);
            }
        }
        if (angerTicks > 0) {
            --angerTicks;
            // Once every 20 ticks, if the angry adult has no current target, it looks for the
            // remembered player by UUID within 16 blocks (256 is 16 squared) and resumes the
            // attack.
            if (!func_70631_g_() && angerTarget != null && field_70173_aa % 20 == 0 && func_70638_az() == null) {
                for (Object value : field_70170_p.field_73010_i) {
                    EntityPlayer player = (EntityPlayer) value;
                    if (player.func_110124_au().equals(angerTarget) && !player.field_71075_bZ.field_75102_a && func_70068_e(player) < 256) {
                        func_70624_b(player);
                        break;
                    }
                }
            }
        } else {
            // Anger has run out, so the remembered player is forgotten.
            angerTarget = null;
        }
        // A calm regular piglin drops a player target once that player wears gold armor, matching
        // the player-targeting selector.
        if (!isBrute() && angerTicks == 0 && func_70638_az() instanceof EntityPlayer && wearsGold((EntityPlayer) func_70638_az())) {
            func_70624_b(null);
        }

        if (admirationTicks > 0) {
            // While admiring, the piglin stands still with no target every tick, and the barter()
            // result drops on the tick the timer reaches exactly 0.
            func_70661_as().func_75499_g();
            func_70624_b(null);
            --admirationTicks;
            if (admirationTicks == 0) {
                func_70099_a(barter(), 0.5f);
            }
        } else if (!isBrute() && !func_70631_g_() && angerTicks == 0 && field_70173_aa % 20 == 0 && field_70170_p.func_82736_K().func_82766_b("mobGriefing")) {
            List<EntityItem> nearby = field_70170_p.func_72872_a(EntityItem.class, field_70121_D.func_72314_b(1.0, 0.5, 1.0));
            for (EntityItem item : nearby) {
                ItemStack stack = item.func_92059_d();
                if (!item.field_70128_L && stack != null && stack.func_77973_b() == Items.field_151043_k) {
                    // A single item removes the entity, while a larger stack is copied, reduced by
                    // one and set back with func_92058_a instead of being changed in place; only
                    // the first match is taken per check.
                    if (stack.field_77994_a == 1) {
                        item.func_70106_y();
                    } else {
                        stack = stack.func_77946_l();
                        --stack.field_77994_a;
                        item.func_92058_a(stack);
                    }
                    beginAdmiration();
                    break;
                }
            }
        }
        // Any tick where the provider's field_76575_d is true resets the count, so only 300
        // consecutive other ticks lead to conversion.
        if (field_70170_p.field_73011_w.field_76575_d) {
            unsafeTicks = 0;
        } else {
            ++unsafeTicks;
        }
        if (unsafeTicks >= 300) {
            // The replacement receives func_70631_g_() through func_82227_f, the name when
            // func_94056_bM is true, and a copy of the held stack. The piglin is removed only if
            // the world accepts the new entity; otherwise unsafeTicks stays at 300 or more and
            // conversion is retried next tick.
            EntityPigZombie zombie = new EntityPigZombie(field_70170_p);
            zombie.func_82149_j(this);
            zombie.func_82227_f(func_70631_g_());
            if (func_94056_bM()) {
                zombie.func_94058_c(func_94057_bL());
            }
            if (func_70694_bm() != null) {
                zombie.func_70062_b(0, func_70694_bm().func_77946_l());
            }
            zombie.func_110163_bv();
            if (field_70170_p.func_72838_d(zombie)) {
                func_70106_y();
            }
        }
    }

    /**
     * Builds all twelve fixed reward stacks, rolling each random count, then picks one by weight.
     * The base weights total 316, and each enabled optional reward adds its weight to max.
     * Example: a roll of 300 passes the cumulative 298 after the tenth entry, and the remaining 2
     * falls inside the next weight of 8, which returns the eleventh stack.
     */
    private ItemStack barter() { // make weighted list
        ItemStack[] stuff = new ItemStack[]{
                new ItemStack(Items.field_151079_bi, 2 + field_70146_Z.nextInt(3)),
                new ItemStack(Items.field_151007_F, 3 + field_70146_Z.nextInt(7)),
                new ItemStack(Items.field_151128_bU, 5 + field_70146_Z.nextInt(8)),
                new ItemStack(Blocks.field_150343_Z),
                new ItemStack(Items.field_151059_bz),
                new ItemStack(Items.field_151116_aA, 2 + field_70146_Z.nextInt(3)),
                new ItemStack(Blocks.field_150425_aM, 2 + field_70146_Z.nextInt(7)),
                new ItemStack(Items.field_151130_bT, 2 + field_70146_Z.nextInt(7)),
                new ItemStack(Blocks.field_150351_n, 8 + field_70146_Z.nextInt(9)),
                new ItemStack(Items.field_151068_bn, 1, 8195),
                new ItemStack(Items.field_151068_bn, 1, 16387),
                new ItemStack(Items.field_151068_bn, 1, 0)
        };
        int[] weights = new int[]{10, 20, 20, 40, 40, 40, 40, 40, 40, 8, 8, 10};
        int totalWeight = 0;
        for (int i : weights) {
            totalWeight += i;
        }
        // Set a max, then decrease the result until it's within bounds to get the element
        int max = totalWeight + (ModBlocks.CRYING_OBSIDIAN.isEnabled() ? 40 : 0) + (ModBlocks.BLACKSTONE.isEnabled() ? 40 : 0) + (ModItems.NUGGET_IRON.isEnabled() ? 10 : 0) + (ConfigEnchantsPotions.enableSoulSpeed ? 13 : 0);
        int result = field_70146_Z.nextInt(max);
        for (int i = 0; i < stuff.length; i++) {
            result -= weights[i];
            if (result < 0) {
                return stuff[i];
            }
        }
        // Leftover rolls 0 to 12 land here. Rolls 0 to 4 (result below -8 after subtracting 13)
        // give the Items.field_151134_bR stack from func_92111_a, and rolls 5 to 12 give an
        // Items.field_151167_ab stack; both carry soulSpeed at level 1 to 3.
        if (ConfigEnchantsPotions.enableSoulSpeed && (result -= 13) < 0) {
            final int level = 1 + field_70146_Z.nextInt(3);
            if (result < -8) {
                return Items.field_151134_bR.func_92111_a(new EnchantmentData(ModEnchantments.soulSpeed, level));
            } else {
                ItemStack boot = new ItemStack(Items.field_151167_ab);
                boot.func_77966_a(ModEnchantments.soulSpeed, level);
                return boot;
            }
        }
        if (ModItems.NUGGET_IRON.isEnabled() && (result -= 10) < 0) {
            // 10 to 36 items, since nextInt(27) returns 0 to 26.
            return ModItems.NUGGET_IRON.newItemStack(10 + field_70146_Z.nextInt(27));
        }
        if (ModBlocks.CRYING_OBSIDIAN.isEnabled() && (result -= 40) < 0) {
            return ModBlocks.CRYING_OBSIDIAN.newItemStack(1 + field_70146_Z.nextInt(3));
        }
        // 8 to 16 blocks, since nextInt(9) returns 0 to 8.
        return ModBlocks.BLACKSTONE.newItemStack(8 + field_70146_Z.nextInt(9));
    }

    @Override
    public boolean func_70097_a(DamageSource source, float amount) {
        boolean result = super.func_70097_a(source, amount);
        // Only a successful hit on the server whose source entity is a player reaches
        // NetherContentEvents.anger, along with this piglin's position.
        if (result && !field_70170_p.field_72995_K && source.func_76346_g() instanceof EntityPlayer) {
            NetherContentEvents.anger(field_70170_p, field_70165_t, field_70163_u, field_70161_v, (EntityPlayer) source.func_76346_g());
        }
        return result;
    }

    @Override
    public boolean func_70601_bi() {
        // All five conditions must hold; the first uses the same provider flag that func_70636_d
        // checks to keep unsafeTicks at 0.
        return field_70170_p.field_73011_w.field_76575_d && field_70170_p.field_73013_u != EnumDifficulty.PEACEFUL && field_70170_p.func_72855_b(this.field_70121_D) && field_70170_p.func_72945_a(this, this.field_70121_D).isEmpty() && !field_70170_p.func_72953_d(this.field_70121_D);
    }

    @Override
    public void func_70014_b(NBTTagCompound compound) {
        super.func_70014_b(compound);
        // The baby flag lives only in watcher slot 16, so it needs its own IsBaby key next to the
        // three timers.
        compound.func_74768_a("AdmirationTicks", admirationTicks);
        compound.func_74768_a("UnsafeTicks", unsafeTicks);
        compound.func_74768_a("GoldAngerTicks", angerTicks);
        compound.func_74757_a("IsBaby", func_70631_g_());
        if (angerTarget != null) {
            compound.func_74778_a("AngerTarget", angerTarget.toString());
        }
    }

    @Override
    public void func_70037_a(NBTTagCompound compound) {
        super.func_70037_a(compound);
        // Loaded timers are clamped to the ranges the code itself sets: 0 to 120, 0 to 300 and 0
        // to 600.
        admirationTicks = Math.max(0, Math.min(120, compound.func_74762_e("AdmirationTicks")));
        unsafeTicks = Math.max(0, Math.min(300, compound.func_74762_e("UnsafeTicks")));
        angerTicks = Math.max(0, Math.min(600, compound.func_74762_e("GoldAngerTicks")));
        field_70180_af.func_75692_b(16, (byte) (compound.func_74767_n("IsBaby") ? 1 : 0));
        try {
            // A malformed AngerTarget string makes UUID.fromString throw IllegalArgumentException,
            // which is treated as having no anger target.
            angerTarget = compound.func_74764_b("AngerTarget") ? UUID.fromString(compound.func_74779_i("AngerTarget")) : null;
        } catch (IllegalArgumentException e) {
            angerTarget = null;
        }
    }

    @Override
    protected String func_70639_aQ() {
        return "minecraft_1.21.11:entity.piglin.ambient";
    }

    @Override
    protected String func_70621_aR() {
        return "minecraft_1.21.11:entity.piglin.hurt";
    }

    @Override
    protected String func_70673_aS() {
        return "minecraft_1.21.11:entity.piglin.death";
    }
}
