/*
 * A trial spawner block. Each placed block gets a new TileEntityTrialSpawner, and its look is one
 * of six released models picked from metadata. Breaking it yields no item.
 */
package fenvavel.etfuturum.blocks;

import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

import fenvavel.etfuturum.EtFuturum;
import fenvavel.etfuturum.client.renderer.block.ReleasedBlockModel;
import fenvavel.etfuturum.client.sound.ModSounds;
import fenvavel.etfuturum.lib.RenderIDs;
import fenvavel.etfuturum.tileentities.TileEntityTrialSpawner;

import java.util.Random;

import net.minecraft.block.BlockContainer;
import net.minecraft.block.material.Material;
import net.minecraft.client.renderer.texture.IIconRegister;
import net.minecraft.item.Item;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.world.World;

// Trial spawner. Metadata: bits 1-2 visual state (0 inactive, 1 active, 2 ejecting reward),
// bit 3 ominous.
public class BlockTrialSpawner extends BlockContainer {

    /**
     * Indexes 0-2 hold the plain visual states, and 3-5 hold the same states in their ominous
     * form.
     */
    @SideOnly(Side.CLIENT)
    private ReleasedBlockModel[] models; // [visual state] + 3 ominous variants at offset 3

    @Override
    @SideOnly(Side.CLIENT)
    public void func_149651_a(IIconRegister atlas) {
        models = new ReleasedBlockModel[6];
        String[] names = { "trial_spawner", "trial_spawner_active", "trial_spawner_ejecting_reward",
            "trial_spawner_inactive_ominous", "trial_spawner_active_ominous",
            "trial_spawner_ejecting_reward_ominous" };
        for (int i = 0; i < models.length; i++) models[i] = new ReleasedBlockModel(atlas, names[i]);
        // The inactive model's particle icon doubles as the block icon.
        field_149761_L = models[0].particle;
    }

    @SideOnly(Side.CLIENT)
    public ReleasedBlockModel getReleasedModel(int meta) {
        // Bits 1-2 give the state, clamped to 2, and bit 3 adds 3. For example, meta 10 gives
        // state 1 plus 3, the active ominous model. A state value of 3 falls back to ejecting
        // reward.
        return models[Math.min(2, (meta >> 1) & 3) + ((meta & 8) != 0 ? 3 : 0)];
    }

    public BlockTrialSpawner() {
        super(Material.field_151573_f);
        func_149663_c("etfuturum.trial_spawner");
        func_149658_d("trial_spawner_side_inactive");
        func_149711_c(50.0F);
        func_149752_b(2_000.0F);
        func_149713_g(0);
        func_149672_a(ModSounds.soundTrialSpawner);
        func_149647_a(EtFuturum.creativeTabBlocks);
    }

    @Override
    public boolean func_149662_c() { return false; }

    @Override
    public boolean func_149686_d() { return false; }

    @Override
    public int func_149645_b() { return RenderIDs.RELEASED_BLOCK; }

    public TileEntity func_149915_a(World world, int meta) {
        return new TileEntityTrialSpawner();
    }

    @Override
    public Item func_149650_a(int meta, Random random, int fortune) {
        // No item drops when the block is broken.
        return null;
    }
}
