// Stand-in for Minecraft 1.7.10: the Lever block type (its behaviour is vanilla and not rebuilt).
package net.minecraft.block;

import net.minecraft.block.material.Material;

public class BlockLever extends Block {
    public BlockLever(Material material) {
        super(material);
    }
}
