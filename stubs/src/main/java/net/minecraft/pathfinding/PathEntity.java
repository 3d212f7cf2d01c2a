// Stand-in for Minecraft 1.7.10: a found path (never made here).
package net.minecraft.pathfinding;

public class PathEntity {
}
