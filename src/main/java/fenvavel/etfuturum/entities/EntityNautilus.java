/*
 * Defines a water mount that can be tamed. A synced byte at index 23 holds the tame state. That
 * state controls riding, breeding, despawning and armor fitting, and is saved to NBT as "Tame".
 * Interaction tames with a 1-in-3 chance, fits body armor or removes it, and the armor's damage
 * value sets the armor points. On the server, an adult with no rider in water replaces normal
 * movement with a chase: it swims toward its attacker or a nearby pufferfish and bites it. Each
 * server tick it also counts dry time for damage and keeps a breathing effect on a player rider.
 */
package fenvavel.etfuturum.entities;

import fenvavel.etfuturum.ModItems;
import fenvavel.etfuturum.configuration.configs.ConfigEntities;
import fenvavel.etfuturum.potion.ModPotions;
import fenvavel.etfuturum.world.MobSpawning;

import java.util.List;

import net.minecraft.block.material.Material;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityAgeable;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.EnumCreatureType;
import net.minecraft.entity.SharedMonsterAttributes;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.Items;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.potion.PotionEffect;
import net.minecraft.util.DamageSource;
import net.minecraft.util.MathHelper;
import net.minecraft.world.EnumDifficulty;
import net.minecraft.world.World;

public class EntityNautilus extends EntityRideableMob {

	/**
	 * Counts server ticks in a row spent out of water and rain. It resets to 0 whenever the mob is
	 * wet, and damage starts once it passes 300.
	 */
	private int dryTicks;
	/**
	 * Current chase target. It is set by a living attacker or by a periodic pufferfish scan, and
	 * cleared when the target is dead, more than 16 blocks away or out of water.
	 */
	private EntityLivingBase hunting;
	/**
	 * Ticks left before the next bite is allowed. It is set to 40 after each bite and counts down
	 * only while the chase logic runs.
	 */
	private int attackCooldown;

	public boolean isTamed() {
		return this.field_70180_af.func_75683_a(23) != 0;
	}

	protected void setTamed(boolean value) {
		// Stored as 1 or 0; isTamed treats any nonzero byte as tame.
		this.field_70180_af.func_75692_b(23, (byte) (value ? 1 : 0));
	}

	@Override
	protected void func_70088_a() {
		super.func_70088_a();
		// Slot 23 must be registered here, before isTamed or setTamed first read or write it.
		this.field_70180_af.func_75682_a(23, (byte) 0);
	}

	public EntityNautilus(World world) {
		super(world);
		this.func_70105_a(1.2F, 1.1F);
	}

	@Override
	public int passengerCount() {
		return 1;
	}

	@Override
	protected void func_110147_ax() {
		super.func_110147_ax();
		this.func_110148_a(SharedMonsterAttributes.field_111267_a).func_111128_a(15.0D);
	}

	@Override
	public double func_70042_X() {
		return 1.05D;
	}

	@Override
	protected boolean aquaticMount() {
		return true;
	}

	@Override
	public boolean isCreatureType(EnumCreatureType type, boolean forSpawnCount) {
		// Counts only toward the custom creature type, so spawn caps for other types ignore this
		// mob.
		return type == MobSpawning.NAUTILUS;
	}

	@Override
	public boolean func_70601_bi() {
		int i = MathHelper.func_76128_c(this.field_70165_t);
		int j = MathHelper.func_76128_c(this.field_70163_u);
		int k = MathHelper.func_76128_c(this.field_70161_v);
		// Needs dimension 0 and a block Y strictly between 20 and 62, with water in this block and
		// the one above, and both collision checks passing. For example, Y 61 passes and Y 62
		// fails. The zombie subclass also needs the config flag, a difficulty other than peaceful,
		// and a time that is not daytime.
		return this.field_70170_p.field_73011_w.field_76574_g == 0
				&& j > 20
				&& j < 62
				&& this.field_70170_p.func_72899_e(i, j + 1, k)
				&& this.field_70170_p.func_147439_a(i, j, k).func_149688_o() == Material.field_151586_h
				&& this.field_70170_p.func_147439_a(i, j + 1, k).func_149688_o() == Material.field_151586_h
				&& this.field_70170_p.func_72945_a(this, this.field_70121_D).isEmpty()
				&& this.field_70170_p.func_72855_b(this.field_70121_D)
				&& (!(this instanceof EntityZombieNautilus)
						|| (ConfigEntities.enableModernHostileSpawning
								&& this.field_70170_p.field_73013_u != EnumDifficulty.PEACEFUL
								&& !this.field_70170_p.func_72935_r()));
	}

	@Override
	protected boolean func_70692_ba() {
		// Only untamed mobs without a custom name may despawn.
		return !isTamed() && !func_94056_bM();
	}

	@Override
	public boolean func_70648_aU() {
		return true;
	}

	@Override
	protected boolean mayRide(EntityPlayer player) {
		return isTamed() && super.mayRide(player);
	}

	@Override
	public boolean func_70877_b(ItemStack stack) {
		// Untamed mobs never accept a breeding item.
		return isTamed() && stack != null && stack.func_77973_b() == Items.field_151115_aP && stack.func_77960_j() == 3;
	}

	@Override
	public EntityAgeable func_90011_a(EntityAgeable other) {
		EntityNautilus nautilus = new EntityNautilus(this.field_70170_p);
		// Offspring are born tamed.
		nautilus.setTamed(true);
		return nautilus;
	}

	@Override
	public boolean func_70085_c(EntityPlayer player) {
		ItemStack heldItem = player.func_70694_bm();

		// The taming branch comes first. The item is used up on every try, but taming only happens
		// when nextInt(3) returns 0. On the client it still returns true without any effect.
		if (!isTamed() && (heldItem != null && heldItem.func_77973_b() == Items.field_151115_aP && heldItem.func_77960_j() == 3)) {
			if (!this.field_70170_p.field_72995_K) {
				this.consume(player, heldItem);
				if (this.field_70146_Z.nextInt(3) == 0) {
					this.setTamed(true);
					// Makes the mob persistent and sends status byte 7 to clients.
					this.func_110163_bv();
					this.field_70170_p.func_72960_a(this, (byte) 7);
				}
			}

			return true;
		} else if (isTamed() && (heldItem != null && heldItem.func_77973_b() == ModItems.NAUTILUS_ARMOR.get())) {
			if (!this.field_70170_p.field_72995_K) {
				// Drops any armor already worn first, so replacing it does not lose the old piece.
				if (this.getBodyEquipment() != null) {
					this.func_70099_a(this.getBodyEquipment(), 0.0F);
				}

				// Fits a one-item copy, and consume then takes the item from the player's stack.
				ItemStack armor = heldItem.func_77946_l();
				armor.field_77994_a = 1;
				bodyEquipment(armor);
				this.consume(player, heldItem);
			}

			return true;
		} else if (isTamed() && player.func_70093_af() && heldItem == null && this.getBodyEquipment() != null) {
			if (!this.field_70170_p.field_72995_K) {
				this.func_70099_a(this.getBodyEquipment(), 0.0F);
				bodyEquipment(null);
			}

			return true;
		} else {
			return super.func_70085_c(player);
		}
	}

	@Override
	public int func_70658_aO() {
		ItemStack armor = getBodyEquipment();
		if (armor == null) {
			return 0;
		} else {
			// The damage value is clamped to 0..4. Damage 2 gives 7 points, and damage 9 clamps to
			// 4, which gives 15.
			switch (MathHelper.func_76125_a(armor.func_77960_j(), 0, 4)) {
				case 0:
					return 3;
				case 1:
					return 5;
				case 2:
					return 7;
				case 3:
					return 11;
				case 4:
				default:
					return 15;
			}
		}
	}

	@Override
	public boolean func_70097_a(DamageSource source, float amount) {
		boolean result = super.func_70097_a(source, amount);
		// Only hits that succeed on the server retarget, and only living sources count. Players
		// are included, but the chase only runs while the mob has no rider.
		if (result && !this.field_70170_p.field_72995_K) {
			Entity entity = source.func_76346_g();
			if (entity instanceof EntityLivingBase) {
				EntityLivingBase living = (EntityLivingBase) entity;
				this.hunting = living;
			}
		}

		return result;
	}

	@Override
	public void func_70612_e(float strafe, float forward) {
		// In any other case (client, ridden, out of water, or baby), movement falls through to the
		// parent.
		if (!this.field_70170_p.field_72995_K && this.field_70153_n == null && this.func_70090_H() && !this.func_70631_g_()) {
			if (this.attackCooldown > 0) {
				--this.attackCooldown;
			}

			// With no target, it scans every 80 ticks in a box grown by 12, 6 and 12, and takes
			// the first pufferfish returned.
			if (this.hunting == null && this.field_70173_aa % 80 == 0) {
				for (EntityPufferfish fish : (List<EntityPufferfish>) this.field_70170_p.func_72872_a(EntityPufferfish.class, this.field_70121_D.func_72314_b(12.0D, 6.0D, 12.0D))) {
					this.hunting = fish;
					break;
				}
			}

			// A squared distance of 256 means 16 blocks. A target 17 blocks away gives 289 and is
			// dropped.
			if (this.hunting != null && (!this.hunting.func_70089_S() || this.func_70068_e(this.hunting) > 256.0D || !this.hunting.func_70090_H())) {
				this.hunting = null;
			}

			// If the target is out of sight, there is no return, so normal movement runs.
			if (this.hunting != null && this.func_70685_l(this.hunting)) {
				double dx = this.hunting.field_70165_t - this.field_70165_t;
				double dy = this.hunting.field_70163_u - this.field_70163_u;
				double dz = this.hunting.field_70161_v - this.field_70161_v;
				// The distance is floored at 1, so each tick adds at most 0.03 of motion toward
				// the target on each axis. A target 10 blocks due east adds 0.03 to X motion.
				double dist = Math.max(1.0D, Math.sqrt(dx * dx + dy * dy + dz * dz));
				this.field_70159_w += dx / dist * 0.03D;
				this.field_70181_x += dy / dist * 0.03D;
				this.field_70179_y += dz / dist * 0.03D;
				// A bite deals 4 damage when the target is within 2 blocks and the cooldown is 0,
				// then waits 40 ticks.
				if (dist < 2.0D && this.attackCooldown == 0) {
					this.hunting.func_70097_a(DamageSource.func_76358_a(this), 4.0F);
					this.attackCooldown = 40;
				}

				// It moves by its own motion, then damps that motion by 0.9. The return skips the
				// parent, so normal movement does not also apply this tick.
				this.func_70091_d(this.field_70159_w, this.field_70181_x, this.field_70179_y);
				this.field_70159_w *= 0.9D;
				this.field_70181_x *= 0.9D;
				this.field_70179_y *= 0.9D;
				return;
			}
		}

		super.func_70612_e(strafe, forward);
	}

	@Override
	public void func_70636_d() {
		super.func_70636_d();
		if (!this.field_70170_p.field_72995_K) {
			this.dryTicks = this.func_70026_G() ? 0 : this.dryTicks + 1;
			// After 300 dry ticks, it takes 1 damage on every 20th tick.
			if (this.dryTicks > 300 && this.field_70173_aa % 20 == 0) {
				this.func_70097_a(DamageSource.field_76369_e, 1.0F);
			}

			if (this.field_70153_n instanceof EntityPlayer) {
				EntityPlayer rider = (EntityPlayer) this.field_70153_n;
				if (this.field_70173_aa % 20 == 0) {
					PotionEffect breath = rider.func_70660_b(ModPotions.nautilusBreath);
					// Checked every 20 ticks. It refreshes when the effect is missing, or is level
					// 0 with under 60 ticks left, to 80 ticks. So 80 drops to 60 (kept) and then
					// to 40 (refreshed), and the effect never runs out while riding. Higher-level
					// effects are left as they are.
					if (breath == null || breath.func_76458_c() == 0 && breath.func_76459_b() < 60) {
						rider.func_70690_d(new PotionEffect(ModPotions.nautilusBreath.field_76415_H, 80, 0));
					}
				}
			}
		}
	}

	@Override
	protected void func_70628_a(boolean fromPlayer, int looting) {
		super.func_70628_a(fromPlayer, looting);
		if (this instanceof EntityZombieNautilus) {
			// The zombie subclass drops 0–3 items plus 0 to looting more. For example, looting 2
			// allows up to 5.
			int drops = this.field_70146_Z.nextInt(4) + this.field_70146_Z.nextInt(looting + 1);
			if (drops > 0) {
				this.func_145779_a(Items.field_151078_bh, drops);
			}
		} else if (fromPlayer && this.field_70146_Z.nextFloat() < 0.05F + 0.01F * looting) {
			this.func_70099_a(ModItems.NAUTILUS_SHELL.newItemStack(), 0.0F);
		}
	}

	@Override
	public void func_70014_b(NBTTagCompound tag) {
		super.func_70014_b(tag);
		tag.func_74757_a("Tame", this.isTamed());
	}

	@Override
	public void func_70037_a(NBTTagCompound tag) {
		super.func_70037_a(tag);
		// A missing key reads as false, which loads as untamed.
		this.setTamed(tag.func_74767_n("Tame"));
	}

	@Override
	protected String func_70639_aQ() {
		return "minecraft_1.21.11:entity.nautilus.ambient";
	}

	@Override
	protected String func_70621_aR() {
		return "minecraft_1.21.11:entity.nautilus.hurt";
	}

	@Override
	protected String func_70673_aS() {
		return "minecraft_1.21.11:entity.nautilus.death";
	}
}
