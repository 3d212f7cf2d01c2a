package fenvavel.etfuturum.client.renderer.entity;

import net.minecraft.client.model.ModelBoat;
import net.minecraft.client.renderer.entity.Render;
import net.minecraft.entity.Entity;
import net.minecraft.util.ResourceLocation;

import org.lwjgl.opengl.GL11;

/**
 * The mod's boats with the host's boat model and texture (the host's own boat renderer draws only
 * its own boat class).
 */
public class NewBoatRenderer extends Render {

	private static final ResourceLocation TEXTURE = new ResourceLocation("textures/entity/boat.png");
	/**
	 * One model shared by every boat this renderer draws.
	 */
	private final ModelBoat model = new ModelBoat();

	@Override
	public void func_76986_a(Entity entity, double x, double y, double z, float yaw, float partialTicks) {
		// The push and pop keep the translation, turn and flip from reaching later renders.
		GL11.glPushMatrix();
		GL11.glTranslatef((float) x, (float) y, (float) z);
		GL11.glRotatef(180.0F - yaw, 0.0F, 1.0F, 0.0F);
		// The model is built upside down, as the host's boat renderer draws it.
		GL11.glScalef(-1.0F, -1.0F, 1.0F);
		func_110777_b(entity);
		// 0.0625 is 1/16, one model unit per sixteenth of a block.
		model.func_78088_a(entity, 0.0F, 0.0F, -0.1F, 0.0F, 0.0F, 0.0625F);
		GL11.glPopMatrix();
	}

	@Override
	protected ResourceLocation func_110775_a(Entity entity) {
		return TEXTURE;
	}
}
