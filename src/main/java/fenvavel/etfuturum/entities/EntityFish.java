/*
 * A pointed-dripstone falling block that keeps a stack count of 1 to 256 in data watcher slot 20.
 * The count constructor starts with its source already removed. An entity made by the position
 * constructor instead takes the metadata of the dripstone it overlaps on its first server tick and
 * clears that block, or vanishes if none is there. Each tick applies gravity and drag. On landing,
 * on timeout or outside the world's height it dies and may drop its count as items. On a fall it
 * damages overlapping entities in proportion to fall distance and count, up to a cap.
 */
package fenvavel.etfuturum.entities;

import fenvavel.etfuturum.ModItems;
import fenvavel.etfuturum.world.MobSpawning;

import java.util.List;

import net.minecraft.block.material.Material;
import net.minecraft.entity.EnumCreatureType;
import net.minecraft.entity.SharedMonsterAttributes;
import net.minecraft.entity.passive.EntityWaterMob;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.Items;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.DamageSource;
import net.minecraft.util.MathHelper;
import net.minecraft.util.Vec3;
import net.minecraft.world.World;

/**
 * Base for water mobs whose subclasses pick a fishType: 1 salmon, 2 tropical fish, 3 pufferfish,
 * anything else cod. On the server in water, it picks a new swim target every 20–49 ticks or on
 * collision. The target moves away from a player within 8 blocks, follows a school leader, or is
 * random, and must be water with a clear line from the fish. The fish accelerates toward the
 * target, faster for 100 ticks after taking damage. A water bucket turns the fish into a bucket
 * item that stores its variant, health and name, and readBucket restores them and marks the fish
 * persistent.
 */
public abstract class EntityFish extends EntityWaterMob {

	private boolean fromBucket;
	private int destinationTicks;
	private double swimX, swimY, swimZ;
	/**
	 * Rescanned every 200 ticks and cleared when the leader is dead, in another world, or more
	 * than 11 blocks away (squared distance 121).
	 */
	private EntityFish schoolLeader;
	private int panicTicks;

	public EntityFish(World world) {
		super(world);
		func_70105_a(0.5F, 0.3F);
	}

	public abstract int fishType();

	@Override
	public boolean isCreatureType(EnumCreatureType type, boolean forSpawnCount) {
		// Fish count only under the custom FISH creature type.
		return type == MobSpawning.FISH;
	}

	@Override
	protected void func_70088_a() {
		super.func_70088_a();
		// Slot 16 holds the variant.
		field_70180_af.func_75682_a(16, 0);
	}

	@Override
	protected void func_110147_ax() {
		super.func_110147_ax();
		func_110148_a(SharedMonsterAttributes.field_111267_a).func_111128_a(3.0D);
		func_110148_a(SharedMonsterAttributes.field_111263_d).func_111128_a(1.0D);
	}

	@Override
	protected boolean func_70650_aV() {
		return true;
	}

	@Override
	protected boolean func_70692_ba() {
		// Despawning is allowed only for fish that were not bucketed and, by the name check used
		// in bucket(), have no name.
		return !fromBucket && !func_94056_bM();
	}

	@Override
	public boolean func_70648_aU() {
		return true;
	}

	public int getVariant() {
		return field_70180_af.func_75679_c(16);
	}

	public void setVariant(int variant) {
		field_70180_af.func_75692_b(16, variant);
	}

	public void readBucket(NBTTagCompound tag) {
		fromBucket = true;
		func_110163_bv();
		setVariant(tag.func_74762_e("Variant"));
		if (tag.func_74764_b("Health")) {
			// The variant is stored unchecked, but health is clamped to between 1 and max health,
			// so a released fish never starts dead.
			func_70606_j(MathHelper.func_76131_a(tag.func_74760_g("Health"), 1.0F, func_110138_aP()));
		}
	}

	/** Creates a filled bucket stack holding this fish's variant, health and name */
	public ItemStack bucket() {
		ItemStack bucket = switch (fishType()) {
			case 1 -> ModItems.SALMON_BUCKET.newItemStack();
			case 2 -> ModItems.TROPICAL_FISH_BUCKET.newItemStack();
			case 3 -> ModItems.PUFFERFISH_BUCKET.newItemStack();
			default -> ModItems.COD_BUCKET.newItemStack();
        };
		NBTTagCompound tag = new NBTTagCompound();
		tag.func_74768_a("Variant", getVariant());
		tag.func_74776_a("Health", func_110143_aJ());
		bucket.func_77982_d(tag);
		if (func_94056_bM()) {
			bucket.func_151001_c(func_94057_bL());
		}
		return bucket;
	}

	@Override
	public boolean func_70085_c(EntityPlayer player) {
		ItemStack held = player.func_70694_bm();
		if (func_70089_S() && held != null && held.func_77973_b() == Items.field_151131_as) {
			if (!field_70170_p.field_72995_K) {
				ItemStack bucket = bucket();
				// In creative mode, or with more than one empty bucket, the filled bucket goes to
				// the inventory or is dropped if the inventory is full; a lone survival bucket is
				// replaced in the held slot.
				if (player.field_71075_bZ.field_75098_d || held.field_77994_a != 1) {
					if (!player.field_71075_bZ.field_75098_d) {
						--held.field_77994_a;
					}
					if (!player.field_71071_by.func_70441_a(bucket)) {
						player.func_71019_a(bucket, false);
					}
				} else {
					player.field_71071_by.func_70299_a(player.field_71071_by.field_70461_c, bucket);
				}
				func_85030_a("random.splash", 1.0F, 1.0F);
				func_70106_y();
			}
			// This returns true on both sides; only the server builds the bucket and removes the
			// fish.
			return true;
		}
		return super.func_70085_c(player);
	}

	@Override
	public boolean func_70601_bi() {
		int x = MathHelper.func_76128_c(field_70165_t);
		int y = MathHelper.func_76128_c(field_70163_u);
		int z = MathHelper.func_76128_c(field_70161_v);
		// A fish spawns only in dimension 0, at block heights 45 to 63, with water in its block
		// and the one above, and only if both box checks pass.
		return field_70170_p.field_73011_w.field_76574_g == 0 && y >= 45 && y <= 63 && waterAt(x, y, z) && waterAt(x, y + 1, z)
				&& field_70170_p.func_72855_b(field_70121_D) && field_70170_p.func_72945_a(this, field_70121_D).isEmpty();
	}

	protected final boolean waterAt(int x, int y, int z) {
		return field_70170_p.func_72899_e(x, y, z) && field_70170_p.func_147439_a(x, y, z).func_149688_o() == Material.field_151586_h;
	}

	/** In water by the block at its middle: the host's flag misses a box this low at about half of all heights. */
	@Override
	public boolean func_70090_H() {
		return waterAt(MathHelper.func_76128_c(field_70165_t), MathHelper.func_76128_c(field_70163_u + field_70131_O * 0.5D), MathHelper.func_76128_c(field_70161_v));
	}

	protected final boolean canSwimTo(double x, double y, double z) {
		int bx = MathHelper.func_76128_c(x);
		int by = MathHelper.func_76128_c(y);
		int bz = MathHelper.func_76128_c(z);
		// The target block must be water and the ray from the fish's middle to the target must hit
		// nothing (a null result).
		return waterAt(bx, by, bz) && field_70170_p.func_147447_a(Vec3.func_72443_a(field_70165_t, field_70163_u + field_70131_O * 0.5D, field_70161_v),
				Vec3.func_72443_a(x, y, z), false, true, false) == null;
	}

	@Override
	public boolean func_70097_a(DamageSource source, float amount) {
		boolean hit = super.func_70097_a(source, amount);
		if (hit) {
			// Panic starts only when the hit is accepted, and it counts down only while in water.
			panicTicks = 100;
		}
		return hit;
	}

	@Override
	public void func_70636_d() {
		super.func_70636_d();
		if (field_70170_p.field_72995_K) {
			return;
		}

		if (func_70090_H()) {
			// Air is refilled to 300 in water; a grounded fish out of water instead hops with a
			// random ±0.05 horizontal nudge and 0.4 upward.
			func_70050_g(300);
			if (panicTicks > 0) {
				--panicTicks;
			}
		} else if (field_70122_E) {
			field_70159_w += (field_70146_Z.nextFloat() - 0.5D) * 0.1D;
			field_70179_y += (field_70146_Z.nextFloat() - 0.5D) * 0.1D;
			field_70181_x = 0.4D;
			field_70122_E = false;
			field_70160_al = true;
		}

		// Adding the entity ID spreads the 200-tick rescans across fish; pufferfish never school.
		if (fishType() != 3 && (field_70173_aa + func_145782_y()) % 200 == 0) {
			List<? extends EntityFish> school = field_70170_p.func_72872_a(getClass(),
					field_70121_D.func_72314_b(8.0D, 4.0D, 8.0D));
			this.schoolLeader = null;
			int maximumSchool = fishType() == 1 ? 5 : 8;
			// The list includes this fish, and crowds above 5 salmon or 8 other fish leave it
			// leaderless; otherwise the leader is the lowest ID below its own, so the lowest-ID
			// fish leads.
			if (school.size() <= maximumSchool) {
				for (EntityFish fish : school) {
					if (fish != this && fish.func_70089_S() && fish.func_145782_y() < func_145782_y()
							&& (schoolLeader == null || fish.func_145782_y() < schoolLeader.func_145782_y())) {
						schoolLeader = fish;
					}
				}
			}
		}
	}

	@Override
	public void func_70612_e(float strafe, float forward) {
		// Out of water the normal travel applies; in water the client does not move the fish
		// itself.
		if (!func_70090_H()) {
			super.func_70612_e(strafe, forward);
			return;
		}
		if (field_70170_p.field_72995_K) {
			return;
		}
		if (schoolLeader != null && (!schoolLeader.func_70089_S() || schoolLeader.field_70170_p != field_70170_p
				|| func_70068_e(schoolLeader) > 121.0D)) {
			schoolLeader = null;
		}

		// The pre-decrement counts the timer down each tick, and a collision forces a new target
		// at once.
		if (--destinationTicks <= 0 || field_70123_F) {
			destinationTicks = 20 + field_70146_Z.nextInt(30);
			EntityPlayer avoid = field_70170_p.func_72856_b(this, 8.0D);
			for (int attempt = 0; attempt < 5; ++attempt) {
				double x = field_70165_t + (field_70146_Z.nextDouble() - 0.5D) * 8.0D;
				double y = field_70163_u + (field_70146_Z.nextDouble() - 0.5D) * 4.0D;
				double z = field_70161_v + (field_70146_Z.nextDouble() - 0.5D) * 8.0D;
				if (avoid != null) {
					// Fleeing aims 0.7 times the horizontal offset from the player beyond the
					// fish, keeping the random height.
					x = field_70165_t + (field_70165_t - avoid.field_70165_t) * 0.7D;
					z = field_70161_v + (field_70161_v - avoid.field_70161_v) * 0.7D;
				} else if (schoolLeader != null) {
					// Following aims within ±0.5 of the leader horizontally, at its height.
					x = schoolLeader.field_70165_t + (field_70146_Z.nextDouble() - 0.5D);
					y = schoolLeader.field_70163_u;
					z = schoolLeader.field_70161_v + (field_70146_Z.nextDouble() - 0.5D);
				}
				// Up to five tries; if all fail, the old target is kept.
				if (canSwimTo(x, y, z)) {
					swimX = x;
					swimY = y;
					swimZ = z;
					break;
				}
			}
		}

		double dx = swimX - field_70165_t;
		double dy = swimY - field_70163_u;
		double dz = swimZ - field_70161_v;
		double length = Math.sqrt(dx * dx + dy * dy + dz * dz);

		// Within 0.4 of the target, or when it becomes unreachable, the timer is zeroed so the
		// next tick picks anew. The yaw comes from atan2 minus 90 to face the push direction.
		if (length > 0.4D && canSwimTo(swimX, swimY, swimZ)) {
			double acceleration = panicTicks > 0 ? 0.03D : 0.012D;
			field_70159_w += dx / length * acceleration;
			field_70181_x += dy / length * acceleration;
			field_70179_y += dz / length * acceleration;
			field_70177_z = (float) (Math.atan2(dz, dx) * 180.0D / Math.PI) - 90.0F;
			field_70761_aq = field_70177_z;
		} else {
			destinationTicks = 0;
		}

		func_70091_d(field_70159_w, field_70181_x, field_70179_y);
		// Drag of 0.9 per tick in water.
		field_70159_w *= 0.9D;
		field_70181_x *= 0.9D;
		field_70179_y *= 0.9D;
	}

	@Override
	protected void func_70069_a(float fallDistance) {}

	@Override
	protected void func_70628_a(boolean killedByPlayer, int looting) {
		// The fish type doubles as the vanilla fish item metadata
		func_70099_a(new ItemStack(func_70027_ad() && fishType() < 2 ? Items.field_151101_aQ : Items.field_151115_aP, 1, fishType()), 0.0F);
		// When killed by a player, there is a 1 in 20 extra drop of that item with metadata 15.
		if (killedByPlayer && field_70146_Z.nextInt(20) == 0) {
			func_70099_a(new ItemStack(Items.field_151100_aR, 1, 15), 0.0F);
		}
	}

	@Override
	protected String func_70639_aQ() {
		// Fish make no ambient sound; hurt and death sounds are built from fishName().
		return null;
	}

	@Override
	protected String func_70621_aR() {
		return "minecraft_1.21.11:entity." + fishName() + ".hurt";
	}

	@Override
	protected String func_70673_aS() {
		return "minecraft_1.21.11:entity." + fishName() + ".death";
	}

	private String fishName() {
		return switch (fishType()) {
			case 1 -> "salmon";
			case 2 -> "tropical_fish";
			case 3 -> "puffer_fish";
			default -> "cod";
        };
	}

	@Override
	public void func_70014_b(NBTTagCompound tag) {
		super.func_70014_b(tag);
		// Health and other base state are saved by super; only the bucket flag and the variant are
		// added.
		tag.func_74757_a("FromBucket", fromBucket);
		tag.func_74768_a("Variant", getVariant());
	}

	@Override
	public void func_70037_a(NBTTagCompound tag) {
		super.func_70037_a(tag);
		fromBucket = tag.func_74767_n("FromBucket");
		setVariant(tag.func_74762_e("Variant"));
	}
}
