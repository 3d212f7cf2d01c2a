// Stand-in for Minecraft 1.7.10: the server's command table.
package net.minecraft.command;

import java.util.Map;

public interface ICommandManager {
    int func_71556_a(ICommandSender sender, String line);

    Map<String, ICommand> func_71555_a();
}
