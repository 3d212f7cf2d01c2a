/*
 * Runs a flying hostile mob that circles an anchor point and now and then dives at a target.
 * func_70636_d holds the server-side state machine: it keeps or re-queries a target, counts down
 * phaseTicks, and switches between circling and swooping, moving the anchor above the target.
 * func_70612_e reads the same state (anchor, angle, swooping, attackCooldown) to pick a waypoint
 * on a 10-block circle or at the target, then steers velocity toward it. A size value at index 16
 * scales the dimensions through sizeChanged, and the save and load overrides store it along with
 * the anchor.
 */
package fenvavel.etfuturum.entities;

import fenvavel.etfuturum.ModItems;
import fenvavel.etfuturum.configuration.ContentAvailability;

import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.SharedMonsterAttributes;
import net.minecraft.entity.monster.EntityMob;
import net.minecraft.entity.passive.EntityOcelot;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.MathHelper;
import net.minecraft.util.Vec3;
import net.minecraft.world.World;

public class EntityPhantom extends EntityMob {

	/**
	 * Countdown for the current phase: 160 at spawn or after a hit, 100 for a swoop, 160 to 279
	 * for circling.
	 */
	private int phaseTicks;
	/**
	 * Ticks until another hit is allowed; set to 20 after a hit and lowered once per server tick.
	 */
	private int attackCooldown;
	private boolean swooping;
	/**
	 * Orbit angle in radians; each movement call adds 0.035, so one lap takes about 180 calls.
	 */
	private double angle;
	private double anchorX;
	private double anchorY;
	private double anchorZ;

	public EntityPhantom(World world) {
		super(world);
		func_70105_a(0.9F, 0.5F);
	}

	@Override
	protected boolean func_70650_aV() {
		return true;
	}

	@Override
	protected void func_70088_a() {
		super.func_70088_a();
		field_70180_af.func_75682_a(16, 0);
	}

	@Override
	protected void func_110147_ax() {
		super.func_110147_ax();
		func_110148_a(SharedMonsterAttributes.field_111267_a).func_111128_a(20.0D);
		func_110148_a(SharedMonsterAttributes.field_111264_e).func_111128_a(6.0D);
		func_110148_a(SharedMonsterAttributes.field_111265_b).func_111128_a(64.0D);
	}

	private void sizeChanged() {
		final float scale = 1F + getPhantomSize() * 0.15F;
		func_70105_a(0.9F * scale, 0.5F * scale);
		func_110148_a(SharedMonsterAttributes.field_111264_e).func_111128_a(6 + getPhantomSize());
	}

	public int getPhantomSize() {
		return field_70180_af.func_75679_c(16);
	}

	@Override
	protected String func_70639_aQ() {
		return "minecraft_1.21.11:entity.phantom.ambient";
	}

	@Override
	protected String func_70621_aR() {
		return "minecraft_1.21.11:entity.phantom.hurt";
	}

	@Override
	protected String func_70673_aS() {
		return "minecraft_1.21.11:entity.phantom.death";
	}

	@Override
	protected void func_70069_a(float distance) {
	}

	@Override
	public boolean func_70617_f_() {
		return false;
	}

	@Override
	public void func_70636_d() {
		// During the first two server ticks the anchor is the spawn point, so a new mob orbits
		// where it appeared.
		if (!field_70170_p.field_72995_K && field_70173_aa < 2) {
			anchorX = field_70165_t;
			anchorY = field_70163_u;
			anchorZ = field_70161_v;
			phaseTicks = 160;
		}

		super.func_70636_d();

		// The expected width is recomputed from the size, and sizeChanged runs only when the width
		// is off by more than 0.01, so a changed size is applied once rather than every tick.
		if (Math.abs(field_70130_N - 0.9F * (1F + getPhantomSize() * 0.15F)) > 0.01F)
			sizeChanged();

		if (field_70170_p.field_72995_K)
			return;

		if (field_70170_p.func_72935_r() && field_70170_p.func_72937_j(MathHelper.func_76128_c(field_70165_t), MathHelper.func_76128_c(field_70163_u), MathHelper.func_76128_c(field_70161_v)))
			func_70015_d(8);

		if (attackCooldown > 0)
			attackCooldown--;

		EntityLivingBase target = func_70638_az();
		// The target is replaced when it is null, dead or farther than 64 blocks (squared, 4096);
		// the swoop is cancelled because the new target may differ.
		if (target == null || !target.func_70089_S() || func_70068_e(target) > 64D * 64D) {
			func_70624_b(field_70170_p.func_72856_b(this, 64D));
			target = func_70638_az();
			swooping = false;
		} else if (target instanceof EntityPlayer && ((EntityPlayer) target).field_71075_bZ.field_75102_a) {
			func_70624_b(field_70170_p.func_72856_b(this, 64D));
			target = func_70638_az();
			swooping = false;
		}

		// Every 20 ticks, an EntityOcelot inside the target's box grown by 16, 8 and 16 aborts any
		// swoop and restarts a 160-tick circle.
		if (field_70173_aa % 20 == 0 && target != null && !field_70170_p.func_72872_a(EntityOcelot.class, target.field_70121_D.func_72314_b(16D, 8D, 16D)).isEmpty()) {
			swooping = false;
			phaseTicks = 160;
		}

		if (--phaseTicks <= 0) {
			// A swoop starts only if a target exists and the mob was not already swooping, so
			// phases alternate; the anchor moves 20 above the target, capped at 245.
			swooping = target != null && !swooping;
			phaseTicks = swooping ? 100 : 160 + field_70146_Z.nextInt(120);
			anchorX = target == null ? field_70165_t : target.field_70165_t;
			anchorY = Math.min(245D, (target == null ? field_70163_u : target.field_70163_u) + 20D);
			anchorZ = target == null ? field_70161_v : target.field_70161_v;
		}
	}

	@Override
	public void func_70612_e(float strafe, float forward) {
		if (field_70170_p.field_72995_K)
			return;

		final EntityLivingBase target = func_70638_az();
		angle += 0.035D;
		// At angle 0 the waypoint is anchorX + 10, anchorY, anchorZ; height sways ±3 at half the
		// orbit rate.
		double x = anchorX + Math.cos(angle) * 10D;
		double y = anchorY + Math.sin(angle * 0.5D) * 3D;
		double z = anchorZ + Math.sin(angle) * 10D;

		if (swooping && target != null) {
			x = target.field_70165_t;
			y = target.field_70163_u + target.field_70131_O * 0.6D;
			z = target.field_70161_v;

			// Hits when the squared distance is under 3 (about 1.73 blocks) and the cooldown is
			// clear, then goes back to circling.
			if (func_70068_e(target) < 3D && attackCooldown == 0) {
				func_70652_k(target);
				attackCooldown = 20;
				swooping = false;
				phaseTicks = 160;
			}
		}

		// Traces along 8 ticks of current velocity; a collision or a hit aborts the swoop, adds
		// 0.15 lift and turns the orbit a quarter.
		if (field_70123_F || field_70170_p.func_147447_a(Vec3.func_72443_a(field_70165_t, field_70163_u, field_70161_v), Vec3.func_72443_a(field_70165_t + field_70159_w * 8D, field_70163_u + field_70181_x * 8D, field_70161_v + field_70179_y * 8D), false, true, false) != null) {
			swooping = false;
			field_70181_x += 0.15D;
			angle += Math.PI * 0.5D;
		}

		// If the waypoint block fails this check, the mob aims one block above itself.
		if (!field_70170_p.func_72899_e(MathHelper.func_76128_c(x), MathHelper.func_76128_c(y), MathHelper.func_76128_c(z))) {
			x = field_70165_t;
			y = field_70163_u + 1D;
			z = field_70161_v;
		}

		final double dx = x - field_70165_t;
		final double dy = y - field_70163_u;
		final double dz = z - field_70161_v;
		final double length = Math.sqrt(dx * dx + dy * dy + dz * dz);
		// Velocity moves 10% toward direction times speed: with vx 0, direction x 1 and swoop
		// speed 0.8, vx becomes 0.08. Within 1 block, no steering is done.
		if (length > 1D) {
			final double speed = swooping ? 0.8D : 0.35D;
			field_70159_w += (dx / length * speed - field_70159_w) * 0.1D;
			field_70181_x += (dy / length * speed - field_70181_x) * 0.1D;
			field_70179_y += (dz / length * speed - field_70179_y) * 0.1D;
			field_70177_z = (float) (Math.atan2(dz, dx) * 180D / Math.PI) - 90F;
			field_70125_A = (float) (-Math.atan2(dy, Math.sqrt(dx * dx + dz * dz)) * 180D / Math.PI);
			field_70761_aq = field_70177_z;
		}

		func_70091_d(field_70159_w, field_70181_x, field_70179_y);
	}

	@Override
	protected void func_70628_a(boolean player, int looting) {
		if (player) {
			// One roll from 0 to 1 plus one from 0 to looting; with looting 2 the count is 0 to 3.
			final int count = field_70146_Z.nextInt(2) + field_70146_Z.nextInt(looting + 1);
			if (count > 0)
				ContentAvailability.drop(this, ModItems.PHANTOM_MEMBRANE.newItemStack(count), 0F);
		}
	}

	@Override
	public void func_70014_b(NBTTagCompound tag) {
		super.func_70014_b(tag);
		tag.func_74768_a("Size", getPhantomSize());
		tag.func_74780_a("AX", anchorX);
		tag.func_74780_a("AY", anchorY);
		tag.func_74780_a("AZ", anchorZ);
	}

	@Override
	public void func_70037_a(NBTTagCompound tag) {
		super.func_70037_a(tag);
		// Size is clamped to 0..64; a missing or non-finite anchor falls back to the current
		// position, 10 blocks higher.
		field_70180_af.func_75692_b(16, MathHelper.func_76125_a(tag.func_74762_e("Size"), 0, 64));
		anchorX = tag.func_74764_b("AX") ? tag.func_74769_h("AX") : field_70165_t;
		anchorY = tag.func_74764_b("AY") ? tag.func_74769_h("AY") : field_70163_u + 10D;
		anchorZ = tag.func_74764_b("AZ") ? tag.func_74769_h("AZ") : field_70161_v;

		if (!Double.isFinite(anchorX) || !Double.isFinite(anchorY) || !Double.isFinite(anchorZ)) {
			anchorX = field_70165_t;
			anchorY = field_70163_u + 10D;
			anchorZ = field_70161_v;
		}
	}
}
