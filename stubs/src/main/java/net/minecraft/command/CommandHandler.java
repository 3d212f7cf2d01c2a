// Stand-in for Minecraft 1.7.10: runs a command line by name or alias; usage and number errors print as chat.
package net.minecraft.command;

import net.minecraft.util.ChatComponentTranslation;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

public class CommandHandler implements ICommandManager {
    private final Map<String, ICommand> commands = new HashMap<>();

    public ICommand func_71560_a(ICommand command) {
        commands.put(command.func_71517_b(), command);
        if (command.func_71514_a() != null) {
            for (String alias : command.func_71514_a())
                commands.putIfAbsent(alias, command);
        }
        return command;
    }

    @Override
    public Map<String, ICommand> func_71555_a() {
        return commands;
    }

    /** Returns 1 when the command ran, 0 otherwise. */
    @Override
    public int func_71556_a(ICommandSender sender, String line) {
        line = line.trim();
        if (line.startsWith("/"))
            line = line.substring(1);
        // No @ selectors are expanded here, unlike the game's handler, so the result is 0 or 1.
        String[] words = line.split(" ");
        ICommand command = commands.get(words[0]);
        String[] args = Arrays.copyOfRange(words, 1, words.length);
        if (command == null) {
            sender.func_145747_a(new ChatComponentTranslation("commands.generic.notFound"));
            return 0;
        }
        if (!command.func_71519_b(sender)) {
            sender.func_145747_a(new ChatComponentTranslation("commands.generic.permission"));
            return 0;
        }
        try {
            command.func_71515_b(sender, args);
            return 1;
        } catch (WrongUsageException error) {
            sender.func_145747_a(new ChatComponentTranslation("commands.generic.usage", new ChatComponentTranslation(error.getMessage(), error.func_74844_a())));
        } catch (CommandException error) {
            sender.func_145747_a(new ChatComponentTranslation(error.getMessage(), error.func_74844_a()));
        } catch (RuntimeException error) {
            sender.func_145747_a(new ChatComponentTranslation("commands.generic.exception"));
            error.printStackTrace();
        }
        return 0;
    }
}
