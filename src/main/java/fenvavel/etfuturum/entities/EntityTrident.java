/*
 * A thrown projectile that holds a single-item stack taken from the thrower, damages the entity it
 * hits and then either drops that stack or, when the stack has a loyalty level, flies back toward
 * the thrower. The hit handler sets returning, writes 1 into watcher slot 16 and sets
 * field_70145_X together. From then on, where field_72995_K is false, the update method looks the
 * owner up by UUID each call and steers at them until the stack goes into their inventory. Where
 * this code removes the entity it first drops or hands over any stack still held, and reading a
 * saved tag rebuilds slot 16 and field_70145_X from the flag.
 */
package fenvavel.etfuturum.entities;

import fenvavel.etfuturum.ModEnchantments;
import fenvavel.etfuturum.ModItems;

import java.util.UUID;

import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.effect.EntityLightningBolt;
import net.minecraft.entity.passive.EntityWaterMob;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.projectile.EntityThrowable;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.DamageSource;
import net.minecraft.util.MathHelper;
import net.minecraft.util.MovingObjectPosition;
import net.minecraft.world.World;

public class EntityTrident extends EntityThrowable {
    /**
     * Null once dropped or given back; it is set to null right after each drop so one item cannot
     * be dropped twice.
     */
    private ItemStack stack;
    /**
     * Set only by a loyalty hit or by the read method; while true the hit handler ignores hits and
     * the update method homes on the owner.
     */
    private boolean returning;
    /**
     * The returning branch looks the player up by this UUID on every call.
     */
    private UUID owner;

    protected void func_70088_a() {
        super.func_70088_a();
        // Slot 16 mirrors returning as 0 or 1; the branch of the update method that runs where
        // field_72995_K is set reads this slot, not the field.
        field_70180_af.func_75682_a(16, (byte) 0);
    }

    /**
     * Stack and owner stay null here until the read method fills them; a returning trident whose
     * owner is null drops its stack and is removed on its next update.
     */
    public EntityTrident(World world) {
        super(world);
    }

    public EntityTrident(World world, EntityLivingBase shooter, ItemStack stack) {
        super(world, shooter);
        this.owner = shooter.func_110124_au();
        this.stack = stack == null ? null : stack.func_77946_l();
        // Only one item is carried, so that is all a drop or an inventory hand-over can give back.
        if (this.stack != null) this.stack.field_77994_a = 1;
    }

    protected float func_70182_d() {
        return 2.5F;
    }

    protected float func_70185_h() {
        // Five times smaller while func_70090_H is true: 0.01 instead of 0.05.
        return this.func_70090_H() ? 0.01F : 0.05F;
    }

    protected void func_70184_a(MovingObjectPosition hit) {
        // Hits are handled only where field_72995_K is false, and a returning trident ignores them
        // so it cannot damage anything on the way back.
        if (this.field_70170_p.field_72995_K) return;
        if (this.returning) return;

        if (hit.field_72308_g != null) {
            // Impaling adds 2.5 per level only against the four aquatic types below; level 3
            // against a guardian gives 8 + 7.5 = 15.5, while any other entity takes a flat 8.
            int impaling = ModEnchantments.level(ModEnchantments.impaling, this.stack);
            boolean aquatic = hit.field_72308_g instanceof EntityWaterMob
                    || hit.field_72308_g instanceof EntityAquaticAnimal
                    || hit.field_72308_g instanceof EntityNautilus
                    || hit.field_72308_g instanceof EntityGuardian;
            hit.field_72308_g.func_70097_a(DamageSource.func_76356_a(this, this.func_85052_h()), 8.0F + (aquatic ? impaling * 2.5F : 0.0F));

            // Lightning needs all three tests: func_72911_I on the world, a channeling level above
            // 0, and func_72937_j true at the floored position of the hit entity.
            if (this.field_70170_p.func_72911_I()
                    && ModEnchantments.level(ModEnchantments.channeling, this.stack) > 0
                    && this.field_70170_p.func_72937_j(MathHelper.func_76128_c(hit.field_72308_g.field_70165_t), MathHelper.func_76128_c(hit.field_72308_g.field_70163_u), MathHelper.func_76128_c(hit.field_72308_g.field_70161_v)))
                this.field_70170_p.func_72942_c(new EntityLightningBolt(this.field_70170_p, hit.field_72308_g.field_70165_t, hit.field_72308_g.field_70163_u, hit.field_72308_g.field_70161_v));
        }

        // Runs for block hits too. With loyalty the entity stays alive and keeps its stack;
        // otherwise the stack is dropped here and the entity removed.
        if (ModEnchantments.level(ModEnchantments.loyalty, this.stack) > 0) {
            this.returning = true;
            this.field_70180_af.func_75692_b(16, (byte) 1);
            this.field_70145_X = true;
        } else {
            if (this.stack != null) {
                func_70099_a(this.stack, 0.1F);
                this.stack = null;
            }

            this.func_70106_y();
        }
    }

    public void func_70071_h_() {
        // Where field_72995_K is set and slot 16 is non-zero, only func_70030_z runs and the base
        // flight update is skipped, so that side does not fly a returning trident on its own.
        if (this.field_70170_p.field_72995_K && this.field_70180_af.func_75683_a(16) != 0) {
            func_70030_z();
            return;
        }

        if (!this.field_70170_p.field_72995_K && this.returning) {
            this.func_70030_z();
            EntityPlayer player = this.owner == null ? null : this.field_70170_p.func_152378_a(this.owner);
            // If the owner is absent, fails func_70089_S or is in another field_71093_bK, the
            // stack is dropped where the trident is instead of chasing them.
            if (player == null || !player.func_70089_S() || player.field_71093_bK != this.field_71093_bK) {
                if (this.stack != null) {
                    func_70099_a(this.stack, 0.0F);
                    this.stack = null;
                }

                this.func_70106_y();
                return;
            }

            double dx = player.field_70165_t - this.field_70165_t;
            // The aim point is the owner's position raised by func_70047_e.
            double dy = player.field_70163_u + player.func_70047_e() - this.field_70163_u;
            double dz = player.field_70161_v - this.field_70161_v;
            double len = Math.sqrt(dx * dx + dy * dy + dz * dz);

            // Within 1.5 it stops moving; if func_70441_a refuses the stack, or the stack is null,
            // it waits there until field_70173_aa passes 400 and then drops whatever it holds.
            if (len < 1.5D) {
                if (this.stack != null && player.field_71071_by.func_70441_a(this.stack)) {
                    this.stack = null;
                    this.func_70106_y();
                } else if (this.field_70173_aa > 400) {
                    if (this.stack != null) func_70099_a(this.stack, 0.0F);
                    this.stack = null;
                    this.func_70106_y();
                }
                return;
            }

            // Each loyalty level adds 0.15: level 1 moves 0.3 per update and level 3 moves 0.6,
            // along the unit vector to the owner.
            double speed = 0.15D + 0.15D * ModEnchantments.level(ModEnchantments.loyalty, this.stack);
            this.field_70159_w = dx / len * speed;
            this.field_70181_x = dy / len * speed;
            this.field_70179_y = dz / len * speed;
            // Position is set directly to position plus motion, without the base update used
            // below.
            this.func_70107_b(this.field_70165_t + this.field_70159_w, this.field_70163_u + this.field_70181_x, this.field_70161_v + this.field_70179_y);
            return;
        }

        super.func_70071_h_();
        // Outside the returning branch the entity is removed, after dropping any stack, once
        // field_70173_aa exceeds 1200.
        if (!this.field_70170_p.field_72995_K && this.field_70173_aa > 1200) {
            if (this.stack != null) {
                func_70099_a(this.stack, 0.0F);
                this.stack = null;
            }
            this.func_70106_y();
        }
    }

    public void func_70014_b(NBTTagCompound tag) {
        super.func_70014_b(tag);
        // Only written while held, so an empty trident reads back with a null stack.
        if (this.stack != null) tag.func_74782_a("Trident", this.stack.func_77955_b(new NBTTagCompound()));
        tag.func_74757_a("Returning", this.returning);
        if (this.owner != null)
            tag.func_74778_a("OwnerUUID", this.owner.toString());
    }

    public void func_70037_a(NBTTagCompound tag) {
        super.func_70037_a(tag);
        // Trident must be a compound, tag type 10; otherwise the stack is null.
        this.stack = tag.func_150297_b("Trident", 10) ? ItemStack.func_77949_a(tag.func_74775_l("Trident")) : null;
        // Any item other than ModItems.TRIDENT is discarded, so a saved tag can only give this
        // entity that item.
        if (this.stack != null && this.stack.func_77973_b() != ModItems.TRIDENT.get()) this.stack = null;
        this.returning = tag.func_74767_n("Returning");
        // Rebuilds the same trio the loyalty hit sets, so a loaded returning trident keeps homing.
        this.field_70145_X = this.returning;
        this.field_70180_af.func_75692_b(16, (byte) (this.returning ? 1 : 0));
        // A string that UUID.fromString rejects leaves owner null instead of failing the read.
        try {
            this.owner = UUID.fromString(tag.func_74779_i("OwnerUUID"));
        } catch (IllegalArgumentException ignored) {
            this.owner = null;
        }
    }
}
