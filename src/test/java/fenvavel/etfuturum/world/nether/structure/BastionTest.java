/*
 * Checks bastion remnants in the mod's Nether. The first test sets bastion spacing to 27 for its
 * duration, runs uab_locate as a sender standing at 70000, 64, 70000, and parses the coordinates
 * from the reply. It then loads the chunks around them, checks blocks, chest loot and mobs, and
 * locates again to see the start saved. The second test runs BastionProcessors.apply many times
 * and checks how often bricks crack under the default degradation list.
 */
package fenvavel.etfuturum.world.nether.structure;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import fenvavel.etfuturum.ModBlocks;
import fenvavel.etfuturum.TestServer;
import fenvavel.etfuturum.configuration.configs.ConfigWorld;
import fenvavel.etfuturum.core.utils.structurenbt.BlockStateContainer;
import fenvavel.etfuturum.entities.EntityHoglin;
import fenvavel.etfuturum.entities.EntityPiglin;

import java.util.Random;

import net.minecraft.command.ICommandSender;
import net.minecraft.entity.Entity;
import net.minecraft.init.Blocks;
import net.minecraft.inventory.IInventory;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.ChunkCoordinates;
import net.minecraft.util.IChatComponent;
import net.minecraft.world.World;

import org.junit.Test;

public class BastionTest {

	/** A bastion in the mod's Nether: found by /uab_locate, built with its chest, piglins and hoglins. */
	@Test
	public void bastionsStandInTheModsNetherWithMobsAndLoot() {
		MinecraftServer server = TestServer.get();
		World nether = server.func_71218_a(-1);
		int spacing = ConfigWorld.bastionSpacing;
		ConfigWorld.bastionSpacing = 27;
		try {
			StringBuilder chat = new StringBuilder();
			// The sender answers as Scout, appends every chat message to chat, allows every
			// command, stands at 70000, 64, 70000 and is in the Nether, so the locate search
			// starts there.
			ICommandSender sender = new ICommandSender() {
				@Override public String func_70005_c_() { return "Scout"; }
				@Override public void func_145747_a(IChatComponent message) { chat.append(message.func_150260_c()); }
				@Override public boolean func_70003_b(int level, String command) { return true; }
				@Override public ChunkCoordinates func_82114_b() { return new ChunkCoordinates(70000, 64, 70000); }
				@Override public World func_130014_f_() { return nether; }
			};
			server.func_71187_D().func_71556_a(sender, "uab_locate bastion_remnant");
			assertTrue(chat.toString(), chat.toString().startsWith("bastion_remnant at X: "));
			// Everything but digits, spaces and minus signs becomes a space, leaving the numbers
			// in order: a reply ending X: 70112, Y: 33, Z: -69952 yields 70112, 33 and -69952 as
			// the first three.
			String[] numbers = chat.toString().replaceAll("[^0-9 -]", " ").trim().split(" +");
			int x = Integer.parseInt(numbers[0]), z = Integer.parseInt(numbers[2]);
			assertEquals(33, Integer.parseInt(numbers[1]));
			// Loads a 4 by 4 block of chunks, from one before the bastion's chunk to two after, so
			// the pieces around the root are in place before blocks are read.
			for (int chunkX = (x >> 4) - 1; chunkX <= (x >> 4) + 2; chunkX++)
				for (int chunkZ = (z >> 4) - 1; chunkZ <= (z >> 4) + 2; chunkZ++)
					nether.func_72964_e(chunkX, chunkZ);
			// The root's floor stands at y 33 with its chest one above, two blocks from its corner.
			assertSame(ModBlocks.BLACKSTONE.get(), nether.func_147439_a(x, 33, z));
			// The root's jigsaw drew the wall piece from its pool: plain blackstone beside the bricks.
			int wall = 0;
			// Counts blackstone with metadata 0 in the 17 by 17 square at the floor's height; nine
			// such blocks are expected from the wall piece.
			for (int dx = -8; dx <= 8; dx++)
				for (int dz = -8; dz <= 8; dz++)
					wall += nether.func_147439_a(x + dx, 33, z + dz) == ModBlocks.BLACKSTONE.get() && nether.func_72805_g(x + dx, 33, z + dz) == 0 ? 1 : 0;
			assertEquals(9, wall);
			IInventory chest = null;
			// The chest is searched one above the floor within three blocks each way; the last one
			// found is kept.
			for (int dx = -3; dx <= 3; dx++)
				for (int dz = -3; dz <= 3; dz++)
					if (nether.func_147439_a(x + dx, 34, z + dz) == Blocks.field_150486_ae)
						chest = (IInventory) nether.func_147438_o(x + dx, 34, z + dz);
			assertNotNull(chest);
			int stacks = 0;
			for (int slot = 0; slot < chest.func_70302_i_(); slot++)
				stacks += chest.func_70301_a(slot) == null ? 0 : 1;
			assertTrue(stacks >= 1);
			int piglins = 0, hoglins = 0;
			// An entity counts when it is within 6 blocks of the root on both x and z; at least
			// one piglin and exactly one hoglin must be there.
			for (Entity entity : nether.field_72996_f)
				if (Math.abs(entity.field_70165_t - x) < 6 && Math.abs(entity.field_70161_v - z) < 6) {
					piglins += entity instanceof EntityPiglin ? 1 : 0;
					hoglins += entity instanceof EntityHoglin ? 1 : 0;
				}
			assertTrue(piglins >= 1 && hoglins == 1);
			// Once built, the start is saved and found as such.
			chat.setLength(0);
			server.func_71187_D().func_71556_a(sender, "uab_locate bastion_remnant");
			assertTrue(chat.toString(), chat.toString().endsWith("(saved structure)."));
		} finally {
			ConfigWorld.bastionSpacing = spacing;
		}
	}

	/** The default degradation cracks about three bricks in ten; other lists keep every block. */
	@Test
	public void processorsDegradeOnlyUnderTheDefaultList() {
		TestServer.get();
		BlockStateContainer bricks = new BlockStateContainer(ModBlocks.BLACKSTONE.get(), 2);
		Random random = new Random(3);
		int cracked = 0;
		// Ten thousand applications to bricks with metadata 2; a result with metadata 3 counts as
		// cracked. The expected 3000 has a standard deviation near 46, so 250 is over five of
		// them.
		for (int i = 0; i < 10000; i++) {
			BlockStateContainer state = BastionProcessors.apply("minecraft:bastion_generic_degradation", "minecraft:polished_blackstone_bricks", bricks, 0, random, 0);
			cracked += state.getMeta() == 3 ? 1 : 0;
		}
		assertEquals(3000, cracked, 250);
		// A different processor list, or a block name other than the bricks, returns the very same
		// container.
		assertSame(bricks, BastionProcessors.apply("minecraft:empty", "minecraft:polished_blackstone_bricks", bricks, 0, random, 0));
		assertSame(bricks, BastionProcessors.apply("minecraft:bastion_generic_degradation", "minecraft:blackstone", bricks, 0, random, 0));
	}
}
