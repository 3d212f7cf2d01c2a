// Stand-in for Minecraft 1.7.10: a tile entity, placed at a block and updated by its world.
package net.minecraft.tileentity;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.block.Block;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.network.NetworkManager;
import net.minecraft.network.Packet;
import net.minecraft.network.play.server.S35PacketUpdateTileEntity;
import net.minecraft.world.World;

public class TileEntity {
    protected World field_145850_b;
    public int field_145851_c;
    public int field_145848_d;
    public int field_145849_e;
    protected boolean field_145846_f;

    public World func_145831_w() {
        return field_145850_b;
    }

    public void func_145834_a(World world) {
        field_145850_b = world;
    }

    public void func_145845_h() {
    }

    public boolean func_145837_r() {
        return field_145846_f;
    }

    public void func_145843_s() {
        field_145846_f = true;
    }

    public void func_145829_t() {
        field_145846_f = false;
    }

    public void onChunkUnload() {
    }

    public boolean canUpdate() {
        return true;
    }

    public boolean shouldRefresh(Block oldBlock, Block newBlock, int oldMeta, int newMeta, World world, int x, int y, int z) {
        return oldBlock != newBlock;
    }

    /**
     * Does nothing here; the host marks the chunk modified and updates comparators.
     */
    public void func_70296_d() {
    }

    public Block func_145838_q() {
        // Reads the world on each call; the host caches the block after the first read.
        return field_145850_b.func_147439_a(field_145851_c, field_145848_d, field_145849_e);
    }

    public int func_145832_p() {
        // Reads the world on each call; the host caches the metadata after the first read.
        return field_145850_b.func_72805_g(field_145851_c, field_145848_d, field_145849_e);
    }

    /** The squared distance from the block's centre. */
    public double func_145835_a(double x, double y, double z) {
        double dx = field_145851_c + 0.5D - x;
        double dy = field_145848_d + 0.5D - y;
        double dz = field_145849_e + 0.5D - z;
        return dx * dx + dy * dy + dz * dz;
    }

    public boolean func_145842_c(int id, int value) {
        return false;
    }

    /** The data sent to clients; none unless the tile entity sends some. */
    public Packet func_145844_m() {
        return null;
    }

    public void onDataPacket(NetworkManager net, S35PacketUpdateTileEntity packet) {
    }

    private static final Map<String, Class<? extends TileEntity>> CLASSES_BY_ID = new HashMap<>();
    private static final Map<Class<? extends TileEntity>, String> IDS_BY_CLASS = new HashMap<>();

    public static void func_145826_a(Class<? extends TileEntity> type, String id) {
        // A repeated id replaces the old mapping here; the host throws IllegalArgumentException.
        CLASSES_BY_ID.put(id, type);
        IDS_BY_CLASS.put(type, id);
    }

    public void func_145839_a(NBTTagCompound tag) {
        field_145851_c = tag.func_74762_e("x");
        field_145848_d = tag.func_74762_e("y");
        field_145849_e = tag.func_74762_e("z");
    }

    /** Writes the id it was registered under and the position; an unregistered class cannot be saved. */
    public void func_145841_b(NBTTagCompound tag) {
        String id = IDS_BY_CLASS.get(getClass());
        if (id == null)
            throw new RuntimeException(getClass() + " is missing a mapping! This is a bug!");
        tag.func_74778_a("id", id);
        tag.func_74768_a("x", field_145851_c);
        tag.func_74768_a("y", field_145848_d);
        tag.func_74768_a("z", field_145849_e);
    }

    /** Makes the tile entity registered under the tag's id and reads it, or null for an unknown id. */
    public static TileEntity func_145827_c(NBTTagCompound tag) {
        Class<? extends TileEntity> type = CLASSES_BY_ID.get(tag.func_74779_i("id"));
        if (type == null)
            return null;
        try {
            TileEntity tile = type.getDeclaredConstructor().newInstance();
            tile.func_145839_a(tag);
            return tile;
        } catch (ReflectiveOperationException error) {
            return null;
        }
    }

    public boolean func_145830_o() {
        return field_145850_b != null;
    }
}
