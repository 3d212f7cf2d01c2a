// Stand-in for Minecraft 1.7.10: a chat message.
package net.minecraft.util;

public interface IChatComponent {
    String func_150260_c();

    IChatComponent func_150257_a(IChatComponent sibling);
}
