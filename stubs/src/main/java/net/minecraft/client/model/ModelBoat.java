// Stand-in for Minecraft 1.7.10's client: the boat's model (its sides are not rebuilt; drawing is GL's work).
package net.minecraft.client.model;

public class ModelBoat extends ModelBase {
}
