/*
 * Exercises the uab_audit command on the shared TestServer: the aquatic report of loaded glow
 * squid with its attempt tallies, the biome sampling that runs one row per server tick and reports
 * when done, and the argument refusals, single-run guard and cancel. Commands go either through
 * server.runCommand, whose reply is returned, or through run, which sends the line as the Console
 * sender and returns what it was told. A running sampling blocks any new start, so the refusal
 * test cancels its last run to leave the shared server free.
 */
package fenvavel.etfuturum.command;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import cpw.mods.fml.common.eventhandler.Event;

import fenvavel.etfuturum.TestServer;
import fenvavel.etfuturum.entities.EntityGlowSquid;
import fenvavel.etfuturum.world.AquaticPopulation;

import net.minecraft.command.ICommandSender;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.ChunkCoordinates;
import net.minecraft.util.IChatComponent;
import net.minecraft.world.World;

import org.junit.Test;

public class AuditTest {

	/** A console in the overworld that keeps everything it is told, also after the command returns. */
	private static final class Console implements ICommandSender {
		/**
		 * Every message's text, one per line; run empties it before each command, and tests empty
		 * it by hand before ticking so only output from later ticks is read.
		 */
		final StringBuilder chat = new StringBuilder();
		@Override public String func_70005_c_() { return "Auditor"; }
		@Override public void func_145747_a(IChatComponent message) { chat.append(message.func_150260_c()).append('\n'); }
		@Override public boolean func_70003_b(int level, String command) { return true; }
		@Override public ChunkCoordinates func_82114_b() { return new ChunkCoordinates(70000, 64, 70000); }
		@Override public World func_130014_f_() { return TestServer.get().func_71218_a(0); }
	}

	/**
	 * Empties the console first so the result holds only this command's immediate replies;
	 * anything sent on later ticks must be read from console.chat afterwards.
	 */
	private static String run(MinecraftServer server, Console console, String line) {
		console.chat.setLength(0);
		server.func_71187_D().func_71556_a(console, line);
		return console.chat.toString();
	}

	/** Loaded glow squid are counted as they join and leave; a reset clears the tallies, not the counts. */
	@Test
	public void aquaticReportCountsLoadedMobsAndResetsTallies() {
		MinecraftServer server = TestServer.get();
		World world = server.func_71218_a(0);
		// Glow squid other tests left loaded are counted too.
		int loaded = Integer.parseInt(server.runCommand("uab_audit aquatic reset").replaceAll("(?s).*glow_squid count=(\\d+) .*", "$1"));
		EntityGlowSquid squid = new EntityGlowSquid(world);
		squid.func_70107_b(70000.5, 50, 70700.5);
		world.func_72838_d(squid);
		AquaticPopulation.added(squid);
		// A second added call for the same squid is not counted again: the report below expects
		// loaded + 1, not loaded + 2.
		AquaticPopulation.added(squid);
		// One admission with DENY shows in the next report as attempts=1 success=0 habitat=1.
		AquaticPopulation.get(world).admit(squid, Event.Result.DENY);
		String report = server.runCommand("uab_audit aquatic reset");
		assertTrue(report, report.startsWith("Aquatic loaded natural counts"));
		// Exactly twelve lines are expected, so any change to the report's layout breaks this.
		assertEquals(12, report.split("\n").length);
		assertTrue(report, report.contains("glow_squid count=" + (loaded + 1) + " attempts=1 success=0 habitat=1 "));
		// The reset above printed the tallies before clearing them, so this plain report reads
		// zeros while the count stays at loaded + 1.
		report = server.runCommand("uab_audit aquatic");
		assertTrue(report, report.contains("glow_squid count=" + (loaded + 1) + " attempts=0 success=0 habitat=0 "));
		// Removing the squid brings the count back to the baseline.
		AquaticPopulation.removed(squid);
		assertTrue(server.runCommand("uab_audit aquatic").contains("glow_squid count=" + loaded + " "));
	}

	/** One row a server tick: radius 256 at stride 16 is 32 rows of 32 samples. */
	@Test
	public void biomeSamplingRunsRowByRowAndReports() {
		MinecraftServer server = TestServer.get();
		Console console = new Console();
		String started = run(server, console, "uab_audit biomes surface 42 256");
		assertTrue(started, started.startsWith("Sampling surface seed=42 radius=256 stride=16 manager=WorldChunkManager"));
		console.chat.setLength(0);
		// 2 × 256 / 16 = 32 rows of 32 samples, 1024 in all; after 31 ticks one row is still
		// pending, so nothing has been reported yet.
		server.tick(31);
		assertEquals("", console.chat.toString());
		// The 32nd tick finishes the last row and posts the result to the console that started the
		// run.
		server.tick(1);
		String result = console.chat.toString();
		assertTrue(result, result.contains("samples=1024, stride=16"));
		assertTrue(result, result.contains("Surface modern selection weight=3"));

		// Radius 300 at stride 64: rows from -300 below 300 are 10, each of 10 samples.
		run(server, console, "uab_audit biomes nether 7 300 64");
		assertTrue(console.chat.toString(), console.chat.toString().contains("manager=NetherWorldChunkManager"));
		console.chat.setLength(0);
		// Ten ticks, one per row, finish all 100 samples.
		server.tick(10);
		assertTrue(console.chat.toString(), console.chat.toString().contains("samples=100, stride=64"));
		assertTrue(console.chat.toString(), console.chat.toString().contains("Nether expected selection weights"));
	}

	@Test
	public void refusalsAndCancel() {
		MinecraftServer server = TestServer.get();
		Console console = new Console();
		// A seed that is not a number is refused, and the reply quotes it.
		assertTrue(run(server, console, "uab_audit biomes surface x12 256").contains("x12"));
		// Radius must lie between 256 and 16384 and stride between 4 and 64; each bound is checked
		// one past its limit.
		assertTrue(run(server, console, "uab_audit biomes surface 1 255").contains("at least 256"));
		assertTrue(run(server, console, "uab_audit biomes surface 1 16385").contains("at most 16384"));
		assertTrue(run(server, console, "uab_audit biomes surface 1 256 65").contains("at most 64"));
		assertTrue(run(server, console, "uab_audit biomes surface 1 256 3").contains("at least 4"));
		// An unknown kind is refused, and the reply mentions the aquatic subcommand.
		assertTrue(run(server, console, "uab_audit biomes sky 1 256").contains("/uab_audit aquatic"));

		// The largest radius at the smallest stride gives 2 × 16384 / 4 = 8192 rows, so this run
		// is still going through the next ticks and blocks a second start.
		assertTrue(run(server, console, "uab_audit biomes surface 1 16384 4").startsWith("Sampling"));
		assertTrue(run(server, console, "uab_audit biomes surface 2 256").contains("already running"));
		server.tick(2);
		assertEquals("Biome sampling cancelled.\n", run(server, console, "uab_audit cancel"));
		console.chat.setLength(0);
		// No result arrives on the ticks after the cancel, so the cancelled run does no more rows.
		server.tick(3);
		assertFalse(console.chat.toString().contains("Biome result"));
		// Once cancelled, a new run can start.
		assertTrue(run(server, console, "uab_audit biomes surface 2 256").startsWith("Sampling"));
		// Leaves no sampling running on the shared server.
		run(server, console, "uab_audit cancel");
	}
}
