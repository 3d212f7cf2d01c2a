/*
 * Covers how the mod numbers its potion effects. Booting the test server assigns the ids, keeps
 * them in a properties file under config and copies them into the world's data folder, and a world
 * whose copy differs is refused on load. PotionIdRegistry is also used directly, reserve and then
 * allocate, to show that a kept id never moves. The last case covers the login handshake, which
 * sends the server's ids to each player and logs a mismatch on the receiving side. The helpers
 * load and store the two files, and every test that changes a file puts it back.
 */
package fenvavel.etfuturum.potion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import cpw.mods.fml.common.network.internal.FMLNetworkHandler;
import cpw.mods.fml.relauncher.Side;

import fenvavel.etfuturum.EtFuturum;
import fenvavel.etfuturum.TestServer;
import fenvavel.etfuturum.network.PotionIdsMessage;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Properties;

import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.network.NetHandlerPlayServer;
import net.minecraft.network.NetworkManager;
import net.minecraft.potion.Potion;
import net.minecraft.server.MinecraftServer;
import net.minecraftforge.event.world.WorldEvent;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.core.Appender;
import org.apache.logging.log4j.core.LogEvent;
import org.apache.logging.log4j.core.Logger;
import org.apache.logging.log4j.core.appender.AbstractAppender;
import org.junit.Test;

public class PotionIdsTest {

	/**
	 * This is the lasting record of the assigned ids. The kept-id test asserts that it is
	 * byte-for-byte equal before and after its failed attempts.
	 */
	private static final File FILE = new File(TestServer.GAME_DIR, "config/legacy-potion-ids.properties");
	/**
	 * This is the world's copy of the ids, which worldLoad compares against the live ones.
	 */
	private static final File SNAPSHOT = new File(TestServer.GAME_DIR, "world/data/legacy-potion-ids.properties");

	@Test
	public void idsAreAllocatedKeptInTheFileAndCopiedIntoTheWorld() throws IOException {
		// Booting the server is what assigns the ids and writes both files, so it must come before
		// any read.
		TestServer.get();
		Properties kept = load(FILE);
		int darkness = ModPotions.darkness.field_76415_H;
		// The host's own effects hold 1 to 23.
		assertTrue(darkness > 23);
		assertSame(ModPotions.darkness, Potion.field_76425_a[darkness]);
		assertEquals(Integer.toString(darkness), kept.getProperty("etfuturum:darkness"));
		assertEquals(Integer.toString(ModPotions.nautilusBreath.field_76415_H), kept.getProperty("etfuturum:nautilus_breath"));
		// The test settings switch the dolphin off: its effect is not made and takes no slot.
		assertNull(ModPotions.dolphinGrace);
		assertNull(kept.getProperty("etfuturum:dolphin_grace"));
		assertEquals(Integer.toString(darkness), load(SNAPSHOT).getProperty("etfuturum:darkness"));
	}

	@Test
	public void aWorldSavedWithOtherIdsIsRefused() throws IOException {
		MinecraftServer server = TestServer.get();
		Properties saved = load(SNAPSHOT);
		// The file is loaded twice, so that one copy stays untouched for the restore in finally
		// while the other is changed.
		Properties other = load(SNAPSHOT);
		other.setProperty("etfuturum:darkness", "32767");
		store(SNAPSHOT, other);
		try {
			// The world load handler is fired by hand, and its exception message must name the
			// entry that differs.
			ModPotions.IDS.worldLoad(new WorldEvent.Load(server.func_71218_a(0)));
			fail("a world saved with another id loaded");
		} catch (IllegalStateException expected) {
			assertTrue(expected.getMessage(), expected.getMessage().contains("etfuturum:darkness"));
		} finally {
			// The snapshot is restored even when an assertion fails, so the following tests see
			// the matching copy again.
			store(SNAPSHOT, saved);
		}
	}

	@Test
	public void aKeptIdIsNeitherMovedNorTakenOverWhenItsSlotIsFilled() throws IOException {
		TestServer.get();
		Properties before = load(FILE);
		int kept = ModPotions.darkness.field_76415_H;
		try {
			// A new registry reads the kept ids, and asking for darkness at kept + 1 is refused
			// already at reserve.
			new PotionIdRegistry("etfuturum").reserve(Collections.singletonMap("darkness", kept + 1));
			fail("a kept id was moved");
		} catch (IllegalStateException expected) {
			assertTrue(expected.getMessage(), expected.getMessage().contains("persisted allocation is " + kept));
		}
		// Loading the same ids again while another effect holds the slot fails rather than moving them.
		PotionIdRegistry again = new PotionIdRegistry("etfuturum");
		// This reserve succeeds. allocate then finds the kept slot already held by the live
		// darkness effect and throws instead of picking another slot.
		again.reserve(Collections.singletonMap("darkness", -1));
		try {
			again.allocate();
			fail("a kept id was given to a second effect");
		} catch (IllegalStateException expected) {
			assertTrue(expected.getMessage(), expected.getMessage().contains("ID " + kept + " is occupied by effect.darkness"));
		}
		// Neither failure wrote to the kept file.
		assertEquals(before, load(FILE));
	}

	/**
	 * The other side must have the mod; each player who logs in is sent the server's potion ids,
	 * and the client logs ids that differ from its own.
	 */
	@Test
	public void theOtherSideMustHaveTheSameIds() {
		MinecraftServer server = TestServer.get();
		// checkModList returns null when it accepts a list. A list naming etfuturum passes for
		// Side.CLIENT, and an empty list for Side.SERVER is refused with a non-null result.
		assertNull(FMLNetworkHandler.checkModList(Collections.singletonMap("etfuturum", "1.0"), Side.CLIENT));
		assertNotNull(FMLNetworkHandler.checkModList(Collections.emptyMap(), Side.SERVER));
		List<String> logged = new ArrayList<>();
		Logger logger = (Logger) LogManager.getLogger("etfuturum");
		// Collects every formatted message logged under the etfuturum logger while the appender is
		// attached.
		Appender appender = new AbstractAppender("potion-ids-test", null, null) {
			@Override
			public void append(LogEvent event) {
				logged.add(event.getMessage().getFormattedMessage());
			}
		};
		appender.start();
		logger.addAppender(appender);
		try {
			EntityPlayerMP player = new EntityPlayerMP(server.func_71218_a(0), "potion_ids");
			NetworkManager connection = new NetworkManager(false);
			// The login sends the server's ids, which match the local ones here, so nothing is
			// logged.
			server.func_71203_ab().func_72355_a(connection, player, new NetHandlerPlayServer(server, connection, player));
			assertEquals(List.of(), logged);
			// This is the handshake form with darkness set one above its live id, so the two sides
			// disagree on exactly one entry.
			String other = "1;etfuturum:darkness=" + (ModPotions.darkness.field_76415_H + 1);
			EtFuturum.networkWrapper.sendTo(new PotionIdsMessage(other), player);
			assertEquals(1, logged.size());
			// The logged line must begin with the local handshake string and then the remote one.
			assertTrue(logged.get(0), logged.get(0).startsWith("Potion allocation mismatch: local " + ModPotions.IDS.handshake() + ", remote " + other));
		} finally {
			// Detaching the appender keeps later logging from reaching this test's list.
			logger.removeAppender(appender);
		}
	}

	/**
	 * Reads the whole file into new Properties, and the stream is closed even when loading fails.
	 */
	private static Properties load(File file) throws IOException {
		Properties data = new Properties();
		try (FileInputStream input = new FileInputStream(file)) {
			data.load(input);
		}
		return data;
	}

	/**
	 * Overwrites the file with the given entries and no header comment.
	 */
	private static void store(File file, Properties data) throws IOException {
		try (FileOutputStream output = new FileOutputStream(file)) {
			data.store(output, null);
		}
	}
}
