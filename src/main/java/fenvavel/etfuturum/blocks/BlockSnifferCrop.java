/*
 * Grows two crops that share code, the torchflower and the two-block pitcher, on top of the
 * vanilla crop block. Random ticks and bone meal raise only the bottom block's age and then call
 * finishGrowth. finishGrowth swaps a ripe torchflower for its plant block, or places and refreshes
 * the pitcher's top half. A top half has no growth of its own: bone meal and the fertilize check
 * are passed to the block below, and the top is cleared once that bottom stops supporting it.
 */
package fenvavel.etfuturum.blocks;

import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

import fenvavel.etfuturum.ModBlocks;
import fenvavel.etfuturum.ModItems;
import fenvavel.etfuturum.client.renderer.block.ReleasedBlockModel;
import fenvavel.etfuturum.client.sound.ModSounds;
import fenvavel.etfuturum.lib.RenderIDs;

import java.util.ArrayList;
import java.util.Random;

import net.minecraft.block.Block;
import net.minecraft.block.BlockCrops;
import net.minecraft.client.renderer.texture.IIconRegister;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.util.IIcon;
import net.minecraft.world.World;

// Torchflower and pitcher crops. Meta bits 0-2 hold the age; bit 3 marks the pitcher's top half,
// which appears once the bottom reaches stage 3.
public class BlockSnifferCrop extends BlockCrops {

    private final boolean pitcher;
    @SideOnly(Side.CLIENT)
    private IIcon[] icons; // torchflower: stage0, stage1, mature
    /**
     * Filled only for the pitcher; indexes 5 and 6 hold the top half at stages 3 and 4, as read by
     * getReleasedModel.
     */
    @SideOnly(Side.CLIENT)
    private ReleasedBlockModel[] models; // pitcher: bottom stages 0-4, then top halves for stages 3-4

    public BlockSnifferCrop(boolean pitcher) {
        this.pitcher = pitcher;
        func_149663_c("etfuturum." + (pitcher ? "pitcher_crop" : "torchflower_crop"));
        func_149672_a(ModSounds.soundCrops);
    }

    // Maps vanilla age 0-7 to model stages 0-4.
    private int stage(int meta) {
        // Integer scaling gives ages 0-1 stage 0, ages 2-3 stage 1, age 4 stage 2, ages 5-6 stage
        // 3 and age 7 stage 4, so the pitcher's top first appears at age 5.
        return Math.min(4, (meta & 7) * 5 / 8);
    }

    @Override
    @SideOnly(Side.CLIENT)
    public void func_149651_a(IIconRegister atlas) {
        if (pitcher) {
            models = new ReleasedBlockModel[7];
            for (int i = 0; i < 5; i++) models[i] = new ReleasedBlockModel(atlas, "pitcher_crop_bottom_stage_" + i);
            for (int i = 3; i < 5; i++) models[i + 2] = new ReleasedBlockModel(atlas, "pitcher_crop_top_stage_" + i);
            field_149761_L = models[0].particle;
        } else {
            icons = new IIcon[] {
                atlas.func_94245_a("torchflower_crop_stage0"),
                atlas.func_94245_a("torchflower_crop_stage1"),
                atlas.func_94245_a("torchflower") };
            field_149761_L = icons[0];
        }
    }

    @SideOnly(Side.CLIENT)
    public ReleasedBlockModel getReleasedModel(int meta) {
        int age = stage(meta);
        // Bottom halves use their stage as the index; a top half maps stage 3 to index 5 and stage
        // 4 to index 6, and the max keeps any lower stage on index 5.
        return models[(meta & 8) == 0 ? age : Math.max(3, age) + 2];
    }

    @Override
    @SideOnly(Side.CLIENT)
    public IIcon func_149691_a(int side, int meta) {
        // The torchflower icon index is age*3/8: ages 0-2 use stage0, ages 3-5 use stage1, and
        // ages 6-7 use the mature icon.
        return pitcher ? getReleasedModel(meta).particle : icons[Math.min(2, (meta & 7) * 3 / 8)];
    }

    @Override
    public int func_149645_b() {
        return pitcher ? RenderIDs.RELEASED_BLOCK : 1;
    }

    @Override
    public boolean func_149718_j(World world, int x, int y, int z) {
        int meta = world.func_72805_g(x, y, z);
        // A top half stands only on a bottom half of this same crop that has reached stage 3; the
        // vanilla crop check covers bottoms only.
        if (pitcher && (meta & 8) != 0) {
            return world.func_147439_a(x, y - 1, z) == this
                && (world.func_72805_g(x, y - 1, z) & 8) == 0
                && stage(world.func_72805_g(x, y - 1, z)) >= 3;
        }
        return super.func_149718_j(world, x, y, z);
    }

    @Override
    public void func_149674_a(World world, int x, int y, int z, Random random) {
        if (world.field_72995_K) return;
        int meta = world.func_72805_g(x, y, z);
        if ((meta & 8) != 0) { // top half only checks that it still sits on its bottom
            if (!func_149718_j(world, x, y, z)) world.func_147468_f(x, y, z);
            return;
        }
        if (!func_149718_j(world, x, y, z)) {
            func_149697_b(world, x, y, z, meta, 0);
            world.func_147468_f(x, y, z);
            return;
        }
        // Age 4 is the last age before stage 3, so growing further needs space for the top half;
        // without that space the tick ends here.
        if (pitcher && meta >= 4 && !roomAbove(world, x, y, z)) return; // blocked: frozen at 4
        super.func_149674_a(world, x, y, z, random);
        // Checked again because the vanilla tick may have replaced the block; finishGrowth then
        // acts on the new age.
        if (world.func_147439_a(x, y, z) == this) finishGrowth(world, x, y, z);
    }

    private boolean roomAbove(World world, int x, int y, int z) {
        // An existing top half of this crop counts as room, so a pitcher that already has its top
        // keeps growing.
        return y < 254 && (world.func_147437_c(x, y + 1, z)
            || world.func_147439_a(x, y + 1, z) == this && (world.func_72805_g(x, y + 1, z) & 8) != 0);
    }

    // Promote a matured torchflower to the plant block, and place a pitcher bottom's top
    // half once it reaches stage 3.
    private void finishGrowth(World world, int x, int y, int z) {
        int age = world.func_72805_g(x, y, z) & 7;
        if (!pitcher) {
            if (age == 7) world.func_147465_d(x, y, z, ModBlocks.TORCHFLOWER.get(), 0, 3);
            return;
        }
        // Writes the bottom's age plus bit 3 into the top on every call, so the top's model
        // follows the bottom; e.g. age 7 gives top meta 15, which is drawn as models[6].
        if (stage(age) >= 3 && roomAbove(world, x, y, z)) world.func_147465_d(x, y + 1, z, this, age | 8, 3);
    }

    // Bone meal growth: the torchflower gains three ages; the pitcher jumps to its next stage,
    // held at age 4 while there is no room above.
    public void func_149863_m(World world, int x, int y, int z) { // fertilize()
        if (world.field_72995_K) return;
        // A top half hands the bone meal to its bottom, one block down.
        if ((world.func_72805_g(x, y, z) & 8) != 0) { func_149863_m(world, x, y - 1, z); return; }
        int age = world.func_72805_g(x, y, z) & 7;
        if (pitcher && age >= 4 && !roomAbove(world, x, y, z)) return;
        // Pitcher targets by stage: stage 0 goes to age 2, stage 1 to 4, stage 2 to 5, and stages
        // 3 and 4 to 7. For example, age 4 with room jumps to 5 and finishGrowth places the top.
        // The torchflower adds three ages, capped at 7.
        int next = pitcher ? new int[] { 2, 4, 5, 7, 7 }[stage(age)] : Math.min(7, age + 3);
        if (pitcher && next >= 5 && !roomAbove(world, x, y, z)) next = 4; // no room for the top half
        world.func_72921_c(x, y, z, next, 2);
        finishGrowth(world, x, y, z);
    }

    public boolean func_149851_a(World world, int x, int y, int z, boolean client) {
        int meta = world.func_72805_g(x, y, z);
        if ((meta & 8) != 0) return func_149851_a(world, x, y - 1, z, client);
        // Bone meal applies below age 7, and for a pitcher at age 4 or more only while roomAbove
        // holds; meta < 4 works as an age test because bit 3 is clear here.
        return (meta & 7) < 7 && (!pitcher || meta < 4 || roomAbove(world, x, y, z));
    }

    @Override
    public void func_149695_a(World world, int x, int y, int z, Block neighbor) {
        if (world.field_72995_K) return;
        int meta = world.func_72805_g(x, y, z);
        // A pitcher bottom at stage 3 or more must have this crop directly above it; losing the
        // top kills the bottom.
        boolean brokenTop = pitcher && (meta & 8) == 0 && stage(meta) >= 3
            && world.func_147439_a(x, y + 1, z) != this;
        if (brokenTop || !func_149718_j(world, x, y, z)) {
            func_149697_b(world, x, y, z, meta, 0);
            world.func_147468_f(x, y, z);
        }
    }

    @Override
    public ArrayList<ItemStack> getDrops(World world, int x, int y, int z, int meta, int fortune) {
        ArrayList<ItemStack> drops = new ArrayList<>();
        // One stack per bottom: the crop item at age 7, otherwise the seed; a top half drops
        // nothing.
        if ((meta & 8) == 0) drops.add(new ItemStack((meta & 7) == 7 ? func_149865_P() : func_149866_i()));
        return drops;
    }

    protected Item func_149866_i() { // getSeed()
        return (pitcher ? ModItems.PITCHER_POD : ModItems.TORCHFLOWER_SEEDS).get();
    }

    protected Item func_149865_P() { // getCrop()
        return (pitcher ? ModBlocks.PITCHER_PLANT : ModBlocks.TORCHFLOWER).getItem();
    }
}
