/*
 * Gives water mobs their own steering while they are submerged, in place of the parent movement.
 * In water on the server, func_70612_e takes a destination from swimDestination or picks a random
 * water block nearby. It then pushes velocity toward that point, turns to face it, moves, and
 * damps the speed. Subclasses tune this through swimDestination, swimAcceleration and canSwim, and
 * wetSpawn lets them limit spawning to water.
 */
package fenvavel.etfuturum.entities;

import net.minecraft.block.material.Material;
import net.minecraft.entity.passive.EntityAnimal;
import net.minecraft.util.MathHelper;
import net.minecraft.util.Vec3;
import net.minecraft.world.World;

public abstract class EntityAquaticAnimal extends EntityAnimal {

	/**
	 * Current destination, shared with subclasses: a subclass writes it inside swimDestination and
	 * returns true to skip the random pick.
	 */
	protected double swimX, swimY, swimZ;
	/**
	 * Ticks left before a new random destination is rolled; it is forced to 0 whenever the current
	 * destination can't be steered toward.
	 */
	private int swimTicks;

	public EntityAquaticAnimal(World world) {
		super(world);
	}

	@Override
	protected boolean func_70650_aV() {
		return true;
	}

	protected final boolean waterAt(int x, int y, int z) {
		return field_70170_p.func_72899_e(x, y, z) && field_70170_p.func_147439_a(x, y, z).func_149688_o() == Material.field_151586_h;
	}

	protected boolean swimDestination() {
		return false;
	}

	protected double swimAcceleration() {
		return 0.02D;
	}

	protected boolean canSwim() {
		return true;
	}

	protected boolean wetSpawn(int minY, int maxY) {
		int x = MathHelper.func_76128_c(field_70165_t);
		int y = MathHelper.func_76128_c(field_70163_u);
		int z = MathHelper.func_76128_c(field_70161_v);
		// Passes only when field_76574_g is 0, the block y lies in minY..maxY inclusive, the block
		// at y and the one above are both Material.field_151586_h, and both world checks on
		// field_70121_D pass.
		return field_70170_p.field_73011_w.field_76574_g == 0 && y >= minY && y <= maxY && waterAt(x, y, z) && waterAt(x, y + 1, z) && field_70170_p.func_72855_b(field_70121_D) && field_70170_p.func_72945_a(this, field_70121_D).isEmpty();
	}

	@Override
	public void func_70612_e(float strafe, float forward) {
		if (!func_70090_H()) {
			super.func_70612_e(strafe, forward);
			return;
		} else if (field_70170_p.field_72995_K) return;

		if (canSwim()) {
			boolean preselected = swimDestination();
			// Because of the short-circuit, swimTicks only counts down on ticks when no
			// destination was preselected.
			if (!preselected && (--swimTicks <= 0 || field_70123_F)) {
				swimTicks = 30 + field_70146_Z.nextInt(40);
				// Up to five tries within ±6 blocks across and ±3 up or down; if none lands in
				// water, the old destination stays.
				for (int attempt = 0; attempt < 5; attempt++) {
					double x = field_70165_t + (field_70146_Z.nextDouble() - 0.5D) * 12.0D;
					double y = field_70163_u + (field_70146_Z.nextDouble() - 0.5D) * 6.0D;
					double z = field_70161_v + (field_70146_Z.nextDouble() - 0.5D) * 12.0D;
					if (waterAt(MathHelper.func_76128_c(x), MathHelper.func_76128_c(y), MathHelper.func_76128_c(z))) {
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
			double distance = Math.sqrt(dx * dx + dy * dy + dz * dz);
			boolean loaded = field_70170_p.func_72899_e(MathHelper.func_76128_c(swimX), MathHelper.func_76128_c(swimY), MathHelper.func_76128_c(swimZ));
			// Steers only if the target block is loaded, lies more than half a block away, and a
			// ray from mid-body to it hits nothing.
			if (loaded && distance > 0.5D && field_70170_p.func_147447_a(Vec3.func_72443_a(field_70165_t, field_70163_u + field_70131_O / 2.0F, field_70161_v), Vec3.func_72443_a(swimX, swimY, swimZ), false, true, false) == null) {
				double acceleration = swimAcceleration();
				field_70159_w += dx / distance * acceleration;
				field_70181_x += dy / distance * acceleration;
				field_70179_y += dz / distance * acceleration;
				// Yaw comes from the horizontal direction: dx 0 and dz 1 give atan2 90°, so the
				// yaw is 0.
				field_70177_z = (float) (Math.atan2(dz, dx) * 180.0D / Math.PI) - 90.0F;
				field_70761_aq = field_70177_z;
			} else {
				// With swimTicks at 0, the next tick picks a new random target; if field_70123_F
				// is set, the mob also gets a 0.04 upward push.
				swimTicks = 0;
				if (field_70123_F) field_70181_x += 0.04D;
			}
		}
		func_70091_d(field_70159_w, field_70181_x, field_70179_y);
		// With steady 0.02 pushes and only this method acting, v = 0.9(v + 0.02) settles at v =
		// 0.18, so the mob moves 0.2 per tick.
		field_70159_w *= 0.9D;
		field_70181_x *= 0.9D;
		field_70179_y *= 0.9D;
	}
}
