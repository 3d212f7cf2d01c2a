/*
 * Draws the revealed item of a brushable block as a half-size dropped-item model, offset from the
 * block centre along the brushed face.
 */
package fenvavel.etfuturum.client.renderer.tileentity;

import fenvavel.etfuturum.tileentities.TileEntityBrushable;

import net.minecraft.client.renderer.entity.RenderItem;
import net.minecraft.client.renderer.entity.RenderManager;
import net.minecraft.client.renderer.tileentity.TileEntitySpecialRenderer;
import net.minecraft.entity.item.EntityItem;
import net.minecraft.item.ItemStack;
import net.minecraft.tileentity.TileEntity;
import net.minecraftforge.common.util.ForgeDirection;

import org.lwjgl.opengl.GL11;

/**
 * Draws the revealed item sticking out of the brushed face, moving further out as brushing progresses.
 */
public final class TileEntityBrushableRenderer extends TileEntitySpecialRenderer {

	private final RenderItem renderer = new RenderItem();

	@Override
	public void func_147500_a(TileEntity tile, double x, double y, double z, float partialTicks) {
		TileEntityBrushable brushable = (TileEntityBrushable) tile;
		ItemStack stack = brushable.revealedItem();
		if (stack == null) return;

		ForgeDirection side = ForgeDirection.getOrientation(brushable.face);
		// A quarter block plus 0.04 per progress point, e.g. progress 5 gives 0.25 + 0.2 = 0.45.
		double distance = 0.25 + (4.0 / 100.0) * brushable.progress;
		// The throwaway entity gets a copy, so rendering leaves the tile's own stack untouched.
		EntityItem item = new EntityItem(tile.func_145831_w(), 0, 0, 0, stack.func_77946_l());
		// A zero hover phase on a new entity gives the same pose every frame.
		item.field_70290_d = 0;

		GL11.glPushMatrix();
		try {
			GL11.glTranslated(x + 0.5 + side.offsetX * distance,
					y + 0.35 + side.offsetY * distance,
					z + 0.5 + side.offsetZ * distance);
			GL11.glScalef(0.5F, 0.5F, 0.5F);
			// This RenderItem is not owned by the render manager, so it is handed the global one
			// before drawing.
			renderer.func_76976_a(RenderManager.field_78727_a);
			renderer.func_76986_a(item, 0, 0, 0, 0, 0);
		} finally {
			GL11.glPopMatrix();
		}
	}
}
