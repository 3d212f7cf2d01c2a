/*
 * Draws the phantom entity from a fixed texture using a private model of seven boxes plus a head,
 * with body at the root of the part tree. Before the model draws, func_77041_b grows the whole
 * render with the entity's phantom size and pitches it by its interpolated field_70125_A value.
 * Each frame the model's func_78088_a recomputes the wing and tail angles from the entity's age
 * and id and then draws from body only.
 */
package fenvavel.etfuturum.client.renderer.entity;

import fenvavel.etfuturum.entities.EntityPhantom;

import net.minecraft.client.model.ModelBase;
import net.minecraft.client.model.ModelRenderer;
import net.minecraft.client.renderer.entity.RenderLiving;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.util.MathHelper;
import net.minecraft.util.ResourceLocation;

import org.lwjgl.opengl.GL11;

public class PhantomRenderer extends RenderLiving {
	private static final ResourceLocation TEXTURE = new ResourceLocation("etfuturum", "textures/entity/phantom.png");

	public PhantomRenderer() {
		// The model is built once here and shared by every phantom this renderer draws.
		super(new Model(), .75f);
	}

	@Override
	protected ResourceLocation func_110775_a(Entity entity) {
		return TEXTURE;
	}

	@Override
	protected void func_77041_b(EntityLivingBase entity, float partialTicks) {
		// Size 0 keeps the base scale of 1.0, and each size step adds 0.15, so size 2 gives 1.3.
		float scale = 1.0F + ((EntityPhantom) entity).getPhantomSize() * 0.15F;
		GL11.glScalef(scale, scale, scale);
		// Blends linearly from field_70127_C toward field_70125_A by partialTicks, so a value of
		// 0.5 gives the midpoint of the two.
		GL11.glRotatef(entity.field_70127_C + (entity.field_70125_A - entity.field_70127_C) * partialTicks, 1.0F, 0.0F, 0.0F);
	}

	private static class Model extends ModelBase {

		private final ModelRenderer body;
		private final ModelRenderer left;
		private final ModelRenderer right;
		private final ModelRenderer leftTip;
		private final ModelRenderer rightTip;
		private final ModelRenderer tail;
		private final ModelRenderer tailTip;

		/**
		 * Passes the first three floats and three ints to func_78789_a and the r_ triple to
		 * func_78793_a, with the texture offset (m_u, m_v).
		 */
		private ModelRenderer box(int m_u, int m_v, float x, float y, float z, int width, int height, int depth, float r_x, float r_y, float r_z) {
			ModelRenderer model = new ModelRenderer(this, m_u, m_v);
			model.func_78789_a(x, y, z, width, height, depth);
			model.func_78793_a(r_x, r_y, r_z);
			return model;
		}

		Model() {
			field_78089_u = 64;
			field_78090_t = 64;
			body = box(0, 8, -3.0F, -2.0F, -8.0F, 5, 3, 9, 0.0F, 20.0F, 0.0F);
			body.field_78795_f = -0.1F;

			tail = box(3, 20, -2.0F, 0.0F, 0.0F, 3, 2, 6, 0.0F, -2.0F, 1.0F);
			// Every part hangs off body or off a part below it, so rendering body alone is enough
			// to reach all of them.
			body.func_78792_a(tail);
			tailTip = box(4, 29, -1.0F, 0.0F, 0.0F, 1, 1, 6, 0.0F, 0.5F, 6.0F);
			tail.func_78792_a(tailTip);

			left = box(23, 12, 0.0F, 0.0F, 0.0F, 6, 2, 9, 2.0F, -2.0F, -8.0F);
			body.func_78792_a(left);
			leftTip = box(16, 24, 0.0F, 0.0F, 0.0F, 13, 1, 9, 6.0F, 0.0F, 0.0F);
			left.func_78792_a(leftTip);

			right = box(23, 12, -6.0F, 0.0F, 0.0F, 6, 2, 9, -3.0F, -2.0F, -8.0F);
			body.func_78792_a(right);
			rightTip = box(16, 24, -13.0F, 0.0F, 0.0F, 13, 1, 9, -6.0F, 0.0F, 0.0F);
			right.func_78792_a(rightTip);

			// The head stays a local because no frame code ever changes it.
			ModelRenderer head = box(0, 0, -4.0F, -2.0F, -5.0F, 7, 3, 5, 0.0F, 1.0F, -7.0F);
			head.field_78795_f = 0.2F;
			body.func_78792_a(head);
		}

		@Override
		public void func_78088_a(Entity entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, float scale) {
			// entity id offsets the phase so phantoms don't flap in sync
			float wingFlappingAngle = (ageInTicks + entity.func_145782_y() * 3) * 0.13F;
			left.field_78808_h = leftTip.field_78808_h = MathHelper.func_76134_b(wingFlappingAngle) * 0.28F;
			// Negating the left value makes the two wings mirror each other.
			right.field_78808_h = rightTip.field_78808_h = -left.field_78808_h;
			// The tail moves at twice the wing rate and its pitch stays between -0.174 and 0.
			tail.field_78795_f = tailTip.field_78795_f = -(0.087F + MathHelper.func_76134_b(wingFlappingAngle * 2) * 0.087F);
			// The angles must be set before this call, or the current frame would draw with the
			// last frame's pose.
			body.func_78785_a(scale);
		}

	}

}
