/*
 * A rideable flying mob built on EntityRideableMob. It answers that class's hooks with up to four
 * passengers, flight, a mounted speed of 0.2 and no dash, and it accepts only the HARNESS item as
 * its saddle. func_70085_c handles two cases itself before deferring to the superclass: feeding
 * Items.field_151126_ay to a young one, and taking the harness off an adult with
 * Items.field_151097_aZ. Each tick where field_72995_K is false it may heal. When it has no rider,
 * it also freezes and squares its rotation while an EntityPlayer is inside a thin box at its top.
 */
package fenvavel.etfuturum.entities;

import fenvavel.etfuturum.ModItems;

import net.minecraft.entity.EntityAgeable;
import net.minecraft.entity.SharedMonsterAttributes;
import net.minecraft.entity.ai.EntityAITempt;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.Items;
import net.minecraft.item.ItemStack;
import net.minecraft.util.AxisAlignedBB;
import net.minecraft.world.World;
import net.minecraft.world.WorldServer;

public class EntityHappyGhast extends EntityRideableMob {

    public EntityHappyGhast(World world) {
        super(world);
        this.func_70105_a(4.0F, 4.0F);
        this.func_98054_a(false);
        // The priority-2 tempt task follows holders of Items.field_151126_ay, the same item the
        // young-feeding branch of func_70085_c consumes.
        this.field_70714_bg.func_75776_a(2, new EntityAITempt(this, 1.0, Items.field_151126_ay, false));
    }

    @Override
    protected void func_110147_ax() {
        super.func_110147_ax();
        this.func_110148_a(SharedMonsterAttributes.field_111267_a).func_111128_a(20.0);
    }

    @Override
    public int passengerCount() {
        return 4;
    }

    @Override
    public double func_70042_X() {
        return 4.0D;
    }

    @Override
    protected boolean flyingMount() {
        return true;
    }

    @Override
    protected boolean saddleItem(ItemStack held) {
        // Null, or any item other than HARNESS, is refused.
        return held != null && held.func_77973_b() == ModItems.HARNESS.get();
    }

    @Override
    public boolean func_70877_b(ItemStack stack) {
        // No stack counts for func_70877_b, and func_90011_a yields no offspring.
        return false;
    }

    public EntityAgeable func_90011_a(EntityAgeable mate) {
        return null;
    }

    @Override
    protected void dash() {
        // Ghasts don't dash
    }

    @Override
    protected double mountedSpeed() {
        return 0.2D;
    }

    @Override
    public boolean func_70067_L() {
        return !this.field_70128_L;
    }

    public AxisAlignedBB func_70046_E() {
        // Only the non-young form exposes field_70121_D here; when func_70631_g_ is true this
        // returns null.
        return !this.func_70631_g_() ? this.field_70121_D : null;
    }

    @Override
    protected void func_70069_a(float distance) {
        // No fall damage
    }

    @Override
    public boolean func_70085_c(EntityPlayer player) {
        ItemStack held = player.func_70694_bm();
        if (func_70631_g_() && held != null && held.func_77973_b() == Items.field_151126_ay) {
            if (!this.field_70170_p.field_72995_K) {
                // Moves the value from func_70874_b toward zero by a tenth of its distance, at
                // least 1, and never past 0: -24000 becomes -21600, -5 becomes -4, and -1 becomes
                // 0.
                this.func_70873_a(Math.min(0, this.func_70874_b() + Math.max(1, -this.func_70874_b() / 10)));
                this.consume(player, held);
                if (this.field_70170_p instanceof WorldServer) {
                    ((WorldServer) this.field_70170_p).func_147487_a("happyVillager", this.field_70165_t,
                            this.field_70163_u + (double) (this.field_70131_O / 2.0F), this.field_70161_v, 7,
                            this.field_70130_N / 2.0F, this.field_70131_O / 2.0F, this.field_70130_N / 2.0F, 0.0D);
                }
                this.field_70170_p.func_72956_a(this, "minecraft_1.21.11:entity.ghastling.ambient", 1.0F, 1.0F);
            }
            // Returns true on both sides, so the superclass interaction is skipped whenever a
            // young one is fed.
            return true;
        }
        // Removing the harness needs an adult with a harness, no field_70153_n,
        // Items.field_151097_aZ in hand, and no EntityMobSeat within field_70121_D grown by 8 on
        // every axis.
        if (!func_70631_g_() && isSaddled() && field_70153_n == null
                && held != null && held.func_77973_b() == Items.field_151097_aZ
                && this.field_70170_p.func_72872_a(EntityMobSeat.class,
                this.field_70121_D.func_72314_b(8.0D, 8.0D, 8.0D)).isEmpty()) {
            if (!this.field_70170_p.field_72995_K) {
                // Drops a HARNESS carrying getVariant() as its damage value, then clears flag 1
                // and wears the held item by 1.
                this.func_70099_a(ModItems.HARNESS.newItemStack(1, getVariant()), 0.0F);
                flag(1, false);
                held.func_77972_a(1, player);
            }
            return true;
        }
        return super.func_70085_c(player);
    }

    @Override
    public void func_70636_d() {
        super.func_70636_d();
        if (!this.field_70170_p.field_72995_K) {
            // Heals 1 every 80 ticks when func_70026_G() is true or field_70163_u is at least 128,
            // and every 400 ticks otherwise.
            if (this.field_70173_aa % (!this.func_70026_G() && !(this.field_70163_u >= 128.0D) ? 400 : 80) == 0) {
                this.func_70691_i(1.0F);
            }
            // Checked every 10 ticks with no rider. The box spans field_70121_D horizontally and
            // runs from 0.1 below field_72337_e to 0.6 above it.
            if (this.field_70153_n == null && this.field_70173_aa % 10 == 0
                    && !this.field_70170_p.func_72872_a(EntityPlayer.class,
                    AxisAlignedBB.func_72330_a(this.field_70121_D.field_72340_a, this.field_70121_D.field_72337_e - 0.1D,
                            this.field_70121_D.field_72339_c, this.field_70121_D.field_72336_d,
                            this.field_70121_D.field_72337_e + 0.6D, this.field_70121_D.field_72334_f)).isEmpty()) {
                this.field_70179_y = 0.0D;
                this.field_70181_x = 0.0D;
                this.field_70159_w = 0.0D;
                // Snaps field_70177_z to the nearest multiple of 90: 134 / 90 = 1.49 rounds to 1,
                // giving 90.
                this.field_70177_z = Math.round(this.field_70177_z / 90.0F) * 90;
            }
        }
    }

    public void func_98054_a(boolean child) {
        // The young form passes 0.2375 and the adult passes 1.0.
        this.func_98055_j(child ? 0.2375F : 1.0F);
    }

    protected String func_70639_aQ() {
        // The young form uses the ghastling sound keys, and so do the hurt and death methods
        // below.
        return "minecraft_1.21.11" + (this.func_70631_g_() ? ":entity.ghastling.ambient" : ":entity.happy_ghast.ambient");
    }

    protected String func_70621_aR() {
        return "minecraft_1.21.11" + (this.func_70631_g_() ? ":entity.ghastling.hurt" : ":entity.happy_ghast.hurt");
    }

    protected String func_70673_aS() {
        return "minecraft_1.21.11" + (this.func_70631_g_() ? ":entity.ghastling.death" : ":entity.happy_ghast.death");
    }
}
