/*
 * Event handlers that darken the fog while the client player has the darkness effect. The density
 * handler switches to exponential fog with a pulsing density, and the colour handler scales the
 * fog colour to a tenth.
 */
package fenvavel.etfuturum.client.renderer.entity;

import cpw.mods.fml.common.eventhandler.SubscribeEvent;

import fenvavel.etfuturum.potion.ModPotions;

import net.minecraft.client.Minecraft;
import net.minecraftforge.client.event.EntityViewRenderEvent;

import org.lwjgl.opengl.GL11;

public class MobVisualEffects {

	@SubscribeEvent
	public void darkness(EntityViewRenderEvent.FogDensity event) {
		if (ModPotions.darkness != null && Minecraft.func_71410_x().field_71439_g != null && Minecraft.func_71410_x().field_71439_g.func_70644_a(ModPotions.darkness)) {
			GL11.glFogi(GL11.GL_FOG_MODE, GL11.GL_EXP);
			// Density swings between 0.04 and 0.07, with a period of about 157 ticks (2π / 0.04).
			event.density = 0.055F + (float) Math.sin((Minecraft.func_71410_x().field_71439_g.field_70173_aa + event.renderPartialTicks) * 0.04) * 0.015F;
			// The event is cancelled so the density set here is the one applied.
			event.setCanceled(true);
		}
	}

	@SubscribeEvent
	public void darknessColor(EntityViewRenderEvent.FogColors event) {
		if (ModPotions.darkness != null && Minecraft.func_71410_x().field_71439_g != null && Minecraft.func_71410_x().field_71439_g.func_70644_a(ModPotions.darkness)) {
			event.red = event.red * 0.1F;
			event.green = event.green * 0.1F;
			event.blue = event.blue * 0.1F;
		}
	}
}
