/*
 * A large illager-type mob driven by two countdowns, a stun and then a roar. When it attacks a
 * player for whom func_70632_aY holds, there is a 50% chance it sets a 40-count stun instead of
 * attacking. Otherwise, a successful hit knocks the target away along its facing. During the stun,
 * func_70636_d clears navigation on each pass; when the stun ends, a 20-count roar starts, and at
 * its midpoint the roar damages and pushes every non-illager nearby. Both counters are saved and
 * clamped on load.
 */
package fenvavel.etfuturum.entities;

import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.SharedMonsterAttributes;
import net.minecraft.entity.ai.EntityAIAttackOnCollide;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.Items;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.DamageSource;
import net.minecraft.util.MathHelper;
import net.minecraft.world.World;

public class EntityRavager extends EntityIllager {

	/**
	 * Both counters count down once per server-side pass of func_70636_d, and while either is
	 * above zero func_70652_k refuses to attack.
	 */
	private int stunTicks, roarTicks;

	public EntityRavager(World world) {
		super(world);
		func_70105_a(1.95F, 2.2F);
		field_70138_W = 1F;

		field_70714_bg.func_75776_a(2, new EntityAIAttackOnCollide(this, 1.0D, true));
	}

	@Override
	protected void func_110147_ax() {
		super.func_110147_ax();
		func_110148_a(SharedMonsterAttributes.field_111267_a).func_111128_a(100D);
		func_110148_a(SharedMonsterAttributes.field_111264_e).func_111128_a(12D);
		func_110148_a(SharedMonsterAttributes.field_111266_c).func_111128_a(0.75D);
	}

	@Override
	public boolean func_70652_k(Entity target) {
		if (stunTicks > 0 || roarTicks > 0)
			return false;

		if (target instanceof EntityPlayer) {
			EntityPlayer player = (EntityPlayer) target;
			if (player.func_70632_aY() && field_70146_Z.nextBoolean()) {
				stunTicks = 40;
				return false;
			}
		}

		boolean hit = super.func_70652_k(target);
		if (hit) {
			// 0.0174533 is about pi/180, so field_70177_z is turned from degrees to radians. With
			// field_70177_z at 0, the push is (0, 0.5, 1).
			target.func_70024_g(-MathHelper.func_76126_a(field_70177_z * 0.0174533F), 0.5D, MathHelper.func_76134_b(field_70177_z * 0.0174533F));
			target.field_70133_I = true;
		}
		return hit;
	}

	@Override
	public void func_70636_d() {
		super.func_70636_d();

		// The counters only run on the side where field_72995_K is false.
		if (field_70170_p.field_72995_K)
			return;

		if (stunTicks > 0) {
			func_70661_as().func_75499_g();
			stunTicks--;
			// The roar starts on the same pass the stun reaches zero, so a full cycle is 40 stun
			// passes followed by 20 roar passes.
			if (stunTicks == 0)
				roarTicks = 20;
		}

		if (roarTicks > 0) {
			roarTicks--;
			// The blast fires only once, when roarTicks falls from 11 to 10, which is the tenth
			// roar pass.
			if (roarTicks == 10) {
				for (Object object : field_70170_p.func_72872_a(EntityLivingBase.class, field_70121_D.func_72314_b(4D, 3D, 4D))) {
					EntityLivingBase target = (EntityLivingBase) object;
					if (target != this && !(target instanceof EntityIllager)) {
						target.func_70097_a(DamageSource.func_76358_a(this), 6F);
						double dx = target.field_70165_t - field_70165_t;
						double dz = target.field_70161_v - field_70161_v;
						// Flooring the distance at 0.1 avoids dividing by zero for a target
						// straight above. For example, offsets (3, 4) give a length of 5 and a
						// push of (0.6, 0.4, 0.8).
						double length = Math.max(0.1D, Math.sqrt(dx * dx + dz * dz));
						target.func_70024_g(dx / length, 0.4D, dz / length);
						target.field_70133_I = true;
					}
				}
			}
		}
	}

	@Override
	protected void func_70628_a(boolean player, int looting) {
		func_145779_a(Items.field_151141_av, 1);
	}

	@Override
	public double func_70042_X() {
		return 2.1D;
	}

	@Override
	public void func_70014_b(NBTTagCompound tag) {
		super.func_70014_b(tag);
		tag.func_74768_a("StunTick", stunTicks);
		tag.func_74768_a("RoarTick", roarTicks);
	}

	@Override
	public void func_70037_a(NBTTagCompound tag) {
		super.func_70037_a(tag);
		// Values are clamped to the ranges the code itself sets (0..40 and 0..20), so a bad tag
		// can't produce an overlong stun or roar.
		stunTicks = MathHelper.func_76125_a(tag.func_74762_e("StunTick"), 0, 40);
		roarTicks = MathHelper.func_76125_a(tag.func_74762_e("RoarTick"), 0, 20);
	}

	@Override
	protected String func_70639_aQ() {
		return "minecraft_1.21.11:entity.ravager.ambient";
	}

	@Override
	protected String func_70621_aR() {
		return "minecraft_1.21.11:entity.ravager.hurt";
	}

	@Override
	protected String func_70673_aS() {
		return "minecraft_1.21.11:entity.ravager.death";
	}
}
