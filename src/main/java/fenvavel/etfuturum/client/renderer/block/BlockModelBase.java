package fenvavel.etfuturum.client.renderer.block;

import cpw.mods.fml.client.registry.ISimpleBlockRenderingHandler;

/**
 * A block renderer registered under one render type, drawn in 3D in the inventory.
 */
public abstract class BlockModelBase implements ISimpleBlockRenderingHandler {

	/**
	 * Fixed at construction; the handler gives the same render type for every block it draws.
	 */
	private final int renderId;

	protected BlockModelBase(int renderId) {
		this.renderId = renderId;
	}

	@Override
	public boolean shouldRender3DInInventory(int modelId) {
		return true;
	}

	@Override
	public int getRenderId() {
		return renderId;
	}
}
