package fenvavel.etfuturum.world;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import fenvavel.etfuturum.TestServer;

import net.minecraft.server.MinecraftServer;

import org.junit.Test;

public class LocateStructureCommandTest {

	private static final String USAGE = "/uab_locate <structure> (Tab lists structures)";

	/** Every kind answers in its dimension (the overworld's from the console) with a place or the not-found message. */
	@Test
	public void locatesEachKindInItsDimension() {
		MinecraftServer server = TestServer.get();
		for (String kind : new String[] { "ancient_city", "trial_chambers", "woodland_mansion", "trail_ruins", "ocean_monument", "shipwreck",
				"ocean_ruin", "buried_treasure", "pillager_outpost" }) {
			String chat = server.runCommand("uab_locate " + kind);
			assertTrue(kind + ": " + chat, chat.startsWith(kind + " at X: ") || chat.startsWith("No " + kind + " found."));
		}
		assertTrue(server.runCommand("efr_locate ancient_city").contains("ancient_city"));
		for (int dimension : new int[] { -1, 1 }) {
			String kind = dimension == 1 ? "end_city" : "bastion_remnant";
			ConsoleSender sender = new ConsoleSender(server.func_71218_a(dimension), 60000, 64, 60000);
			TestServerCommands.run(sender, "uab_locate " + kind);
			String chat = sender.chat.toString();
			assertTrue(kind + ": " + chat, chat.startsWith(kind + " at X: ") || chat.startsWith("No " + kind + " found."));
		}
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
		assertEquals("Locate shipwreck in the Overworld.", nether.chat.toString().trim());
	}
}
