// Stand-in for Forge's client (Minecraft 1.7.10): the fog events of the view's render, posted on the Forge bus.
package net.minecraftforge.client.event;

import cpw.mods.fml.common.eventhandler.Cancelable;
import cpw.mods.fml.common.eventhandler.Event;

import net.minecraft.block.Block;
import net.minecraft.entity.EntityLivingBase;

public class EntityViewRenderEvent extends Event {
    public final EntityLivingBase entity;
    public final Block block;
    public final double renderPartialTicks;

    public EntityViewRenderEvent(EntityLivingBase entity, Block block, double renderPartialTicks) {
        this.entity = entity;
        this.block = block;
        this.renderPartialTicks = renderPartialTicks;
    }

    /** Cancelled, the fog takes this density. */
    @Cancelable
    public static class FogDensity extends EntityViewRenderEvent {
        public float density;

        public FogDensity(EntityLivingBase entity, Block block, double renderPartialTicks, float density) {
            super(entity, block, renderPartialTicks);
            this.density = density;
        }
    }

    public static class FogColors extends EntityViewRenderEvent {
        public float red;
        public float green;
        public float blue;

        public FogColors(EntityLivingBase entity, Block block, double renderPartialTicks, float red, float green, float blue) {
            super(entity, block, renderPartialTicks);
            this.red = red;
            this.green = green;
            this.blue = blue;
        }
    }
}
