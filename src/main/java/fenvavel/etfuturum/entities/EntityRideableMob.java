/*
 * Base class for rideable animals. It keeps a flag byte, a variant and a body equipment stack in
 * synced slots 20, 21 and 22. It handles saddling and mounting on interaction and steers movement
 * every tick. Movement is one of four modes: rider-driven control, a flying wander around a home
 * point, an aquatic swim routine, or the parent's walking. Subclasses pick the mode through
 * flyingMount, aquaticMount, passengerCount and mountedSpeed. The living update counts down the
 * dash cooldown and, for aquatic mounts, rescans for a mate that the swim routine then follows.
 */
package fenvavel.etfuturum.entities;

import fenvavel.etfuturum.ModItems;

import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.SharedMonsterAttributes;
import net.minecraft.entity.ai.EntityAIFollowParent;
import net.minecraft.entity.ai.EntityAIMate;
import net.minecraft.entity.ai.EntityAIWander;
import net.minecraft.entity.ai.EntityAIWatchClosest;
import net.minecraft.entity.monster.EntityMob;
import net.minecraft.entity.passive.EntityAnimal;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.Items;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.AxisAlignedBB;
import net.minecraft.util.MathHelper;
import net.minecraft.util.Vec3;
import net.minecraft.world.World;

public abstract class EntityRideableMob extends EntityAnimal {

	/**
	 * Ticks until dash may fire again: dash sets it to 40 or 55, the server-side living update
	 * lowers it by one, and loading clamps it to 0–55.
	 */
	protected int dashCooldown;

	/**
	 * Jump state from the previous ridden tick, so a dash fires only on the press and not on every
	 * tick the key is held.
	 */
	private boolean jumpWasDown;
	/**
	 * Result of the scan made every 20 ticks; it is cleared before each rescan, so a mate that
	 * moved away is dropped.
	 */
	private EntityRideableMob swimmingMate;
	/**
	 * Tells whether flightHomeX/Y/Z hold a usable point; wander targets are picked in a box around
	 * that point.
	 */
	private boolean hasFlightHome;
	private double flightHomeX, flightHomeY, flightHomeZ;
	/**
	 * Current wander target, plus the ticks left before a new one is picked.
	 */
	private double flyX, flyY, flyZ;
	private int flyTicks;

	public EntityRideableMob(World world) {
		super(world);
		// Lower numbers take precedence, so mating and following a parent beat wandering and
		// watching players.
		this.field_70714_bg.func_75776_a(1, new EntityAIMate(this, 1));
		this.field_70714_bg.func_75776_a(3, new EntityAIFollowParent(this, 1));
		this.field_70714_bg.func_75776_a(6, new EntityAIWander(this, 0.7));
		this.field_70714_bg.func_75776_a(7, new EntityAIWatchClosest(this, EntityPlayer.class, 8));
	}

	@Override
	protected void func_70088_a() {
		super.func_70088_a();
		// Slot 20 is a bit field (bit 1 means saddled), slot 21 the variant and slot 22 an item
		// stack for body equipment.
		this.field_70180_af.func_75682_a(20, (byte) 0);
		this.field_70180_af.func_75682_a(21, 0);
		this.field_70180_af.func_82709_a(22, 5);
	}

	protected boolean func_70650_aV() {
		return true;
	}

	@Override
	protected void func_110147_ax() {
		super.func_110147_ax();
		// Maximum health of 32 and movement speed of 0.2.
		this.func_110148_a(SharedMonsterAttributes.field_111267_a).func_111128_a(32);
		this.func_110148_a(SharedMonsterAttributes.field_111263_d).func_111128_a(0.2);
	}

	public abstract int passengerCount();

	public boolean isSaddled() {
		return (this.field_70180_af.func_75683_a(20) & 1) != 0;
	}

	protected void flag(int flag, boolean enable) {
		byte b = this.field_70180_af.func_75683_a(20);
		// Read-modify-write touches only the given bits; for example, byte 0b101 with flag(1,
		// false) becomes 0b100.
		this.field_70180_af.func_75692_b(20, (byte) (enable ? b | flag : b & ~flag));
	}

	protected boolean flag(int flag) {
		return (this.field_70180_af.func_75683_a(20) & flag) != 0;
	}

	public int getVariant() {
		return this.field_70180_af.func_75679_c(21);
	}

	public ItemStack getBodyEquipment() {
		return this.field_70180_af.func_82710_f(22);
	}

	protected void bodyEquipment(ItemStack stack) {
		// Stores a copy, so later changes to the caller's stack leave the synced one unchanged;
		// null clears the slot.
		this.field_70180_af.func_75692_b(22, stack == null ? null : stack.func_77946_l());
	}

	protected boolean saddleItem(ItemStack held) {
		return held != null && held.func_77973_b() == Items.field_151141_av;
	}

	protected boolean mayRide(EntityPlayer player) {
		return !func_70631_g_() && isSaddled();
	}

	protected void consume(EntityPlayer player, ItemStack held) {
		// Creative players keep the item; otherwise one item is taken, and at zero the held slot
		// is emptied.
		if (!player.field_71075_bZ.field_75098_d && --held.field_77994_a == 0) {
			player.field_71071_by.func_70299_a(player.field_71071_by.field_70461_c, null);
		}
	}

	@Override
	public boolean func_70085_c(EntityPlayer player) {
		ItemStack held = player.func_70694_bm();
		// Breeding items go to the parent interaction first, so feeding wins over saddling or
		// mounting.
		if (func_70877_b(held)) {
			return super.func_70085_c(player);
		}
		// The saddle is applied on the server only, but true is returned on both sides so the
		// client also treats the click as handled.
		if (!func_70631_g_() && !isSaddled() && saddleItem(held)) {
			if (!field_70170_p.field_72995_K) {
				flag(1, true);
				if (this instanceof EntityHappyGhast) {
					// The variant comes from the low four bits of the held item's damage, the same
					// 0–15 range that loading clamps to.
					field_70180_af.func_75692_b(21, held.func_77960_j() & 15);
				}
				consume(player, held);
			}
			return true;
		}
		// Sneaking players fall through to the parent interaction instead of mounting.
		if (mayRide(player) && !player.func_70093_af()) {
			if (!field_70170_p.field_72995_K) {
				if (field_70153_n == null) {
					player.func_70078_a(this);
					return true;
				}
				// Extra riders sit on seat entities, one per additional slot
				for (int slot = 1; slot < passengerCount(); ++slot) {
					EntityMobSeat seat = null;
					// Looks within 8 blocks of the bounding box for a seat tied to this mount and
					// slot; if none is found, one is spawned for it.
					for (Object object : field_70170_p.func_72872_a(EntityMobSeat.class, field_70121_D.func_72314_b(8, 8, 8))) {
						EntityMobSeat candidate = (EntityMobSeat) object;
						if (candidate.belongsTo(this, slot)) {
							seat = candidate;
							break;
						}
					}
					if (seat == null) {
						seat = new EntityMobSeat(field_70170_p, this, slot);
						if (!field_70170_p.func_72838_d(seat)) {
							// If the world rejects the new seat, the click still counts as
							// handled, but nobody is seated.
							return true;
						}
					}
					// A taken seat moves the loop on to the next slot; when every slot is full,
					// the player is not mounted.
					if (seat.field_70153_n == null) {
						player.func_70078_a(seat);
						return true;
					}
				}
			}
			return true;
		}
		return super.func_70085_c(player);
	}

	protected boolean flyingMount() {
		return false;
	}

	protected boolean aquaticMount() {
		return false;
	}

	protected double mountedSpeed() {
		return 0.3;
	}

	protected void dash() {
		// Fires only after the cooldown and only on the ground or, for aquatic mounts, in water.
		// For example, at yaw 90° sin is 1, so the land dash adds −1.5 to motionX.
		if (dashCooldown == 0 && (field_70122_E || aquaticMount() && func_70090_H())) {
			double yaw = field_70177_z * Math.PI / 180;
			field_70159_w += -Math.sin(yaw) * (aquaticMount() ? 1.2 : 1.5);
			field_70179_y += Math.cos(yaw) * (aquaticMount() ? 1.2 : 1.5);
			if (!aquaticMount()) {
				// Land dashes also hop upward; aquatic dashes keep their vertical motion.
				field_70181_x = 0.4;
			}
			dashCooldown = aquaticMount() ? 40 : 55;
			// Marks the velocity change so it is sent out.
			field_70133_I = true;
		}
	}

	@Override
	public void func_70612_e(float strafe, float forward) {
		// On the client, a mount ridden by a player does not move itself.
		if (field_70170_p.field_72995_K && field_70153_n instanceof EntityPlayer) return;
		if (!field_70170_p.field_72995_K && field_70153_n instanceof EntityPlayer) {
			EntityPlayer rider = (EntityPlayer) field_70153_n;
			if (mayRide(rider)) {
				if (flyingMount()) {
					// The home follows the mount every ridden tick, so after dismounting it
					// wanders around where it was left.
					flightHomeX = field_70165_t;
					flightHomeY = field_70163_u;
					flightHomeZ = field_70161_v;
					hasFlightHome = true;
				}
				// Non-finite rider values are ignored, so bad input cannot spread into the mount's
				// rotation or motion.
				field_70177_z = Float.isFinite(rider.field_70177_z) ? rider.field_70177_z : field_70177_z;
				field_70761_aq = field_70177_z;
				// Strafe is clamped and halved; a strafe input of 1 becomes 0.5.
				strafe = Float.isFinite(rider.field_70702_br) ? MathHelper.func_76131_a(rider.field_70702_br, -1, 1) * 0.5f : 0;
				forward = Float.isFinite(rider.field_70701_bs) ? MathHelper.func_76131_a(rider.field_70701_bs, -1, 1) : 0;
				boolean jumping = rider instanceof RiderInput && ((RiderInput) rider).etfuturum$isJumping();
				if (jumping && !jumpWasDown) {
					dash();
				}
				jumpWasDown = jumping;
				if (flyingMount() || aquaticMount() && func_70090_H()) {
					double yaw = field_70177_z * Math.PI / 180;
					double speed = mountedSpeed();
					// Velocity eases 15% of the way toward the target each tick. At speed 0.3,
					// forward 1 and yaw 0, motionZ goes from 0 to 0.045 on the first tick.
					field_70159_w += ((-Math.sin(yaw) * forward + Math.cos(yaw) * strafe) * speed - field_70159_w) * 0.15;
					field_70179_y += ((Math.cos(yaw) * forward + Math.sin(yaw) * strafe) * speed - field_70179_y) * 0.15;
					// Looking up (negative pitch) climbs, with pitch clamped to ±80° and scaled by
					// forward input, so there is no climb without forward movement. A pitch of
					// −30° at speed 0.3 gives a target of 0.15.
					double pitch = Float.isFinite(rider.field_70125_A) ? -Math.sin(MathHelper.func_76131_a(rider.field_70125_A, -80, 80) * Math.PI / 180) * Math.abs(forward) * speed : 0;
					field_70181_x += (pitch - field_70181_x) * 0.15;
					func_70091_d(field_70159_w, field_70181_x, field_70179_y);
					return;
				}
				// Ground mounts fall through to the parent movement with the rider's clamped input
				// at this speed.
				func_70659_e((float) mountedSpeed());
			}
		}
		// Unridden flying mounts wander on the server only; the client returns without moving.
		if (flyingMount()) {
			if (field_70170_p.field_72995_K) return;
			if (!hasFlightHome) {
				flightHomeX = field_70165_t;
				flightHomeY = field_70163_u;
				flightHomeZ = field_70161_v;
				hasFlightHome = true;
			}
			// Hold still while an adult has a player standing on top of it
			if (!func_70631_g_() && !field_70170_p.func_72872_a(EntityPlayer.class, AxisAlignedBB.func_72330_a(field_70121_D.field_72340_a, field_70121_D.field_72337_e - 0.1, field_70121_D.field_72339_c, field_70121_D.field_72336_d, field_70121_D.field_72337_e + 0.6, field_70121_D.field_72334_f)).isEmpty()) {
				field_70179_y = 0;
				field_70181_x = 0;
				field_70159_w = 0;
				// Yaw snaps to the nearest multiple of 90; for example, 130 gives round(1.44) = 1,
				// so 90.
				field_70177_z = Math.round(field_70177_z / 90f) * 90;
				return;
			}
			// A new target is chosen when the timer runs out or after a horizontal collision. It
			// lies within ±12 of home horizontally and ±6 vertically, with y clamped to 8–240, and
			// lasts 60–159 ticks.
			if (--flyTicks <= 0 || field_70123_F) {
				flyTicks = 60 + field_70146_Z.nextInt(100);
				flyX = flightHomeX + (field_70146_Z.nextDouble() - 0.5) * 24;
				flyY = MathHelper.func_151237_a(flightHomeY + (field_70146_Z.nextDouble() - 0.5) * 12, 8, 240);
				flyZ = flightHomeZ + (field_70146_Z.nextDouble() - 0.5) * 24;
				// The nearest player within 16 blocks holding the lure item (or a harness, for
				// adults) pulls the target to 3 blocks above them, rechecked every 20 ticks.
				EntityPlayer tempting = field_70170_p.func_72890_a(this, 16);
				ItemStack item = tempting == null ? null : tempting.func_70694_bm();
				if (item != null && (item.func_77973_b() == Items.field_151126_ay || !func_70631_g_() && item.func_77973_b() == ModItems.HARNESS.get())) {
					flyX = tempting.field_70165_t;
					flyY = tempting.field_70163_u + 3;
					flyZ = tempting.field_70161_v;
					flyTicks = 20;
				}
			}
			double dx = flyX - field_70165_t;
			double dy = flyY - field_70163_u;
			double dz = flyZ - field_70161_v;
			// Flooring the length at 1 makes the push shrink near the target instead of dividing
			// by a tiny distance.
			double length = Math.max(1, Math.sqrt(dx * dx + dy * dy + dz * dz));
			// Steers only if the target block is loaded and a ray from mid-height reaches it
			// unblocked; otherwise the target is dropped and the mount drifts up.
			if (field_70170_p.func_72899_e(MathHelper.func_76128_c(flyX), MathHelper.func_76128_c(flyY), MathHelper.func_76128_c(flyZ)) && field_70170_p.func_147447_a(Vec3.func_72443_a(field_70165_t, field_70163_u + field_70131_O / 2, field_70161_v), Vec3.func_72443_a(flyX, flyY + field_70131_O / 2, flyZ), false, true, false) == null) {
				field_70159_w += dx / length * 0.006;
				field_70181_x += dy / length * 0.006;
				field_70179_y += dz / length * 0.006;
				// Turns the body to face the direction of travel.
				field_70177_z = (float) (Math.atan2(field_70179_y, field_70159_w) * 180 / Math.PI) - 90;
				field_70761_aq = field_70177_z;
			} else {
				flyTicks = 0;
				field_70181_x += 0.015;
			}
			func_70091_d(field_70159_w, field_70181_x, field_70179_y);
			// A drag of 0.92 per tick keeps the small pushes from building up without limit.
			field_70159_w *= 0.92;
			field_70181_x *= 0.92;
			field_70179_y *= 0.92;
			return;
		}
		// In water, a mate in love comes first, then a mob rider's attack target, and otherwise a
		// random nudge every 40 ticks.
		if (aquaticMount() && func_70090_H()) {
			if (!field_70170_p.field_72995_K) {
				if (swimmingMate != null && swimmingMate.func_70089_S() && func_70880_s()) {
					double dx = swimmingMate.field_70165_t - field_70165_t;
					double dy = swimmingMate.field_70163_u - field_70163_u;
					double dz = swimmingMate.field_70161_v - field_70161_v;
					double length = Math.max(1, Math.sqrt(dx * dx + dy * dy + dz * dz));
					field_70159_w += (dx / length * 0.12 - field_70159_w) * 0.15;
					field_70181_x += (dy / length * 0.12 - field_70181_x) * 0.15;
					field_70179_y += (dz / length * 0.12 - field_70179_y) * 0.15;
				} else if (field_70153_n instanceof EntityMob && ((EntityMob) field_70153_n).func_70638_az() != null) {
					EntityLivingBase target = ((EntityMob) field_70153_n).func_70638_az();
					double dx = target.field_70165_t - field_70165_t;
					double dy = target.field_70163_u - field_70163_u;
					double dz = target.field_70161_v - field_70161_v;
					double length = Math.max(1, Math.sqrt(dx * dx + dy * dy + dz * dz));
					field_70159_w += (dx / length * 0.2 - field_70159_w) * 0.1;
					field_70181_x += (dy / length * 0.2 - field_70181_x) * 0.1;
					field_70179_y += (dz / length * 0.2 - field_70179_y) * 0.1;
				} else if (field_70173_aa % 40 == 0) {
					field_70159_w = (field_70146_Z.nextDouble() - 0.5) * 0.15;
					field_70181_x = (field_70146_Z.nextDouble() - 0.5) * 0.08;
					field_70179_y = (field_70146_Z.nextDouble() - 0.5) * 0.15;
				}
				// Rises when it bumps into something, to get over obstacles.
				if (field_70123_F) field_70181_x += 0.03;
				func_70091_d(field_70159_w, field_70181_x, field_70179_y);
				field_70159_w *= 0.98;
				field_70181_x *= 0.98;
				field_70179_y *= 0.98;
			}
			return;
		}
		super.func_70612_e(strafe, forward);
	}

	@Override
	public void func_70636_d() {
		super.func_70636_d();
		if (field_70170_p.field_72995_K) return;
		if (dashCooldown > 0) {
			--dashCooldown;
		}
		if (aquaticMount() && field_70173_aa % 20 == 0) {
			swimmingMate = null;
			if (func_70880_s()) {
				// Searches 8 blocks out horizontally and 4 vertically, and keeps the first mob
				// that this one can mate with.
				for (Object object : field_70170_p.func_72872_a(EntityRideableMob.class, field_70121_D.func_72314_b(8, 4, 8))) {
					EntityRideableMob candidate = (EntityRideableMob) object;
					if (func_70878_b(candidate)) {
						swimmingMate = candidate;
						break;
					}
				}
			}
		}
	}

	// Four-seat mounts place riders front, right, back and left; others seat two in a row
	public void positionPassenger(Entity passenger, int slot) {
		// With yaw 0 and four seats, slot 1 sits at x+1.5; at yaw 90 the same slot ends up at
		// z+1.5. Two-seat mounts put slot 0 at −0.6 and other slots at +0.7 along their length.
		double localX = passengerCount() == 4 ? slot == 1 ? 1.5 : slot == 3 ? -1.5 : 0 : 0;
		double localZ = passengerCount() == 4 ? slot == 2 ? 1.5 : slot == 0 ? -1.5 : 0 : slot == 0 ? -0.6 : 0.7;
		double yaw = field_70177_z * Math.PI / 180;
		double x = field_70165_t + localX * Math.cos(yaw) - localZ * Math.sin(yaw);
		// Height is the mount's riding offset plus the passenger's own y offset.
		double y = field_70163_u + func_70042_X() + passenger.func_70033_W();
		double z = field_70161_v + localZ * Math.cos(yaw) + localX * Math.sin(yaw);
		passenger.func_70107_b(x, y, z);
	}

	public void func_70043_V() {
		if (field_70153_n != null) {
			// The direct rider always takes slot 0.
			positionPassenger(field_70153_n, 0);
		}
	}

	protected void func_70628_a(boolean player, int looting) {
		if (isSaddled()) {
			// A happy ghast drops a harness that keeps its variant; other mounts drop a plain
			// saddle.
			func_70099_a(this instanceof EntityHappyGhast ? ModItems.HARNESS.newItemStack(1, getVariant()) : new ItemStack(Items.field_151141_av), 0);
		}
		if (getBodyEquipment() != null) {
			func_70099_a(getBodyEquipment(), 0);
			// The equipment slot is cleared after its stack is dropped.
			bodyEquipment(null);
		}
	}

	@Override
	public void func_70014_b(NBTTagCompound tag) {
		super.func_70014_b(tag);
		tag.func_74757_a("Saddle", isSaddled());
		tag.func_74768_a("Variant", getVariant());
		tag.func_74768_a("DashCooldown", dashCooldown);
		if (getBodyEquipment() != null) {
			tag.func_74782_a("BodyArmorItem", getBodyEquipment().func_77955_b(new NBTTagCompound()));
		}
		// The home is written only when it is set; loading checks for FlightHomeX to match.
		if (hasFlightHome) {
			tag.func_74780_a("FlightHomeX", flightHomeX);
			tag.func_74780_a("FlightHomeY", flightHomeY);
			tag.func_74780_a("FlightHomeZ", flightHomeZ);
		}
	}

	@Override
	public void func_70037_a(NBTTagCompound tag) {
		super.func_70037_a(tag);
		flag(1, tag.func_74767_n("Saddle"));
		field_70180_af.func_75692_b(21, MathHelper.func_76125_a(tag.func_74762_e("Variant"), 0, 15));
		dashCooldown = MathHelper.func_76125_a(tag.func_74762_e("DashCooldown"), 0, 55);
		// Type 10 is a compound tag, so a missing tag or a tag of another type leaves the
		// equipment unchanged.
		if (tag.func_150297_b("BodyArmorItem", 10)) {
			bodyEquipment(ItemStack.func_77949_a(tag.func_74775_l("BodyArmorItem")));
		}
		if (tag.func_74764_b("FlightHomeX")) {
			flightHomeX = tag.func_74769_h("FlightHomeX");
			flightHomeY = tag.func_74769_h("FlightHomeY");
			flightHomeZ = tag.func_74769_h("FlightHomeZ");
			// A non-finite home is discarded, so the next wander tick takes a new home from the
			// current position.
			hasFlightHome = Double.isFinite(flightHomeX) && Double.isFinite(flightHomeY) && Double.isFinite(flightHomeZ);
		}
	}
}
