package fenvavel.etfuturum.elytra;

/**
 * The player's elytra flight state, added to EntityPlayer by a mixin.
 */
public interface IElytraPlayer {

	/**
	 * True while the player is gliding with an elytra.
	 */
	boolean etfu$isElytraFlying();

	void etfu$setElytraFlying(boolean flying);
}
