/*
 * Checks the mod's Nether: that dimension -1 uses WorldProviderEFRNether and fills its chunks with
 * the mod's biomes, and that NetherBiomeManager.choose draws biomes in proportion to the
 * configured weights. Changed weights are restored in finally.
 */
package fenvavel.etfuturum.world.nether;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import fenvavel.etfuturum.TestServer;
import fenvavel.etfuturum.configuration.configs.ConfigWorld;
import fenvavel.etfuturum.world.nether.biome.NetherBiomeBase;
import fenvavel.etfuturum.world.nether.biome.utils.NetherBiomeManager;
import fenvavel.etfuturum.world.nether.dimension.WorldProviderEFRNether;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;

import net.minecraft.init.Blocks;
import net.minecraft.world.World;
import net.minecraft.world.biome.BiomeGenBase;
import net.minecraft.world.chunk.Chunk;

import org.junit.Test;

public class NetherTest {

	/** With the provider experiment on, the Nether is the mod's: its terrain and its biomes. */
	@Test
	public void netherChunksComeFromTheModsProvider() {
		World nether = TestServer.get().func_71218_a(-1);
		assertTrue(nether.field_73011_w instanceof WorldProviderEFRNether);
		Map<BiomeGenBase, Integer> seen = new HashMap<>();
		// Samples 6 by 6 chunks, every fourth one from chunk 4375, about 70000 blocks out.
		for (int chunkX = 4375; chunkX < 4375 + 24; chunkX += 4) {
			for (int chunkZ = 4375; chunkZ < 4375 + 24; chunkZ += 4) {
				Chunk chunk = nether.func_72964_e(chunkX, chunkZ);
				assertSame(Blocks.field_150424_aL, chunk.func_150810_a(3, 20, 3));
				// The first entry of the chunk's biome byte array gives the biome id; & 255 reads
				// it unsigned, so a stored byte of -76 means id 180.
				BiomeGenBase biome = BiomeGenBase.func_150568_d(chunk.func_76605_m()[0] & 255);
				assertTrue(biome == BiomeGenBase.field_76778_j || biome instanceof NetherBiomeBase);
				seen.merge(biome, 1, Integer::sum);
			}
		}
		// At least three different biomes among the 36 chunks show the mod's biome layout is in
		// use.
		assertTrue(seen.toString(), seen.size() >= 3);
	}

	/** Each biome comes up in proportion to its weight, and a weight of 0 leaves it out. */
	@Test
	public void biomeWeightsAreHonoured() {
		TestServer.get();
		// Saved here and restored in finally, since these weights are static settings.
		int crimson = ConfigWorld.crimsonForestWeight, warped = ConfigWorld.warpedForestWeight;
		try {
			ConfigWorld.crimsonForestWeight = 30;
			ConfigWorld.warpedForestWeight = 0;
			Map<BiomeGenBase, Integer> counts = new HashMap<>();
			Random random = new Random(1);
			for (int i = 0; i < 60000; i++)
				counts.merge(NetherBiomeManager.choose(random), 1, Integer::sum);
			// A weight of 0 means warped is never drawn, so the map has no entry for it.
			assertEquals(null, counts.get(NetherBiomeManager.warpedForest));
			// Weights 10, 30, 0, 10, 10 of 60: crimson half the draws, each other a sixth.
			assertEquals(30000, counts.get(NetherBiomeManager.crimsonForest), 600);
			assertEquals(10000, counts.get(NetherBiomeManager.netherWastes), 400);
			assertEquals(10000, counts.get(NetherBiomeManager.basaltDeltas), 400);
		} finally {
			ConfigWorld.crimsonForestWeight = crimson;
			ConfigWorld.warpedForestWeight = warped;
		}
	}
}
