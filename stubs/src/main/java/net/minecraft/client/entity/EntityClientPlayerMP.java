// Stand-in for Minecraft 1.7.10's client: the client's own player. Made with the game and a world (the host's session,
// connection and statistics are not rebuilt).
package net.minecraft.client.entity;

import net.minecraft.client.Minecraft;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.util.MovementInput;
import net.minecraft.world.World;

public class EntityClientPlayerMP extends EntityPlayer {
    public MovementInput field_71158_b = new MovementInput();

    public EntityClientPlayerMP(Minecraft minecraft, World world) {
        // The game is ignored here. The host keeps it.
        super(world);
    }
}
