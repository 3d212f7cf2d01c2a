// Stand-in for Minecraft 1.7.10: a command used wrongly; the host shows its usage.
package net.minecraft.command;

public class WrongUsageException extends SyntaxErrorException {
    public WrongUsageException(String message, Object... args) {
        super(message, args);
    }
}
