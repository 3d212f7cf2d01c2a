package fenvavel.etfuturum.client.model;

import net.minecraft.client.model.ModelBase;
import net.minecraft.client.model.ModelRenderer;
import net.minecraft.entity.Entity;
import net.minecraft.util.MathHelper;

/**
 * The aquatic mobs' models by kind: 0 cod, 1 salmon, 2 and 3 the two tropical fish shapes, 4 to 6
 * the pufferfish from flat to fully puffed, 7 dolphin, 8 axolotl, 9 turtle.
 * A plain stand-in for the full models: each kind is a body of the mob's rough size carrying a
 * head and a tail (and four legs for the axolotl and the turtle); the tail sways with age and the
 * legs swing as the mob moves.
 */
public class ModelAquaticMob extends ModelBase {

	/** Body width, height and length in pixels, by kind. */
	private static final int[][] BODY = { { 2, 4, 7 }, { 3, 5, 8 }, { 2, 3, 4 }, { 1, 6, 6 }, { 3, 2, 3 }, { 5, 5, 5 }, { 8, 8, 8 }, { 8, 7, 13 }, { 8, 4, 10 }, { 19, 6, 20 } };

	private final ModelRenderer body;
	private final ModelRenderer head;
	private final ModelRenderer tail;
	private final ModelRenderer[] legs;

	public ModelAquaticMob(int kind) {
		// Any kind outside 0 to 9 fails here rather than as an array index error below.
		if (kind < 0 || kind >= BODY.length) {
			throw new IllegalArgumentException("Unknown aquatic mob model " + kind);
		}
		int width = BODY[kind][0], height = BODY[kind][1], length = BODY[kind][2];
		field_78090_t = 64;
		field_78089_u = 64;
		body = new ModelRenderer(this, 0, 0);
		// The body's box hangs above its pivot at y 24, so its bottom rests there, centred in x
		// and z.
		body.func_78790_a(-width / 2F, -height, -length / 2F, width, height, length, 0F);
		body.func_78793_a(0F, 24F, 0F);
		head = new ModelRenderer(this, 0, 32);
		// The head is a 3-pixel-long box on the body's front face, e.g. cod: 2 by 4 by 3.
		head.func_78790_a(-width / 2F, -height, -3F, width, height, 3, 0F);
		head.func_78793_a(0F, 0F, -length / 2F);
		body.func_78792_a(head);
		tail = new ModelRenderer(this, 32, 32);
		// The tail is flat (no width) and at least 2 pixels long: cod 7 / 2 = 3, while a length of
		// 3 gives 1, raised to 2.
		tail.func_78790_a(0F, -height, 0F, 0, height, Math.max(2, length / 2), 0F);
		tail.func_78793_a(0F, 0F, length / 2F);
		body.func_78792_a(tail);
		// Only the axolotl (8) and the turtle (9) get legs.
		legs = new ModelRenderer[kind == 8 || kind == 9 ? 4 : 0];
		for (int leg = 0; leg < legs.length; leg++) {
			legs[leg] = new ModelRenderer(this, 32, 0);
			legs[leg].func_78790_a(-1F, 0F, -1F, 2, 3, 2, 0F);
			// Even legs on the left, odd on the right; legs 0 and 1 at the front, 2 and 3 at the
			// back, a third of the length from the centre.
			legs[leg].func_78793_a(leg % 2 == 0 ? -width / 2F : width / 2F, 0F, leg < 2 ? -length / 3F : length / 3F);
			body.func_78792_a(legs[leg]);
		}
	}

	@Override
	public void func_78088_a(Entity entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, float scale) {
		func_78087_a(limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch, scale, entity);
		// Head, tail and legs are children of the body, so drawing the body draws them all.
		body.func_78785_a(scale);
	}

	@Override
	public void func_78087_a(float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, float scale, Entity entity) {
		// 0.0174533 is π/180, turning degrees into radians.
		head.field_78795_f = headPitch * 0.0174533F;
		head.field_78796_g = netHeadYaw * 0.0174533F;
		// The tail sways up to 0.45 radians either way.
		tail.field_78796_g = -0.45F * MathHelper.func_76126_a(0.6F * ageInTicks);
		for (int leg = 0; leg < legs.length; leg++) {
			// Odd legs swing half a turn out of step with even ones.
			legs[leg].field_78795_f = MathHelper.func_76134_b(limbSwing * 0.6662F + (leg % 2 == 0 ? 0F : (float) Math.PI)) * 1.4F * limbSwingAmount;
		}
	}
}
