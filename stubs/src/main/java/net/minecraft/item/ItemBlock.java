// Stand-in for Minecraft 1.7.10: the item that places a block.
package net.minecraft.item;

import net.minecraft.block.Block;
import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.world.World;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.common.util.ForgeDirection;
import net.minecraftforge.event.world.BlockEvent;

public class ItemBlock extends Item {
    public final Block field_150939_a;

    public ItemBlock(Block block) {
        field_150939_a = block;
        BLOCK_ITEMS.put(block, this);
    }

    @Override
    public String func_77667_c(ItemStack stack) {
        return field_150939_a.func_149739_a();
    }

    /** A block's item shows in its block's creative tab. */
    @Override
    public CreativeTabs func_77640_w() {
        return field_150939_a.func_149708_J();
    }

    /**
     * Places the block against the clicked face (or into the clicked block when it is replaceable)
     * with the metadata the block picks, and uses one item.
     */
    @Override
    public boolean func_77648_a(ItemStack stack, EntityPlayer player, World world, int x, int y, int z, int side, float hitX, float hitY, float hitZ) {
        if (!world.func_147439_a(x, y, z).isReplaceable(world, x, y, z)) {
            ForgeDirection face = ForgeDirection.getOrientation(side);
            x += face.offsetX;
            y += face.offsetY;
            z += face.offsetZ;
        }
        if (stack.field_77994_a == 0 || !player.func_82247_a(x, y, z, side, stack) || y < 0 || y > 255)
            return false;
        if (!world.func_147439_a(x, y, z).isReplaceable(world, x, y, z) || !field_150939_a.func_149742_c(world, x, y, z))
            return false;
        int meta = field_150939_a.func_149660_a(world, x, y, z, side, hitX, hitY, hitZ, func_77647_b(stack.func_77960_j()));
        // Minecraft also plays the block's place sound here; this stub is silent.
        if (placeBlockAt(stack, player, world, x, y, z, side, hitX, hitY, hitZ, meta))
            stack.field_77994_a--;
        return true;
    }

    public boolean placeBlockAt(ItemStack stack, EntityPlayer player, World world, int x, int y, int z, int side, float hitX, float hitY, float hitZ, int meta) {
        if (!world.func_147465_d(x, y, z, field_150939_a, meta, 3))
            return false;
        // Minecraft also calls the block's post-placement hook here; this stub does not.
        if (world.func_147439_a(x, y, z) == field_150939_a)
            field_150939_a.func_149689_a(world, x, y, z, player, stack);
        // Forge's place event follows a player's placement; cancelling it takes the block back.
        if (MinecraftForge.EVENT_BUS.post(new BlockEvent.PlaceEvent(x, y, z, world, field_150939_a, meta, player))) {
            world.func_147468_f(x, y, z);
            return false;
        }
        return true;
    }
}
