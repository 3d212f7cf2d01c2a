package fenvavel.etfuturum.client.model;

import net.minecraft.client.model.ModelRenderer;
import net.minecraft.util.MathHelper;

/**
 * The arm poses of a crossbow holder: drawing it (charge) and aiming it loaded (hold). A model
 * without one of the parts passes null, and that part is left as it is.
 */
public final class CrossbowPose {

	private static final float HALF_PI = (float) Math.PI / 2F;

	private CrossbowPose() {
	}

	/**
	 * The right arm holds the crossbow across the body while the left arm pulls the string back,
	 * from its start at no ticks to fully drawn at the charge time.
	 */
	public static void charge(ModelRenderer rightArm, ModelRenderer leftArm, float ticks, int chargeTime) {
		// Math.max keeps a zero charge time from dividing by zero; progress is clamped to 0 to 1.
		float progress = MathHelper.func_76131_a(ticks / Math.max(1, chargeTime), 0F, 1F);
		if (rightArm != null) {
			rightArm.field_78796_g = -0.8F;
			// -0.97079635 is 0.6 - π/2.
			rightArm.field_78795_f = -0.97079635F;
		}
		if (leftArm != null) {
			leftArm.field_78796_g = 0.4F + progress * 0.45F;
			// At full progress the left arm's pitch reaches -π/2 and its yaw 0.85.
			leftArm.field_78795_f = -0.97079635F + progress * (0.97079635F - HALF_PI);
		}
	}

	/** Both arms raised to the eyes, following where the head looks. */
	public static void hold(ModelRenderer rightArm, ModelRenderer leftArm, ModelRenderer head) {
		// Without a head the arms aim straight ahead.
		float yaw = head == null ? 0F : head.field_78796_g;
		float pitch = head == null ? 0F : head.field_78795_f;
		if (rightArm != null) {
			rightArm.field_78796_g = -0.3F + yaw;
			rightArm.field_78795_f = -HALF_PI + pitch + 0.1F;
		}
		if (leftArm != null) {
			leftArm.field_78796_g = 0.6F + yaw;
			leftArm.field_78795_f = -1.5F + pitch;
		}
	}
}
