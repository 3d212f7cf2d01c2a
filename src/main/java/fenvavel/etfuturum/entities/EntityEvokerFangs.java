/*
 * A short-lived hazard entity that waits out a warmup count of server ticks and then sets data
 * watcher slot 16 to 1, which makes clients advance its animation. On one fixed tick of its life
 * countdown it damages nearby living entities once, and it removes itself when life reaches zero.
 * The owner UUID and both counters are saved to and restored from NBT.
 */
package fenvavel.etfuturum.entities;

import java.util.List;
import java.util.UUID;

import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.DamageSource;
import net.minecraft.world.World;

public class EntityEvokerFangs extends Entity {

	private static final int DELAY = 22;
	private int warmup;
	private int life = DELAY;
	private int animationTicks;
	private UUID owner;

	public float animationProgress(float delta) {
		// Adds the partial-tick delta to the animation ticks and divides by DELAY, capped at 1;
		// for example 11 ticks plus 0.5 gives 11.5 / 22 ≈ 0.52.
		return Math.min(1.0F, (this.animationTicks + delta) / (float) DELAY);
	}

	public EntityEvokerFangs(World world) {
		super(world);
		func_70105_a(0.5F, 0.8F);
	}

	public EntityEvokerFangs(World world, EntityLivingBase owner, double x, double y, double z, int warmup) {
		this(world);
		this.owner = owner.func_110124_au();
		func_70107_b(x, y, z);
		this.warmup = warmup;
	}

	@Override
	protected void func_70088_a() {
		field_70180_af.func_75682_a(16, (byte) 0);
	}

	@Override
	public void func_70071_h_() {
		super.func_70071_h_();
		if (field_70170_p.field_72995_K) {
			if (isActive()) {
				++animationTicks;
			}
			return;
		}

		// The post-decrement means a warmup of 3 skips exactly three ticks. Afterwards the value
		// keeps falling below zero.
		if (warmup-- > 0) {
			return;
		}

		field_70180_af.func_75692_b(16, (byte) 1);
		// Life starts at 22 and the comparison uses the old value, so the bite lands on the ninth
		// active tick (22 down to 14). It fires once because life only decreases.
		if (life-- == 14) {
			List<?> targets = field_70170_p.func_72872_a(EntityLivingBase.class,
					field_70121_D.func_72314_b(0.2D, 0.0D, 0.2D));

			for (Object object : targets) {
				EntityLivingBase living = (EntityLivingBase) object;
				// Illagers and the owner are spared; with a null owner the equals check fails, so
				// every non-illager is hit.
				if (!(living instanceof EntityIllager) && !living.func_110124_au().equals(owner)) {
					living.func_70097_a(DamageSource.field_76376_m, 6.0F);
				}
			}
		}

		if (life <= 0) {
			func_70106_y();
		}
	}

	public boolean isActive() {
		return field_70180_af.func_75683_a(16) != 0;
	}

	@Override
	protected void func_70014_b(NBTTagCompound tag) {
		tag.func_74768_a("Warmup", warmup);
		tag.func_74768_a("Life", life);
		if (owner != null) {
			tag.func_74778_a("Owner", owner.toString());
		}
	}

	@Override
	protected void func_70037_a(NBTTagCompound tag) {
		// Restored counters are clamped: warmup to -1..100 and life to 0..DELAY.
		warmup = Math.max(-1, Math.min(100, tag.func_74762_e("Warmup")));
		life = Math.max(0, Math.min(DELAY, tag.func_74762_e("Life")));

		try {
			owner = UUID.fromString(tag.func_74779_i("Owner"));
		} catch (IllegalArgumentException e) {
			owner = null;
		}
	}
}
