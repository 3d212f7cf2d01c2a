// Stand-in for Minecraft 1.7.10 (with Forge's additions): a block type, its properties and the hooks a world calls.
package net.minecraft.block;

import java.util.ArrayList;
import java.util.Random;

import net.minecraft.block.material.Material;
import net.minecraft.client.renderer.texture.IIconRegister;
import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.item.EntityItem;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.AxisAlignedBB;
import net.minecraft.util.IIcon;
import net.minecraft.util.RegistryNamespaced;
import net.minecraft.world.Explosion;
import net.minecraft.world.IBlockAccess;
import net.minecraft.world.World;
import net.minecraftforge.common.util.ForgeDirection;

public class Block {
    public static final RegistryNamespaced<Block> field_149771_c = new RegistryNamespaced<>();

    public static final SoundType field_149769_e = new SoundType("stone", 1.0F, 1.0F);
    public static final SoundType field_149766_f = new SoundType("wood", 1.0F, 1.0F);
    public static final SoundType field_149779_h = new SoundType("grass", 1.0F, 1.0F);
    public static final SoundType field_149776_m = new SoundType("sand", 1.0F, 1.0F);

    protected final Material field_149764_J;
    public SoundType field_149762_H = field_149769_e;
    protected String field_149768_d;
    private String unlocalizedName;
    private CreativeTabs creativeTab;
    protected float field_149782_v;
    protected boolean field_149783_u;

    protected Block(Material material) {
        field_149764_J = material;
    }

    public static int func_149682_b(Block block) {
        return field_149771_c.func_148757_b(block);
    }

    public static Block func_149729_e(int id) {
        return field_149771_c.func_148754_a(id);
    }

    public Material func_149688_o() {
        return field_149764_J;
    }

    public Block func_149663_c(String name) {
        unlocalizedName = name;
        return this;
    }

    public String func_149739_a() {
        return "tile." + unlocalizedName;
    }

    public Block func_149658_d(String textureName) {
        field_149768_d = textureName;
        return this;
    }

    public Block func_149647_a(CreativeTabs tab) {
        creativeTab = tab;
        return this;
    }

    public CreativeTabs func_149708_J() {
        return creativeTab;
    }

    public Block func_149672_a(SoundType sound) {
        field_149762_H = sound;
        return this;
    }

    public Block func_149711_c(float hardness) {
        // Vanilla also raises resistance to five times the hardness when it is lower, but this
        // stub leaves resistance unchanged.
        field_149782_v = hardness;
        return this;
    }

    public int func_149692_a(int meta) {
        return 0;
    }

    public void func_149726_b(World world, int x, int y, int z) {
    }

    /**
     * Empty here, whereas Forge's version removes the tile entity of a tile-providing block that
     * is not a BlockContainer.
     */
    public void func_149749_a(World world, int x, int y, int z, Block block, int meta) {
    }

    public boolean hasTileEntity(int meta) {
        return this instanceof ITileEntityProvider;
    }

    public TileEntity createTileEntity(World world, int meta) {
        return this instanceof ITileEntityProvider provider ? provider.func_149915_a(world, meta) : null;
    }

    protected IIcon field_149761_L;
    protected double field_149759_B;
    protected double field_149760_C;
    protected double field_149754_D;
    protected double field_149755_E = 1.0D;
    protected double field_149756_F = 1.0D;
    protected double field_149757_G = 1.0D;
    protected float field_149781_w;
    /**
     * Starts at 255 for every block, while vanilla's constructor gives 0 to a block that is not an
     * opaque cube.
     */
    protected int field_149786_r = 255;
    protected int field_149784_t;
    private boolean tickRandomly;

    public Block func_149676_a(float minX, float minY, float minZ, float maxX, float maxY, float maxZ) {
        field_149759_B = minX;
        field_149760_C = minY;
        field_149754_D = minZ;
        field_149755_E = maxX;
        field_149756_F = maxY;
        field_149757_G = maxZ;
        return this;
    }

    public final double func_149704_x() {
        return field_149759_B;
    }

    public final double func_149753_y() {
        return field_149755_E;
    }

    public final double func_149665_z() {
        return field_149760_C;
    }

    public final double func_149669_A() {
        return field_149756_F;
    }

    public final double func_149706_B() {
        return field_149754_D;
    }

    public final double func_149693_C() {
        return field_149757_G;
    }

    public void func_149719_a(IBlockAccess world, int x, int y, int z) {
    }

    public Block func_149752_b(float resistance) {
        field_149781_w = resistance * 3.0F;
        return this;
    }

    public Block func_149713_g(int opacity) {
        field_149786_r = opacity;
        return this;
    }

    public int func_149750_m() {
        return field_149784_t;
    }

    public int getLightValue(IBlockAccess world, int x, int y, int z) {
        return func_149750_m();
    }

    public Block func_149675_a(boolean randomly) {
        tickRandomly = randomly;
        return this;
    }

    public boolean func_149653_t() {
        return tickRandomly;
    }

    public String func_149641_N() {
        return field_149768_d;
    }

    /**
     * Ignored here, whereas Forge records the tool and level for each metadata.
     */
    public void setHarvestLevel(String tool, int level) {
    }

    public boolean func_149662_c() {
        return true;
    }

    public boolean func_149686_d() {
        return true;
    }

    public int func_149645_b() {
        return 0;
    }

    public int func_149701_w() {
        return 0;
    }

    public boolean canRenderInPass(int pass) {
        return pass == func_149701_w();
    }

    /** How pistons treat the block: 0 pushed, 1 broken, 2 blocked. */
    public int func_149656_h() {
        // Always 0 here, whatever the material, while vanilla returns the material's mobility
        // flag.
        return 0;
    }

    /** Client display ticks (particles); the stand-in runs none. */
    public void func_149734_b(World world, int x, int y, int z, Random random) {
    }

    public boolean func_149678_a(int meta, boolean hitLiquid) {
        return true;
    }

    public boolean func_149646_a(IBlockAccess world, int x, int y, int z, int side) {
        // Only the neighbour's opacity counts here; vanilla first shows any face that lies inside
        // the cube because the bounds are smaller.
        return !world.func_147439_a(x, y, z).func_149662_c();
    }

    public IIcon func_149691_a(int side, int meta) {
        return field_149761_L;
    }

    public IIcon func_149673_e(IBlockAccess world, int x, int y, int z, int side) {
        return func_149691_a(side, world.func_72805_g(x, y, z));
    }

    public void func_149651_a(IIconRegister register) {
        field_149761_L = register.func_94245_a(func_149641_N());
    }

    /** A face is solid when the block is a full opaque cube of a solid material. */
    public boolean isSideSolid(IBlockAccess world, int x, int y, int z, ForgeDirection side) {
        // Forge also judges slabs, stairs and other shaped blocks by metadata and side, which this
        // stub does not.
        return field_149764_J.func_76220_a() && func_149662_c() && func_149686_d();
    }

    public boolean isReplaceable(IBlockAccess world, int x, int y, int z) {
        return field_149764_J.func_76222_j();
    }

    public AxisAlignedBB func_149668_a(World world, int x, int y, int z) {
        return AxisAlignedBB.func_72330_a(x + field_149759_B, y + field_149760_C, z + field_149754_D, x + field_149755_E, y + field_149756_F, z + field_149757_G);
    }

    public AxisAlignedBB func_149633_g(World world, int x, int y, int z) {
        return AxisAlignedBB.func_72330_a(x + field_149759_B, y + field_149760_C, z + field_149754_D, x + field_149755_E, y + field_149756_F, z + field_149757_G);
    }

    public boolean func_149742_c(World world, int x, int y, int z) {
        return world.func_147439_a(x, y, z).isReplaceable(world, x, y, z);
    }

    public boolean func_149718_j(World world, int x, int y, int z) {
        return true;
    }

    public int func_149660_a(World world, int x, int y, int z, int side, float hitX, float hitY, float hitZ, int meta) {
        return meta;
    }

    public void func_149689_a(World world, int x, int y, int z, EntityLivingBase placer, ItemStack stack) {
    }

    public void func_149695_a(World world, int x, int y, int z, Block neighbor) {
    }

    public void func_149674_a(World world, int x, int y, int z, Random random) {
    }

    public boolean func_149727_a(World world, int x, int y, int z, EntityPlayer player, int side, float hitX, float hitY, float hitZ) {
        return false;
    }

    public void func_149670_a(World world, int x, int y, int z, Entity entity) {
    }

    public void func_149724_b(World world, int x, int y, int z, Entity entity) {
    }

    public void func_149746_a(World world, int x, int y, int z, Entity entity, float distance) {
    }

    public boolean func_149696_a(World world, int x, int y, int z, int id, int value) {
        return false;
    }

    public boolean func_149744_f() {
        return false;
    }

    public int func_149709_b(IBlockAccess world, int x, int y, int z, int side) {
        return 0;
    }

    public int func_149748_c(IBlockAccess world, int x, int y, int z, int side) {
        return 0;
    }

    public boolean func_149740_M() {
        return false;
    }

    public int func_149736_g(World world, int x, int y, int z, int side) {
        return 0;
    }

    public void func_149723_a(World world, int x, int y, int z, Explosion explosion) {
    }

    public boolean func_149659_a(Explosion explosion) {
        return true;
    }

    /** An explosion removes the block, then tells it. */
    public void onBlockExploded(World world, int x, int y, int z, Explosion explosion) {
        world.func_147468_f(x, y, z);
        func_149723_a(world, x, y, z, explosion);
    }

    public boolean canHarvestBlock(EntityPlayer player, int meta) {
        // Always true here, whereas Forge asks whether the material needs no tool or the player's
        // tool meets the harvest level.
        return true;
    }

    public void func_149664_b(World world, int x, int y, int z, int meta) {
    }

    public void func_149681_a(World world, int x, int y, int z, int meta, EntityPlayer player) {
    }

    public boolean removedByPlayer(World world, EntityPlayer player, int x, int y, int z, boolean willHarvest) {
        return world.func_147468_f(x, y, z);
    }

    public void func_149636_a(World world, EntityPlayer player, int x, int y, int z, int meta) {
        // Drops with fortune 0 only, while vanilla also adds the mined statistic and exhaustion
        // and honours Silk Touch and Fortune enchantments.
        func_149697_b(world, x, y, z, meta, 0);
    }

    public boolean canSilkHarvest(World world, EntityPlayer player, int x, int y, int z, int meta) {
        return func_149700_E() && !hasTileEntity(meta);
    }

    protected boolean func_149700_E() {
        return func_149686_d();
    }

    public Item func_149650_a(int meta, Random random, int fortune) {
        return Item.func_150898_a(this);
    }

    public int func_149745_a(Random random) {
        return 1;
    }

    public int quantityDropped(int meta, int fortune, Random random) {
        return func_149745_a(random);
    }

    protected ItemStack func_149644_j(int meta) {
        Item item = Item.func_150898_a(this);
        return item == null ? null : new ItemStack(item, 1, item.func_77614_k() ? meta : 0);
    }

    public Item func_149694_d(World world, int x, int y, int z) {
        return Item.func_150898_a(this);
    }

    public ArrayList<ItemStack> getDrops(World world, int x, int y, int z, int meta, int fortune) {
        ArrayList<ItemStack> drops = new ArrayList<>();
        int count = quantityDropped(meta, fortune, world.field_73012_v);
        for (int i = 0; i < count; i++) {
            Item item = func_149650_a(meta, world.field_73012_v, fortune);
            if (item != null)
                drops.add(new ItemStack(item, 1, func_149692_a(meta)));
        }
        return drops;
    }

    public final void func_149697_b(World world, int x, int y, int z, int meta, int fortune) {
        func_149690_a(world, x, y, z, meta, 1.0F, fortune);
    }

    public void func_149690_a(World world, int x, int y, int z, int meta, float chance, int fortune) {
        if (world.field_72995_K)
            return;
        // Forge fires the harvest-drops event before this loop, which can change the list and the
        // chance; this stub fires none.
        for (ItemStack stack : getDrops(world, x, y, z, meta, fortune)) {
            if (world.field_73012_v.nextFloat() <= chance)
                func_149642_a(world, x, y, z, stack);
        }
    }

    protected void func_149642_a(World world, int x, int y, int z, ItemStack stack) {
        // Drops land at the block's centre with no pickup delay and no doTileDrops check, while
        // vanilla scatters them randomly within the block.
        if (!world.field_72995_K)
            world.func_72838_d(new EntityItem(world, x + 0.5D, y + 0.5D, z + 0.5D, stack));
    }

    public static class SoundType {
        public final String field_150501_a;
        public final float field_150499_b;
        public final float field_150500_c;

        public SoundType(String name, float volume, float pitch) {
            field_150501_a = name;
            field_150499_b = volume;
            field_150500_c = pitch;
        }

        public String func_150495_a() {
            return "dig." + field_150501_a;
        }

        public String func_150496_b() {
            return func_150495_a();
        }

    }

    /** A full cube of a solid material. */
    public boolean func_149721_r() {
        return field_149764_J.func_76220_a() && func_149686_d();
    }

    /** Forge: the experience the block drops when broken. */
    public int getExpDrop(IBlockAccess world, int meta, int fortune) {
        return 0;
    }
}
