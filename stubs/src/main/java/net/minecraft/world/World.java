// Stand-in for Minecraft 1.7.10: a world of chunks, blocks, metadata, tile entities and entities.
package net.minecraft.world;

import net.minecraft.block.Block;
import net.minecraft.entity.Entity;
import net.minecraft.init.Blocks;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.world.biome.BiomeGenBase;
import net.minecraft.world.chunk.Chunk;
import net.minecraft.world.chunk.IChunkProvider;
import net.minecraft.world.gen.ChunkProviderServer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

public abstract class World implements IBlockAccess {
    public final WorldProvider field_73011_w;
    public boolean field_72995_K;
    public Random field_73012_v = new Random();
    public final List<Entity> field_72996_f = new ArrayList<>();
    public final List<TileEntity> field_147482_g = new ArrayList<>();
    public final List<Entity> field_73010_i = new ArrayList<>();
    protected final IChunkProvider field_73020_y;
    private final long seed;
    private final Map<Long, Chunk> chunks = new HashMap<>();
    private final Map<Long, TileEntity> tileEntities = new HashMap<>();
    protected long worldTime;

    protected World(WorldProvider provider, long seed) {
        this.seed = seed;
        field_73011_w = provider;
        provider.func_76558_a(this);
        field_73020_y = new ChunkProviderServer(this, provider.func_76555_c());
    }

    public long func_72905_C() {
        return seed;
    }

    public long func_72820_D() {
        return worldTime;
    }

    public long func_82737_E() {
        return worldTime;
    }

    public IChunkProvider func_72863_F() {
        return field_73020_y;
    }

    private static long key(int chunkX, int chunkZ) {
        return ((long) chunkX << 32) ^ (chunkZ & 0xFFFFFFFFL);
    }

    public boolean chunkLoaded(int chunkX, int chunkZ) {
        return chunks.containsKey(key(chunkX, chunkZ));
    }

    /** Loads or generates the chunk, then populates each nearby chunk whose three higher neighbours are loaded. */
    public Chunk func_72964_e(int chunkX, int chunkZ) {
        Chunk chunk = chunks.get(key(chunkX, chunkZ));
        if (chunk != null)
            return chunk;
        chunk = ((ChunkProviderServer) field_73020_y).field_73246_d.func_73154_d(chunkX, chunkZ);
        chunks.put(key(chunkX, chunkZ), chunk);
        for (int dx = -1; dx <= 0; dx++) {
            for (int dz = -1; dz <= 0; dz++)
                populateIfReady(chunkX + dx, chunkZ + dz);
        }
        return chunk;
    }

    private void populateIfReady(int chunkX, int chunkZ) {
        Chunk chunk = chunks.get(key(chunkX, chunkZ));
        if (chunk == null || chunk.field_76646_k || !chunkLoaded(chunkX + 1, chunkZ) || !chunkLoaded(chunkX, chunkZ + 1) || !chunkLoaded(chunkX + 1, chunkZ + 1))
            return;
        chunk.field_76646_k = true;
        field_73020_y.func_73153_a(field_73020_y, chunkX, chunkZ);
    }

    public Chunk func_72938_d(int x, int z) {
        return func_72964_e(x >> 4, z >> 4);
    }

    @Override
    public Block func_147439_a(int x, int y, int z) {
        return func_72938_d(x, z).func_150810_a(x & 15, y, z & 15);
    }

    @Override
    public int func_72805_g(int x, int y, int z) {
        return func_72938_d(x, z).func_76628_c(x & 15, y, z & 15);
    }

    @Override
    public boolean func_147437_c(int x, int y, int z) {
        return func_147439_a(x, y, z) == Blocks.field_150350_a;
    }

    public boolean func_147449_b(int x, int y, int z, Block block) {
        return func_147465_d(x, y, z, block, 0, 3);
    }

    public boolean func_147468_f(int x, int y, int z) {
        return func_147465_d(x, y, z, Blocks.field_150350_a, 0, 3);
    }

    /** Places the block: the old block's breakBlock, its tile entity removed, the new tile entity made, onBlockAdded. */
    public boolean func_147465_d(int x, int y, int z, Block block, int meta, int flags) {
        if (y < 0 || y > 255)
            return false;
        Chunk chunk = func_72938_d(x, z);
        Block old = chunk.func_150810_a(x & 15, y, z & 15);
        int oldMeta = chunk.func_76628_c(x & 15, y, z & 15);
        chunk.setBlockAndMeta(x & 15, y, z & 15, block, meta);
        if (old != block || oldMeta != meta) {
            if (old != block)
                old.func_149749_a(this, x, y, z, old, oldMeta);
            if (old != block || !block.hasTileEntity(meta))
                func_147475_p(x, y, z);
        }
        if (old != block) {
            if (block.hasTileEntity(meta) && func_147438_o(x, y, z) == null)
                func_147455_a(x, y, z, block.createTileEntity(this, meta));
            block.func_149726_b(this, x, y, z);
        }
        return true;
    }

    public boolean func_72921_c(int x, int y, int z, int meta, int flags) {
        return func_72938_d(x, z).func_76589_b(x & 15, y, z & 15, meta);
    }

    @Override
    public TileEntity func_147438_o(int x, int y, int z) {
        TileEntity tile = tileEntities.get(blockKey(x, y, z));
        if (tile == null && func_147439_a(x, y, z).hasTileEntity(func_72805_g(x, y, z))) {
            tile = func_147439_a(x, y, z).createTileEntity(this, func_72805_g(x, y, z));
            func_147455_a(x, y, z, tile);
        }
        return tile;
    }

    public void func_147455_a(int x, int y, int z, TileEntity tile) {
        if (tile == null)
            return;
        func_147475_p(x, y, z);
        tile.func_145834_a(this);
        tile.field_145851_c = x;
        tile.field_145848_d = y;
        tile.field_145849_e = z;
        tileEntities.put(blockKey(x, y, z), tile);
        field_147482_g.add(tile);
    }

    public void func_147475_p(int x, int y, int z) {
        TileEntity tile = tileEntities.remove(blockKey(x, y, z));
        if (tile != null) {
            tile.func_145843_s();
            field_147482_g.remove(tile);
        }
    }

    private static long blockKey(int x, int y, int z) {
        return ((long) (x & 0x3FFFFFF) << 38) | ((long) (z & 0x3FFFFFF) << 12) | (y & 0xFFF);
    }

    @Override
    public BiomeGenBase func_72807_a(int x, int z) {
        return field_73011_w.field_76578_c.func_76935_a(x, z);
    }

    public boolean func_72838_d(Entity entity) {
        entity.field_70170_p = this;
        field_72996_f.add(entity);
        return true;
    }

    public Entity func_73045_a(int id) {
        for (Entity entity : field_72996_f) {
            if (entity.func_145782_y() == id)
                return entity;
        }
        return null;
    }

    /** Updates every tile entity, then every entity, and drops the dead ones. */
    public void func_72939_s() {
        for (TileEntity tile : new ArrayList<>(field_147482_g)) {
            if (!tile.func_145837_r())
                tile.func_145845_h();
        }
        for (Entity entity : new ArrayList<>(field_72996_f)) {
            if (!entity.field_70128_L)
                entity.func_70071_h_();
        }
        field_72996_f.removeIf(entity -> entity.field_70128_L);
        field_73010_i.removeIf(entity -> entity.field_70128_L);
    }
}
