package fenvavel.etfuturum.world;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import fenvavel.etfuturum.TestServer;

import net.minecraft.server.MinecraftServer;

import org.junit.Test;

public class LocateStructureCommandTest {

	private static final String USAGE = "/uab_locate <structure> (Tab lists structures)";

	/**
	 * Each kind the command predicts names a place in its dimension: a new-terrain candidate from the
	 * first of a row of far spots that has one near, or one that another test already built (trial
	 * chambers and bastions aside: the test settings switch off tuff and bastions, and their own tests
	 * switch them on).
	 */
	@Test
	public void locatesEachKindInItsDimension() {
		MinecraftServer server = TestServer.get();
		String[] kinds = { "ancient_city", "woodland_mansion", "trail_ruins", "ocean_monument", "end_city" };
		for (int k = 0; k < kinds.length; k++) {
			String chat = "No";
			// Tries up to eight spots, 6400 blocks apart along x, and stops at the first answer
			// that doesn't start with "No".
			for (int spot = 0; spot < 8 && chat.startsWith("No"); spot++) {
				String kind = kinds[k];
				ConsoleSender sender = new ConsoleSender(server.func_71218_a(kind.equals("end_city") ? 1 : 0),
						200000 + spot * 6400, 64, 200000 + k * 40000);
				TestServerCommands.run(sender, "uab_locate " + kind);
				chat = sender.chat.toString();
			}
			// The Y part is optional. The trailing whitespace is the newline the sender adds after
			// each message.
			assertTrue(chat, chat.matches(kinds[k] + " at X: -?\\d+(, Y: \\d+)?, Z: -?\\d+ \\((new-terrain candidate; .*|saved structure)\\)\\.\\s"));
		}
		// The efr_locate name answers for the same kinds.
		assertTrue(server.runCommand("efr_locate ancient_city").contains("ancient_city"));
	}

	@Test
	public void unknownKindGivesUsageAndWrongDimensionSaysWhere() {
		MinecraftServer server = TestServer.get();
		assertTrue(server.runCommand("uab_locate village").contains(USAGE));
		assertTrue(server.runCommand("uab_locate").contains(USAGE));
		assertEquals("Locate end_city in the End.", server.runCommand("uab_locate end_city").trim());
		assertEquals("Locate bastion_remnant in the Nether.", server.runCommand("uab_locate bastion_remnant").trim());
		ConsoleSender nether = new ConsoleSender(server.func_71218_a(-1), 0, 64, 0);
		TestServerCommands.run(nether, "uab_locate shipwreck");
		// Run from the Nether, so the wrong-dimension answer must name the Overworld.
		assertEquals("Locate shipwreck in the Overworld.", nether.chat.toString().trim());
	}
}
