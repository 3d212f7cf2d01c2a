// Stand-in for Minecraft 1.7.10: a falling block: its block, metadata, ticks fallen and whether it drops as an item.
package net.minecraft.entity.item;

import net.minecraft.block.Block;
import net.minecraft.block.BlockFalling;
import net.minecraft.entity.Entity;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.MathHelper;
import net.minecraft.world.World;

public class EntityFallingBlock extends Entity {
    private Block block;
    public int field_145814_a;
    public int field_145812_b;
    public boolean field_145813_c = true;
    /** Set for an anvil broken by its fall: it places nothing and drops nothing where it lands. */
    private boolean field_145808_f;

    public EntityFallingBlock(World world) {
        super(world);
    }

    @Override
    protected void func_70088_a() {
    }

    public EntityFallingBlock(World world, double x, double y, double z, Block block) {
        this(world, x, y, z, block, 0);
    }

    public EntityFallingBlock(World world, double x, double y, double z, Block block, int meta) {
        super(world);
        this.block = block;
        field_145814_a = meta;
        func_70105_a(0.98F, 0.98F);
        func_70107_b(x, y, z);
    }

    /**
     * Falls; on the first tick it takes its block out of the world (or dies if the block is gone),
     * and on landing it places its block, or drops it as an item where it cannot.
     */
    @Override
    public void func_70071_h_() {
        field_70169_q = field_70165_t;
        field_70167_r = field_70163_u;
        field_70166_s = field_70161_v;
        ++field_145812_b;
        field_70181_x -= 0.03999999910593033D;
        func_70091_d(field_70159_w, field_70181_x, field_70179_y);
        field_70159_w *= 0.9800000190734863D;
        field_70181_x *= 0.9800000190734863D;
        field_70179_y *= 0.9800000190734863D;
        if (field_70170_p.field_72995_K)
            return;
        int x = MathHelper.func_76128_c(field_70165_t);
        int y = MathHelper.func_76128_c(field_70163_u);
        int z = MathHelper.func_76128_c(field_70161_v);
        if (field_145812_b == 1) {
            if (field_70170_p.func_147439_a(x, y, z) != block) {
                func_70106_y();
                return;
            }
            field_70170_p.func_147468_f(x, y, z);
        }
        if (field_70122_E) {
            func_70106_y();
            if (!field_145808_f && field_70170_p.func_147439_a(x, y, z).func_149688_o().func_76222_j()
                    && !BlockFalling.func_149831_e(field_70170_p, x, y - 1, z) && field_70170_p.func_147465_d(x, y, z, block, field_145814_a, 3)) {
                return;
            }
            if (field_145813_c && !field_145808_f)
                func_70099_a(new ItemStack(block, 1, block.func_149692_a(field_145814_a)), 0.0F);
        } else if (field_145812_b > 100 && (y < 1 || y > 256) || field_145812_b > 600) {
            if (field_145813_c)
                func_70099_a(new ItemStack(block, 1, block.func_149692_a(field_145814_a)), 0.0F);
            func_70106_y();
        }
    }

    @Override
    protected void func_70014_b(NBTTagCompound tag) {
        tag.func_74768_a("TileID", Block.func_149682_b(block));
        tag.func_74774_a("Data", (byte) field_145814_a);
        tag.func_74774_a("Time", (byte) field_145812_b);
        tag.func_74757_a("DropItem", field_145813_c);
    }

    @Override
    protected void func_70037_a(NBTTagCompound tag) {
        block = Block.func_149729_e(tag.func_74762_e("TileID"));
        field_145814_a = tag.func_74771_c("Data") & 255;
        field_145812_b = tag.func_74771_c("Time") & 255;
        field_145813_c = tag.func_74767_n("DropItem");
    }

    public World func_145807_e() {
        return field_70170_p;
    }
}
