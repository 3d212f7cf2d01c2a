/*
 * Grown torchflower and pitcher plant blocks, built on the vanilla bush. The torchflower is a
 * plain one-block bush drawn as crossed squares. A pitcher is placed as its bottom half, and
 * onBlockAdded then puts a top half with meta 8 above it. After that each half checks the other,
 * removing either half takes the pair down, and only the bottom drops an item.
 */
package fenvavel.etfuturum.blocks;

import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

import fenvavel.etfuturum.EtFuturum;
import fenvavel.etfuturum.client.renderer.block.ReleasedBlockModel;
import fenvavel.etfuturum.lib.RenderIDs;

import java.util.Random;

import net.minecraft.block.Block;
import net.minecraft.block.BlockBush;
import net.minecraft.client.renderer.texture.IIconRegister;
import net.minecraft.item.Item;
import net.minecraft.util.IIcon;
import net.minecraft.world.World;

// Torchflower plant and two-block pitcher plant; the pitcher's top half is marked by meta bit 8.
public class BlockSnifferPlant extends BlockBush {

    private final boolean pitcher;
    @SideOnly(Side.CLIENT)
    private ReleasedBlockModel[] models; // bottom, top half (bit 8)

    public BlockSnifferPlant(boolean pitcher) {
        this.pitcher = pitcher;
        func_149663_c("etfuturum." + (pitcher ? "pitcher_plant" : "torchflower"));
        func_149658_d(pitcher ? "pitcher_crop_bottom_stage_4" : "torchflower");
        func_149672_a(Block.field_149779_h);
        func_149647_a(EtFuturum.creativeTabBlocks);
    }

    @Override
    @SideOnly(Side.CLIENT)
    public void func_149651_a(IIconRegister atlas) {
        if (!pitcher) {
            // The torchflower loads its icon from the texture name set in the constructor.
            super.func_149651_a(atlas);
            return;
        }
        models = new ReleasedBlockModel[] {
            new ReleasedBlockModel(atlas, "pitcher_plant_bottom"),
            new ReleasedBlockModel(atlas, "pitcher_plant_top") };
        field_149761_L = models[0].particle;
    }

    @SideOnly(Side.CLIENT)
    public ReleasedBlockModel getReleasedModel(int meta) {
        return models[(meta & 8) == 0 ? 0 : 1];
    }

    @Override
    @SideOnly(Side.CLIENT)
    public IIcon func_149691_a(int side, int meta) {
        return pitcher ? getReleasedModel(meta).particle : field_149761_L;
    }

    @Override
    public int func_149645_b() {
        return pitcher ? RenderIDs.RELEASED_BLOCK : 1;
    }

    @Override
    public boolean func_149742_c(World world, int x, int y, int z) {
        if (!super.func_149742_c(world, x, y, z)) return false;
        if (!pitcher) return true;
        // Placement also needs air directly above for the top half, and y below 254.
        return y < 254 && world.func_147437_c(x, y + 1, z);
    }

    @Override
    public void func_149726_b(World world, int x, int y, int z) {
        // Runs only for a bottom half on the server, and only when the space above is air; flag 2
        // updates clients without a neighbour update.
        if (pitcher && !world.field_72995_K && (world.func_72805_g(x, y, z) & 8) == 0 && world.func_147437_c(x, y + 1, z))
            world.func_147465_d(x, y + 1, z, this, 8, 2);
    }

    @Override
    public boolean func_149718_j(World world, int x, int y, int z) {
        // A top half needs a bottom of this plant directly below it; every other case falls back
        // to the bush's soil check.
        return pitcher && (world.func_72805_g(x, y, z) & 8) != 0
            ? world.func_147439_a(x, y - 1, z) == this && (world.func_72805_g(x, y - 1, z) & 8) == 0
            : super.func_149718_j(world, x, y, z);
    }

    @Override
    public void func_149695_a(World world, int x, int y, int z, Block neighbor) {
        if (pitcher && (world.func_72805_g(x, y, z) & 8) == 0
            && world.func_147439_a(x, y + 1, z) != this) { // lost half: plant dies and drops
            if (!world.field_72995_K) {
                // Drops with meta 0, so the bottom's item is what drops.
                func_149697_b(world, x, y, z, 0, 0);
                world.func_147468_f(x, y, z);
            }
        } else {
            // For a top half, this reaches the bush's stay check, which removes the top once its
            // bottom is gone.
            super.func_149695_a(world, x, y, z, neighbor); // regular bush checks
        }
    }

    // The top half never drops itself (a single drop per plant; the bottom carries the item).
    @Override
    public Item func_149650_a(int meta, Random random, int fortune) {
        return (meta & 8) != 0 ? null : Item.func_150898_a(this);
    }
}
