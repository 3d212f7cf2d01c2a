// Stand-in for Minecraft 1.7.10: a crop on farmland, its age 0-7 in the metadata, grown by ticks and bone meal.
package net.minecraft.block;

import java.util.ArrayList;
import java.util.Random;

import net.minecraft.init.Blocks;
import net.minecraft.init.Items;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.world.World;

public class BlockCrops extends BlockBush implements IGrowable {
    protected BlockCrops() {
        func_149711_c(0.0F);
    }

    @Override
    protected boolean func_149854_a(Block block) {
        return block == Blocks.field_150458_ak;
    }

    /** One age more, by the chance of a crop on dry farmland in full light. */
    @Override
    public void func_149674_a(World world, int x, int y, int z, Random random) {
        super.func_149674_a(world, x, y, z, random);
        int age = world.func_72805_g(x, y, z);
        // No light check here; vanilla needs light 9 or more and scales the odds by nearby
        // farmland.
        if (world.func_147439_a(x, y, z) == this && age < 7 && random.nextInt(26) == 0)
            world.func_72921_c(x, y, z, age + 1, 2);
    }

    /** Bone meal: two to five ages more, up to 7. */
    public void func_149863_m(World world, int x, int y, int z) {
        int age = world.func_72805_g(x, y, z) + 2 + world.field_73012_v.nextInt(4);
        world.func_72921_c(x, y, z, Math.min(age, 7), 2);
    }

    protected Item func_149866_i() {
        return Items.field_151014_N;
    }

    protected Item func_149865_P() {
        return Items.field_151015_O;
    }

    @Override
    public ArrayList<ItemStack> getDrops(World world, int x, int y, int z, int meta, int fortune) {
        ArrayList<ItemStack> drops = new ArrayList<>();
        drops.add(new ItemStack(meta >= 7 ? func_149865_P() : func_149866_i()));
        return drops;
    }

    @Override
    public boolean func_149851_a(World world, int x, int y, int z, boolean client) {
        return world.func_72805_g(x, y, z) != 7;
    }

    @Override
    public boolean func_149852_a(World world, Random random, int x, int y, int z) {
        return true;
    }

    @Override
    public void func_149853_b(World world, Random random, int x, int y, int z) {
        func_149863_m(world, x, y, z);
    }
}
