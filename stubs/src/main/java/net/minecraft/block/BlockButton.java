// Stand-in for Minecraft 1.7.10: the Button block type (its behaviour is vanilla and not rebuilt).
package net.minecraft.block;

import net.minecraft.block.material.Material;

public class BlockButton extends Block {
    public BlockButton(Material material) {
        super(material);
    }
}
