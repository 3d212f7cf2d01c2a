/*
 * A light-emitting conduit block in two variants, dry and underwater, selected by the constructor
 * flag. The parent aquatic-plant class swaps between them using the drained and filled hooks. Each
 * variant creates a conduit tile entity, uses a small centred cube for both bounds and collision,
 * and always yields the dry conduit item. On the client, icon registration also builds the model
 * that the renderer fetches later.
 */
package fenvavel.etfuturum.blocks;

import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

import fenvavel.etfuturum.ModBlocks;
import fenvavel.etfuturum.client.renderer.block.ReleasedBlockModel;
import fenvavel.etfuturum.tileentities.TileEntityConduit;

import java.util.Random;

import net.minecraft.block.Block;
import net.minecraft.client.renderer.texture.IIconRegister;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.AxisAlignedBB;
import net.minecraft.world.World;

public final class BlockConduit extends BlockAquaticPlant {

    @SideOnly(Side.CLIENT)
    private ReleasedBlockModel model;

    public BlockConduit(boolean underwater) {
        // The underwater flag picks both the registry name and the parent's water state.
        super(underwater ? "conduit_underwater" : "conduit", underwater);
        func_149711_c(3.0F);
        func_149752_b(3.0F);
        // Spans 5/16 to 11/16 on each axis, a 6/16 cube centred in the block space.
        func_149676_a(0.3125F, 0.3125F, 0.3125F, 0.6875F, 0.6875F, 0.6875F);
    }

    @Override
    @SideOnly(Side.CLIENT)
    public void func_149651_a(IIconRegister reg) {
        model = new ReleasedBlockModel(reg, "conduit");
        field_149761_L = model.particle;
    }

    @SideOnly(Side.CLIENT)
    public ReleasedBlockModel getReleasedModel() {
        return model;
    }

    @Override
    public boolean hasTileEntity(int metadata) {
        return true;
    }

    @Override
    public TileEntity createTileEntity(World world, int metadata) {
        return new TileEntityConduit();
    }

    @Override
    public int func_149750_m() {
        // 15 is full light, so the block glows at maximum brightness in either variant.
        return 15;
    }

    @Override
    public boolean func_149718_j(World world, int x, int y, int z) {
        // Always true, so neighbour changes never make the block unable to stay in place.
        return true;
    }

    @Override
    public AxisAlignedBB func_149668_a(World world, int x, int y, int z) {
        // Matches the render bounds, so entities collide only with the small centred cube.
        return AxisAlignedBB.func_72330_a(x + 0.3125D, y + 0.3125D, z + 0.3125D,
                x + 0.6875D, y + 0.6875D, z + 0.6875D);
    }

    @Override
    public boolean func_149742_c(World world, int x, int y, int z) {
        // Placement needs a height from 0 to 255 and a target cell that is either air or water
        // accepted by the parent's source-water test.
        return y >= 0 && y < 256 && (world.func_147437_c(x, y, z) || sourceWater(world, x, y, z));
    }

    @Override
    protected Block drainedBlock() {
        return ModBlocks.CONDUIT.get();
    }

    @Override
    protected Block filledBlock() {
        return ModBlocks.CONDUIT_UNDERWATER.get();
    }

    @Override
    public Item func_149650_a(int meta, Random random, int fortune) {
        // Drops, pick-block and the stack created below all give the dry conduit item, whichever
        // variant is in the world.
        return ModBlocks.CONDUIT.getItem();
    }

    @SideOnly(Side.CLIENT)
    @Override
    public Item func_149694_d(World world, int x, int y, int z) {
        return ModBlocks.CONDUIT.getItem();
    }

    @Override
    protected ItemStack func_149644_j(int meta) {
        return ModBlocks.CONDUIT.newItemStack();
    }
}
