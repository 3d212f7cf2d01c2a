// Stand-in for Minecraft 1.7.10: a bucket, empty or holding a fluid block.
package net.minecraft.item;

import net.minecraft.block.Block;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.Blocks;
import net.minecraft.init.Items;
import net.minecraft.util.MovingObjectPosition;
import net.minecraft.world.World;

public class ItemBucket extends Item {
    protected final Block field_77876_a;

    public ItemBucket(Block contents) {
        field_77876_a = contents;
        func_77625_d(1);
    }

    /** A full bucket pours onto the side of the block looked at and, outside creative, leaves an empty bucket. */
    @Override
    public ItemStack func_77659_a(ItemStack stack, World world, EntityPlayer player) {
        MovingObjectPosition hit = func_77621_a(world, player, field_77876_a == Blocks.field_150350_a);
        // An empty bucket picks nothing up here; Minecraft's fills from a water or lava source.
        if (hit == null || hit.field_72313_a != MovingObjectPosition.MovingObjectType.BLOCK || field_77876_a == Blocks.field_150350_a)
            return stack;
        int x = hit.field_72311_b, y = hit.field_72312_c, z = hit.field_72309_d;
        int side = hit.field_72310_e;
        y += side == 0 ? -1 : side == 1 ? 1 : 0;
        z += side == 2 ? -1 : side == 3 ? 1 : 0;
        x += side == 4 ? -1 : side == 5 ? 1 : 0;
        if (!player.func_82247_a(x, y, z, side, stack))
            return stack;
        if (func_77875_a(world, x, y, z) && !player.field_71075_bZ.field_75098_d)
            return new ItemStack(Items.field_151133_ar);
        return stack;
    }

    /** Places the bucket's fluid where the block is air or not solid. */
    public boolean func_77875_a(World world, int x, int y, int z) {
        if (field_77876_a == Blocks.field_150350_a)
            return false;
        if (!world.func_147437_c(x, y, z) && world.func_147439_a(x, y, z).func_149688_o().func_76220_a())
            return false;
        world.func_147465_d(x, y, z, field_77876_a, 0, 3);
        return true;
    }
}
