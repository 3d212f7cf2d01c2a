// Stand-in for Minecraft 1.7.10: the base of commands, with the host's number parsing.
package net.minecraft.command;

import java.util.ArrayList;
import java.util.List;

public abstract class CommandBase implements ICommand {
    public int func_82362_a() {
        return 4;
    }

    @Override
    public List<String> func_71514_a() {
        return null;
    }

    @Override
    public boolean func_71519_b(ICommandSender sender) {
        return sender.func_70003_b(func_82362_a(), func_71517_b());
    }

    @Override
    public List<String> func_71516_a(ICommandSender sender, String[] args) {
        return null;
    }

    @Override
    public boolean func_82358_a(String[] args, int index) {
        return false;
    }

    /** The options that start with the last argument. */
    public static List<String> func_71530_a(String[] args, String... options) {
        List<String> result = new ArrayList<>();
        for (String option : options) {
            if (option.regionMatches(true, 0, args[args.length - 1], 0, args[args.length - 1].length()))
                result.add(option);
        }
        return result;
    }

    public static int func_71526_a(ICommandSender sender, String text) {
        try {
            return Integer.parseInt(text);
        } catch (NumberFormatException error) {
            throw new NumberInvalidException("commands.generic.num.invalid", text);
        }
    }

    public static int func_71532_a(ICommandSender sender, String text, int min, int max) {
        int value = func_71526_a(sender, text);
        if (value < min)
            throw new NumberInvalidException("commands.generic.num.tooSmall", value, min);
        if (value > max)
            throw new NumberInvalidException("commands.generic.num.tooBig", value, max);
        return value;
    }

    @Override
    public int compareTo(Object other) {
        return func_71517_b().compareTo(((ICommand) other).func_71517_b());
    }
}
