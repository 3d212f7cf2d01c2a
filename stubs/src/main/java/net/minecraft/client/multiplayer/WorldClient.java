// Stand-in for Minecraft 1.7.10's client: the client's copy of the world the player is in. Made from a provider and a
// seed (the host's connection-made world is not rebuilt).
package net.minecraft.client.multiplayer;

import net.minecraft.world.World;
import net.minecraft.world.WorldProvider;

public class WorldClient extends World {
    public WorldClient(WorldProvider provider, long seed) {
        super(provider, seed);
        field_72995_K = true;
    }
}
