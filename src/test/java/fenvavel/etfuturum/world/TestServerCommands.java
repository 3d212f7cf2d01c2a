package fenvavel.etfuturum.world;

import fenvavel.etfuturum.TestServer;

import net.minecraft.command.ICommandSender;

/** Runs a command for a sender other than the console, through the server's command manager. */
final class TestServerCommands {

	private TestServerCommands() {
	}

	static void run(ICommandSender sender, String line) {
		// Parsed and dispatched as a typed command would be, for the given sender.
		TestServer.get().func_71187_D().func_71556_a(sender, line);
	}
}
