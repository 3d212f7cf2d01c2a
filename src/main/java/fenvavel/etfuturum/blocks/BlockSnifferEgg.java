/*
 * A sniffer egg block that cracks in two timed steps and then hatches a baby sniffer. onBlockAdded
 * schedules the first tick. Each tick below stage 2 raises the metadata stage, plays a crack sound
 * and schedules the next tick. The tick at stage 2 spawns the sniffer and clears the block. Three
 * delays pass before hatching: 24000 ticks normally, or 12000 on a moss block.
 */
package fenvavel.etfuturum.blocks;

import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

import fenvavel.etfuturum.ModBlocks;
import fenvavel.etfuturum.client.renderer.block.ReleasedBlockModel;
import fenvavel.etfuturum.client.sound.ModSounds;
import fenvavel.etfuturum.entities.EntitySniffer;
import fenvavel.etfuturum.lib.RenderIDs;

import java.util.Random;

import net.minecraft.block.material.Material;
import net.minecraft.client.renderer.texture.IIconRegister;
import net.minecraft.world.World;

public class BlockSnifferEgg extends BaseBlock {

    @SideOnly(Side.CLIENT)
    private ReleasedBlockModel[] models; // not cracked, slightly cracked, very cracked

    @Override
    @SideOnly(Side.CLIENT)
    public void func_149651_a(IIconRegister atlas) {
        String[] stages = { "sniffer_egg_not_cracked", "sniffer_egg_slightly_cracked", "sniffer_egg_very_cracked" };
        models = new ReleasedBlockModel[3];
        for (int i = 0; i < 3; i++) models[i] = new ReleasedBlockModel(atlas, stages[i]);
        field_149761_L = models[0].particle;
    }

    @SideOnly(Side.CLIENT)
    public ReleasedBlockModel getReleasedModel(int meta) {
        return models[Math.min(2, meta & 3)]; // meta is the crack stage
    }

    @Override
    public int func_149645_b() { return RenderIDs.RELEASED_BLOCK; }

    public BlockSnifferEgg() {
        super(Material.field_151566_D);
        setNames("sniffer_egg");
        func_149711_c(0.5F);
        // The box spans x 1/16 to 15/16 and z 2/16 to 14/16, at full height.
        func_149676_a(0.0625F, 0.0F, 0.125F, 0.9375F, 1.0F, 0.875F);
        setBlockSound(ModSounds.soundSnifferEgg);
    }

    @Override
    public boolean func_149662_c() { return false; }

    @Override
    public boolean func_149686_d() { return false; }

    // Ticks between crack stages: 4000 on moss blocks, 8000 everywhere else.
    private int delay(World world, int x, int y, int z) {
        return world.func_147439_a(x, y - 1, z) == ModBlocks.MOSS_BLOCK.get() ? 4000 : 8000;
    }

    @Override
    public void func_149726_b(World world, int x, int y, int z) {
        world.func_147464_a(x, y, z, this, delay(world, x, y, z));
    }

    @Override
    public void func_149674_a(World world, int x, int y, int z, Random random) {
        if (world.field_72995_K) return;
        int stage = world.func_72805_g(x, y, z);
        if (stage < 2) {
            world.func_72921_c(x, y, z, stage + 1, 2);
            sound(world, x, y, z, "crack");
            // The delay is looked up again here, so a moss block placed under or removed from the
            // egg changes the wait for the next step.
            world.func_147464_a(x, y, z, this, delay(world, x, y, z));
        } else {
            EntitySniffer sniffer = new EntitySniffer(world);
            sniffer.func_70012_b(x + 0.5, y, z + 0.5, 0.0F, 0.0F);
            // A negative growing age makes the entity a baby, which grows up as the value counts
            // toward zero.
            sniffer.func_70873_a(-48_000); // hatches as a baby
            if (world.func_72838_d(sniffer)) {
                sound(world, x, y, z, "hatch");
                world.func_147468_f(x, y, z);
            } else {
                world.func_147464_a(x, y, z, this, 200); // spawn failed: retry later
            }
        }
    }

    private void sound(World world, int x, int y, int z, String event) {
        // Played at the centre of the block, with volume and pitch 1.
        world.func_72908_a(x + 0.5, y + 0.5, z + 0.5, "minecraft_1.21.11:block.sniffer_egg." + event, 1.0F, 1.0F);
    }
}
