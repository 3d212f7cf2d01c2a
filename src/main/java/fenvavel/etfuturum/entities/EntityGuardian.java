/*
 * Implements a water mob with a charged beam attack. Slot 16 of field_70180_af packs elder (bit 0)
 * and swimming (bit 1), and slot 17 holds the beam target's id. The inner BeamAttack task writes
 * slot 17, and func_70612_e rewrites slot 16 on each server movement call in water. func_70612_e
 * steers toward a waypoint only while slot 17 is 0, so charging a beam halts swimming. setElder
 * rescales size and attributes, and func_70037_a wraps it so the loaded health is kept.
 */
package fenvavel.etfuturum.entities;

import fenvavel.etfuturum.ModBlocks;
import fenvavel.etfuturum.ModItems;
import fenvavel.etfuturum.world.structure.MapGenOceanMonument;
import fenvavel.etfuturum.world.structure.MonumentSpawning;

import net.minecraft.block.material.Material;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.EnumCreatureType;
import net.minecraft.entity.SharedMonsterAttributes;
import net.minecraft.entity.ai.EntityAIBase;
import net.minecraft.entity.ai.EntityAIHurtByTarget;
import net.minecraft.entity.ai.EntityAINearestAttackableTarget;
import net.minecraft.entity.monster.EntityMob;
import net.minecraft.entity.passive.EntitySquid;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.Items;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.potion.Potion;
import net.minecraft.potion.PotionEffect;
import net.minecraft.util.DamageSource;
import net.minecraft.util.MathHelper;
import net.minecraft.world.EnumDifficulty;
import net.minecraft.world.World;

public class EntityGuardian extends EntityMob {

	/**
	 * Starts charge at -10 and adds one per func_75246_d call in which the target is visible. The
	 * target id is published when charge reaches 0, and damage lands at 60 for elders or 80
	 * otherwise. Losing sight clears the attack target, which ends the task.
	 */
	private class BeamAttack extends EntityAIBase {
		private int charge;

		BeamAttack() {
			super();
			this.func_75248_a(3);
		}

		@Override
		public boolean func_75250_a() {
			final EntityLivingBase entity = EntityGuardian.this.func_70638_az();
			// Requires a live target. Non-elders also need func_70068_e above 9D, while elders
			// pass at any value.
			return entity != null && entity.func_70089_S() && (isElder() || EntityGuardian.this.func_70068_e(entity) > 9D);
		}

		@Override
		public boolean func_75253_b() {
			// Keeps running only while the start test holds and func_70068_e stays at or below
			// 256D.
			return this.func_75250_a() && EntityGuardian.this.func_70068_e(EntityGuardian.this.func_70638_az()) <= 256D;
		}

		@Override
		public void func_75249_e() {
			charge = -10;
			EntityGuardian.this.func_70661_as().func_75499_g();
		}

		@Override
		public void func_75251_c() {
			// Resetting slot 17 to 0 lets func_70612_e resume swimming.
			EntityGuardian.this.field_70180_af.func_75692_b(17, 0);
			EntityGuardian.this.func_70624_b(null);
		}

		@Override
		public void func_75246_d() {
			final EntityLivingBase attackTarget = EntityGuardian.this.func_70638_az();
			if (attackTarget != null && EntityGuardian.this.func_70685_l(attackTarget)) {
				EntityGuardian.this.func_70671_ap().func_75651_a(attackTarget, 90F, 90F);

				// Starting from -10, the tenth sighted call brings charge to 0 and writes the
				// target id.
				if (++charge == 0) {
					EntityGuardian.this.field_70180_af.func_75692_b(17, attackTarget.func_145782_y());
				}
				// From -10, a normal guardian fires on its 90th sighted call and an elder on its
				// 70th.
				if (charge >= (isElder() ? 60 : 80)) {
					// The first hit is 1, or 3 on HARD, plus 2 for elders, so 5 for an elder on
					// HARD. The second hit uses the field_111264_e value (6, or 8 after setElder).
					// Clearing the target afterwards makes func_75250_a fail.
					attackTarget.func_70097_a(DamageSource.func_76354_b(EntityGuardian.this, EntityGuardian.this), (EntityGuardian.this.field_70170_p.field_73013_u == EnumDifficulty.HARD ? 3 : 1) + (isElder() ? 2 : 0));
					attackTarget.func_70097_a(DamageSource.func_76358_a(EntityGuardian.this), (float) EntityGuardian.this.func_110148_a(SharedMonsterAttributes.field_111264_e).func_111126_e());
					EntityGuardian.this.func_70624_b(null);
				}
			} else {
				EntityGuardian.this.func_70624_b(null);
			}
		}
	}

	/**
	 * Calls left before a new random waypoint is picked. The three fields below hold that
	 * waypoint.
	 */
	private int swimTicks;
	private double swimX;
	private double swimY;
	private double swimZ;

	public EntityGuardian(World worldIn) {
		super(worldIn);
		this.func_70105_a(0.85F, 0.85F);
		this.field_70728_aV = 10;
		this.field_70714_bg.func_75776_a(1, new BeamAttack());
		this.field_70715_bh.func_75776_a(1, new EntityAIHurtByTarget(this, false));
		this.field_70715_bh.func_75776_a(2, new EntityAINearestAttackableTarget(this, EntityPlayer.class, 10, true));
		this.field_70715_bh.func_75776_a(3, new EntityAINearestAttackableTarget(this, EntitySquid.class, 10, true));
	}

	@Override
	protected boolean func_70650_aV() {
		return true;
	}

	@Override
	protected void func_70088_a() {
		super.func_70088_a();
		// Bit 0: elder, bit 1: swimming
		this.field_70180_af.func_75682_a(16, (byte) 0);
		// Entity id of the beam target, 0 when there is none
		this.field_70180_af.func_75682_a(17, 0);
	}

	@Override
	protected void func_110147_ax() {
		super.func_110147_ax();
		this.func_110148_a(SharedMonsterAttributes.field_111267_a).func_111128_a(30.0D);
		this.func_110148_a(SharedMonsterAttributes.field_111264_e).func_111128_a(6.0D);
		this.func_110148_a(SharedMonsterAttributes.field_111263_d).func_111128_a(0.5D);
		this.func_110148_a(SharedMonsterAttributes.field_111265_b).func_111128_a(16.0D);
	}

	public boolean isElder() {
		return (this.field_70180_af.func_75683_a(16) & 1) != 0;
	}

	public boolean isSwimming() {
		return (this.field_70180_af.func_75683_a(16) & 2) != 0;
	}

	public int beamTarget() {
		return this.field_70180_af.func_75679_c(17);
	}

	public void setElder(final boolean elder) {
		// The & -2 mask clears bit 0 and keeps bit 1, so changing elder leaves the swimming bit as
		// it was.
		this.field_70180_af.func_75692_b(16, (byte) (this.field_70180_af.func_75683_a(16) & -2 | (elder ? 1 : 0)));
		this.func_70105_a(elder ? 1.9975F : 0.85F, elder ? 1.9975F : 0.85F);
		this.func_110148_a(SharedMonsterAttributes.field_111267_a).func_111128_a(elder ? 80.0D : 30.0D);
		this.func_110148_a(SharedMonsterAttributes.field_111264_e).func_111128_a(elder ? 8.0D : 6.0D);
		// Only the elder branch sets health to 80 and calls func_110163_bv. Setting false
		// therefore lowers the base value to 30 but leaves current health untouched here.
		if (elder) {
			this.func_70606_j(80F);
			this.func_110163_bv();
		}
	}

	@Override
	public boolean func_70648_aU() {
		return true;
	}

	@Override
	protected void func_70069_a(float distance) {
	}

	@Override
	public boolean isCreatureType(EnumCreatureType type, boolean forSpawnCount) {
		return type == MonumentSpawning.GUARDIANS;
	}

	@Override
	public boolean func_70601_bi() {
		final int x = MathHelper.func_76128_c(this.field_70165_t);
		final int y = MathHelper.func_76128_c(this.field_70163_u);
		final int z = MathHelper.func_76128_c(this.field_70161_v);
		// Beyond the difficulty, water and collision checks, the position must satisfy
		// MapGenOceanMonument.contains. It then passes when func_72937_j is false, or 1 time in 20
		// when it is true.
		return field_70170_p.field_73013_u != EnumDifficulty.PEACEFUL && field_70170_p.func_147439_a(x, y, z).func_149688_o() == Material.field_151586_h && field_70170_p.func_72855_b(field_70121_D) && field_70170_p.func_72945_a(this, field_70121_D).isEmpty() && MapGenOceanMonument.contains(field_70170_p, x, y, z) && (field_70146_Z.nextInt(20) == 0 || !field_70170_p.func_72937_j(x, y, z));
	}

	@Override
	public boolean func_70097_a(DamageSource source, float amount) {
		// On the server, while not swimming, a living func_76364_f attacker takes 2 damage back.
		// Sources passing func_94541_c or func_82725_o, and those named "thorns", get no reply.
		if (!field_70170_p.field_72995_K && !isSwimming() && !source.func_94541_c() && !source.func_82725_o() && !"thorns".equals(source.func_76355_l()) && source.func_76364_f() instanceof EntityLivingBase) {
			source.func_76364_f().func_70097_a(DamageSource.func_92087_a(this), 2F);
		}
		return super.func_70097_a(source, amount);
	}

	@Override
	public void func_70636_d() {
		super.func_70636_d();
		this.func_70050_g(300);
		if (!this.field_70170_p.field_72995_K) {
			// Out of water and on the ground, the server hops it with upward motion 0.5, a
			// horizontal nudge of up to ±0.2 per axis, and a random yaw.
			if (!this.func_70090_H() && this.field_70122_E) {
				this.field_70181_x = 0.5D;
				this.field_70159_w += (this.field_70146_Z.nextFloat() - 0.5D) * 0.4D;
				this.field_70179_y += (this.field_70146_Z.nextFloat() - 0.5D) * 0.4D;
				this.field_70177_z = this.field_70146_Z.nextFloat() * 360F;
				this.field_70122_E = false;
			}
			// Each elder fires once per 1200 ticks, offset by its entity id so elders do not all
			// fire on the same tick.
			if (this.isElder() && (this.field_70173_aa + this.func_145782_y()) % 1200 == 0) {
				for (final Object object : this.field_70170_p.field_73010_i) {
					final EntityPlayer player = (EntityPlayer) object;

					// Skips players with field_75102_a set and those at a func_70068_e of 2500D or
					// more.
					if (!player.field_71075_bZ.field_75102_a && !(this.func_70068_e(player) >= 2500D)) {
						final PotionEffect effect = player.func_70660_b(Potion.field_76419_f);

						// Reapplies only if the effect is absent, its func_76458_c is below 2, or
						// its func_76459_b is below 1200. This keeps a fresh 6000-tick, level-2
						// effect from being reset each cycle.
						if (effect == null || effect.func_76458_c() < 2 || effect.func_76459_b() < 1200) {
							player.func_70690_d(new PotionEffect(Potion.field_76419_f.field_76415_H, 6000, 2));
						}
					}
				}
			}
		}
		// On the client, an elder whose field_70130_N is below 1F gets the same 1.9975F size that
		// setElder applies.
		if (this.field_70170_p.field_72995_K && this.isElder() && this.field_70130_N < 1F) {
			this.func_70105_a(1.9975F, 1.9975F);
		}
	}

	@Override
	public void func_70612_e(float strafe, float forward) {
		if (!this.field_70170_p.field_72995_K && this.func_70090_H()) {
			final EntityLivingBase entity = this.func_70638_az();
			// A nonzero beam target means BeamAttack is charging, so the waypoint code is skipped
			// and motion only decays.
			final boolean moving = this.beamTarget() == 0;

			if (moving) {
				// A new waypoint is picked when the countdown ends or field_70123_F is set. It
				// lasts 40..79 calls and lies within ±6 horizontally and ±3 vertically.
				if (--this.swimTicks <= 0 || this.field_70123_F) {
					this.swimTicks = 40 + this.field_70146_Z.nextInt(40);
					this.swimX = this.field_70165_t + (this.field_70146_Z.nextDouble() - 0.5D) * 12D;
					this.swimY = this.field_70163_u + (this.field_70146_Z.nextDouble() - 0.5D) * 6D;
					this.swimZ = this.field_70161_v + (this.field_70146_Z.nextDouble() - 0.5D) * 12D;
				}
				// A target with func_70068_e above 64D replaces the waypoint with its eye
				// position.
				if (entity != null && func_70068_e(entity) > 64D) {
					this.swimX = entity.field_70165_t;
					this.swimY = entity.field_70163_u + entity.func_70047_e();
					this.swimZ = entity.field_70161_v;
				}

				final int x = MathHelper.func_76128_c(this.swimX);
				final int y = MathHelper.func_76128_c(this.swimY);
				final int z = MathHelper.func_76128_c(this.swimZ);

				// A waypoint that is not loaded or not water sets swimTicks to 0, so the next call
				// picks another.
				if (this.field_70170_p.func_72899_e(x, y, z) && this.field_70170_p.func_147439_a(x, y, z).func_149688_o() == Material.field_151586_h) {
					final double deltaX = this.swimX - this.field_70165_t;
					final double deltaY = this.swimY - this.field_70163_u;
					final double deltaZ = this.swimZ - this.field_70161_v;
					final double distance = Math.sqrt(deltaX * deltaX + deltaY * deltaY + deltaZ * deltaZ);

					// Adds the unit direction times the acceleration. For example, a waypoint
					// offset of (3, 0, 4) gives distance 5, so a normal guardian gains (0.015, 0,
					// 0.02). The 0.5 cutoff also avoids dividing by a near-zero distance.
					if (distance > 0.5D) {
						final double acceleration = isElder() ? 0.012D : 0.025D;
						this.field_70159_w += deltaX / distance * acceleration;
						this.field_70181_x += deltaY / distance * acceleration;
						this.field_70179_y += deltaZ / distance * acceleration;
						this.field_70177_z = (float) (Math.atan2(deltaZ, deltaX) * 180D / Math.PI) - 90F;
					}
				} else {
					this.swimTicks = 0;
				}
			}
			// Rebuilds both bits each call. Bit 1 is set while moving, which disables the damage
			// reply in func_70097_a.
			this.field_70180_af.func_75692_b(16, (byte) ((isElder() ? 1 : 0) | (moving ? 2 : 0)));
			this.func_70091_d(this.field_70159_w, this.field_70181_x, this.field_70179_y);
			this.field_70159_w *= 0.9D;
			this.field_70181_x *= 0.9D;
			this.field_70179_y *= 0.9D;
		} else {
			super.func_70612_e(strafe, forward);
		}
	}

	@Override
	protected void func_70628_a(boolean wasHitByPlayer, int lootingModifier) {
		if (isElder() && field_70146_Z.nextInt(5) == 0 && ModItems.TIDE_ARMOR_TRIM_SMITHING_TEMPLATE.isEnabled()) {
			func_70099_a(ModItems.TIDE_ARMOR_TRIM_SMITHING_TEMPLATE.newItemStack(), 0F);
		}
		// Gives 0..2 shards plus 0..looting more. A total of zero drops nothing.
		final int shards = field_70146_Z.nextInt(3) + field_70146_Z.nextInt(lootingModifier + 1);
		if (shards > 0 && ModItems.PRISMARINE_SHARD.isEnabled()) {
			func_70099_a(ModItems.PRISMARINE_SHARD.newItemStack(shards), 0F);
		}
		// Values 0..1 drop a fish (field_151101_aQ when func_70027_ad is true), 2..3 drop
		// crystals, and 4 drops nothing, a 40/40/20 split.
		final int extra = field_70146_Z.nextInt(5);
		if (extra < 2) {
			func_70099_a(new ItemStack(func_70027_ad() ? Items.field_151101_aQ : Items.field_151115_aP), 0F);
		} else if (extra < 4) {
			if (ModItems.PRISMARINE_CRYSTALS.isEnabled()) {
				func_70099_a(ModItems.PRISMARINE_CRYSTALS.newItemStack(), 0F);
			}
		}
		// The sponge drops only for elders with wasHitByPlayer true.
		if (isElder() && wasHitByPlayer) {
			if (ModBlocks.SPONGE.isEnabled()) {
				func_70099_a(ModBlocks.SPONGE.newItemStack(1, 1), 0F);
			}
		}
	}

	@Override
	public void func_70014_b(NBTTagCompound nbt) {
		super.func_70014_b(nbt);
		nbt.func_74757_a("Elder", this.isElder());
	}

	@Override
	public void func_70037_a(NBTTagCompound nbt) {
		super.func_70037_a(nbt);
		// setElder(true) sets health to 80, so the health that super loaded is read first and
		// restored afterwards.
		final float health = this.func_110143_aJ();
		this.setElder(nbt.func_74767_n("Elder"));
		this.func_70606_j(health);
	}

	@Override
	protected String func_70639_aQ() {
		return "minecraft_1.21.11:entity.guardian.ambient";
	}

	@Override
	protected String func_70621_aR() {
		return "minecraft_1.21.11:entity.guardian.hurt";
	}

	@Override
	protected String func_70673_aS() {
		return "minecraft_1.21.11:entity.guardian.death";
	}
}
