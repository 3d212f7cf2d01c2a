// Plain stand-in for the ocean monument's layout: a prismarine shell full of water on the monument grid.
package fenvavel.etfuturum.world.structure;

import fenvavel.etfuturum.ModBlocks;
import fenvavel.etfuturum.world.surface.OceanBiomeLayer;

import java.util.Random;

import net.minecraft.block.Block;
import net.minecraft.init.Blocks;
import net.minecraft.world.World;
import net.minecraft.world.biome.BiomeGenBase;
import net.minecraft.world.gen.structure.StructureBoundingBox;

/**
 * Where ocean monuments stand and what they are built of.
 */
public final class OceanMonument {

	private static final int SIZE = 58;
	private static final int HEIGHT = 22;

	private OceanMonument() {
	}

	/**
	 * One candidate chunk per 32-chunk region, seeded by the region and world seed; it holds a
	 * monument when the biome at its centre is a deep ocean.
	 */
	public static boolean canSpawnAt(World world, int chunkX, int chunkZ) {
		// floorDiv keeps negative chunks in the right region: chunk -1 is in region -1, where /
		// would give 0.
		int regionX = Math.floorDiv(chunkX, 32), regionZ = Math.floorDiv(chunkZ, 32);
		// The int region times a long literal is computed in long, so large regions don't
		// overflow.
		Random random = new Random(regionX * 341873128712L + regionZ * 132897987541L + world.func_72905_C() + 10387313L);
		// Two draws of 0 to 26, halved, give an offset of 0 to 26 that leans toward the middle.
		// Chunks 27 to 31 of a region are never candidates.
		int candidateX = regionX * 32 + (random.nextInt(27) + random.nextInt(27)) / 2;
		int candidateZ = regionZ * 32 + (random.nextInt(27) + random.nextInt(27)) / 2;
		// The biome is sampled at the candidate chunk's centre block.
		return chunkX == candidateX && chunkZ == candidateZ
				&& deepOcean(world.func_72959_q().func_76935_a(chunkX * 16 + 8, chunkZ * 16 + 8));
	}

	/** Deep ocean, or one of its temperature variants. */
	private static boolean deepOcean(BiomeGenBase biome) {
		return biome == BiomeGenBase.field_150575_M || OceanBiomeLayer.isDeepOcean(biome);
	}

	/**
	 * Builds the part of the monument inside the clip box: a 58 by 58 prismarine shell from baseY
	 * up 22 blocks, water inside (where the elder guardians stand), sea lanterns along the roof's
	 * middle lines.
	 */
	public static void buildTemple(World world, int minX, int baseY, int minZ, StructureBoundingBox clip) {
		Block shell = ModBlocks.PRISMARINE_BLOCK.get();
		// Each bound is clipped to both the monument and the clip box, so only blocks inside both
		// are written. A box with no overlap runs no iterations.
		for (int x = Math.max(minX, clip.field_78897_a); x <= Math.min(minX + SIZE - 1, clip.field_78893_d); x++)
			for (int z = Math.max(minZ, clip.field_78896_c); z <= Math.min(minZ + SIZE - 1, clip.field_78892_f); z++)
				for (int y = Math.max(baseY, clip.field_78895_b); y <= Math.min(baseY + HEIGHT - 1, clip.field_78894_e); y++) {
					int dx = x - minX, dz = z - minZ, dy = y - baseY;
					// Every face of the 58 by 22 by 58 box is shell.
					boolean wall = dx == 0 || dz == 0 || dx == SIZE - 1 || dz == SIZE - 1 || dy == 0 || dy == HEIGHT - 1;
					// SIZE / 2 is 29, so the roof's two middle lines cross at 29, 29.
					boolean lantern = dy == HEIGHT - 1 && (dx == SIZE / 2 || dz == SIZE / 2);
					// The lantern is tested first because every lantern also lies in the roof
					// face. Flag 2 sends the change to clients without notifying neighbouring
					// blocks.
					world.func_147465_d(x, y, z, lantern ? ModBlocks.SEA_LANTERN.get() : wall ? shell : Blocks.field_150355_j, 0, 2);
				}
	}
}
