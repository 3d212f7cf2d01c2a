/*
 * An illager that keeps its distance from players and, while it sees a living target, alternates
 * between summoning vexes and casting a line of fangs toward it. func_70636_d runs two cooldowns
 * and a short casting countdown. When the countdown ends it calls castFangs, which places each
 * fang on the first standing spot in its column. The cooldowns are saved to NBT; the casting
 * countdown is not.
 */
package fenvavel.etfuturum.entities;

import fenvavel.etfuturum.ModItems;

import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.ai.EntityAIAvoidEntity;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.MathHelper;
import net.minecraft.world.World;

public class EntityEvoker extends EntityIllager {

    /**
     * The cooldowns are reset to 100 and 340 and lowered once per server update. casting counts a
     * 20-call windup; since it is not saved, a reload during a windup drops that cast.
     */
    private int spellCooldown;
    private int summonCooldown;
    private int casting;

    public EntityEvoker(World world) {
        super(world);
        this.field_70714_bg.func_75776_a(1, new EntityAIAvoidEntity(this, EntityPlayer.class, 8.0F, 0.6D, 1.0D));
    }

    @Override
    public void func_70636_d() {
        super.func_70636_d();
        if (this.field_70170_p.field_72995_K) {
            return;
        }

        // The cooldowns run down before the target check, so they expire even with no target.
        if (this.spellCooldown > 0) {
            --this.spellCooldown;
        }
        if (this.summonCooldown > 0) {
            --this.summonCooldown;
        }

        EntityLivingBase target = this.func_70638_az();
        if (target == null || !target.func_70089_S() || !this.func_70685_l(target)) {
            return;
        }

        // Navigation is stopped on every windup call. When casting reaches 0 the fangs fire in
        // that same call, and the summon check below can still run afterward.
        if (this.casting > 0) {
            this.func_70661_as().func_75499_g();
            if (--this.casting > 0) {
                return;
            }
            this.castFangs(target);
        }

        // Summoning outranks spells. It needs fewer than 8 vexes nearby, then adds 3, so up to 10
        // can exist. Each vex is placed at a whole-block offset from -2 to 2 and lives 600 to
        // 2399.
        if (this.summonCooldown == 0 && this.field_70170_p.func_72872_a(EntityVex.class, this.field_70121_D.func_72314_b(16.0D, 8.0D, 16.0D)).size() < 8) {
            this.summonCooldown = 340;
            for (int i = 0; i < 3; ++i) {
                EntityVex vex = new EntityVex(this.field_70170_p);
                vex.func_70012_b(this.field_70165_t + this.field_70146_Z.nextInt(5) - 2.0D, this.field_70163_u + 1.0D, this.field_70161_v + this.field_70146_Z.nextInt(5) - 2.0D, 0.0F, 0.0F);
                vex.setOwner(this);
                vex.func_70624_b(target);
                vex.setLifetime(600 + this.field_70146_Z.nextInt(1800));
                this.field_70170_p.func_72838_d(vex);
            }
        } else if (this.spellCooldown == 0) {
            // By the time the windup ends, spellCooldown is down to 80, so a new cast cannot start
            // right after the fangs fire.
            this.spellCooldown = 100;
            this.casting = 20;
        }
    }

    private void castFangs(EntityLivingBase target) {
        double angle = Math.atan2(target.field_70161_v - this.field_70161_v, target.field_70165_t - this.field_70165_t);
        // Sixteen fangs at 1.25-block steps toward the target, the first at 1.25 and the last at
        // 20. The delay is i * 2, so it runs from 0 to 30.
        for (int i = 0; i < 16; ++i) {
            double x = this.field_70165_t + Math.cos(angle) * (i + 1) * 1.25D;
            double z = this.field_70161_v + Math.sin(angle) * (i + 1) * 1.25D;
            int bx = MathHelper.func_76128_c(x);
            int bz = MathHelper.func_76128_c(z);
            int top = MathHelper.func_76128_c(Math.max(target.field_70163_u, this.field_70163_u) + 1.0D);
            int low = Math.max(0, MathHelper.func_76128_c(Math.min(target.field_70163_u, this.field_70163_u)) - 2);
            // The scan goes down from one above the higher of the two y values to two below the
            // lower, never below 0, and stops at an unloaded block. It picks the first y where the
            // block below passes func_149721_r and the block at y does not. If no y matches, that
            // fang is skipped.
            for (int y = top; y >= low && this.field_70170_p.func_72899_e(bx, y, bz); --y) {
                if (this.field_70170_p.func_147439_a(bx, y - 1, bz).func_149721_r() && !this.field_70170_p.func_147439_a(bx, y, bz).func_149721_r()) {
                    this.field_70170_p.func_72838_d(new EntityEvokerFangs(this.field_70170_p, this, x, y, z, i * 2));
                    break;
                }
            }
        }
    }

    @Override
    protected void func_70628_a(boolean recentlyHit, int lootingLevel) {
        super.func_70628_a(recentlyHit, lootingLevel);
        if (ModItems.TOTEM_OF_UNDYING.isEnabled()) {
            this.func_70099_a(ModItems.TOTEM_OF_UNDYING.newItemStack(), 0.0F);
        }
    }

    @Override
    public void func_70014_b(NBTTagCompound tag) {
        super.func_70014_b(tag);
        tag.func_74768_a("SpellCooldown", this.spellCooldown);
        tag.func_74768_a("SummonCooldown", this.summonCooldown);
    }

    @Override
    public void func_70037_a(NBTTagCompound tag) {
        super.func_70037_a(tag);
        // Clamped to the ranges set in func_70636_d; missing keys give 0, so both abilities are
        // ready at once.
        this.spellCooldown = MathHelper.func_76125_a(tag.func_74762_e("SpellCooldown"), 0, 100);
        this.summonCooldown = MathHelper.func_76125_a(tag.func_74762_e("SummonCooldown"), 0, 340);
    }

    @Override
    protected String func_70639_aQ() {
        return "minecraft_1.21.11:entity.evoker.ambient";
    }

    @Override
    protected String func_70621_aR() {
        return "minecraft_1.21.11:entity.evoker.hurt";
    }

    @Override
    protected String func_70673_aS() {
        return "minecraft_1.21.11:entity.evoker.death";
    }
}
