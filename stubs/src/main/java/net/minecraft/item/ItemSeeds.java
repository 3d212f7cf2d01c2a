// Stand-in for Minecraft 1.7.10: seeds that plant their crop on the top of their soil.
package net.minecraft.item;

import net.minecraft.block.Block;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.world.World;

public class ItemSeeds extends Item {
    private Block field_150925_a;
    private Block field_77838_b;

    public ItemSeeds(Block crop, Block soil) {
        field_150925_a = crop;
        field_77838_b = soil;
    }

    /** On the top of the soil, with air above, plants the crop there and uses one seed. */
    @Override
    public boolean func_77648_a(ItemStack stack, EntityPlayer player, World world, int x, int y, int z, int side, float hitX, float hitY, float hitZ) {
        // Needs this exact soil; Forge lets any block that sustains the plant do.
        if (side != 1 || !player.func_82247_a(x, y, z, side, stack) || !player.func_82247_a(x, y + 1, z, side, stack)
                || world.func_147439_a(x, y, z) != field_77838_b || !world.func_147437_c(x, y + 1, z))
            return false;
        world.func_147449_b(x, y + 1, z, field_150925_a);
        --stack.field_77994_a;
        return true;
    }
}
