package fenvavel.etfuturum.api.spectator;

import net.minecraft.entity.player.EntityPlayer;

/**
 * Spectator checks for code written against newer versions. Minecraft 1.7.10 has no spectator
 * mode, so no player is a spectator.
 */
public final class SpectatorUtils {

	private SpectatorUtils() {
	}

	public static boolean isSpectator(EntityPlayer player) {
		// Always false, for every argument, null included.
		return false;
	}
}
