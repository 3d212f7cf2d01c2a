package fenvavel.etfuturum.client.renderer.block;

import cpw.mods.fml.client.registry.ISimpleBlockRenderingHandler;

import fenvavel.etfuturum.lib.RenderIDs;

import net.minecraft.block.Block;
import net.minecraft.client.renderer.RenderBlocks;
import net.minecraft.world.IBlockAccess;

/**
 * The stonecutter in the world: its faces through the host's standard block renderer, within the
 * block's bounds and face checks. In the inventory the host draws it flat from its icon.
 */
public class StonecutterRenderer implements ISimpleBlockRenderingHandler {

	/**
	 * Empty because shouldRender3DInInventory answers false, so the item is drawn flat from its
	 * icon.
	 */
	@Override
	public void renderInventoryBlock(Block block, int metadata, int modelId, RenderBlocks renderer) {
	}

	@Override
	public boolean renderWorldBlock(IBlockAccess world, int x, int y, int z, Block block, int modelId, RenderBlocks renderer) {
		return renderer.func_147784_q(block, x, y, z);
	}

	@Override
	public boolean shouldRender3DInInventory(int modelId) {
		return false;
	}

	@Override
	public int getRenderId() {
		// Read at each call, so it gives the id the client proxy assigns before registering this
		// handler.
		return RenderIDs.STONECUTTER;
	}
}
