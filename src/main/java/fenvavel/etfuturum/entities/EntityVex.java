/*
 * A hostile mob that either chases its target or circles a home point, with an optional lifetime
 * after which it takes damage. When an owner UUID is set, on every 40th field_70173_aa it finds
 * the nearby EntityEvoker with that UUID, copies its target and moves home two blocks above it.
 * func_70612_e replaces normal movement: it blends motion toward the aim point, turns to face it
 * and hits the target on contact with a 20-call cooldown. Lifetime, owner and home are saved and
 * read back.
 */
package fenvavel.etfuturum.entities;

import java.util.UUID;

import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.SharedMonsterAttributes;
import net.minecraft.entity.ai.EntityAIHurtByTarget;
import net.minecraft.entity.ai.EntityAINearestAttackableTarget;
import net.minecraft.entity.monster.EntityMob;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.Items;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.DamageSource;
import net.minecraft.util.MathHelper;
import net.minecraft.world.World;

public class EntityVex extends EntityMob {
    private UUID owner;
    /**
     * -1 means no limit; above 0 it counts down by one per call; at 0 it takes 1 damage on each
     * 20th field_70173_aa.
     */
    private int lifetime = -1;
    /**
     * Set to 20 after each hit and counted down by one per func_70636_d call.
     */
    private int attackCooldown;
    /**
     * Centre of the idle circle, which has radius 4.
     */
    private double homeX;
    private double homeY;
    private double homeZ;

    public EntityVex(World world) {
        super(world);
        this.func_70105_a(0.4F, 0.8F);
        this.field_70178_ae = true;
        this.field_70145_X = true;
        this.func_70062_b(0, new ItemStack(Items.field_151040_l));
        this.field_82174_bp[0] = 0.0F;
        this.field_70715_bh.func_75776_a(1, new EntityAIHurtByTarget(this, false));
        this.field_70715_bh.func_75776_a(2, new EntityAINearestAttackableTarget(this, EntityPlayer.class, 20, true));
    }

    public void setOwner(EntityLivingBase owner) {
        // Home starts two blocks above the owner; owner must not be null.
        this.owner = owner.func_110124_au();
        this.homeX = owner.field_70165_t;
        this.homeY = owner.field_70163_u + 2.0D;
        this.homeZ = owner.field_70161_v;
    }

    public void setLifetime(int lifetime) {
        this.lifetime = lifetime;
    }

    protected boolean func_70650_aV() {
        return true;
    }

    protected void func_110147_ax() {
        super.func_110147_ax();
        this.func_110148_a(SharedMonsterAttributes.field_111267_a).func_111128_a(14.0D);
        this.func_110148_a(SharedMonsterAttributes.field_111264_e).func_111128_a(4.0D);
    }

    protected void func_70069_a(float distance) {
    }

    public void func_70636_d() {
        super.func_70636_d();
        // Where field_72995_K is set, nothing below runs.
        if (this.field_70170_p.field_72995_K) return;
        // Without an owner, home is set one block above where it stands when field_70173_aa is
        // exactly 1; a vex loaded later keeps its saved home.
        if (this.owner == null && this.field_70173_aa == 1) {
            this.homeX = this.field_70165_t;
            this.homeY = this.field_70163_u + 1.0D;
            this.homeZ = this.field_70161_v;
        }
        if (this.lifetime > 0) --this.lifetime;
        else if (this.lifetime == 0 && this.field_70173_aa % 20 == 0)
            this.func_70097_a(DamageSource.field_76366_f, 1.0F);
        if (this.attackCooldown > 0) --this.attackCooldown;
        if (this.owner != null && this.field_70173_aa % 40 == 0) {
            // Searches its box grown by 32, 16, 32; the first EntityEvoker with the owner UUID
            // wins, and its target is copied even when null.
            for (Object object : this.field_70170_p.func_72872_a(EntityEvoker.class, this.field_70121_D.func_72314_b(32.0D, 16.0D, 32.0D))) {
                EntityEvoker caster = (EntityEvoker) object;
                if (this.owner.equals(caster.func_110124_au())) {
                    this.func_70624_b(caster.func_70638_az());
                    this.homeX = caster.field_70165_t;
                    this.homeY = caster.field_70163_u + 2.0D;
                    this.homeZ = caster.field_70161_v;
                    break;
                }
            }
        }
    }

    public void func_70612_e(float strafe, float forward) {
        if (this.field_70170_p.field_72995_K) return;
        EntityLivingBase target = this.func_70638_az();
        // A dead target, or one beyond 32 blocks (squared distance 1024), is dropped.
        if (target != null && (!target.func_70089_S() || this.func_70068_e(target) > 1024.0D)) {
            this.func_70624_b(null);
            target = null;
        }
        // With no target the aim point orbits home at radius 4, advancing 0.03 radians per call,
        // one lap in about 209 calls.
        double x = target == null ? this.homeX + Math.sin((double) this.field_70173_aa * 0.03D) * 4.0D : target.field_70165_t;
        double y = target == null ? this.homeY : target.field_70163_u + target.field_70131_O / 2.0F;
        double z = target == null ? this.homeZ + Math.cos((double) this.field_70173_aa * 0.03D) * 4.0D : target.field_70161_v;
        // No movement at all while func_72899_e is false at the aim point.
        if (!this.field_70170_p.func_72899_e(MathHelper.func_76128_c(x), MathHelper.func_76128_c(y), MathHelper.func_76128_c(z))) return;
        double dx = x - this.field_70165_t;
        double dy = y - this.field_70163_u;
        double dz = z - this.field_70161_v;
        double len = Math.sqrt(dx * dx + dy * dy + dz * dz);
        // Within 0.2 of the aim it keeps its current motion without steering.
        if (len > 0.2D) {
            double speed = target == null ? 0.2D : 0.45D;
            // Motion closes 15% of the gap to the desired velocity each call; from rest toward a
            // target the first step is 0.45 * 0.15 = 0.0675.
            this.field_70159_w += (dx / len * speed - this.field_70159_w) * 0.15D;
            this.field_70181_x += (dy / len * speed - this.field_70181_x) * 0.15D;
            this.field_70179_y += (dz / len * speed - this.field_70179_y) * 0.15D;
            this.field_70177_z = (float) (Math.atan2(dz, dx) * 180.0D / Math.PI) - 90.0F;
            this.field_70761_aq = this.field_70177_z;
        }
        this.func_70091_d(this.field_70159_w, this.field_70181_x, this.field_70179_y);
        // Contact means its box grown by 0.2 overlaps the target's box.
        if (target != null && this.attackCooldown == 0 && this.field_70121_D.func_72314_b(0.2D, 0.2D, 0.2D).func_72326_a(target.field_70121_D)) {
            this.func_70652_k(target);
            this.attackCooldown = 20;
        }
    }

    public void func_70014_b(NBTTagCompound tag) {
        super.func_70014_b(tag);
        tag.func_74768_a("LifeTicks", this.lifetime);
        if (this.owner != null) tag.func_74778_a("Owner", this.owner.toString());
        tag.func_74780_a("BoundX", this.homeX);
        tag.func_74780_a("BoundY", this.homeY);
        tag.func_74780_a("BoundZ", this.homeZ);
    }

    public void func_70037_a(NBTTagCompound tag) {
        super.func_70037_a(tag);
        // A missing LifeTicks means no limit; a stored value is clamped to -1..2400.
        this.lifetime = tag.func_74764_b("LifeTicks") ? MathHelper.func_76125_a(tag.func_74762_e("LifeTicks"), -1, 2400) : -1;
        try {
            // A string that UUID.fromString rejects leaves the vex without an owner.
            this.owner = UUID.fromString(tag.func_74779_i("Owner"));
        } catch (IllegalArgumentException ignored) {
            this.owner = null;
        }
        this.homeX = tag.func_74769_h("BoundX");
        this.homeY = tag.func_74769_h("BoundY");
        this.homeZ = tag.func_74769_h("BoundZ");
    }

    protected String func_70639_aQ() {
        return "minecraft_1.21.11:entity.vex.ambient";
    }

    protected String func_70621_aR() {
        return "minecraft_1.21.11:entity.vex.hurt";
    }

    protected String func_70673_aS() {
        return "minecraft_1.21.11:entity.vex.death";
    }
}
