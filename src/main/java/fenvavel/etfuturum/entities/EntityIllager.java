/*
 * Base for raid mobs, holding shared AI and target tasks, attributes, two synced byte flags and
 * raid membership. Data-watcher slot 20 holds the captain flag, and slot 21 holds the attacking
 * flag, which the server rewrites every tick from func_70638_az. raidId ties the mob to
 * RaidProgress: it blocks func_70692_ba, it is cleared every 20 ticks once the raid is inactive,
 * and it is reported on death. Both the captain flag and raidId are saved to and restored from
 * NBT.
 */
package fenvavel.etfuturum.entities;

import fenvavel.etfuturum.ModItems;
import fenvavel.etfuturum.world.RaidProgress;

import net.minecraft.entity.SharedMonsterAttributes;
import net.minecraft.entity.ai.EntityAIHurtByTarget;
import net.minecraft.entity.ai.EntityAILookIdle;
import net.minecraft.entity.ai.EntityAIMoveThroughVillage;
import net.minecraft.entity.ai.EntityAIMoveTowardsRestriction;
import net.minecraft.entity.ai.EntityAINearestAttackableTarget;
import net.minecraft.entity.ai.EntityAISwimming;
import net.minecraft.entity.ai.EntityAIWander;
import net.minecraft.entity.ai.EntityAIWatchClosest;
import net.minecraft.entity.monster.EntityIronGolem;
import net.minecraft.entity.monster.EntityMob;
import net.minecraft.entity.passive.EntityVillager;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.Items;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.DamageSource;
import net.minecraft.world.World;

/**
 * Shared behaviour and synced data for raid illagers.
 */
public abstract class EntityIllager extends EntityMob {

    /** Raid this illager belongs to; 0 when not part of a raid. */
    public int raidId;

    public EntityIllager(World world) {
        super(world);
        this.func_70105_a(0.6F, 1.95F);
        this.field_70714_bg.func_75776_a(0, new EntityAISwimming(this));
        this.field_70714_bg.func_75776_a(5, new EntityAIMoveTowardsRestriction(this, 1.0D));
        this.field_70714_bg.func_75776_a(6, new EntityAIMoveThroughVillage(this, 1.0D, false));
        this.field_70714_bg.func_75776_a(7, new EntityAIWander(this, 0.6D));
        this.field_70714_bg.func_75776_a(8, new EntityAIWatchClosest(this, EntityPlayer.class, 15.0F));
        this.field_70714_bg.func_75776_a(9, new EntityAILookIdle(this));
        this.field_70715_bh.func_75776_a(1, new EntityAIHurtByTarget(this, true));
        this.field_70715_bh.func_75776_a(2, new EntityAINearestAttackableTarget(this, EntityPlayer.class, 20, true));
        this.field_70715_bh.func_75776_a(3, new EntityAINearestAttackableTarget(this, EntityVillager.class, 20, true));
        this.field_70715_bh.func_75776_a(3, new EntityAINearestAttackableTarget(this, EntityIronGolem.class, 20, true));
    }

    @Override
    protected void func_70088_a() {
        super.func_70088_a();
        // Both slots must be registered here before isCaptain, setCaptain or isAttacking read or
        // write them.
        this.field_70180_af.func_75682_a(20, (byte) 0);
        this.field_70180_af.func_75682_a(21, (byte) 0);
    }

    protected boolean func_70650_aV() {
        return true;
    }

    @Override
    protected void func_110147_ax() {
        super.func_110147_ax();
        this.func_110148_a(SharedMonsterAttributes.field_111267_a).func_111128_a(24.0);
        this.func_110148_a(SharedMonsterAttributes.field_111263_d).func_111128_a(0.35);
        this.func_110148_a(SharedMonsterAttributes.field_111265_b).func_111128_a(32.0);
        this.func_110148_a(SharedMonsterAttributes.field_111264_e).func_111128_a(5.0);
    }

    /** Synced to clients; set on the server while the illager has an attack target. */
    public boolean isAttacking() {
        return this.field_70180_af.func_75683_a(21) != 0;
    }

    @Override
    public void func_70636_d() {
        super.func_70636_d();
        if (!this.field_70170_p.field_72995_K) {
            // Written every tick where field_72995_K is false, so slot 21 holds 1 exactly while
            // func_70638_az is non-null.
            this.field_70180_af.func_75692_b(21, (byte) (this.func_70638_az() != null ? 1 : 0));
            // Leave the raid once it is no longer active.
            if (this.raidId != 0 && this.field_70173_aa % 20 == 0
                    && !RaidProgress.get(this.field_70170_p).isActive(this.raidId)) {
                this.raidId = 0;
                // Along with clearing raidId, func_110177_bN is called.
                this.func_110177_bN();
            }
        }
    }

    public boolean isCaptain() {
        return this.field_70180_af.func_75683_a(20) != 0;
    }

    public void setCaptain(boolean captain) {
        this.field_70180_af.func_75692_b(20, (byte) (captain ? 1 : 0));
    }

    @Override
    protected boolean func_70692_ba() {
        // A raid member is never removed by this check; with raidId 0 the superclass decides.
        return this.raidId == 0 && super.func_70692_ba();
    }

    @Override
    public void func_70645_a(DamageSource source) {
        if (!this.field_70170_p.field_72995_K && this.raidId != 0) {
            // Reported before super.func_70645_a runs, only where field_72995_K is false and only
            // for raid members.
            RaidProgress.get(this.field_70170_p).died(this);
        }
        super.func_70645_a(source);
    }

    protected void func_70628_a(boolean player, int looting) {
        if (player) {
            // Only when the player flag is set. The count is nextInt(2 + looting), so 0 or 1 with
            // no looting and 0 to 4 with looting 3.
            int count = this.field_70146_Z.nextInt(2 + looting);
            if (count > 0) {
                this.func_145779_a(Items.field_151166_bC, count);
            }
        }
        // Captains that are not part of a raid drop an Ominous Bottle.
        if (this.isCaptain() && this.raidId == 0) {
            this.func_70099_a(ModItems.OMINOUS_BOTTLE.newItemStack(), 0.0F);
        }
    }

    @Override
    public void func_70014_b(NBTTagCompound tag) {
        super.func_70014_b(tag);
        tag.func_74768_a("EFRRaid", this.raidId);
        // The captain flag is read from watcher slot 20 and stored under PatrolLeader.
        tag.func_74757_a("PatrolLeader", this.isCaptain());
    }

    @Override
    public void func_70037_a(NBTTagCompound tag) {
        super.func_70037_a(tag);
        // Negative stored ids become 0, which means not in a raid; setCaptain then writes slot 20,
        // which func_70088_a has already registered.
        this.raidId = Math.max(0, tag.func_74762_e("EFRRaid"));
        this.setCaptain(tag.func_74767_n("PatrolLeader"));
    }
}
