// Stand-in for Minecraft 1.7.10's client: the game instance.
package net.minecraft.client;

public class Minecraft {
}
