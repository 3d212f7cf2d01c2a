/*
 * A command sender for tests that reports the world and position it was built with and collects
 * every chat message as plain text in chat.
 */
package fenvavel.etfuturum.world;

import net.minecraft.command.ICommandSender;
import net.minecraft.util.ChunkCoordinates;
import net.minecraft.util.IChatComponent;
import net.minecraft.world.World;

/**
 * A command sender standing in a given world at a given position, keeping the chat it is sent.
 */
final class ConsoleSender implements ICommandSender {

	final StringBuilder chat = new StringBuilder();
	private final World world;
	private final ChunkCoordinates position;

	ConsoleSender(World world, int x, int y, int z) {
		this.world = world;
		this.position = new ChunkCoordinates(x, y, z);
	}

	@Override
	public String func_70005_c_() {
		return "Tester";
	}

	@Override
	public void func_145747_a(IChatComponent message) {
		// Appends the unformatted text plus a newline, so several replies stay on separate lines.
		chat.append(message.func_150260_c()).append('\n');
	}

	@Override
	public boolean func_70003_b(int level, String command) {
		// Grants every permission level, so any command runs.
		return true;
	}

	@Override
	public ChunkCoordinates func_82114_b() {
		return position;
	}

	@Override
	public World func_130014_f_() {
		return world;
	}
}
