// Stand-in for Minecraft 1.7.10's client: the player's movement keys as its client reads them.
package net.minecraft.util;

public class MovementInput {
    public boolean field_78901_c;
}
