package fenvavel.etfuturum.inventory;

/**
 * Added to every map's data: a locked map is no longer drawn and is kept as it is.
 */
public interface LockedMapData {

	/**
	 * The etfu$ prefix keeps these members apart from the host class's own.
	 */
	boolean etfu$isLocked();

	void etfu$setLocked(boolean locked);
}
