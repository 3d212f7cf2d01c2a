package fenvavel.etfuturum;

import cpw.mods.fml.relauncher.Side;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import net.minecraft.server.MinecraftServer;

/**
 * Boots the stand-in dedicated server with the mod once per test run, in a fresh game folder whose
 * config file already holds the settings the tests change.
 */
public final class TestServer {

	public static final File GAME_DIR = new File("target/test-run");
	public static final File CONFIG = new File(GAME_DIR, "config/etfuturum.cfg");

	private static final String SETTINGS = String.join("\n",
		"general {", "    blocks {", "        B:tuff=false", "    }", "}",
		"update_1_13 {", "    B:dolphin=false",
		"    cod {", "        I:spawnWeight=3", "        I:minGroupSize=2", "        I:maxGroupSize=5", "    }",
		"    salmon {", "        I:spawnWeight=0", "    }",
		"    tropical_fish {", "        I:minGroupSize=6", "        I:maxGroupSize=2", "    }", "}",
		"update_1_16 {", "    I:bastionSpacing=0", "}",
		"update_1_21_4 {", "    B:enablePaleGarden=true", "}",
		"update_1_9 {", "    B:enableEndCities=true", "}",
		"update_1_16 {", "    B:netherDimensionProvider=true", "}", "",
		"update_1_19 {", "    B:enableSwiftSneak=false", "}", "update_1_13 {", "    I:channelingID=90", "}", "");

	private TestServer() {
	}

	/**
	 * Synchronized so two callers cannot both wipe and rewrite the folder. Files are rewritten
	 * only while func_71276_C() returns null, which leaves a running server's folder alone.
	 */
	public static synchronized MinecraftServer get() {
		if (MinecraftServer.func_71276_C() == null) {
			try {
				// Wiped first so nothing from an earlier run is read. The config is written before
				// boot reads the folder.
				deleteTree(GAME_DIR);
				CONFIG.getParentFile().mkdirs();
				Files.write(CONFIG.toPath(), SETTINGS.getBytes(StandardCharsets.UTF_8));
				// The natural spawner stays off so no test's world fills with random mobs; a test
				// switches it on for its own world.
				Files.write(new File(GAME_DIR, "server.properties").toPath(), "spawn-monsters=false\nspawn-animals=false\n".getBytes(StandardCharsets.UTF_8));
			} catch (IOException error) {
				throw new IllegalStateException(error);
			}
		}
		// The fixed seed 12345 keeps the generated world the same on every run.
		return MinecraftServer.boot(GAME_DIR, 12345L, Side.SERVER);
	}

	/**
	 * Children go first, because Files.deleteIfExists fails on a directory that is not empty. A
	 * path that does not exist is no error.
	 */
	private static void deleteTree(File file) throws IOException {
		File[] children = file.listFiles();
		if (children != null) {
			for (File child : children)
				deleteTree(child);
		}
		Files.deleteIfExists(file.toPath());
	}
}
