/*
 * Loads overworld chunks and checks each saved mineshaft start's id against the biome at its chunk
 * centre, EFRMesaMineshaft in a mesa and Mineshaft anywhere else, until both kinds have been seen.
 */
package fenvavel.etfuturum.world.structure;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import fenvavel.etfuturum.TestServer;

import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.world.World;
import net.minecraft.world.biome.BiomeGenBase;
import net.minecraft.world.gen.structure.MapGenStructureData;

import org.junit.Test;

public class MesaMineshaftTest {

	/**
	 * The overworld's mineshafts come from the mod's generator: a start whose chunk centre lies in
	 * a mesa is a mesa mineshaft, any other a vanilla one.
	 */
	@Test
	public void mineshaftsInMesasAreMesaMineshafts() {
		World world = TestServer.get().func_71218_a(0);
		int mesa = 0, other = 0;
		// Up to 400 chunks on a 20 by 20 grid, 17 chunks apart from chunk 4375.
		for (int i = 0; i < 400 && (mesa == 0 || other == 0); i++) {
			world.func_72964_e(4375 + (i % 20) * 17, 4375 + (i / 20) * 17);
			MapGenStructureData data = (MapGenStructureData) world.perWorldStorage.func_75742_a(MapGenStructureData.class, "Mineshaft");
			// Reset each pass, since the whole saved map is counted again after each new chunk.
			mesa = other = 0;
			NBTTagCompound features = data.func_143041_a();
			for (String key : features.func_150296_c()) {
				NBTTagCompound start = features.func_74775_l(key);
				// Chunk centre in blocks: ChunkX 4375 gives 70008.
				boolean inMesa = world.func_72807_a(start.func_74762_e("ChunkX") * 16 + 8, start.func_74762_e("ChunkZ") * 16 + 8) == BiomeGenBase.field_150589_Z;
				assertEquals(key, inMesa ? "EFRMesaMineshaft" : "Mineshaft", start.func_74779_i("id"));
				if (inMesa)
					mesa++;
				else
					other++;
			}
		}
		assertTrue(mesa > 0 && other > 0);
	}
}
