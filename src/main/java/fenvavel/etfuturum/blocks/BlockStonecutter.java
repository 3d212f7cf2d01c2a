/*
 * A stonecutter block: a 9/16-tall stone workstation that opens GUI 8 when used and stores a
 * facing from the placer's yaw in its metadata. When the config flag is on, it hurts entities
 * touching it. Its textures come from the texture name with _top, _side, _bottom and _saw
 * suffixes, and its own render type draws it.
 */
package fenvavel.etfuturum.blocks;

import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

import fenvavel.etfuturum.EtFuturum;
import fenvavel.etfuturum.configuration.configs.ConfigTweaks;
import fenvavel.etfuturum.core.utils.Utils;
import fenvavel.etfuturum.lib.RenderIDs;

import net.minecraft.block.Block;
import net.minecraft.block.material.Material;
import net.minecraft.client.renderer.texture.IIconRegister;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.util.DamageSource;
import net.minecraft.util.IIcon;
import net.minecraft.util.MathHelper;
import net.minecraft.world.IBlockAccess;
import net.minecraft.world.World;

public class BlockStonecutter extends Block {

    private IIcon sideIcon;
    private IIcon bottomIcon;
    /**
     * Registered with the other icons but never returned by getIcon; it is public so other code
     * can read it.
     */
    public IIcon sawIcon;

    @Override
    public boolean func_149727_a(World world, int x, int y, int z, EntityPlayer player, int side, float hitX, float hitY, float hitZ) {
        // Only the server opens the GUI; returning true on both sides marks the click as handled.
        if (!world.field_72995_K)
            player.openGui(EtFuturum.instance, 8, world, x, y, z);
        return true;
    }

    public BlockStonecutter() {
        super(Material.field_151576_e);
        setHarvestLevel("pickaxe", 0);
        func_149672_a(Block.field_149769_e);
        func_149711_c(3.5F);
        func_149752_b(3.5F);
        func_149663_c(Utils.getUnlocalisedName("stonecutter"));
        func_149658_d("stonecutter");
        func_149647_a(EtFuturum.creativeTabBlocks);
        func_149676_a(0F, 0f, 0F, 1.0F, 9F / 16F, 1F);
        func_149713_g(0);
        // Lets the block take light from its neighbours, since it is not a full cube.
        field_149783_u = true;
    }

    public void func_149719_a(IBlockAccess worldIn, int x, int y, int z) {
        // Resets the shared bounds to the 9/16-tall box each time they are queried.
        func_149676_a(0F, 0f, 0F, 1.0F, 9F / 16F, 1F);
    }

    @Override
    public IIcon func_149691_a(int side, int meta) {
        return side == 1 ? this.field_149761_L : side == 0 ? bottomIcon : sideIcon;
    }

    @SideOnly(Side.CLIENT)
    @Override
    public void func_149651_a(IIconRegister reg) {
        this.field_149761_L = reg.func_94245_a(func_149641_N() + "_top");
        sideIcon = reg.func_94245_a(func_149641_N() + "_side");
        bottomIcon = reg.func_94245_a(func_149641_N() + "_bottom");
        sawIcon = reg.func_94245_a(func_149641_N() + "_saw");
    }

    @Override
    public void func_149689_a(World worldIn, int x, int y, int z, EntityLivingBase placer, ItemStack itemIn) {
        // Rounds yaw to the nearest quarter turn; & 3 also folds negative yaw, e.g. -90 floors to
        // -1 and becomes 3, the same as 270.
        int direction = MathHelper.func_76128_c((double) (placer.field_70177_z / 90.0F) + 0.5D) & 3;
        // Remaps quarter turns 0, 1, 2 and 3 to metadata 0, 3, 1 and 2; e.g. yaw 90 stores 3 and
        // yaw 180 stores 1.
        switch (direction) {
            case 1:
                direction = 3;
                break;
            case 2:
                direction = 1;
                break;
            case 3:
                direction = 2;
            default:
                break;
        }
        worldIn.func_72921_c(x, y, z, direction, 2);
    }


    @Override
    public boolean func_149646_a(IBlockAccess worldIn, int x, int y, int z, int side) {
        Block block = worldIn.func_147439_a(x, y, z);
        // The coordinates passed here are the neighbour's, so the face between two stonecutters
        // standing side by side is not drawn; top and bottom faces still follow the default check.
        if (block instanceof BlockStonecutter && side > 1) return false;
        return super.func_149646_a(worldIn, x, y, z, side);
    }

    @Override
    public boolean func_149662_c() {
        return false;
    }

    @Override
    public boolean func_149686_d() {
        return false;
    }

    @Override
    public int func_149645_b() {
        return RenderIDs.STONECUTTER;
    }

    /**
     * Damage source used when an entity touches the saw.
     */
    public static final DamageSource STONECUTTER = new DamageSource("stonecutter").func_76361_j();

    /**
     * The saw part hurts entities touching the block.
     */
    @Override
    public void func_149670_a(World worldIn, int x, int y, int z, Entity entityIn) {
        if (!worldIn.field_72995_K && ConfigTweaks.stonecutterSawHurts) {
            // Deals one point of damage each time contact is reported, on the server only.
            entityIn.func_70097_a(STONECUTTER, 1);
        }
        super.func_149670_a(worldIn, x, y, z, entityIn);
    }
}
