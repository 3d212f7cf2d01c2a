// Stand-in for Minecraft 1.7.10's client: draws a wolf (drawing is not rebuilt); its render passes draw nothing more here.
package net.minecraft.client.renderer.entity;

import net.minecraft.client.model.ModelBase;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.passive.EntityWolf;
import net.minecraft.util.ResourceLocation;

public class RenderWolf extends RenderLiving {
    public RenderWolf(ModelBase model, ModelBase passModel, float shadowSize) {
        super(model, shadowSize);
        func_77042_a(passModel);
    }

    /** The wolf's extra passes (its shaking fur, its collar); -1 when the pass draws nothing. */
    protected int func_77032_a(EntityWolf wolf, int pass, float partialTicks) {
        return -1;
    }

    @Override
    protected int func_77032_a(EntityLivingBase entity, int pass, float partialTicks) {
        return func_77032_a((EntityWolf) entity, pass, partialTicks);
    }

    @Override
    protected ResourceLocation func_110775_a(Entity entity) {
        return new ResourceLocation("textures/entity/wolf/wolf.png");
    }
}
