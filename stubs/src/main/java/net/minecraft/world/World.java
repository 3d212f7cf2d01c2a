// Stand-in for Minecraft 1.7.10: a world of chunks, blocks, metadata, tile entities and entities.
package net.minecraft.world;

import net.minecraft.block.Block;
import net.minecraft.entity.Entity;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.Blocks;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.village.VillageCollection;
import net.minecraft.world.biome.BiomeGenBase;
import net.minecraftforge.event.world.ChunkEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.common.util.ForgeDirection;
import net.minecraft.world.biome.WorldChunkManager;
import net.minecraft.world.chunk.Chunk;
import net.minecraft.world.chunk.IChunkProvider;
import net.minecraft.world.gen.ChunkProviderServer;
import net.minecraft.world.storage.ISaveHandler;
import net.minecraft.world.storage.MapStorage;
import net.minecraft.world.storage.SaveHandler;
import net.minecraft.world.storage.WorldInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import net.minecraft.block.material.Material;
import net.minecraft.command.IEntitySelector;
import net.minecraft.util.AxisAlignedBB;
import net.minecraft.util.MathHelper;
import net.minecraft.util.MovingObjectPosition;
import net.minecraft.util.Vec3;
import java.util.UUID;

public abstract class World implements IBlockAccess {
    public final WorldProvider field_73011_w;
    public boolean field_72995_K;
    public Random field_73012_v = new Random();
    public final List<Entity> field_72996_f = new ArrayList<>();
    public final List<TileEntity> field_147482_g = new ArrayList<>();
    public final List<Entity> field_73010_i = new ArrayList<>();
    protected final IChunkProvider field_73020_y;
    private final long seed;
    private final WorldInfo worldInfo = new WorldInfo();
    public MapStorage perWorldStorage = new MapStorage();
    public VillageCollection field_72982_D = new VillageCollection(this);
    protected final Map<Long, Chunk> chunks = new HashMap<>();
    private final Map<Long, TileEntity> tileEntities = new HashMap<>();
    protected long worldTime;
    private long timeOfDayOffset;
    public EnumDifficulty field_73013_u = EnumDifficulty.NORMAL;
    private final GameRules gameRules = new GameRules();
    public final List<Entity> field_73007_j = new ArrayList<>();

    protected World(WorldProvider provider, long seed) {
        this.seed = seed;
        field_73011_w = provider;
        provider.func_76558_a(this);
        field_73020_y = new ChunkProviderServer(this, provider.func_76555_c());
    }

    public MapStorage field_72988_C = new MapStorage();

    public WorldSavedData func_72943_a(Class<? extends WorldSavedData> type, String name) {
        return field_72988_C.func_75742_a(type, name);
    }

    public void func_72823_a(String name, WorldSavedData data) {
        field_72988_C.func_75745_a(name, data);
    }

    public int func_72841_b(String key) {
        return field_72988_C.func_75743_a(key);
    }

    public WorldInfo func_72912_H() {
        return worldInfo;
    }

    /** The game folder's world/, shared by the dimensions as the host's save handler is. */
    public ISaveHandler func_72860_G() {
        return new SaveHandler(new java.io.File(net.minecraft.launchwrapper.Launch.minecraftHome, "world"));
    }

    public long func_72905_C() {
        return seed;
    }

    /** The time of day counts on with the total time from where it was last set. */
    public long func_72820_D() {
        return worldTime + timeOfDayOffset;
    }

    public void func_72877_b(long time) {
        timeOfDayOffset = time - worldTime;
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

    /** Whether every chunk of the box is loaded. */
    public boolean func_72904_c(int minX, int minY, int minZ, int maxX, int maxY, int maxZ) {
        if (maxY < 0 || minY >= 256)
            return false;
        for (int chunkX = minX >> 4; chunkX <= maxX >> 4; chunkX++) {
            for (int chunkZ = minZ >> 4; chunkZ <= maxZ >> 4; chunkZ++) {
                if (!chunkLoaded(chunkX, chunkZ))
                    return false;
            }
        }
        return true;
    }

    /** Loads or generates the chunk (Forge's chunk load event follows), then populates each nearby chunk whose three higher neighbours are loaded. */
    public Chunk func_72964_e(int chunkX, int chunkZ) {
        Chunk chunk = chunks.get(key(chunkX, chunkZ));
        if (chunk != null)
            return chunk;
        chunk = ((ChunkProviderServer) field_73020_y).field_73246_d.func_73154_d(chunkX, chunkZ);
        chunks.put(key(chunkX, chunkZ), chunk);
        MinecraftForge.EVENT_BUS.post(new ChunkEvent.Load(chunk));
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

    /** Outside the world's height it is air, and no chunk is loaded for it. */
    @Override
    public Block func_147439_a(int x, int y, int z) {
        // Unlike the game, which also gives air beyond 30,000,000 blocks from the origin on x or
        // z, any x and z here loads a chunk.
        if (y < 0 || y > 255)
            return Blocks.field_150350_a;
        return func_72938_d(x, z).func_150810_a(x & 15, y, z & 15);
    }

    @Override
    public int func_72805_g(int x, int y, int z) {
        // Unlike the game, which gives 0 below or above the world's height, y goes to the chunk
        // unchecked.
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
        // Returns true whenever y is in range, even if the block and metadata were already there,
        // where the game returns false; comparator and light updates are left out.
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
        if ((flags & 1) != 0 && (old != block || oldMeta != meta))
            func_147459_d(x, y, z, old);
        return true;
    }

    public boolean func_72921_c(int x, int y, int z, int meta, int flags) {
        // Unlike the game, which checks y and notifies only when the metadata changed, this tells
        // the neighbours whenever bit 1 is set.
        boolean changed = func_72938_d(x, z).func_76589_b(x & 15, y, z & 15, meta);
        if ((flags & 1) != 0)
            func_147459_d(x, y, z, func_147439_a(x, y, z));
        return changed;
    }

    /** Tells the six neighbours that the block at the position changed. */
    public void func_147459_d(int x, int y, int z, Block changed) {
        int[][] offsets = { { -1, 0, 0 }, { 1, 0, 0 }, { 0, -1, 0 }, { 0, 1, 0 }, { 0, 0, -1 }, { 0, 0, 1 } };
        for (int[] offset : offsets) {
            int nx = x + offset[0], ny = y + offset[1], nz = z + offset[2];
            if (ny >= 0 && ny < 256)
                func_147439_a(nx, ny, nz).func_149695_a(this, nx, ny, nz, changed);
        }
    }

    /** Light is not modelled by the stand-in. */
    public boolean func_147451_t(int x, int y, int z) {
        return true;
    }

    /** A block event goes straight to the block still there. */
    public void func_147452_c(int x, int y, int z, Block block, int id, int value) {
        if (func_147439_a(x, y, z) == block)
            block.func_149696_a(this, x, y, z, id, value);
    }

    private record ScheduledUpdate(int x, int y, int z, Block block, long time, long order) {
    }

    private final java.util.TreeSet<ScheduledUpdate> scheduledUpdates = new java.util.TreeSet<>(java.util.Comparator.comparingLong(ScheduledUpdate::time).thenComparingLong(ScheduledUpdate::order));
    private long scheduledCount;
    private final java.util.Set<java.util.List<Object>> scheduledKeys = new java.util.HashSet<>();

    /** Queues the block's update tick at the position after the delay, once per position and block. */
    public void func_147464_a(int x, int y, int z, Block block, int delay) {
        if (scheduledKeys.add(java.util.List.of(x, y, z, block)))
            scheduledUpdates.add(new ScheduledUpdate(x, y, z, block, worldTime + delay, scheduledCount++));
    }

    /** Runs the due update ticks of blocks still in place. */
    public boolean func_72955_a(boolean all) {
        while (!scheduledUpdates.isEmpty() && (all || scheduledUpdates.first().time <= worldTime)) {
            ScheduledUpdate update = scheduledUpdates.pollFirst();
            scheduledKeys.remove(java.util.List.of(update.x, update.y, update.z, update.block));
            if (func_147439_a(update.x, update.y, update.z) == update.block)
                update.block.func_149674_a(this, update.x, update.y, update.z, field_73012_v);
        }
        return !scheduledUpdates.isEmpty();
    }

    /** Random ticks: three random positions in each 16-high section of every loaded chunk. */
    public void func_147456_g() {
        // The game's server world ticks only chunks near players, skips empty sections and handles
        // lightning, ice and snow there; here every loaded chunk's sections are ticked.
        for (Chunk chunk : new ArrayList<>(chunks.values())) {
            for (int section = 0; section < 16; section++) {
                for (int i = 0; i < 3; i++) {
                    int x = (chunk.field_76635_g << 4) + field_73012_v.nextInt(16);
                    int y = (section << 4) + field_73012_v.nextInt(16);
                    int z = (chunk.field_76647_h << 4) + field_73012_v.nextInt(16);
                    Block block = chunk.func_150810_a(x & 15, y, z & 15);
                    if (block.func_149653_t())
                        block.func_149674_a(this, x, y, z, field_73012_v);
                }
            }
        }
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

    /**
     * The game ignores an invalid tile entity and keeps one in its chunk only where the block has
     * a tile entity; any non-null one is stored here.
     */
    public void func_147455_a(int x, int y, int z, TileEntity tile) {
        if (tile == null)
            return;
        func_147475_p(x, y, z);
        tile.func_145834_a(this);
        tile.field_145851_c = x;
        tile.field_145848_d = y;
        tile.field_145849_e = z;
        tileEntities.put(blockKey(x, y, z), tile);
        func_72938_d(x, z).field_150816_i.put(new ChunkPosition(x & 15, y, z & 15), tile);
        tile.func_145829_t();
        field_147482_g.add(tile);
    }

    public void func_147475_p(int x, int y, int z) {
        TileEntity tile = tileEntities.remove(blockKey(x, y, z));
        if (tile != null) {
            tile.func_145843_s();
            field_147482_g.remove(tile);
            func_72938_d(x, z).field_150816_i.remove(new ChunkPosition(x & 15, y, z & 15));
        }
    }

    private static long blockKey(int x, int y, int z) {
        return ((long) (x & 0x3FFFFFF) << 38) | ((long) (z & 0x3FFFFFF) << 12) | (y & 0xFFF);
    }

    @Override
    public BiomeGenBase func_72807_a(int x, int z) {
        return field_73011_w.field_76578_c.func_76935_a(x, z);
    }

    /** Sky light in the high half, block light (at least minLight) in the low half, each times 16. */
    @Override
    public int func_72802_i(int x, int y, int z, int minLight) {
        return func_72972_b(EnumSkyBlock.Sky, x, y, z) << 20 | Math.max(func_72972_b(EnumSkyBlock.Block, x, y, z), minLight) << 4;
    }

    @Override
    public int func_72879_k(int x, int y, int z, int side) {
        return func_147439_a(x, y, z).func_149748_c(this, x, y, z, side);
    }

    @Override
    public int func_72800_K() {
        return 256;
    }

    @Override
    public boolean func_72806_N() {
        return false;
    }

    /** The block's own answer where its chunk is loaded, else the default. */
    @Override
    public boolean isSideSolid(int x, int y, int z, ForgeDirection side, boolean _default) {
        return func_72899_e(x, y, z) ? func_147439_a(x, y, z).isSideSolid(this, x, y, z, side) : _default;
    }

    public WorldChunkManager func_72959_q() {
        return field_73011_w.field_76578_c;
    }

    public int func_72940_L() {
        // The game gives 128 for a dimension without sky; here it is always 256.
        return 256;
    }

    /** One above the highest block whose material is solid, or -1 when the column has none. */
    public int func_72825_h(int x, int z) {
        // Unlike the game, which passes over leaves and foliage, any block of solid material ends
        // the scan, so tree leaves count.
        for (int y = 255; y > 0; y--) {
            if (func_147439_a(x, y, z).func_149688_o().func_76220_a())
                return y + 1;
        }
        return -1;
    }

    /** Redrawing is the client's; the stand-in draws nothing. */
    public void func_147458_c(int minX, int minY, int minZ, int maxX, int maxY, int maxZ) {
    }

    public void func_147471_g(int x, int y, int z) {
    }

    /**
     * The game refuses an entity whose chunk is not loaded (players excepted) and posts Forge's
     * join event, which can cancel it; here every entity is added and true returned.
     */
    public boolean func_72838_d(Entity entity) {
        entity.field_70170_p = this;
        field_72996_f.add(entity);
        if (entity instanceof EntityPlayer)
            field_73010_i.add(entity);
        func_72923_a(entity);
        return true;
    }

    /** A new entity in the world; the host tells its world watchers (renderers, trackers), which the stand-in lacks. */
    protected void func_72923_a(Entity entity) {
    }

    /** An entity gone from the world; the host tells its world watchers, which the stand-in lacks. */
    protected void func_72847_b(Entity entity) {
    }

    /** Forge's count of the loaded entities of the creature kind; a spawn count leaves out mobs that never despawn. */
    public int countEntities(net.minecraft.entity.EnumCreatureType type, boolean forSpawnCount) {
        int count = 0;
        for (Entity entity : field_72996_f) {
            if (type.func_75598_a() != null && type.func_75598_a().isInstance(entity)
                    && !(forSpawnCount && entity instanceof net.minecraft.entity.EntityLiving living && living.func_104002_bU()))
                count++;
        }
        return count;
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
        for (Entity effect : new ArrayList<>(field_73007_j)) {
            effect.func_70071_h_();
            if (effect.field_70128_L)
                field_73007_j.remove(effect);
        }
        for (TileEntity tile : new ArrayList<>(field_147482_g)) {
            if (!tile.func_145837_r() && tile.canUpdate())
                tile.func_145845_h();
        }
        for (Entity entity : new ArrayList<>(field_72996_f)) {
            Entity mount = entity.field_70154_o;
            if (mount != null && !mount.field_70128_L && mount.field_70153_n == entity)
                continue;
            if (mount != null) {
                mount.field_70153_n = null;
                entity.field_70154_o = null;
            }
            if (!entity.field_70128_L)
                func_72870_g(entity);
        }
        for (Entity entity : new ArrayList<>(field_72996_f)) {
            if (entity.field_70128_L) {
                field_72996_f.remove(entity);
                func_72847_b(entity);
            }
        }
        field_73010_i.removeIf(entity -> entity.field_70128_L);
    }

    /** Particles are drawn by the client only; the stand-in draws none. */
    public void func_72869_a(String particle, double x, double y, double z, double motionX, double motionY, double motionZ) {
    }

    /** The height of the column: one above its top block that is not air. */
    public int func_72976_f(int x, int z) {
        // Unlike the game, which gives 0 for a column whose chunk is not loaded, this loads or
        // generates the chunk.
        return func_72938_d(x, z).func_76611_b(x & 15, z & 15);
    }

    public boolean func_72899_e(int x, int y, int z) {
        return y >= 0 && y < 256 && chunkLoaded(x >> 4, z >> 4);
    }

    /** Whether any block inside the box is of the material. */
    public boolean func_72875_a(AxisAlignedBB box, Material material) {
        for (int x = MathHelper.func_76128_c(box.field_72340_a); x < MathHelper.func_76128_c(box.field_72336_d + 1.0D); x++) {
            for (int y = Math.max(0, MathHelper.func_76128_c(box.field_72338_b)); y < Math.min(256, MathHelper.func_76128_c(box.field_72337_e + 1.0D)); y++) {
                for (int z = MathHelper.func_76128_c(box.field_72339_c); z < MathHelper.func_76128_c(box.field_72334_f + 1.0D); z++) {
                    if (chunkLoaded(x >> 4, z >> 4) && func_147439_a(x, y, z).func_149688_o() == material)
                        return true;
                }
            }
        }
        return false;
    }

    /** Whether any block inside the box is a liquid. */
    public boolean func_72953_d(AxisAlignedBB box) {
        return func_72875_a(box, Material.field_151586_h) || func_72875_a(box, Material.field_151587_i);
    }

    /** The full-cube boxes of the solid blocks that intersect the box (loaded chunks only). */
    public List<AxisAlignedBB> func_72945_a(Entity entity, AxisAlignedBB box) {
        // The game asks each block for its own boxes (a slab half a cube, a fence one and a half
        // high) and adds nearby entities' boxes; the stub does neither.
        List<AxisAlignedBB> boxes = new ArrayList<>();
        for (int x = MathHelper.func_76128_c(box.field_72340_a); x < MathHelper.func_76128_c(box.field_72336_d + 1.0D); x++) {
            for (int z = MathHelper.func_76128_c(box.field_72339_c); z < MathHelper.func_76128_c(box.field_72334_f + 1.0D); z++) {
                if (!chunkLoaded(x >> 4, z >> 4))
                    continue;
                for (int y = Math.max(0, MathHelper.func_76128_c(box.field_72338_b) - 1); y < Math.min(256, MathHelper.func_76128_c(box.field_72337_e + 1.0D)); y++) {
                    AxisAlignedBB block = AxisAlignedBB.func_72330_a(x, y, z, x + 1, y + 1, z + 1);
                    if (func_147439_a(x, y, z).func_149688_o().func_76220_a() && block.func_72326_a(box))
                        boxes.add(block);
                }
            }
        }
        return boxes;
    }

    /** Whether no living, collidable entity is in the box. */
    public boolean func_72855_b(AxisAlignedBB box) {
        for (Entity entity : field_72996_f) {
            if (!entity.field_70128_L && entity.field_70156_m && entity.field_70121_D.func_72326_a(box))
                return false;
        }
        return true;
    }

    /** The entities of the class (or its subclasses) whose boxes meet the box. */
    @SuppressWarnings("unchecked")
    public <T> List<T> func_72872_a(Class<T> type, AxisAlignedBB box) {
        return func_82733_a(type, box, null);
    }

    @SuppressWarnings("unchecked")
    public <T> List<T> func_82733_a(Class<T> type, AxisAlignedBB box, IEntitySelector selector) {
        List<T> found = new ArrayList<>();
        for (Entity entity : field_72996_f) {
            if (!entity.field_70128_L && type.isInstance(entity) && entity.field_70121_D.func_72326_a(box) && (selector == null || selector.func_82704_a(entity)))
                found.add((T) entity);
        }
        return found;
    }

    public List<Entity> func_72839_b(Entity except, AxisAlignedBB box) {
        List<Entity> found = new ArrayList<>();
        for (Entity entity : field_72996_f) {
            if (entity != except && !entity.field_70128_L && entity.field_70121_D.func_72326_a(box))
                found.add(entity);
        }
        return found;
    }

    public EntityPlayer func_72977_a(double x, double y, double z, double range) {
        EntityPlayer closest = null;
        double best = -1.0D;
        for (Entity player : field_73010_i) {
            double distance = player.func_70092_e(x, y, z);
            if ((range < 0.0D || distance < range * range) && (best == -1.0D || distance < best)) {
                best = distance;
                closest = (EntityPlayer) player;
            }
        }
        return closest;
    }

    public EntityPlayer func_72890_a(Entity entity, double range) {
        return func_72977_a(entity.field_70165_t, entity.field_70163_u, entity.field_70161_v, range);
    }

    /** The closest player that is not in creative mode. */
    public EntityPlayer func_72856_b(Entity entity, double range) {
        // The game shrinks the range for a sneaking player (times 0.8) and an invisible one by the
        // armour worn; here the full range holds for all.
        EntityPlayer closest = null;
        double best = -1.0D;
        for (Entity other : field_73010_i) {
            EntityPlayer player = (EntityPlayer) other;
            double distance = player.func_70068_e(entity);
            if (!player.field_71075_bZ.field_75102_a && player.func_70089_S() && (range < 0.0D || distance < range * range) && (best == -1.0D || distance < best)) {
                best = distance;
                closest = player;
            }
        }
        return closest;
    }

    public EntityPlayer func_152378_a(UUID id) {
        for (Entity player : field_73010_i) {
            if (id.equals(player.func_110124_au()))
                return (EntityPlayer) player;
        }
        return null;
    }

    /** The first solid block on the line between the points, or null when it is clear. */
    public MovingObjectPosition func_147447_a(Vec3 from, Vec3 to, boolean stopOnLiquid, boolean ignoreBlockWithoutBoundingBox, boolean returnLastUncollidableBlock) {
        // The game walks each block the line crosses, tests the block's own shape and reports the
        // side hit; this samples eight points per block of length, takes solid blocks whole and
        // always reports side 1.
        double dx = to.field_72450_a - from.field_72450_a, dy = to.field_72448_b - from.field_72448_b, dz = to.field_72449_c - from.field_72449_c;
        int steps = (int) Math.ceil(Math.sqrt(dx * dx + dy * dy + dz * dz) * 8.0D);
        for (int i = 0; i <= steps; i++) {
            double t = steps == 0 ? 0 : (double) i / steps;
            int x = MathHelper.func_76128_c(from.field_72450_a + dx * t), y = MathHelper.func_76128_c(from.field_72448_b + dy * t), z = MathHelper.func_76128_c(from.field_72449_c + dz * t);
            if (!func_72899_e(x, y, z))
                continue;
            Material material = func_147439_a(x, y, z).func_149688_o();
            if (material.func_76220_a() || stopOnLiquid && material.func_76224_d())
                return new MovingObjectPosition(x, y, z, 1, Vec3.func_72443_a(from.field_72450_a + dx * t, from.field_72448_b + dy * t, from.field_72449_c + dz * t));
        }
        return null;
    }

    public MovingObjectPosition func_72933_a(Vec3 from, Vec3 to) {
        return func_147447_a(from, to, false, false, false);
    }

    public void func_72956_a(Entity entity, String sound, float volume, float pitch) {
    }

    public void func_72908_a(double x, double y, double z, String sound, float volume, float pitch) {
    }

    public void func_72960_a(Entity entity, byte state) {
    }

    /**
     * The game counts it day while its sky dimming, from the sun's angle, rain and thunder, is
     * below 4, so storms can darken day; only the time is read here.
     */
    public boolean func_72935_r() {
        long time = func_72820_D() % 24000L;
        return time < 12300L || time > 23850L;
    }

    public GameRules func_82736_K() {
        return gameRules;
    }

    public boolean func_72911_I() {
        return func_72912_H().func_76061_m();
    }

    /** A block sees the sky when nothing but air is above it. */
    public boolean func_72937_j(int x, int y, int z) {
        // The game compares y with the chunk's height map, which passes over blocks that let light
        // through, such as glass; here any block but air hides the sky.
        for (int above = y + 1; above < 256; above++) {
            if (!func_147437_c(x, above, z))
                return false;
        }
        return true;
    }

    public boolean func_72942_c(Entity bolt) {
        field_73007_j.add(bolt);
        return true;
    }

    /** Sky light is full where the block sees the sky, none elsewhere; no block gives off light here. */
    public int func_72972_b(EnumSkyBlock type, int x, int y, int z) {
        return type == EnumSkyBlock.Sky && func_72937_j(x, y, z) ? 15 : 0;
    }

    /** The light a mob sees: sky light, dimmed by 11 at night, or block light. */
    public int func_72957_l(int x, int y, int z) {
        // In the game the dimming moves gradually from 0 to 11 with the sun and rises with rain
        // and thunder; here it is 11 at night and 0 by day.
        int sky = func_72972_b(EnumSkyBlock.Sky, x, y, z) - (func_72935_r() ? 0 : 11);
        return Math.max(Math.max(sky, 0), func_72972_b(EnumSkyBlock.Block, x, y, z));
    }

    public void func_72870_g(Entity entity) {
        func_72866_a(entity, true);
    }

    /** Updates the entity (a rider through its mount), then its rider after it. */
    public void func_72866_a(Entity entity, boolean forceUpdate) {
        // Unlike the game, this does not copy the position to the last-tick position, count ticks
        // existed, or check that the chunks around the entity are loaded.
        if (entity.field_70154_o != null)
            entity.func_70098_U();
        else
            entity.func_70071_h_();
        Entity rider = entity.field_70153_n;
        if (rider != null) {
            if (!rider.field_70128_L && rider.field_70154_o == entity)
                func_72870_g(rider);
            else {
                rider.field_70154_o = null;
                entity.field_70153_n = null;
            }
        }
    }

    /** Takes the entity out of the world: it dies, and the update loop drops it. */
    public void func_72900_e(Entity entity) {
        if (entity.field_70153_n != null)
            entity.field_70153_n.func_70078_a(null);
        if (entity.field_70154_o != null)
            entity.func_70078_a(null);
        entity.func_70106_y();
    }

    /** A sound or particle event for the clients near the spot; the stand-in has none. */
    public void func_72926_e(int type, int x, int y, int z, int data) {
    }

    public void func_72889_a(EntityPlayer player, int type, int x, int y, int z, int data) {
    }

    public float func_72826_c(float partialTicks) {
        return field_73011_w.func_76563_a(func_72820_D(), partialTicks);
    }
}
