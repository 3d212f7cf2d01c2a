package fenvavel.etfuturum.mixins.early.archaeology;

/**
 * Added to falling blocks: one marked to break on landing places nothing and drops nothing where
 * it lands.
 */
public interface FallingBlockAccess {

	void etfu$breakOnLanding(boolean breakOnLanding);
}
