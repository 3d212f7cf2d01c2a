package fenvavel.etfuturum.mixins.early.elytra;

import fenvavel.etfuturum.elytra.IElytraPlayer;

import net.minecraft.entity.player.EntityPlayer;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;

/**
 * Makes every player an IElytraPlayer: its elytra flight state, which the start-flying message
 * turns on and off.
 */
@Mixin(EntityPlayer.class)
public class MixinEntityPlayerElytra implements IElytraPlayer {

	@Unique
	private boolean etfu$elytraFlying;

	@Override
	public boolean etfu$isElytraFlying() {
		return etfu$elytraFlying;
	}

	@Override
	public void etfu$setElytraFlying(boolean flying) {
		etfu$elytraFlying = flying;
	}
}
