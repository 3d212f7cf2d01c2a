package fenvavel.etfuturum.client.renderer.block;

import net.minecraft.block.Block;
import net.minecraft.client.renderer.Tessellator;
import net.minecraft.client.renderer.texture.IIconRegister;
import net.minecraft.util.IIcon;
import net.minecraft.world.IBlockAccess;

/**
 * A block model named after its modern model: one icon registered under the model's name, drawn
 * as the block's bounding box, with the face textures turned by the model's quarter-turn rotation.
 */
public class ReleasedBlockModel {

	/** The icon that break particles use; also the icon every face is drawn with. */
	public final IIcon particle;
	/** Quarter turns (0-3) of the top and bottom face textures. */
	private final int rotation;

	public ReleasedBlockModel(IIconRegister atlas, String name) {
		this(atlas, name, 0);
	}

	public ReleasedBlockModel(IIconRegister atlas, String name, int rotation) {
		this.particle = atlas.func_94245_a("etfuturum:" + name);
		// Masked to 0-3, so 5 becomes 1 and -1 becomes 3.
		this.rotation = rotation & 3;
	}

	/**
	 * Draws the six faces of the block's bounds at the position, with the override icon (the
	 * breaking texture) in place of the model's own when one is given.
	 */
	public void render(Block block, IBlockAccess world, int x, int y, int z, IIcon override) {
		IIcon icon = override != null ? override : particle;
		// The bounds are offsets within the cell; adding the position gives world coordinates.
		double minX = x + block.func_149704_x(), minY = y + block.func_149665_z(), minZ = z + block.func_149706_B();
		double maxX = x + block.func_149753_y(), maxY = y + block.func_149669_A(), maxZ = z + block.func_149693_C();
		double u0 = icon.func_94209_e(), u1 = icon.func_94212_f(), v0 = icon.func_94206_g(), v1 = icon.func_94210_h();
		// The corners' texture coordinates in drawing order, started one corner later per quarter turn.
		double[][] corners = { { u0, v0 }, { u0, v1 }, { u1, v1 }, { u1, v0 } };
		Tessellator tessellator = Tessellator.field_78398_a;
		double[][][] faces = {
			{ { minX, minY, maxZ }, { minX, minY, minZ }, { maxX, minY, minZ }, { maxX, minY, maxZ } },
			{ { maxX, maxY, maxZ }, { maxX, maxY, minZ }, { minX, maxY, minZ }, { minX, maxY, maxZ } },
			{ { minX, maxY, minZ }, { maxX, maxY, minZ }, { maxX, minY, minZ }, { minX, minY, minZ } },
			{ { minX, maxY, maxZ }, { minX, minY, maxZ }, { maxX, minY, maxZ }, { maxX, maxY, maxZ } },
			{ { minX, maxY, maxZ }, { minX, maxY, minZ }, { minX, minY, minZ }, { minX, minY, maxZ } },
			{ { maxX, minY, maxZ }, { maxX, minY, minZ }, { maxX, maxY, minZ }, { maxX, maxY, maxZ } } };
		for (int side = 0; side < 6; side++) {
			// Only sides 0 and 1, the faces at minY and maxY, turn; the four walls always start at
			// the first corner.
			int turn = side < 2 ? rotation : 0;
			for (int corner = 0; corner < 4; corner++) {
				double[] point = faces[side][corner];
				// With turn 1, corner 0 takes {u0, v1} and corner 3 wraps round to {u0, v0}.
				double[] uv = corners[(corner + turn) & 3];
				// This method only adds vertices; starting and finishing the draw is left to the
				// caller.
				tessellator.func_78374_a(point[0], point[1], point[2], uv[0], uv[1]);
			}
		}
	}
}
