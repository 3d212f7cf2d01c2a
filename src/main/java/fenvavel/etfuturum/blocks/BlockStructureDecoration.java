/*
 * A generic decoration block drawn from released models, built from a name and one or more model
 * names. Icon registration loads each model in four rotations, and getReleasedModel picks one of
 * them from metadata. The block is not opaque, and its dropped item always has damage 0.
 */
package fenvavel.etfuturum.blocks;

import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

import fenvavel.etfuturum.client.renderer.block.ReleasedBlockModel;
import fenvavel.etfuturum.lib.RenderIDs;

import net.minecraft.block.material.Material;
import net.minecraft.client.renderer.texture.IIconRegister;
import net.minecraft.world.IBlockAccess;

// Decoration blocks drawn from released models. Metadata: bits 2-3 pick the variant,
// bits 0-1 the facing.
public class BlockStructureDecoration extends BaseBlock {

    protected final String[] modelNames;
    @SideOnly(Side.CLIENT)
    private ReleasedBlockModel[][] models; // [variant][facing]

    public BlockStructureDecoration(String name, String... models) {
        super(Material.field_151576_e);
        setNames(name);
        modelNames = models;
        func_149711_c(1.0F);
        func_149713_g(0);
        // Only heavy_core and candle get smaller boxes; every other name keeps the full cube.
        if (name.equals("heavy_core")) func_149676_a(0.25F, 0.0F, 0.25F, 0.75F, 0.5F, 0.75F);
        if (name.equals("candle")) func_149676_a(0.4375F, 0.0F, 0.4375F, 0.5625F, 0.375F, 0.5625F);
    }

    @Override
    @SideOnly(Side.CLIENT)
    public void func_149651_a(IIconRegister atlas) {
        models = new ReleasedBlockModel[modelNames.length][4];
        for (int i = 0; i < modelNames.length; i++)
            for (int r = 0; r < 4; r++)
                models[i][r] = new ReleasedBlockModel(atlas, modelNames[i], r);
        field_149761_L = models[0][0].particle;
    }

    @SideOnly(Side.CLIENT)
    public ReleasedBlockModel getReleasedModel(int meta) {
        // The variant index is clamped to the last model; e.g. meta 14 with two models gives
        // variant 1 and facing 2.
        return models[Math.min(modelNames.length - 1, meta >> 2)][meta & 3];
    }

    @Override
    public boolean func_149662_c() { return false; }

    @Override
    public boolean func_149686_d() { return false; }

    @Override
    public int func_149645_b() { return RenderIDs.RELEASED_BLOCK; }

    // Candles emit light 3 while lit (meta bit 2).
    @Override
    public int getLightValue(IBlockAccess world, int x, int y, int z) {
        String model = modelNames[0];
        // Only a block whose first model is candle_one_candle glows; e.g. meta 5 gives light 3 and
        // meta 1 gives 0.
        if (model.equals("candle_one_candle")) return (world.func_72805_g(x, y, z) & 4) == 0 ? 0 : 3;
        return super.getLightValue(world, x, y, z);
    }

    @Override
    public int func_149692_a(int meta) { return 0; }
}
