// Stand-in for Minecraft 1.7.10: a packet sent over a connection.
package net.minecraft.network;

public abstract class Packet {
}
