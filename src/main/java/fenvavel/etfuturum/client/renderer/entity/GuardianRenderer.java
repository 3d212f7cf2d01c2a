/*
 * Renders a guardian. It picks one of two textures and, for elders, a 2.35x scale from isElder(),
 * and draws a box model whose spikes and tail move with the entity's swimming state. When
 * beamTarget() is non-zero and resolves to an entity, it then draws a translucent four-sided beam
 * from the guardian to that entity. Both beam ends are interpolated by partialTicks so the beam
 * follows the two entities between ticks. The matrix and GL attribute state changed for the beam
 * are pushed first and restored afterwards.
 */
package fenvavel.etfuturum.client.renderer.entity;

import fenvavel.etfuturum.entities.EntityGuardian;

import net.minecraft.client.model.ModelBase;
import net.minecraft.client.model.ModelRenderer;
import net.minecraft.client.renderer.Tessellator;
import net.minecraft.client.renderer.entity.RenderLiving;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLiving;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.util.ResourceLocation;

import org.lwjgl.opengl.GL11;

public class GuardianRenderer extends RenderLiving {

	private static final ResourceLocation NORMAL = texture("guardian");
	private static final ResourceLocation ELDER = texture("elder_guardian");

	private static ResourceLocation texture(String name) {
		return new ResourceLocation("etfuturum", "textures/entity/" + name + ".png");
	}

	public GuardianRenderer() {
		super(new Model(), 0.5F);
	}

	@Override
	protected ResourceLocation func_110775_a(Entity entity) {
		return ((EntityGuardian) entity).isElder() ? ELDER : NORMAL;
	}

	@Override
	protected void func_77041_b(EntityLivingBase entity, float partialTicks) {
		// Only elders get the uniform 2.35 scale; normal guardians are drawn at the model's own
		// size.
		if (((EntityGuardian) entity).isElder())
			GL11.glScalef(2.35F, 2.35F, 2.35F);
	}

	// The laser beam
	@Override
	public void func_76986_a(EntityLiving entity, double x, double y, double z, float yaw, float partialTicks) {
		// The model is drawn first, so the beam lands on top of it in the same frame.
		super.func_76986_a(entity, x, y, z, yaw, partialTicks);

		EntityGuardian guardian = (EntityGuardian) entity;
		Entity target = guardian.field_70170_p.func_73045_a(guardian.beamTarget());
		// A zero id means there is no beam; an id with no matching entity is skipped the same way.
		if (guardian.beamTarget() == 0 || target == null)
			return;
		// Each coordinate is a linear blend from the first field to the second by partialTicks: 10
		// and 12 at 0.25 give 10.5. The target point is raised by half of field_70131_O.
		double targetX = target.field_70169_q + (target.field_70165_t - target.field_70169_q) * partialTicks;
		double targetY = target.field_70167_r + (target.field_70163_u - target.field_70167_r) * partialTicks + target.field_70131_O * 0.5D;
		double targetZ = target.field_70166_s + (target.field_70161_v - target.field_70166_s) * partialTicks;
		double anchorX = guardian.field_70169_q + (guardian.field_70165_t - guardian.field_70169_q) * partialTicks;
		// The anchor height uses the same func_70047_e() offset as the translate below, so the
		// computed delta matches the drawn origin.
		double anchorY = guardian.field_70167_r + (guardian.field_70163_u - guardian.field_70167_r) * partialTicks + guardian.func_70047_e();
		double anchorZ = guardian.field_70166_s + (guardian.field_70161_v - guardian.field_70166_s) * partialTicks;
		double deltaX = targetX - anchorX;
		double deltaY = targetY - anchorY;
		double deltaZ = targetZ - anchorZ;
		double length = Math.sqrt(deltaX * deltaX + deltaY * deltaY + deltaZ * deltaZ);
		// A near-zero length would give a beam with no visible extent.
		if (length < 0.001D)
			return;

		// Pushing these attribute groups lets the disables and blend below be undone by the single
		// pop at the end.
		GL11.glPushAttrib(GL11.GL_ENABLE_BIT | GL11.GL_COLOR_BUFFER_BIT | GL11.GL_CURRENT_BIT);
		GL11.glPushMatrix();
		GL11.glTranslated(x, y + guardian.func_70047_e(), z);
		// Turns local +Z toward the horizontal delta; for a delta of (1, 0, 0), atan2 gives 90
		// degrees.
		GL11.glRotated(Math.atan2(deltaX, deltaZ) * 180 / Math.PI, 0, 1, 0);
		// Tilts by the negative elevation angle so +Z rises toward the target. For a rise of 1
		// over a horizontal distance of 1, this rotates -45 degrees about X.
		GL11.glRotated(-Math.atan2(deltaY, Math.sqrt(deltaX * deltaX + deltaZ * deltaZ)) * 180 / Math.PI, 1, 0, 0);
		GL11.glDisable(GL11.GL_TEXTURE_2D);
		GL11.glDisable(GL11.GL_LIGHTING);
		// Culling is off so every face of the beam shows from inside and outside.
		GL11.glDisable(GL11.GL_CULL_FACE);
		GL11.glEnable(GL11.GL_BLEND);
		GL11.glBlendFunc(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA);
		Tessellator tessellator = Tessellator.field_78398_a;
		tessellator.func_78382_b();
		tessellator.func_78370_a(180, 200, 75, 210);
		// Each of the four quads joins two neighbouring corners at radius 0.08, at z 0 and at z
		// length. Face 0 runs from (0.08, 0) to (0, 0.08), so together they make a diamond-section
		// prism along the rotated +Z axis.
		for (int face = 0; face < 4; face++) {
			double angle0 = face * Math.PI / 2;
			double angle1 = angle0 + Math.PI / 2;
			double offsetX0 = Math.cos(angle0) * 0.08;
			double offsetY0 = Math.sin(angle0) * 0.08;
			double offsetX1 = Math.cos(angle1) * 0.08;
			double offsetY1 = Math.sin(angle1) * 0.08;
			tessellator.func_78377_a(offsetX0, offsetY0, 0);
			tessellator.func_78377_a(offsetX1, offsetY1, 0);
			tessellator.func_78377_a(offsetX1, offsetY1, length);
			tessellator.func_78377_a(offsetX0, offsetY0, length);
		}
		tessellator.func_78381_a();
		GL11.glPopMatrix();
		GL11.glPopAttrib();
	}

	private static class Model extends ModelBase {

		private final ModelRenderer body;
		private final ModelRenderer eye;
		private final ModelRenderer[] tail = new ModelRenderer[3];
		private final ModelRenderer[] spikes = new ModelRenderer[12];

		Model() {
			field_78090_t = 64;
			field_78089_u = 64;

			body = new ModelRenderer(this, 0, 0);
			body.func_78789_a(-6F, -6F, -8F, 12, 12, 16);
			body.func_78793_a(0F, 16F, 0F);
			// Side plates sit at x -8..-6 and 6..8. The flag is true only while the second plate
			// is added and is reset before the top and bottom plates.
			body.func_78784_a(0, 28).func_78789_a(-8F, -6F, -6F, 2, 12, 12);
			body.field_78809_i = true;
			body.func_78784_a(0, 28).func_78789_a(6F, -6F, -6F, 2, 12, 12);
			body.field_78809_i = false;
			body.func_78784_a(16, 40).func_78789_a(-6F, -8F, -6F, 12, 2, 12);
			body.func_78784_a(16, 40).func_78789_a(-6F, 6F, -6F, 12, 2, 12);

			eye = new ModelRenderer(this, 8, 0);
			eye.func_78789_a(-1F, -1F, 0F, 2, 2, 1);
			eye.func_78793_a(0F, 0F, -8.25F);
			// The eye is a child of the body, so it follows the body's rotation. Its offset of
			// -8.25 puts it just in front of the body face at -8.
			body.func_78792_a(eye);

			// Each rotation is a multiple of pi per spike index. The matching positions come from
			// the SPIKE arrays, which are applied every frame in the render method.
			float[] rx = { 1.75F, 0.25F, 0, 0, 0.5F, 0.5F, 0.5F, 0.5F, 1.25F, 0.75F, 0, 0 };
			float[] ry = { 0, 0, 0, 0, 0.25F, 1.75F, 1.25F, 0.75F, 0, 0, 0, 0 };
			float[] rz = { 0, 0, 0.25F, 1.75F, 0, 0, 0, 0, 0, 0, 0.75F, 1.25F };
			for (int i = 0; i < spikes.length; i++) {
				spikes[i] = new ModelRenderer(this, 0, 0);
				spikes[i].func_78789_a(-1F, -4.5F, -1F, 2, 9, 2);
				spikes[i].field_78795_f = rx[i] * (float) Math.PI;
				spikes[i].field_78796_g = ry[i] * (float) Math.PI;
				spikes[i].field_78808_h = rz[i] * (float) Math.PI;
				body.func_78792_a(spikes[i]);
			}

			tail[0] = new ModelRenderer(this, 40, 0);
			tail[0].func_78789_a(-2F, -2F, 0F, 4, 4, 8);
			tail[0].func_78793_a(0F, 0F, 7F);
			body.func_78792_a(tail[0]);

			tail[1] = new ModelRenderer(this, 0, 54);
			tail[1].func_78789_a(0F, 0F, 0F, 3, 3, 7);
			tail[1].func_78793_a(-1.5F, -1.5F, 7F);
			// The tail segments are chained as children, so their yaw angles add up along the
			// tail.
			tail[0].func_78792_a(tail[1]);

			tail[2] = new ModelRenderer(this, 41, 32);
			tail[2].func_78789_a(0F, 0F, 0F, 2, 2, 6);
			tail[2].func_78793_a(0.5F, 0.5F, 6F);
			tail[1].func_78792_a(tail[2]);

			tail[2].func_78784_a(25, 19).func_78789_a(1F, -3.5F, 3F, 1, 9, 9);
		}

		@Override
		public void func_78088_a(Entity entity, float limbSwing, float swingAmount, float ticks, float rotY, float rotX, float factor) {
			body.field_78796_g = rotY * (float) Math.PI / 180;
			// The two angles arrive in degrees; 90 becomes pi/2 radians.
			body.field_78795_f = rotX * (float) Math.PI / 180;

			float retract = ((EntityGuardian) entity).isSwimming() ? 0.25F : 0F;
			for (int i = 0; i < spikes.length; i++) {
				// The phase offset by i makes the spikes pulse out of step. With cos at 1, an edge
				// position of 8 becomes 8.08 when idle and 6.08 while swimming.
				float extension = 1 + (float) Math.cos(ticks * 1.5F + i) * 0.01F - retract;
				spikes[i].func_78793_a(SPIKE_X[i] * extension, SPIKE_Y[i] * extension, SPIKE_Z[i] * extension);
			}
			float wave = (float) Math.sin(ticks * (((EntityGuardian) entity).isSwimming() ? 0.5 : 0.15));
			for (int i = 0; i < tail.length; i++)
				tail[i].field_78796_g = wave * (i + 1) * 0.15F;

			// Only the body is rendered directly; the eye, spikes and tail are drawn through it as
			// children.
			body.func_78785_a(factor);
		}

		/**
		 * Each spike position has one zero and two coordinates of ±8, placing the twelve spikes at
		 * the midpoints of the cube's twelve edges.
		 */
		private static final float[] SPIKE_X = { 0, 0, 8, -8, -8, 8, 8, -8, 0, 0, 8, -8 };
		private static final float[] SPIKE_Y = { -8, -8, -8, -8, 0, 0, 0, 0, 8, 8, 8, 8 };
		private static final float[] SPIKE_Z = { 8, -8, 0, 0, -8, -8, 8, 8, 8, -8, 0, 0 };
	}
}
