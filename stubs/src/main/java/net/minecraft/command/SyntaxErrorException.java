// Stand-in for Minecraft 1.7.10: a command's syntax error.
package net.minecraft.command;

public class SyntaxErrorException extends CommandException {
    public SyntaxErrorException(String message, Object... args) {
        super(message, args);
    }
}
