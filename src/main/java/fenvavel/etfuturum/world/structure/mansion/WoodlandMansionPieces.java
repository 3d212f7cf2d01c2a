// Plain stand-in for the woodland mansion's floor planner: the whole mansion is one template piece.
package fenvavel.etfuturum.world.structure.mansion;

import fenvavel.etfuturum.world.structure.surface.SurfaceStructures;

import java.util.List;
import java.util.Random;

/**
 * Lays out a woodland mansion's pieces.
 */
public final class WoodlandMansionPieces {

	private WoodlandMansionPieces() {
	}

	/** Adds the mansion, a single piece turned by the rotation, with its origin at the given point. */
	public static void generate(Random random, int x, int y, int z, int rotation, List<SurfaceStructures.Piece> pieces) {
		pieces.add(new SurfaceStructures.Piece("woodland_mansion/entrance", x, y, z, rotation, 0, 0));
	}
}
