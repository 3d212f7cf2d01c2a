/*
 * Crossbow mob that spawns holding the mod's CROSSBOW and fights through the inner CrossbowAttack
 * task. Each tick the task closes in until the target has been visible for 5 ticks within 8
 * blocks, then counts charge ticks in watcher slot 22 up to ItemCrossbow.chargeTime. When charging
 * finishes, it sets the held stack's Charged NBT flag, aims for 25 ticks, then calls func_82196_d
 * and clears the flag. Charge progress lives in the watcher, while the loaded state lives on the
 * item stack.
 */
package fenvavel.etfuturum.entities;

import fenvavel.etfuturum.ModItems;
import fenvavel.etfuturum.items.ItemCrossbow;

import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.IRangedAttackMob;
import net.minecraft.entity.ai.EntityAIBase;
import net.minecraft.entity.projectile.EntityArrow;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.world.World;

public class EntityPillager extends EntityIllager implements IRangedAttackMob {
    public EntityPillager(World world) {
        super(world);
        func_70062_b(0, ModItems.CROSSBOW.newItemStack());
        field_70714_bg.func_75776_a(2, new CrossbowAttack());
    }

    @Override
    protected void func_70088_a() {
        super.func_70088_a();
        this.field_70180_af.func_75682_a(22, -1); // Crossbow charge state. <0: not charging, 0+: charge ticks
    }

    public int getCrossbowChargeTicks() {
        return this.field_70180_af.func_75679_c(22);
    }

    private void chargeTicks(int ticks) {
        this.field_70180_af.func_75692_b(22, ticks);
    }

    /**
     * Needs a held stack; a stack without a tag gets an empty one before the Charged flag is
     * written.
     */
    private void charged(boolean charged) {
        if (!func_70694_bm().func_77942_o()) {
            this.func_70694_bm().func_77982_d(new NBTTagCompound());
        }
        this.func_70694_bm().func_77978_p().func_74757_a("Charged", charged);
    }

    private class CrossbowAttack extends EntityAIBase {
        /**
         * Consecutive ticks with line of sight to the target; any unseen tick resets it to 0.
         */
        private int visibleTicks;
        /**
         * Ticks spent holding a loaded crossbow on a visible target.
         */
        private int aimTicks;

        CrossbowAttack() {
            this.func_75248_a(3);
        }

        @Override
        public boolean func_75250_a() {
            // Runs only with a living target and a held ItemCrossbow, which also ensures charged()
            // has a stack to write to.
            return EntityPillager.this.func_70638_az() != null && EntityPillager.this.func_70638_az().func_70089_S() && EntityPillager.this.func_70694_bm() != null && EntityPillager.this.func_70694_bm().func_77973_b() instanceof ItemCrossbow;
        }

        @Override
        public void func_75251_c() {
            // Resetting both counters and slot 22 drops any half-finished charge, but the Charged
            // flag is left alone, so a loaded crossbow stays loaded for the next run.
            this.aimTicks = 0;
            this.visibleTicks = 0;
            EntityPillager.this.chargeTicks(-1);
            EntityPillager.this.func_70661_as().func_75499_g();
        }

        @Override
        public void func_75246_d() {
            EntityLivingBase target = EntityPillager.this.func_70638_az();
            boolean visible = EntityPillager.this.func_70685_l(target);
            this.visibleTicks = visible ? this.visibleTicks + 1 : 0;
            // 64 is 8 squared, so the pillager halts within 8 blocks once it has seen the target
            // for 5 straight ticks, and otherwise paths toward it.
            if (EntityPillager.this.func_70068_e(target) <= 64.0d && this.visibleTicks >= 5) {
                EntityPillager.this.func_70661_as().func_75499_g();
            } else {
                EntityPillager.this.func_70661_as().func_75497_a(target, 1.0d);
            }
            EntityPillager.this.func_70671_ap().func_75651_a(target, 30.0f, 30.0f);
            // Losing sight cancels the charge and the aim, but not the Charged flag.
            if (!visible) {
                if (EntityPillager.this.getCrossbowChargeTicks() >= 0) {
                    EntityPillager.this.chargeTicks(-1);
                }
                this.aimTicks = 0;
            } else if (ItemCrossbow.charged(EntityPillager.this.func_70694_bm())) {
                ++aimTicks;
                // aimTicks keeps rising past 25 while the target is beyond 8 blocks, so the shot
                // fires on the first tick back in range.
                if (aimTicks >= 25 && EntityPillager.this.func_70068_e(target) <= 64.0d) {
                    EntityPillager.this.func_82196_d(target, 1.0f);
                    EntityPillager.this.charged(false);
                    aimTicks = 0;
                }
            } else if (EntityPillager.this.getCrossbowChargeTicks() >= 0) {
                // Example: if chargeTime returns 25, the watcher counts 0 to 24, and on the 25th
                // tick after charging began the flag is set and the watcher returns to -1.
                int ticks = EntityPillager.this.getCrossbowChargeTicks() + 1;
                if (ticks >= ItemCrossbow.chargeTime(EntityPillager.this.func_70694_bm())) {
                    EntityPillager.this.charged(true);
                    EntityPillager.this.chargeTicks(-1);
                    EntityPillager.this.func_85030_a("minecraft_1.21.11:item.crossbow.loading_end", 1.0f, 1.0f);
                } else {
                    EntityPillager.this.chargeTicks(ticks);
                }
            } else if (this.visibleTicks >= 5 && EntityPillager.this.func_70068_e(target) <= 64.0d) {
                EntityPillager.this.chargeTicks(0);
                EntityPillager.this.func_85030_a("minecraft_1.21.11:item.crossbow.loading_start", 1.0f, 1.0f);
            }
        }
    }

    @Override
    public void func_82196_d(EntityLivingBase target, float distance) {
        if (!field_70170_p.field_72995_K && func_70685_l(target)) {
            // If func_151525_a returns 0 the inaccuracy is 14; at 3 it is 2.
            EntityArrow arrow = new EntityArrow(field_70170_p, this, target, 1.6F, 14 - field_70170_p.field_73013_u.func_151525_a() * 4); // Inaccuracy drops with difficulty
            arrow.func_70239_b(3.0D);
            field_70170_p.func_72838_d(arrow);
            func_85030_a("random.bow", 1.0F, 0.8F);
        }
    }

    @Override
    protected String func_70639_aQ() {
        return "minecraft_1.21.11:entity.pillager.ambient";
    }

    @Override
    protected String func_70621_aR() {
        return "minecraft_1.21.11:entity.pillager.hurt";
    }

    @Override
    protected String func_70673_aS() {
        return "minecraft_1.21.11:entity.pillager.death";
    }
}
