/*
 * Draws evoker fangs as a base box with two jaw boxes attached to it, posed from the entity's
 * animation progress for the frame. The jaws close as progress rises, the column moves by an
 * amount from progress and a sine of it, and the model shrinks to nothing over the last tenth of
 * the animation. Nothing is drawn while the entity reports itself inactive.
 */
package fenvavel.etfuturum.client.renderer.entity;

import fenvavel.etfuturum.entities.EntityEvokerFangs;

import net.minecraft.client.model.ModelBase;
import net.minecraft.client.model.ModelRenderer;
import net.minecraft.client.renderer.entity.Render;
import net.minecraft.entity.Entity;
import net.minecraft.util.MathHelper;
import net.minecraft.util.ResourceLocation;

import org.lwjgl.opengl.GL11;

public class EvokerFangsRenderer extends Render {
    private final ModelRenderer base;
    private final ModelRenderer upper;
    private final ModelRenderer lower;

    public EvokerFangsRenderer() {
        // The empty anonymous ModelBase only carries the 64x32 texture size for the three
        // ModelRenderers.
        ModelBase model = new ModelBase() {
        };
        model.field_78090_t = 64;
        model.field_78089_u = 32;
        base = new ModelRenderer(model, 0, 0);
        base.func_78789_a(0.0F, 0.0F, 0.0F, 10, 12, 10);
        base.func_78793_a(-5.0F, 24.0F, -5.0F);
        upper = new ModelRenderer(model, 40, 0);
        upper.func_78789_a(0.0F, 0.0F, 0.0F, 4, 14, 8);
        upper.func_78793_a(6.5F, 0.0F, 1.0F);
        lower = new ModelRenderer(model, 40, 0);
        lower.func_78789_a(0.0F, 0.0F, 0.0F, 4, 14, 8);
        lower.func_78793_a(3.5F, 0.0F, 9.0F);
        // The lower jaw is turned half a turn about Y so it faces the upper one.
        lower.field_78796_g = (float) Math.PI;
        // As children of base, the jaws are drawn by base's render call under the same transforms.
        base.func_78792_a(upper);
        base.func_78792_a(lower);
    }

    @Override
    public void func_76986_a(Entity entity, double x, double y, double z, float yaw, float partial) {
        if (!((EntityEvokerFangs) entity).isActive()) return;
        float progress = ((EntityEvokerFangs) entity).animationProgress(partial);
        // open = 1 - min(1, 2p)^3. So p = 0 gives 1, p = 0.25 gives 1 - 0.125 = 0.875, and any p
        // at or above 0.5 gives 0.
        float open = 1.0F - (float) Math.pow(Math.min(1.0F, progress * 2.0F), 3.0);
        // The jaws mirror each other about an angle of pi, sitting 0.35 pi to either side when
        // fully open and meeting at pi when closed.
        upper.field_78808_h = (float) Math.PI - open * 0.35F * (float) Math.PI;
        lower.field_78808_h = (float) Math.PI + open * 0.35F * (float) Math.PI;
        // Progress 0.95 gives size 0.5 and progress 1 gives 0.
        float size = progress > 0.9 ? (1.0F - progress) * 10.0F : 1.0F;
        func_110777_b(entity);
        GL11.glPushMatrix();
        GL11.glTranslated(x, y, z);
        GL11.glRotatef(90.0F - yaw, 0.0F, 1.0F, 0.0F);
        // The negative X and Y scales flip the model into world orientation while keeping Z.
        GL11.glScalef(-size, -size, size);
        GL11.glTranslatef(0.0F, -1.5F - (progress + MathHelperSin(progress * 2.7F)) * 0.45F, 0.0F);
        // 0.0625 is 1/16, turning model pixels into blocks.
        base.func_78785_a(0.0625F);
        GL11.glPopMatrix();
    }

    private static float MathHelperSin(float value) {
        return MathHelper.func_76126_a(value);
    }

    @Override
    protected ResourceLocation func_110775_a(Entity entity) {
        return new ResourceLocation("etfuturum:textures/entity/illager/evoker_fangs.png");
    }
}
