/*
 * Renders a decorated pot: neck, lip and flat top and bottom from a 32×32 base texture, then four
 * side quads, each textured with that side's stored pattern or the plain side texture. In a world
 * the pot is turned by the low two bits of its metadata.
 */
package fenvavel.etfuturum.client.renderer.tileentity;

import fenvavel.etfuturum.tileentities.TileEntityDecoratedPot;

import net.minecraft.client.model.ModelBase;
import net.minecraft.client.model.ModelRenderer;
import net.minecraft.client.renderer.Tessellator;
import net.minecraft.client.renderer.tileentity.TileEntitySpecialRenderer;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.ResourceLocation;

import org.lwjgl.opengl.GL11;

/** Neck, lip, top and bottom are model boxes; each side is drawn as a textured quad. */
public final class TileEntityDecoratedPotRenderer extends TileEntitySpecialRenderer {

	private final ModelRenderer neck;
	private final ModelRenderer lip;
	private final ModelRenderer top;
	private final ModelRenderer bottom;

	public TileEntityDecoratedPotRenderer() {
		ModelBase model = new ModelBase() {};
		model.field_78090_t = 32;
		model.field_78089_u = 32;

		neck = new ModelRenderer(model, 0, 0);
		// Shrunk by 0.1 pixel; neck and lip share a pivot and are turned half a turn about X,
		// flipping them upside down around it.
		neck.func_78790_a(4, 17, 4, 8, 3, 8, -0.1F);
		neck.func_78793_a(0, 37, 16);
		neck.field_78795_f = (float) Math.PI;

		lip = new ModelRenderer(model, 0, 5);
		lip.func_78790_a(5, 20, 5, 6, 1, 6, 0.2F);
		lip.func_78793_a(0, 37, 16);
		lip.field_78795_f = (float) Math.PI;

		// Zero-height boxes make flat 14×14 pixel plates at the top (y 16) and bottom (y 0).
		top = new ModelRenderer(model, -14, 13);
		top.func_78789_a(1, 16, 1, 14, 0, 14);

		bottom = new ModelRenderer(model, -14, 13);
		bottom.func_78789_a(1, 0, 1, 14, 0, 14);
	}

	@Override
	public void func_147500_a(TileEntity tile, double x, double y, double z, float partialTicks) {
		TileEntityDecoratedPot pot = (TileEntityDecoratedPot) tile;

		// The enable bit restores face culling afterwards and the current bit restores the colour.
		GL11.glPushAttrib(GL11.GL_COLOR_BUFFER_BIT | GL11.GL_ENABLE_BIT | GL11.GL_CURRENT_BIT);
		GL11.glPushMatrix();
		try {
			GL11.glTranslated(x + 0.5, y, z + 0.5);
			GL11.glRotatef(pot.func_145830_o() ? (pot.func_145832_p() & 3) * 90 : 0, 0, 1, 0);
			GL11.glTranslatef(-0.5F, 0, -0.5F);
			GL11.glColor4f(1, 1, 1, 1);
			GL11.glEnable(GL11.GL_CULL_FACE);

			func_147499_a(new ResourceLocation("etfuturum", "textures/entity/decorated_pot/decorated_pot_base.png"));
			neck.func_78785_a(0.0625F);
			lip.func_78785_a(0.0625F);
			top.func_78785_a(0.0625F);
			bottom.func_78785_a(0.0625F);

			// Maps each drawn side, in rotation order, to its designs index, so entries 2 and 3
			// swap places; the first four entries must be non-null.
			int[] order = { 0, 1, 3, 2 };
			for (int side = 0; side < 4; side++) {
				String pattern = pot.designs[order[side]];
				String texture = pattern.isEmpty() ? "decorated_pot_side" : pattern + "_pottery_pattern";
				func_147499_a(new ResourceLocation("etfuturum", "textures/entity/decorated_pot/" + texture + ".png"));
				GL11.glPushMatrix();
				// Rotating about the vertical centre line lets one quad definition serve all four
				// sides.
				GL11.glTranslatef(0.5F, 0, 0.5F);
				GL11.glRotatef(side * 90, 0, 1, 0);
				GL11.glTranslatef(-0.5F, 0, -0.5F);
				Tessellator t = Tessellator.field_78398_a;
				t.func_78382_b();
				t.func_78375_b(0, 0, -1);
				// One pixel in from the face, spanning 1/16 to 15/16 across and the full height,
				// with the whole texture stretched over it and its top at y 1.
				t.func_78374_a(0.9375, 1, 0.0625, 0.9375, 0);
				t.func_78374_a(0.9375, 0, 0.0625, 0.9375, 1);
				t.func_78374_a(0.0625, 0, 0.0625, 0.0625, 1);
				t.func_78374_a(0.0625, 1, 0.0625, 0.0625, 0);
				t.func_78381_a();
				GL11.glPopMatrix();
			}
		} finally {
			GL11.glPopMatrix();
			GL11.glPopAttrib();
		}
	}
}
