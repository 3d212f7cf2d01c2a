// Stand-in for Minecraft 1.7.10: the TrapDoor block type (its behaviour is vanilla and not rebuilt).
package net.minecraft.block;

import net.minecraft.block.material.Material;

public class BlockTrapDoor extends Block {
    public BlockTrapDoor(Material material) {
        super(material);
    }
}
