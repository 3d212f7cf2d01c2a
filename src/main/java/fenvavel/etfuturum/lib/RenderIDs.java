package fenvavel.etfuturum.lib;

/**
 * Render types of the mod's special blocks: each block's func_149645_b returns one, and its client
 * renderer is registered under the same id.
 */
public final class RenderIDs {

	public static final int RELEASED_BLOCK = 4100;
	public static final int STONECUTTER = 4101;

	private RenderIDs() {
	}
}
