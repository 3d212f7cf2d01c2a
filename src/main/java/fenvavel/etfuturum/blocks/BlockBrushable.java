/*
 * A falling, brushable block whose drawn texture reflects its tile entity's brushing progress.
 * Placement and neighbour changes schedule a tick, and the tick drops the block as an entity when
 * nothing below holds it up. The block breaks itself on landing and never yields an item.
 */
package fenvavel.etfuturum.blocks;

import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

import fenvavel.etfuturum.mixins.early.archaeology.FallingBlockAccess;
import fenvavel.etfuturum.tileentities.TileEntityBrushable;

import java.util.Random;

import net.minecraft.block.Block;
import net.minecraft.block.BlockFalling;
import net.minecraft.block.material.Material;
import net.minecraft.client.renderer.texture.IIconRegister;
import net.minecraft.entity.item.EntityFallingBlock;
import net.minecraft.item.Item;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.IIcon;
import net.minecraft.world.IBlockAccess;
import net.minecraft.world.World;

public final class BlockBrushable extends BaseBlock {

    /**
     * Exposed for other code to read; this class never reads it.
     */
    public final Block base;
    /**
     * Filled only on the client by icon registration; the per-position icon lookup indexes it, so
     * that lookup needs registration to have run first.
     */
    private IIcon[] stages;
    private final String name;

    public BlockBrushable(String name, Block base) {
        super(Material.field_151595_p);
        this.name = name;
        this.base = base;
        setNames(name);
        func_149711_c(0.25F);
        func_149672_a(field_149776_m);
    }

    @Override
    public boolean hasTileEntity(int metadata) {
        return true;
    }

    @Override
    public TileEntity createTileEntity(World world, int metadata) {
        return new TileEntityBrushable();
    }

    @Override
    public Item func_149650_a(int meta, Random random, int fortune) {
        return null;
    }

    @Override
    public int func_149745_a(Random random) {
        return 0;
    }

    @Override
    protected boolean func_149700_E() {
        return false;
    }

    @Override
    public void func_149726_b(World world, int x, int y, int z) {
        // Both this and the neighbour hook only schedule a tick two ticks ahead. The fall check
        // happens in the tick handler.
        world.func_147464_a(x, y, z, this, 2);
    }

    @Override
    public void func_149695_a(World world, int x, int y, int z, Block neighbour) {
        world.func_147464_a(x, y, z, this, 2);
    }

    @Override
    public void func_149674_a(World world, int x, int y, int z, Random random) {
        // Runs only on the server, and never at y = 0, where there is no block below to test.
        if (!world.field_72995_K && y > 0 && BlockFalling.func_149831_e(world, x, y - 1, z)) {
            EntityFallingBlock falling = new EntityFallingBlock(world, x + 0.5D, y + 0.5D, z + 0.5D, this, 0);
            ((FallingBlockAccess) falling).etfu$breakOnLanding(true);
            world.func_72838_d(falling);
        }
    }

    @Override
    @SideOnly(Side.CLIENT)
    public void func_149651_a(IIconRegister reg) {
        // Registers four textures named by suffix: name_0 to name_3. The first one also serves as
        // the default icon.
        stages = new IIcon[4];
        for (int i = 0; i < 4; i++) {
            stages[i] = reg.func_94245_a(name + "_" + i);
        }
        field_149761_L = stages[0];
    }

    @Override
    @SideOnly(Side.CLIENT)
    public IIcon func_149673_e(IBlockAccess accessor, int x, int y, int z, int side) {
        TileEntity tile = accessor.func_147438_o(x, y, z);
        int stage = tile instanceof TileEntityBrushable
                ? Math.min(3, (((TileEntityBrushable) tile).progress + 2) / 3)
                : 0;
        return stages[stage];
    }
}
