// Stand-in for Minecraft 1.7.10: the vanilla blocks the mod and the stand-in worlds use.
package net.minecraft.init;

import net.minecraft.block.Block;
import net.minecraft.block.material.Material;
import net.minecraft.item.ItemBlock;
import net.minecraft.item.Item;

public class Blocks {
    public static final Block field_150350_a = register(0, "air", new Block(Material.field_151579_a) {});
    public static final Block field_150348_b = register(1, "stone", new Block(Material.field_151576_e) {});
    public static final Block field_150357_h = register(7, "bedrock", new Block(Material.field_151576_e) {});
    public static final Block field_150355_j = register(9, "water", new Block(Material.field_151586_h) {});
    public static final Block field_150424_aL = register(87, "netherrack", new Block(Material.field_151576_e) {});
    public static final Block field_150377_bs = register(121, "end_stone", new Block(Material.field_151576_e) {});

    static Block register(int id, String name, Block block) {
        Block.field_149771_c.register(id, name, block.func_149663_c(name));
        if (id != 0)
            Item.field_150901_e.register(id, name, new ItemBlock(block));
        return block;
    }
}
