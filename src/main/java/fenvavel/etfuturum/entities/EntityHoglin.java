/*
 * An animal that is also a hostile mob: it attacks on contact, is tempted by the NETHER_FUNGUS
 * item and breeds with it. Where field_72995_K is false, func_70636_d runs three checks. Every 40
 * ticks it flees a nearby NETHER_FUNGUS block with metadata 1. Every 100 ticks an adult flees when
 * nearby adult piglins outnumber nearby hoglins. The shared repelled flag then blocks targeting,
 * both in the target task and in the tick itself. In a world whose field_76575_d is false it
 * counts ticks, and at 300 it replaces itself with an EntityZoglin that keeps its position, age
 * and name.
 */
package fenvavel.etfuturum.entities;

import fenvavel.etfuturum.ModBlocks;

import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityAgeable;
import net.minecraft.entity.SharedMonsterAttributes;
import net.minecraft.entity.ai.EntityAIAttackOnCollide;
import net.minecraft.entity.ai.EntityAIFollowParent;
import net.minecraft.entity.ai.EntityAIHurtByTarget;
import net.minecraft.entity.ai.EntityAIMate;
import net.minecraft.entity.ai.EntityAINearestAttackableTarget;
import net.minecraft.entity.ai.EntityAISwimming;
import net.minecraft.entity.ai.EntityAITempt;
import net.minecraft.entity.ai.EntityAIWander;
import net.minecraft.entity.ai.EntityAIWatchClosest;
import net.minecraft.entity.monster.IMob;
import net.minecraft.entity.passive.EntityAnimal;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.Items;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.DamageSource;
import net.minecraft.util.MathHelper;
import net.minecraft.world.EnumDifficulty;
import net.minecraft.world.World;

public class EntityHoglin extends EntityAnimal implements IMob {

    /**
     * Counts consecutive ticks where field_76575_d is false and resets to 0 otherwise; it is saved
     * as UnsafeTicks and clamped to 0..300 on load.
     */
    private int unsafeTicks;
    /**
     * Recomputed by the 40-tick fungus scan. While true, the player target task cannot start and
     * the target is cleared every tick, so the effect lasts up to 40 ticks after the fungus is
     * gone.
     */
    private boolean repelled;

    public EntityHoglin(World world) {
        super(world);
        this.func_70105_a(1.4F, 1.4F);
        this.field_70714_bg.func_75776_a(0, new EntityAISwimming(this));
        this.field_70714_bg.func_75776_a(1, new EntityAIAttackOnCollide(this, 1.0D, true));
        this.field_70714_bg.func_75776_a(2, new EntityAIMate(this, 1.0D));
        this.field_70714_bg.func_75776_a(3, new EntityAITempt(this, 1.0D, ModBlocks.NETHER_FUNGUS.getItem(), false));
        this.field_70714_bg.func_75776_a(4, new EntityAIFollowParent(this, 1.0D));
        this.field_70714_bg.func_75776_a(5, new EntityAIWander(this, 0.7D));
        this.field_70714_bg.func_75776_a(6, new EntityAIWatchClosest(this, EntityPlayer.class, 8.0F));
        this.field_70715_bh.func_75776_a(1, new EntityAIHurtByTarget(this, true));
        this.field_70715_bh.func_75776_a(2, new EntityAINearestAttackableTarget(this, EntityPlayer.class, 20, true) {
            @Override
            public boolean func_75250_a() {
                // Only adults that are neither func_70880_s nor repelled look for a player target.
                return !EntityHoglin.this.func_70631_g_() && !EntityHoglin.this.func_70880_s() && !EntityHoglin.this.repelled && super.func_75250_a();
            }
        });
    }

    protected boolean func_70650_aV() {
        return true;
    }

    @Override
    protected void func_110147_ax() {
        super.func_110147_ax();
        this.func_110148_a(SharedMonsterAttributes.field_111267_a).func_111128_a(40.0);
        this.func_110148_a(SharedMonsterAttributes.field_111263_d).func_111128_a(0.3);
        this.func_110140_aT().func_111150_b(SharedMonsterAttributes.field_111264_e).func_111128_a(6.0);
        this.func_110148_a(SharedMonsterAttributes.field_111266_c).func_111128_a(0.6);
    }

    public EntityAgeable func_90011_a(EntityAgeable other) {
        return new EntityHoglin(this.field_70170_p);
    }

    @Override
    public boolean func_70877_b(ItemStack stack) {
        // Breeding needs the NETHER_FUNGUS feature enabled and its item with damage 0; null never
        // matches.
        return stack != null && ModBlocks.NETHER_FUNGUS.isEnabled()
                && stack.func_77973_b() == ModBlocks.NETHER_FUNGUS.getItem() && stack.func_77960_j() == 0;
    }

    public boolean func_70652_k(Entity target) {
        // Young ones deal 0.5, and adults deal 3 + nextInt(6), so 3 to 8.
        boolean hit = target.func_70097_a(DamageSource.func_76358_a(this), this.func_70631_g_() ? 0.5F : 3 + this.field_70146_Z.nextInt(6));
        if (hit && !this.func_70631_g_()) {
            // Adults push the target 0.25 up and 0.5 horizontally along field_70177_z taken as
            // degrees: at 0 the push is (0, 0.25, 0.5), and at 90 it is (-0.5, 0.25, 0).
            target.func_70024_g(-MathHelper.func_76126_a(this.field_70177_z * (float) Math.PI / 180.0F) * 0.5D, 0.25D,
                    MathHelper.func_76134_b(this.field_70177_z * (float) Math.PI / 180.0F) * 0.5D);
        }
        return hit;
    }

    @Override
    public void func_70636_d() {
        super.func_70636_d();
        // Every check below, including the zoglin conversion, runs only where field_72995_K is
        // false.
        if (this.field_70170_p.field_72995_K) {
            return;
        }
        if (this.field_70173_aa % 40 == 0) {
            // Cleared first so that the flag reflects only this scan.
            this.repelled = false;
            int bx = MathHelper.func_76128_c(this.field_70165_t);
            int by = MathHelper.func_76128_c(this.field_70163_u);
            int bz = MathHelper.func_76128_c(this.field_70161_v);
            // Scans 7 by 7 columns from one block below to one above the floored position, 147
            // blocks in all. It stops at the first position that passes func_72899_e and holds
            // NETHER_FUNGUS with metadata 1.
            scan:
            for (int dx = -3; dx <= 3; ++dx) {
                for (int dz = -3; dz <= 3; ++dz) {
                    for (int dy = -1; dy <= 1; ++dy) {
                        int x = bx + dx;
                        int y = by + dy;
                        int z = bz + dz;
                        if (this.field_70170_p.func_72899_e(x, y, z) && this.field_70170_p.func_147439_a(x, y, z) == ModBlocks.NETHER_FUNGUS.get()
                                && this.field_70170_p.func_72805_g(x, y, z) == 1) {
                            this.repelled = true;
                            this.func_70624_b(null);
                            // Paths 4 blocks away from the fungus on each axis at speed 1.3. An
                            // offset of 0 counts as negative, so fungus at dx -2, dz 1 sends it to
                            // x + 4, z - 4.
                            this.func_70661_as().func_75492_a(this.field_70165_t + (dx <= 0 ? 4 : -4), this.field_70163_u,
                                    this.field_70161_v + (dz <= 0 ? 4 : -4), 1.3D);
                            break scan;
                        }
                    }
                }
            }
        }

        if (!this.func_70631_g_() && !this.repelled && this.field_70173_aa % 100 == 0) {
            // Counts adult EntityPiglin within field_70121_D grown by 12, 6 and 12; closest ends
            // up as the last adult in list order.
            int adults = 0;
            EntityPiglin closest = null;
            for (Object object : this.field_70170_p.func_72872_a(EntityPiglin.class,
                    this.field_70121_D.func_72314_b(12.0D, 6.0D, 12.0D))) {
                EntityPiglin piglin = (EntityPiglin) object;
                if (!piglin.func_70631_g_()) {
                    adults++;
                    closest = piglin;
                }
            }
            int herd = this.field_70170_p.func_72872_a(EntityHoglin.class,
                    this.field_70121_D.func_72314_b(12.0D, 6.0D, 12.0D)).size();
            // It flees only when the adult piglins outnumber the EntityHoglin count in the same
            // box.
            if (closest != null && adults > herd) {
                this.func_70624_b(null);
                // Heads for the point mirrored away from that piglin: at x 10 with the piglin at
                // 14, the goal x is 6, and z works the same way.
                this.func_70661_as().func_75492_a(
                        this.field_70165_t + (this.field_70165_t - closest.field_70165_t),
                        this.field_70163_u,
                        this.field_70161_v + (this.field_70161_v - closest.field_70161_v),
                        1.3D);
            }
        }

        if (this.repelled) {
            this.func_70624_b(null);
        }

        // For example, 299 ticks outside followed by one inside resets the count to 0, while 300
        // in a row triggers conversion.
        this.unsafeTicks = this.field_70170_p.field_73011_w.field_76575_d ? 0 : this.unsafeTicks + 1;
        if (this.unsafeTicks >= 300) {
            EntityZoglin zoglin = new EntityZoglin(this.field_70170_p);
            zoglin.func_82149_j(this);
            zoglin.setGrowingAge(this.func_70874_b());
            if (this.func_94056_bM()) {
                zoglin.func_94058_c(this.func_94057_bL());
            }
            // The hoglin is removed only if the zoglin spawned; otherwise unsafeTicks stays at 300
            // or more and the conversion is tried again next tick.
            if (this.field_70170_p.func_72838_d(zoglin)) {
                this.func_70106_y();
            }
        }
    }

    @Override
    public boolean func_70601_bi() {
        // Spawning needs all five conditions: field_76575_d set, difficulty not PEACEFUL, and the
        // three checks on field_70121_D passing.
        return this.field_70170_p.field_73011_w.field_76575_d
                && this.field_70170_p.field_73013_u != EnumDifficulty.PEACEFUL
                && this.field_70170_p.func_72855_b(this.field_70121_D)
                && this.field_70170_p.func_72945_a(this, this.field_70121_D).isEmpty()
                && !this.field_70170_p.func_72953_d(this.field_70121_D);
    }

    protected void func_70628_a(boolean player, int looting) {
        if (!this.func_70631_g_()) {
            // Adults only. With looting 0 this gives 2 to 4 of the item chosen by func_70027_ad,
            // and with looting 2 it gives 2 to 6.
            this.func_145779_a(this.func_70027_ad() ? Items.field_151157_am : Items.field_151147_al,
                    2 + this.field_70146_Z.nextInt(3) + this.field_70146_Z.nextInt(looting + 1));
            int leather = this.field_70146_Z.nextInt(2) + this.field_70146_Z.nextInt(looting + 1);
            // leather ranges from 0 to 1 + looting, and a roll of zero drops nothing.
            if (leather > 0) {
                this.func_145779_a(Items.field_151116_aA, leather);
            }
        }
    }

    @Override
    public void func_70014_b(NBTTagCompound tag) {
        super.func_70014_b(tag);
        tag.func_74768_a("UnsafeTicks", this.unsafeTicks);
    }

    @Override
    public void func_70037_a(NBTTagCompound tag) {
        super.func_70037_a(tag);
        this.unsafeTicks = Math.max(0, Math.min(300, tag.func_74762_e("UnsafeTicks")));
    }

    protected String func_70639_aQ() {
        return "minecraft_1.21.11:entity.hoglin.ambient";
    }

    protected String func_70621_aR() {
        return "minecraft_1.21.11:entity.hoglin.hurt";
    }

    protected String func_70673_aS() {
        return "minecraft_1.21.11:entity.hoglin.death";
    }
}
