// Stand-in for Minecraft 1.7.10: a player's abilities.
package net.minecraft.entity.player;

/**
 * Only three of Minecraft's ability fields, and no fly or walk speeds.
 */
public class PlayerCapabilities {
    public boolean field_75102_a;
    public boolean field_75098_d;
    public boolean field_75099_e = true;
}
