/*
 * Aquatic hunter built on the base swim controller. Its swimDestination steers toward a breeding
 * partner first, then toward its attack target and bites within reach, and otherwise leaves the
 * base to wander. Server ticks in func_70636_d handle drying out, cooldowns, the play-dead state
 * started from func_70097_a, and picking the nearest prey every 40 ticks. Variant and play-dead
 * flag sit at indices 20 and 21 of field_70180_af. The tag written when the axolotl is bucketed in
 * func_70085_c is read back by readBucket.
 */
package fenvavel.etfuturum.entities;

import fenvavel.etfuturum.ModItems;
import fenvavel.etfuturum.world.MobSpawning;

import net.minecraft.entity.EntityAgeable;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.EnumCreatureType;
import net.minecraft.entity.IEntityLivingData;
import net.minecraft.entity.SharedMonsterAttributes;
import net.minecraft.entity.ai.EntityAIFollowParent;
import net.minecraft.entity.ai.EntityAIMate;
import net.minecraft.entity.ai.EntityAITempt;
import net.minecraft.entity.ai.EntityAIWander;
import net.minecraft.entity.passive.EntitySquid;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.Items;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.potion.Potion;
import net.minecraft.potion.PotionEffect;
import net.minecraft.util.DamageSource;
import net.minecraft.util.MathHelper;
import net.minecraft.world.World;

public class EntityAxolotl extends EntityAquaticAnimal {

	/**
	 * Ticks of moisture left. It refills to 6000 while func_70026_G is true and keeps falling
	 * below zero while dry.
	 */
	private int moisture = 6000;
	/**
	 * Remaining play-dead ticks, counted only on the server and never saved.
	 */
	private int playDeadTicks;
	/**
	 * After a kill, fish and squid stop counting as prey until this reaches 0; saved and clamped
	 * to 2400 on read.
	 */
	private int huntCooldown;
	/**
	 * Ticks until the next bite is allowed; set to 20 after each bite.
	 */
	private int attackCooldown;
	private boolean fromBucket;
	/**
	 * Partner found by the last scan; it is kept between scans and reset at each 20-tick rescan.
	 */
	private EntityAxolotl courting;

	public EntityAxolotl(World world) {
		super(world);
		func_70105_a(0.75F, 0.42F);
		field_70714_bg.func_75776_a(1, new EntityAIMate(this, 1.0D));
		field_70714_bg.func_75776_a(2, new EntityAITempt(this, 1.0D, ModItems.TROPICAL_FISH_BUCKET.get(), false));
		field_70714_bg.func_75776_a(3, new EntityAIFollowParent(this, 1.0D));
		field_70714_bg.func_75776_a(4, new EntityAIWander(this, 0.6D));
	}

	@Override
	protected void func_70088_a() {
		super.func_70088_a();
		field_70180_af.func_75682_a(20, Integer.valueOf(0));
		field_70180_af.func_75682_a(21, (byte) 0);
	}

	@Override
	protected void func_110147_ax() {
		super.func_110147_ax();
		func_110148_a(SharedMonsterAttributes.field_111267_a).func_111128_a(14.0D);
		func_110148_a(SharedMonsterAttributes.field_111263_d).func_111128_a(0.15D);
	}

	@Override
	public boolean func_70648_aU() {
		return true;
	}

	@Override
	protected boolean func_70692_ba() {
		// Never despawns once it has come from a bucket or func_94056_bM is true.
		return !fromBucket && !func_94056_bM();
	}

	@Override
	public boolean isCreatureType(EnumCreatureType type, boolean forSpawnCount) {
		// Counts only under MobSpawning.AXOLOTLS, whatever forSpawnCount is.
		return type == MobSpawning.AXOLOTLS;
	}

	public int getVariant() {
		return field_70180_af.func_75679_c(20);
	}

	private void variant(int variant) {
		// Clamped to 0..4, so out-of-range saved or bucket values land on an end of the range.
		field_70180_af.func_75692_b(20, MathHelper.func_76125_a(variant, 0, 4));
	}

	public boolean isPlayingDead() {
		return field_70180_af.func_75683_a(21) != 0;
	}

	@Override
	protected String func_70639_aQ() {
		return "minecraft_1.21.11:entity.axolotl." + (func_70090_H() ? "idle_water" : "idle_air");
	}

	@Override
	protected String func_70621_aR() {
		return "minecraft_1.21.11:entity.axolotl.hurt";
	}

	@Override
	protected String func_70673_aS() {
		return "minecraft_1.21.11:entity.axolotl.death";
	}

	@Override
	protected boolean canSwim() {
		// While playing dead, the base controller skips steering but still applies motion and
		// damping.
		return !isPlayingDead();
	}

	@Override
	public boolean func_70601_bi() {
		// Needs y in 1..62, water two blocks deep, and func_72937_j false at its own block.
		return wetSpawn(1, 62) && !field_70170_p.func_72937_j(MathHelper.func_76128_c(field_70165_t), MathHelper.func_76128_c(field_70163_u), MathHelper.func_76128_c(field_70161_v));
	}

	@Override
	public IEntityLivingData func_110161_a(IEntityLivingData data) {
		super.func_110161_a(data);
		// Spawned variants are 0..3; variant 4 only comes from breeding or stored data.
		variant(field_70146_Z.nextInt(4));
		return data;
	}

	@Override
	public boolean func_70877_b(ItemStack stack) {
		return stack != null && stack.func_77973_b() == ModItems.TROPICAL_FISH_BUCKET.get();
	}

	@Override
	public EntityAgeable func_90011_a(EntityAgeable mate) {
		EntityAxolotl child = new EntityAxolotl(field_70170_p);
		// There is a 1-in-1200 chance of variant 4; otherwise a coin flip picks this axolotl's or
		// the mate's variant.
		child.variant(field_70146_Z.nextInt(1200) == 0 ? 4 : field_70146_Z.nextBoolean() ? getVariant() : ((EntityAxolotl) mate).getVariant());
		return child;
	}

	/**
	 * Reads the tag written in func_70085_c: marks fromBucket, calls func_110163_bv, and clamps
	 * Variant to 0..4, Age to -24000..6000, and Health, if present, to 1..func_110138_aP().
	 */
	public void readBucket(NBTTagCompound tag) {
		fromBucket = true;
		func_110163_bv();
		variant(tag.func_74762_e("Variant"));
		func_70873_a(MathHelper.func_76125_a(tag.func_74762_e("Age"), -24000, 6000));
		if (tag.func_74764_b("Health")) func_70606_j(MathHelper.func_76131_a(tag.func_74760_g("Health"), 1.0F, func_110138_aP()));
	}

	@Override
	public boolean func_70085_c(EntityPlayer player) {
		ItemStack held = player.func_70694_bm();
		// Scooping needs Items.field_151131_as and func_70089_S; the client returns true without
		// changing anything.
		if (held != null && held.func_77973_b() == Items.field_151131_as && func_70089_S()) {
			if (!field_70170_p.field_72995_K) {
				ItemStack bucket = ModItems.AXOLOTL_BUCKET.newItemStack();
				NBTTagCompound tag = new NBTTagCompound();
				tag.func_74768_a("Variant", getVariant());
				tag.func_74768_a("Age", func_70874_b());
				tag.func_74776_a("Health", func_110143_aJ());
				bucket.func_77982_d(tag);
				if (func_94056_bM()) bucket.func_151001_c(func_94057_bL());
				// When field_75098_d is false, the bucket replaces the held stack in the current
				// slot. Otherwise it is added to the inventory, or dropped if that fails.
				if (!player.field_71075_bZ.field_75098_d) {
					player.field_71071_by.func_70299_a(player.field_71071_by.field_70461_c, bucket);
				} else if (!player.field_71071_by.func_70441_a(bucket)) {
					player.func_71019_a(bucket, false);
				}
				func_70106_y();
			}
			return true;
		}
		// Read before the super call; together with its result, it decides whether an empty
		// Items.field_151131_as is handed back.
		boolean food = func_70877_b(held);
		boolean consumed = super.func_70085_c(player);
		if (food && consumed && !field_70170_p.field_72995_K && !player.field_71075_bZ.field_75098_d) {
			ItemStack empty = new ItemStack(Items.field_151131_as);
			// If the fed stack is used up, the empty bucket takes its slot; otherwise it goes into
			// the inventory or is dropped.
			if (held.field_77994_a <= 0) {
				player.field_71071_by.func_70299_a(player.field_71071_by.field_70461_c, empty);
			} else if (!player.field_71071_by.func_70441_a(empty)) {
				player.func_71019_a(empty, false);
			}
		}
		return consumed;
	}

	@Override
	public boolean func_70097_a(DamageSource source, float amount) {
		boolean hit = super.func_70097_a(source, amount);
		// Needs a server-side hit in water from an EntityLivingBase, a 1-in-3 roll, and either
		// health below half of max or amount above nextInt(3). For example, amount 2 passes on
		// rolls 0 and 1, and amount 3 always passes.
		if (hit && !field_70170_p.field_72995_K && func_70090_H() && source.func_76346_g() instanceof EntityLivingBase && field_70146_Z.nextInt(3) == 0 && (func_110143_aJ() < func_110138_aP() / 2.0F || amount > field_70146_Z.nextInt(3))) {
			playDeadTicks = 200;
			field_70180_af.func_75692_b(21, (byte) 1);
			// Clearing the target and path, together with canSwim now returning false, leaves it
			// drifting still.
			func_70624_b(null);
			func_70661_as().func_75499_g();
			func_70690_d(new PotionEffect(Potion.field_76428_l.field_76415_H, 200, 0));
		}
		return hit;
	}

	@Override
	protected boolean swimDestination() {
		// Partner search runs only when func_70880_s is true. Every 20 ticks it rescans an 8, 4, 8
		// box and takes the first func_70878_b match.
		if (func_70880_s()) {
			if (field_70173_aa % 20 == 0) {
				courting = null;
				for (Object object : field_70170_p.func_72872_a(EntityAxolotl.class, field_70121_D.func_72314_b(8.0D, 4.0D, 8.0D))) {
					EntityAxolotl mate = (EntityAxolotl) object;
					if (func_70878_b(mate)) {
						courting = mate;
						break;
					}
				}
			}
			if (courting != null && courting.func_70089_S()) {
				swimX = courting.field_70165_t;
				swimY = courting.field_70163_u;
				swimZ = courting.field_70161_v;
				return true;
			}
		}

		EntityLivingBase target = func_70638_az();
		// Chases only a target that is alive, in water, and within 16 blocks (256 squared).
		if (target != null && target.func_70089_S() && !(func_70068_e(target) > 256.0D) && target.func_70090_H()) {
			swimX = target.field_70165_t;
			swimY = target.field_70163_u + target.field_70131_O / 2.0F;
			swimZ = target.field_70161_v;
			// Bite range is a squared distance below 2.5, about 1.58 blocks, with line of sight.
			if (attackCooldown == 0 && func_70068_e(target) < 2.5D && func_70685_l(target)) {
				attackCooldown = 20;
				target.func_70097_a(DamageSource.func_76358_a(this), 2.0F);
				if (!target.func_70089_S()) {
					huntCooldown = 2400;
					for (Object object : field_70170_p.func_72872_a(EntityPlayer.class, field_70121_D.func_72314_b(20.0D, 20.0D, 20.0D))) {
						EntityPlayer player = (EntityPlayer) object;
						if (target.func_70643_av() == player) {
							player.func_82170_o(Potion.field_76419_f.field_76415_H);
							PotionEffect regeneration = player.func_70660_b(Potion.field_76428_l);
							// Extends Potion.field_76428_l by 100 ticks, capped at 2400: 500
							// remaining becomes 600, and 2350 becomes 2400.
							player.func_70690_d(new PotionEffect(Potion.field_76428_l.field_76415_H, Math.min(2400, 100 + (regeneration == null ? 0 : regeneration.func_76459_b())), 0));
						}
					}
				}
			}
			return true;
		}
		// With no valid target, the target is cleared and false lets the base pick a random water
		// spot.
		func_70624_b(null);
		return false;
	}

	@Override
	public void func_70636_d() {
		super.func_70636_d();
		if (field_70170_p.field_72995_K) return;

		if (func_70026_G()) {
			moisture = 6000;
		} else if (--moisture <= 0 && field_70173_aa % 20 == 0) {
			func_70097_a(DamageSource.field_76369_e, 2.0F);
		}
		if (attackCooldown > 0) attackCooldown--;
		if (huntCooldown > 0) huntCooldown--;
		if (playDeadTicks > 0) {
			// Play dead ends at 0 or on leaving water; the early return skips the hunt scan for
			// the whole state, including its last tick.
			if (--playDeadTicks == 0 || !func_70090_H()) {
				playDeadTicks = 0;
				field_70180_af.func_75692_b(21, (byte) 0);
			}
			return;
		}
		// Hunts every 40 ticks, only in water, with func_70631_g_ false and no current target.
		if (!func_70631_g_() && func_70638_az() == null && field_70173_aa % 40 == 0 && func_70090_H()) {
			// Squared-distance limit, 8 blocks. Each closer match replaces the target and lowers
			// the limit, so the last one set is the nearest.
			double closest = 64.0D;
			for (Object object : field_70170_p.func_72872_a(EntityLivingBase.class, field_70121_D.func_72314_b(8.0D, 4.0D, 8.0D))) {
				EntityLivingBase target = (EntityLivingBase) object;
				// Guardians are always prey; fish and squid only once the hunt cooldown has run out
				if (!(target instanceof EntityGuardian) && (huntCooldown != 0 || (!(target instanceof EntityFish) && !(target instanceof EntitySquid)))) continue;
				if (!target.func_70089_S() || !target.func_70090_H() || !(func_70068_e(target) < closest) || !func_70685_l(target)) continue;
				func_70624_b(target);
				closest = func_70068_e(target);
			}
		}
	}

	@Override
	public void func_70014_b(NBTTagCompound tag) {
		super.func_70014_b(tag);
		tag.func_74768_a("Variant", getVariant());
		tag.func_74757_a("FromBucket", fromBucket);
		tag.func_74768_a("Moisture", moisture);
		// playDeadTicks and attackCooldown aren't saved, so both start at 0 after loading.
		tag.func_74768_a("HuntCooldown", huntCooldown);
	}

	@Override
	public void func_70037_a(NBTTagCompound tag) {
		super.func_70037_a(tag);
		variant(tag.func_74762_e("Variant"));
		fromBucket = tag.func_74767_n("FromBucket");
		// Moisture is clamped to 0..6000 and defaults to 6000 when absent.
		moisture = tag.func_74764_b("Moisture") ? MathHelper.func_76125_a(tag.func_74762_e("Moisture"), 0, 6000) : 6000;
		huntCooldown = MathHelper.func_76125_a(tag.func_74762_e("HuntCooldown"), 0, 2400);
	}
}
