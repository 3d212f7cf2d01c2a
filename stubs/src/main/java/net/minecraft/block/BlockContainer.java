// Stand-in for Minecraft 1.7.10: a block with a tile entity, made by func_149915_a.
package net.minecraft.block;

import net.minecraft.block.material.Material;

public abstract class BlockContainer extends Block implements ITileEntityProvider {
    protected BlockContainer(Material material) {
        super(material);
    }
}
