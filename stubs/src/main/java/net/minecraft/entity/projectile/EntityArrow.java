// Stand-in for Minecraft 1.7.10: an arrow; it flies by its motion and gravity, hurts the first entity it meets
// (the arrow the direct source, its shooter the attacker) and dies, or sticks where it meets a block.
package net.minecraft.entity.projectile;

import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.DamageSource;
import net.minecraft.util.EntityDamageSourceIndirect;
import net.minecraft.util.MathHelper;
import net.minecraft.util.MovingObjectPosition;
import net.minecraft.util.Vec3;
import net.minecraft.world.World;

public class EntityArrow extends Entity {
    public int field_70251_a;
    public Entity field_70250_c;
    private double damage = 2.0D;
    private boolean inGround;
    private int ticksInAir;

    public EntityArrow(World world) {
        super(world);
        func_70105_a(0.5F, 0.5F);
    }

    @Override
    protected void func_70088_a() {
    }

    public EntityArrow(World world, double x, double y, double z) {
        this(world);
        func_70107_b(x, y, z);
    }

    /** Shot from the shooter's eyes toward the target. */
    public EntityArrow(World world, EntityLivingBase shooter, EntityLivingBase target, float velocity, float inaccuracy) {
        this(world);
        // This stub leaves field_70251_a at 0 in both shooter constructors, while Minecraft sets
        // it to 1 when the shooter is a player.
        field_70250_c = shooter;
        field_70163_u = shooter.field_70163_u + shooter.func_70047_e() - 0.1D;
        double dx = target.field_70165_t - shooter.field_70165_t;
        double dy = target.field_70121_D.field_72338_b + target.field_70131_O / 3.0F - field_70163_u;
        double dz = target.field_70161_v - shooter.field_70161_v;
        double horizontal = MathHelper.func_76133_a(dx * dx + dz * dz);
        if (horizontal >= 1.0E-7D) {
            func_70012_b(shooter.field_70165_t + dx / horizontal, field_70163_u, shooter.field_70161_v + dz / horizontal, 0.0F, 0.0F);
            func_70186_c(dx, dy + horizontal * 0.2D, dz, velocity, inaccuracy);
        }
    }

    /** Shot from the shooter's eyes where it looks. */
    public EntityArrow(World world, EntityLivingBase shooter, float velocity) {
        this(world);
        field_70250_c = shooter;
        // Minecraft then moves the arrow 0.16 to the side and 0.1 down from the eyes; this stub
        // starts it right at the eyes.
        func_70012_b(shooter.field_70165_t, shooter.field_70163_u + shooter.func_70047_e(), shooter.field_70161_v, shooter.field_70177_z, shooter.field_70125_A);
        float yaw = field_70177_z / 180.0F * (float) Math.PI;
        float pitch = field_70125_A / 180.0F * (float) Math.PI;
        double x = -MathHelper.func_76126_a(yaw) * MathHelper.func_76134_b(pitch);
        double z = MathHelper.func_76134_b(yaw) * MathHelper.func_76134_b(pitch);
        double y = -MathHelper.func_76126_a(pitch);
        func_70186_c(x, y, z, velocity * 1.5F, 1.0F);
    }

    public void func_70186_c(double x, double y, double z, float velocity, float inaccuracy) {
        double length = Math.sqrt(x * x + y * y + z * z);
        if (length == 0.0D)
            return;
        x = x / length + field_70146_Z.nextGaussian() * 0.0075D * inaccuracy;
        y = y / length + field_70146_Z.nextGaussian() * 0.0075D * inaccuracy;
        z = z / length + field_70146_Z.nextGaussian() * 0.0075D * inaccuracy;
        field_70159_w = x * velocity;
        field_70181_x = y * velocity;
        field_70179_y = z * velocity;
        field_70177_z = (float) (Math.atan2(x, z) * 180.0D / Math.PI);
        field_70125_A = (float) (Math.atan2(y, Math.sqrt(x * x + z * z)) * 180.0D / Math.PI);
    }

    public void func_70239_b(double value) {
        damage = value;
    }

    @Override
    public void func_70071_h_() {
        super.func_70071_h_();
        // An arrow in the ground stays here for good in this stub; Minecraft despawns it after
        // 1200 ticks there and lets it fall again if its block goes.
        if (inGround)
            return;
        ticksInAir++;
        Vec3 from = Vec3.func_72443_a(field_70165_t, field_70163_u, field_70161_v);
        Vec3 to = Vec3.func_72443_a(field_70165_t + field_70159_w, field_70163_u + field_70181_x, field_70161_v + field_70179_y);
        MovingObjectPosition hit = field_70170_p.func_72933_a(from, to);
        if (hit != null)
            to = hit.field_72307_f;
        Entity closest = null;
        double best = 0.0D;
        for (Entity entity : field_70170_p.func_72839_b(this, field_70121_D.func_72321_a(field_70159_w, field_70181_x, field_70179_y).func_72314_b(1.0D, 1.0D, 1.0D))) {
            if (!entity.func_70067_L() || entity == field_70250_c && ticksInAir < 5)
                continue;
            MovingObjectPosition intercept = entity.field_70121_D.func_72314_b(0.3D, 0.3D, 0.3D).func_72327_a(from, to);
            if (intercept != null) {
                double distance = from.func_72438_d(intercept.field_72307_f);
                if (closest == null || distance < best) {
                    closest = entity;
                    best = distance;
                }
            }
        }
        if (closest != null) {
            float speed = MathHelper.func_76133_a(field_70159_w * field_70159_w + field_70181_x * field_70181_x + field_70179_y * field_70179_y);
            DamageSource source = new EntityDamageSourceIndirect("arrow", this, field_70250_c == null ? this : field_70250_c).func_76349_b();
            // This stub adds none of Minecraft's critical bonus, knockback, fire or stuck-arrow
            // count on a hit.
            if (closest.func_70097_a(source, (float) MathHelper.func_76143_f(speed * damage)))
                func_70106_y();
            else {
                // When a hit is refused, Minecraft also turns the arrow round by 180 degrees and
                // resets its ticks in air; this stub only reverses its motion and slows it.
                field_70159_w *= -0.1D;
                field_70181_x *= -0.1D;
                field_70179_y *= -0.1D;
            }
            return;
        }
        if (hit != null) {
            func_70107_b(hit.field_72307_f.field_72450_a, hit.field_72307_f.field_72448_b, hit.field_72307_f.field_72449_c);
            field_70159_w = field_70181_x = field_70179_y = 0.0D;
            inGround = true;
            return;
        }
        float drag = func_70090_H() ? 0.6F : 0.99F;
        func_70107_b(field_70165_t + field_70159_w, field_70163_u + field_70181_x, field_70161_v + field_70179_y);
        field_70159_w *= drag;
        field_70181_x = field_70181_x * drag - 0.05D;
        field_70179_y *= drag;
    }

    @Override
    protected void func_70014_b(NBTTagCompound tag) {
        tag.func_74780_a("damage", damage);
        tag.func_74757_a("inGround", inGround);
        tag.func_74774_a("pickup", (byte) field_70251_a);
    }

    @Override
    protected void func_70037_a(NBTTagCompound tag) {
        damage = tag.func_74764_b("damage") ? tag.func_74769_h("damage") : damage;
        inGround = tag.func_74767_n("inGround");
        field_70251_a = tag.func_74771_c("pickup");
    }
}
