package fenvavel.etfuturum.world;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import fenvavel.etfuturum.ModBlocks;
import fenvavel.etfuturum.TestServer;
import fenvavel.etfuturum.world.end.EndGatewayProgress;
import fenvavel.etfuturum.world.end.dimension.WorldProviderEFREnd;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

import net.minecraft.entity.boss.EntityDragon;
import net.minecraft.init.Blocks;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.World;
import net.minecraft.world.chunk.Chunk;

import org.junit.Test;

public class EndTest {

	/** The gateway positions found on the ring of radius 96 at y 75. */
	private static List<int[]> gateways(World end) {
		List<int[]> found = new ArrayList<>();
		// ±97 covers the whole ring, since floor takes 96 × cos or 96 × sin down to -96 at most.
		for (int x = -97; x <= 97; x++)
			for (int z = -97; z <= 97; z++)
				if (end.func_147439_a(x, 75, z) == ModBlocks.END_GATEWAY.get())
					found.add(new int[] {x, z});
		return found;
	}

	/** Where the n-th gateway goes: slots 18 degrees apart on radius 96, in an order fixed by the world seed. */
	private static int[] slot(World end, int kill) {
		List<Integer> slots = new ArrayList<>();
		for (int i = 0; i < 20; i++)
			slots.add(i);
		// Seeded with the world seed, so the order repeats for the same world. It must match the
		// order the mod uses.
		Collections.shuffle(slots, new Random(end.func_72905_C()));
		double angle = 2 * Math.PI * slots.get(kill) / 20;
		// Slot 5 is at 90 degrees: floor(96 × cos) is 0 and 96 × sin is 96, giving {0, 96}.
		return new int[] {(int) Math.floor(96 * Math.cos(angle)), (int) Math.floor(96 * Math.sin(angle))};
	}

	/** A dragon at no health, updated until its 200-tick death animation ends: its death counts toward the gateways. */
	private static EntityDragon deadDragon(World end) {
		EntityDragon dragon = new EntityDragon(end);
		dragon.func_70606_j(0.0F);
		// Loops until the dragon marks itself dead. Nothing else ends the loop.
		while (!dragon.field_70128_L)
			dragon.func_70071_h_();
		return dragon;
	}

	@Test
	public void eachDragonDeathOpensOneGatewayInItsFrame() {
		MinecraftServer server = TestServer.get();
		World end = server.func_71218_a(1);
		assertTrue(end.field_73011_w instanceof WorldProviderEFREnd);
		// Killed before the ring is loaded: the gateway waits for the tick handler.
		EntityDragon first = deadDragon(end);
		// Chunks -7 to 6 span blocks -112 to 111, which covers the ring out to ±97.
		for (int chunkX = -7; chunkX <= 6; chunkX++)
			for (int chunkZ = -7; chunkZ <= 6; chunkZ++)
				end.func_72964_e(chunkX, chunkZ);
		assertEquals(0, gateways(end).size());
		// The gateway owed from the earlier death is placed on a later tick, not when the chunks
		// load.
		server.tick(20);
		List<int[]> placed = gateways(end);
		assertEquals(1, placed.size());
		int x = placed.get(0)[0], z = placed.get(0)[1];
		assertArrayEquals(slot(end, 0), placed.get(0));
		for (int y : new int[] {73, 74, 76, 77})
			assertSame(Blocks.field_150357_h, end.func_147439_a(x, y, z));
		assertSame(Blocks.field_150357_h, end.func_147439_a(x + 1, 74, z));
		assertSame(Blocks.field_150350_a, end.func_147439_a(x + 1, 75, z));
		// The frame closes above and below the gateway and reaches out at y 74. Beside it, y 75
		// and y 73 stay air.
		assertSame(Blocks.field_150350_a, end.func_147439_a(x + 1, 73, z));

		// The same dragon again changes nothing; each new one opens the next slot at once.
		EndGatewayProgress.defeated(first);
		assertEquals(1, gateways(end).size());
		deadDragon(end);
		assertEquals(2, gateways(end).size());
		int[] second = slot(end, 1);
		assertSame(ModBlocks.END_GATEWAY.get(), end.func_147439_a(second[0], 75, second[1]));
		// 27 deaths in all, but the ring holds only 20 slots.
		for (int i = 0; i < 25; i++)
			deadDragon(end);
		assertEquals(20, gateways(end).size());
	}

	/** Past 1024 blocks from the origin the mod's End lays its outer islands: end stone up to y 64. */
	@Test
	public void outerIslandsRiseToSixtyFour() {
		// Chunk 4375 starts at block 70000, far past 1024, so column 5 is block 70005.
		Chunk chunk = TestServer.get().func_71218_a(1).func_72964_e(4375, 4375);
		assertSame(Blocks.field_150377_bs, chunk.func_150810_a(5, 64, 5));
		assertSame(Blocks.field_150350_a, chunk.func_150810_a(5, 65, 5));
	}

	@Test
	public void locateEndCityAnswersOnlyInTheEnd() {
		MinecraftServer server = TestServer.get();
		ConsoleSender inEnd = new ConsoleSender(server.func_71218_a(1), 70000, 64, 70000);
		server.func_71187_D().func_71556_a(inEnd, "locate_endcity");
		String answer = inEnd.chat.toString();
		assertTrue(answer, answer.startsWith("End City candidate at X: "));
		String[] numbers = answer.replaceAll("[^0-9 -]", " ").trim().split(" +");
		int x = Integer.parseInt(numbers[0]), z = Integer.parseInt(numbers[1]);
		// Regions are 20 chunks wide, so the nearest candidate lies within one region's span.
		assertTrue(Math.abs(x - 70000) <= 480 && Math.abs(z - 70000) <= 480);
		// Candidates are given at a chunk's centre column, 8 blocks in.
		assertEquals(8, Math.floorMod(x, 16));

		// From the centre, the nearest candidate lies past the central island's 64 chunks.
		ConsoleSender centre = new ConsoleSender(server.func_71218_a(1), 0, 64, 0);
		server.func_71187_D().func_71556_a(centre, "locate_endcity");
		numbers = centre.chat.toString().replaceAll("[^0-9 -]", " ").trim().split(" +");
		// 1024 blocks is 64 chunks of 16.
		assertTrue(centre.chat.toString(), Math.hypot(Integer.parseInt(numbers[0]), Integer.parseInt(numbers[1])) > 1024);

		// The server's own console is not in the End.
		assertTrue(server.runCommand("locate_endcity").contains("You must be in the End"));
		ConsoleSender extra = new ConsoleSender(server.func_71218_a(1), 70000, 64, 70000);
		// An extra argument gives the usage and no answer.
		server.func_71187_D().func_71556_a(extra, "locate_endcity extra");
		assertTrue(extra.chat.toString(), extra.chat.toString().contains("/locate_endcity") && !extra.chat.toString().contains("candidate"));
	}
}
