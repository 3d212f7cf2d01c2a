// Stand-in for Minecraft 1.7.10: the empty map.
package net.minecraft.item;

/**
 * No right click, unlike Minecraft's, which makes a filled map.
 */
public class ItemEmptyMap extends Item {
}
