// Stand-in for Minecraft 1.7.10's client: draws a skeleton (its model is a plain biped here; drawing is not rebuilt).
package net.minecraft.client.renderer.entity;

import net.minecraft.client.model.ModelBiped;
import net.minecraft.entity.Entity;
import net.minecraft.util.ResourceLocation;

public class RenderSkeleton extends RenderBiped {
    public RenderSkeleton() {
        super(new ModelBiped(), 0.5F);
    }

    @Override
    protected ResourceLocation func_110775_a(Entity entity) {
        return new ResourceLocation("textures/entity/skeleton/skeleton.png");
    }
}
