// Stand-in for Minecraft 1.7.10: a number argument that is not valid.
package net.minecraft.command;

public class NumberInvalidException extends CommandException {
    public NumberInvalidException(String message, Object... args) {
        super(message, args);
    }
}
