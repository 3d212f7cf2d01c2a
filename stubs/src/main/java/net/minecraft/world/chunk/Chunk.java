// Stand-in for Minecraft 1.7.10: a 16 x 256 x 16 column of blocks, metadata and biomes.
package net.minecraft.world.chunk;

import net.minecraft.block.Block;
import net.minecraft.init.Blocks;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.world.ChunkPosition;
import net.minecraft.world.World;

import java.util.HashMap;
import java.util.Map;

public class Chunk {
    public final World field_76637_e;
    public final int field_76635_g;
    public final int field_76647_h;
    public boolean field_76646_k;
    /** The chunk's tile entities by position; its world keeps it filled. */
    public final Map<ChunkPosition, TileEntity> field_150816_i = new HashMap<>();
    private final Block[] blocks = new Block[16 * 256 * 16];
    private final byte[] metadata = new byte[16 * 256 * 16];
    private final byte[] biomes = new byte[256];

    public Chunk(World world, int x, int z) {
        field_76637_e = world;
        field_76635_g = x;
        field_76647_h = z;
    }

    private static int index(int x, int y, int z) {
        return (y << 8) | (z << 4) | x;
    }

    public Block func_150810_a(int x, int y, int z) {
        if (y < 0 || y > 255)
            return Blocks.field_150350_a;
        Block block = blocks[index(x, y, z)];
        return block == null ? Blocks.field_150350_a : block;
    }

    public int func_76628_c(int x, int y, int z) {
        return y < 0 || y > 255 ? 0 : metadata[index(x, y, z)] & 15;
    }

    /** Stores the block and metadata without any update; the world runs the block's hooks. */
    public void setBlockAndMeta(int x, int y, int z, Block block, int meta) {
        blocks[index(x, y, z)] = block;
        metadata[index(x, y, z)] = (byte) meta;
    }

    /** Stores the block and metadata; false when the spot already holds them. */
    public boolean func_150807_a(int x, int y, int z, Block block, int meta) {
        // Vanilla also runs block hooks, tile entities and lighting here; this stub only stores.
        if (func_150810_a(x, y, z) == block && func_76628_c(x, y, z) == meta)
            return false;
        setBlockAndMeta(x, y, z, block, meta);
        return true;
    }

    public boolean func_76589_b(int x, int y, int z, int meta) {
        // Vanilla returns false when the metadata is unchanged.
        metadata[index(x, y, z)] = (byte) meta;
        return true;
    }

    public byte[] func_76605_m() {
        return biomes;
    }

    public int func_76611_b(int x, int z) {
        for (int y = 255; y >= 0; y--) {
            if (blocks[index(x, y, z)] != null && blocks[index(x, y, z)] != Blocks.field_150350_a)
                return y + 1;
        }
        return 0;
    }
}
