package fenvavel.etfuturum.lib;

/**
 * Render types of the mod's special blocks: each block's func_149645_b returns one, and its client
 * renderer is registered under the same id. The client proxy takes both from the rendering
 * registry before it registers the renderers; on a server they stay 0.
 */
public final class RenderIDs {

	/**
	 * Read these only after the client proxy has set them; before that, and on a server, they are
	 * 0.
	 */
	public static int RELEASED_BLOCK;
	public static int STONECUTTER;

	private RenderIDs() {
	}
}
