// Stand-in for Minecraft 1.7.10's client: draws a living entity with its model and render pass models. Drawing is GL's
// work and is not rebuilt; the hooks subclasses override keep the host's defaults.
package net.minecraft.client.renderer.entity;

import net.minecraft.client.model.ModelBase;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;

public abstract class RendererLivingEntity extends Render {
    protected ModelBase field_77045_g;
    protected ModelBase field_77046_h;

    public RendererLivingEntity(ModelBase model, float shadowSize) {
        field_77045_g = model;
        field_76989_e = shadowSize;
    }

    public void func_77042_a(ModelBase model) {
        field_77046_h = model;
    }

    public void func_76986_a(EntityLivingBase entity, double x, double y, double z, float yaw, float partialTicks) {
    }

    @Override
    public void func_76986_a(Entity entity, double x, double y, double z, float yaw, float partialTicks) {
        func_76986_a((EntityLivingBase) entity, x, y, z, yaw, partialTicks);
    }

    protected void func_77036_a(EntityLivingBase entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, float scale) {
    }

    /** Returns -1 when the pass draws nothing. */
    protected int func_77032_a(EntityLivingBase entity, int pass, float partialTicks) {
        return -1;
    }

    protected void func_77041_b(EntityLivingBase entity, float partialTicks) {
    }

    protected void func_77043_a(EntityLivingBase entity, float ageInTicks, float yaw, float partialTicks) {
    }

    protected void func_77029_c(EntityLivingBase entity, float partialTicks) {
    }
}
