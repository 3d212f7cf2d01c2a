// Stand-in for Minecraft 1.7.10's client: draws an ocelot (drawing is not rebuilt).
package net.minecraft.client.renderer.entity;

import net.minecraft.client.model.ModelBase;
import net.minecraft.entity.Entity;
import net.minecraft.util.ResourceLocation;

public class RenderOcelot extends RenderLiving {
    public RenderOcelot(ModelBase model, float shadowSize) {
        super(model, shadowSize);
    }

    @Override
    protected ResourceLocation func_110775_a(Entity entity) {
        return new ResourceLocation("textures/entity/cat/ocelot.png");
    }
}
