/*
 * Checks the coarse dirt pass over raw chunk arrays: a chunk filled with dirt of metadata 1 gets
 * one column rewritten, and only dirt with metadata 1 becomes coarse dirt.
 */
package fenvavel.etfuturum.world;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import fenvavel.etfuturum.ModBlocks;
import fenvavel.etfuturum.TestServer;

import java.util.Arrays;

import net.minecraft.block.Block;
import net.minecraft.init.Blocks;

import org.junit.Test;

public class CoarseDirtTest {

	/** Only dirt with metadata 1 in the given column turns to coarse dirt. */
	@Test
	public void onlyDirtWithMetadataOneInTheColumnTurnsCoarse() {
		TestServer.get();
		Block[] blocks = new Block[16 * 16 * 256];
		byte[] metadata = new byte[blocks.length];
		Arrays.fill(blocks, Blocks.field_150346_d);
		Arrays.fill(metadata, (byte) 1);
		// Each column holds 256 consecutive entries, so column + 60 is height 60; 70003 and 70005
		// have low four bits 3 and 5, and the test expects this column to change.
		int column = (5 * 16 + 3) * 256;
		// Dirt with metadata 0 at y 61 and grass at y 62 are the cases that must stay as they are.
		metadata[column + 61] = 0;
		blocks[column + 62] = Blocks.field_150349_c;
		CoarseDirtGeneration.replaceColumn(blocks, metadata, 70003, 70005);
		assertSame(ModBlocks.COARSE_DIRT.get(), blocks[column + 60]);
		assertEquals(0, metadata[column + 60]);
		assertSame(Blocks.field_150346_d, blocks[column + 61]);
		assertSame(Blocks.field_150349_c, blocks[column + 62]);
		assertEquals(1, metadata[column + 62]);
		// Other columns are left alone.
		assertSame(Blocks.field_150346_d, blocks[(5 * 16 + 4) * 256 + 60]);
		assertEquals(1, metadata[(5 * 16 + 4) * 256 + 60]);
	}
}
