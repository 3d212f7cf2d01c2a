/*
 * Generates pillager outposts from bundled structure NBT files and saves, per world, the feature
 * pieces still waiting for their chunks. tower places the watchtower centred in a chunk and
 * records the outpost in RaidProgress. It then queues up to four feature pieces, each two chunks
 * away in a cardinal direction. populatePending later places a queued piece, with its stored
 * rotation and seed, once that chunk populates. Both paths go through place, which checks the
 * terrain, has the cached Template write blocks, chest loot and banner data, then spawns that
 * piece's mobs.
 */
package fenvavel.etfuturum.world;

import fenvavel.etfuturum.ModBlocks;
import fenvavel.etfuturum.ModItems;
import fenvavel.etfuturum.core.utils.helpers.BlockPos;
import fenvavel.etfuturum.core.utils.structurenbt.BlockStateContainer;
import fenvavel.etfuturum.core.utils.structurenbt.EFRBlockStateConverter;
import fenvavel.etfuturum.core.utils.structurenbt.NBTStructure;
import fenvavel.etfuturum.entities.EntityAllay;
import fenvavel.etfuturum.entities.EntityPillager;
import fenvavel.etfuturum.tileentities.TileEntityBanner;
import fenvavel.etfuturum.world.structure.ExplorationLoot;

import java.io.InputStream;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;

import net.minecraft.block.Block;
import net.minecraft.entity.EntityLiving;
import net.minecraft.init.Blocks;
import net.minecraft.init.Items;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.CompressedStreamTools;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.nbt.NBTTagList;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.tileentity.TileEntityChest;
import net.minecraft.world.ChunkCoordIntPair;
import net.minecraft.world.World;
import net.minecraft.world.WorldSavedData;
import net.minecraftforge.common.util.ForgeDirection;

public final class OutpostStructures extends WorldSavedData {
    /**
     * The index in this array is the piece type: 0 is the tower placed by tower, and 1 to 4 are
     * the features queued around it. The same index selects the cached entry in TEMPLATES.
     */
    private static final String[] NAMES = new String[]{"watchtower", "feature_cage_with_allays", "feature_tent1", "feature_logs", "feature_targets"};
    /**
     * Filled lazily by template, so a resource is read only when its piece is first placed; a
     * failed load throws and leaves the slot null.
     */
    private static final Template[] TEMPLATES = new Template[NAMES.length];

    /**
     * Queued feature pieces, keyed by the packed chunk coordinate from ChunkCoordIntPair, so each
     * chunk holds at most one piece.
     */
    private final Map<Long, Piece> pending = new HashMap<>();

    public OutpostStructures(String name) { super(name); }

    /**
     * Returns the per-world instance stored under etfuturum_outpost_pieces. On first use it
     * creates and registers an empty one, so later calls share the same map.
     */
    private static OutpostStructures get(World world) {
        OutpostStructures data = (OutpostStructures) world.perWorldStorage.func_75742_a(OutpostStructures.class, "etfuturum_outpost_pieces");
        if (data == null) {
            data = new OutpostStructures("etfuturum_outpost_pieces");
            world.perWorldStorage.func_75745_a("etfuturum_outpost_pieces", data);
        }
        return data;
    }

    private static Template template(int type) {
        if (TEMPLATES[type] == null) TEMPLATES[type] = new Template(NAMES[type]);
        return TEMPLATES[type];
    }

    /**
     * Called as a chunk populates. A piece queued for that chunk is removed and placed with a
     * Random seeded from its stored seed, so the result does not depend on the random passed in.
     * The entry is removed before place runs, so a piece that place rejects is not retried.
     */
    public static void populatePending(World world, Random random, int cx, int cz) {
        OutpostStructures data = get(world);
        Piece piece = data.pending.remove(ChunkCoordIntPair.func_77272_a(cx, cz));
        if (piece != null) {
            place(world, new Random(piece.seed), cx, cz, piece.type, piece.rotation);
            data.func_76185_a();
        }
    }

    /**
     * Returns false without changes when RaidProgress already reports an outpost at the chunk's
     * block origin, or when the tower cannot be placed. The outpost is recorded and feature pieces
     * are queued only after a successful placement.
     */
    public static boolean tower(World world, Random random, int cx, int cz) {
        if (RaidProgress.get(world).isOutpost(cx * 16, cz * 16)) return false;
        int rotation = random.nextInt(4);
        if (!place(world, random, cx, cz, 0, rotation)) return false;
        RaidProgress.get(world).addOutpost(cx, cz);
        OutpostStructures data = get(world);
        int[][] offsets = new int[][]{{2, 0}, {0, 2}, {-2, 0}, {0, -2}};
        for (int i = 0; i < offsets.length; i++) {
            // The direction is (i + rotation) & 3, so the ring of offsets turns with the tower
            // while the piece type stays i + 1. With rotation 1, i = 0 picks offset {0, 2} and
            // queues the caged allays at cz + 2.
            int direction = i + rotation & 3;
            int x = cx + offsets[direction][0];
            int z = cz + offsets[direction][1];
            // Feature pieces in chunks that are not yet populated are deferred until those chunks populate
            if (!world.func_72863_F().func_73149_a(x, z) || !world.func_72964_e(x, z).field_76646_k) {
                long key = ChunkCoordIntPair.func_77272_a(x, z);
                // An existing entry is kept, so where towers overlap the first piece queued for a
                // chunk wins. A rotation and seed are drawn from random only for new entries.
                if (!data.pending.containsKey(key))
                    data.pending.put(key, new Piece(i + 1, random.nextInt(4), random.nextLong()));
            }
        }
        data.func_76185_a();
        return true;
    }

    /**
     * Centres the rotated footprint in the chunk and sets the base one below the surface height at
     * the footprint centre. For an 11 by 7 template at rotation 1, the footprint is 7 wide and 11
     * deep, giving x = cx * 16 + 4 and z = cz * 16 + 2.
     */
    private static boolean place(World world, Random random, int cx, int cz, int type, int rotation) {
        Template template = template(type);
        int width = (rotation & 1) == 0 ? template.sx : template.sz;
        int depth = (rotation & 1) == 0 ? template.sz : template.sx;
        int x = cx * 16 + (16 - width) / 2;
        int z = cz * 16 + (16 - depth) / 2;
        if (!world.func_72863_F().func_73149_a(cx, cz)) return false;
        int y = world.func_72825_h(x + width / 2, z + depth / 2) - 1;
        // Rejects sites whose base is below y 59 or where the piece would reach the world height.
        if (y < 59 || y + template.sy >= world.func_72940_L()) return false;
        // Every column of the footprint must have ground within 3 blocks of the base height, and
        // that ground block must not be liquid. Otherwise nothing is placed.
        for (int dx = 0; dx < width; dx++)
            for (int dz = 0; dz < depth; dz++) {
                int ground = world.func_72825_h(x + dx, z + dz) - 1;
                if (Math.abs(ground - y) > 3 || world.func_147439_a(x + dx, ground, z + dz).func_149688_o().func_76224_d()) return false;
            }
        template.place(world, random, x, y, z, rotation);
        // The tower spawns three pillagers 14 blocks above the base, one block apart along x
        // around the centre, and only the first (i = 0) is made captain.
        if (type == 0)
            for (int i = 0; i < 3; i++) {
                EntityPillager pillager = new EntityPillager(world);
                pillager.setCaptain(i == 0);
                mob(world, pillager, x + width / 2 + i - 1, y + 14, z + depth / 2);
            }
        // The caged-allay piece spawns two allays at its centre, one block above the base.
        if (type == 1)
            for (int i = 0; i < 2; i++) mob(world, new EntityAllay(world), x + width / 2, y + 1, z + depth / 2);
        return true;
    }

    /**
     * Places the mob at the block centre with a random yaw and skips it if any collision boxes are
     * found in its bounding box. Otherwise it runs spawn initialisation with no extra data, marks
     * the mob persistent and adds it to the world.
     */
    private static void mob(World world, EntityLiving mob, int x, int y, int z) {
        mob.func_70012_b(x + 0.5d, y, z + 0.5d, world.field_73012_v.nextFloat() * 360f, 0f);
        if (!world.func_72945_a(mob, mob.field_70121_D).isEmpty()) return;
        mob.func_110161_a(null);
        mob.func_110163_bv();
        world.func_72838_d(mob);
    }

    /**
     * Writes each queued piece to the Pieces list as a compound holding its chunk key, type,
     * rotation and seed.
     */
    @Override public void func_76187_b(NBTTagCompound tag) {
        NBTTagList pieces = new NBTTagList();
        for (Map.Entry<Long, Piece> entry : pending.entrySet()) {
            NBTTagCompound piece = new NBTTagCompound();
            piece.func_74772_a("Chunk", entry.getKey());
            piece.func_74768_a("Type", entry.getValue().type);
            piece.func_74768_a("Rotation", entry.getValue().rotation);
            piece.func_74772_a("Seed", entry.getValue().seed);
            pieces.func_74742_a(piece);
        }
        tag.func_74782_a("Pieces", pieces);
    }

    /**
     * Rebuilds the queue from Pieces, replacing its current contents. Entries with a type outside
     * 1 to 4 are dropped, and rotation is masked to 0..3. A damaged save therefore cannot index
     * outside TEMPLATES or states.
     */
    @Override public void func_76184_a(NBTTagCompound tag) {
        pending.clear();
        NBTTagList pieces = tag.func_150295_c("Pieces", 10);
        for (int i = 0; i < pieces.func_74745_c(); i++) {
            NBTTagCompound piece = pieces.func_150305_b(i);
            int type = piece.func_74762_e("Type");
            if (type > 0 && type < NAMES.length) pending.put(piece.func_74763_f("Chunk"), new Piece(type, piece.func_74762_e("Rotation") & 3, piece.func_74763_f("Seed")));
        }
    }

    private static final class Piece {
        final int type;
        final int rotation;
        final long seed;
        Piece(int type, int rotation, long seed) {
            this.type = type;
            this.rotation = rotation;
            this.seed = seed;
        }
    }

    /**
     * Holds one structure file's size, its raw block entries and its palette resolved for each
     * rotation. The constructor throws if the file is missing or unreadable, larger than 16 by 32
     * by 16, or names a block that cannot be resolved.
     */
    private static final class Template {
        final int sx;
        final int sy;
        final int sz;
        final NBTTagList blocks;
        final BlockStateContainer[][] states;

        Template(String name) {
            NBTTagCompound data;
            try (InputStream stream = OutpostStructures.class.getResourceAsStream("/data/structure/pillager_outpost/" + name + ".nbt")) {
                if (stream == null) throw new IllegalStateException("Missing outpost " + name);
                data = CompressedStreamTools.func_74796_a(stream);
            } catch (Exception exception) {
                throw new IllegalStateException("Cannot read outpost " + name, exception);
            }
            BlockPos size = NBTStructure.getPosFromTagList(data.func_150295_c("size", 3));
            sx = size.getX();
            sy = size.getY();
            sz = size.getZ();
            // This bound keeps every rotation of the piece inside one chunk, which place relies on
            // when it centres the footprint.
            if (sx > 16 || sz > 16 || sy > 32) throw new IllegalStateException("Outpost piece exceeds bounded footprint " + name);
            blocks = data.func_150295_c("blocks", 10);
            NBTTagList palette = data.func_150295_c("palette", 10);
            // One resolved palette per quarter-turn rotation
            states = new BlockStateContainer[4][palette.func_74745_c()];
            for (int r = 0; r < 4; r++)
                for (int i = 0; i < palette.func_74745_c(); i++) {
                    NBTTagCompound state = palette.func_150305_b(i);
                    String blockName = state.func_74779_i("Name");
                    Map<String, String> properties = new HashMap<>(NBTStructure.getProperties(state));
                    String facing = properties.get("facing");
                    if (facing != null && Arrays.asList("north", "east", "south", "west").contains(facing))
                        properties.put("facing", new String[]{"north", "east", "south", "west"}[(Arrays.asList("north", "east", "south", "west").indexOf(facing) + r) & 3]);
                    // Odd rotations swap the horizontal axes, so a block along x lies along z; the
                    // y axis is left alone.
                    if ((r & 1) != 0 && ("x".equals(properties.get("axis")) || "z".equals(properties.get("axis"))))
                        properties.put("axis", "x".equals(properties.get("axis")) ? "z" : "x");
                    // Jigsaw markers become air. Dark oak fences use the mod fence when it is
                    // enabled and the vanilla fence otherwise. Every other name goes through the
                    // converter.
                    Block block = blockName.equals("minecraft:jigsaw") ? Blocks.field_150350_a : blockName.equals("minecraft:dark_oak_fence") ? (ModBlocks.FENCE_DARK_OAK.isEnabled() ? ModBlocks.FENCE_DARK_OAK.get() : Blocks.field_150422_aJ) : EFRBlockStateConverter.INSTANCE.getBlockFromNamespace(blockName, properties);
                    // Besides null, a stone result for any name other than minecraft:stone is
                    // treated as unresolved.
                    if (block == null || (block == Blocks.field_150348_b && !blockName.equals("minecraft:stone"))) throw new IllegalStateException("Unresolved outpost palette " + blockName);
                    states[r][i] = new BlockStateContainer(block, EFRBlockStateConverter.INSTANCE.getMetaFromStateWithSubtypeAdditions(blockName, properties, ForgeDirection.NORTH));
                }
        }

        /**
         * Writes the template with its minimum corner at x, y, z, using the palette and position
         * transform for the given rotation.
         */
        void place(World world, Random random, int x, int y, int z, int rotation) {
            // Second pass places blocks that need a supporting block or a tile entity
            for (int pass = 0; pass < 2; pass++)
                for (int i = 0; i < blocks.func_74745_c(); i++) {
                    NBTTagCompound entry = blocks.func_150305_b(i);
                    BlockStateContainer state = states[rotation][entry.func_74762_e("state")];
                    Block block = state.getBlock();
                    // Torches, chests and banners are placed in the second pass, after every other
                    // block of the piece exists.
                    boolean attached = block == Blocks.field_150478_aa || block == Blocks.field_150486_ae || block == ModBlocks.BANNER.get();
                    if (attached != (pass == 1)) continue;
                    BlockPos pos = NBTStructure.getPosFromTagList(entry.func_150295_c("pos", 3));
                    int px = pos.getX();
                    int py = pos.getY();
                    int pz = pos.getZ();
                    // Moves the stored position into the rotated footprint. With sx = 5 and sz =
                    // 3, position (0, 0, 0) lands at (2, 0) for rotation 1, (4, 2) for rotation 2
                    // and (0, 4) for rotation 3.
                    int rx = rotation == 1 ? sz - 1 - pz : rotation == 2 ? sx - 1 - px : rotation == 3 ? pz : px;
                    int rz = rotation == 1 ? px : rotation == 2 ? sz - 1 - pz : rotation == 3 ? sx - 1 - px : pz;
                    int wx = x + rx;
                    int wy = y + py;
                    int wz = z + rz;
                    // Under each non-air block on the bottom layer, fills up to four blocks with
                    // cobblestone, stopping at the first solid block. This closes gaps left by the
                    // 3-block ground tolerance.
                    if (py == 0 && block != Blocks.field_150350_a) for (int dy = 1; dy <= 4 && !world.func_147439_a(wx, wy - dy, wz).func_149688_o().func_76220_a(); dy++) world.func_147465_d(wx, wy - dy, wz, Blocks.field_150347_e, 0, 2);
                    world.func_147465_d(wx, wy, wz, block, state.getMeta(), 2);
                    // The chest is filled only if the tile entity found after setting the block is
                    // a TileEntityChest.
                    if (block == Blocks.field_150486_ae) {
                        TileEntity entity = world.func_147438_o(wx, wy, wz);
                        if (entity instanceof TileEntityChest) {
                            TileEntityChest chest = (TileEntityChest) entity;
                            loot(chest, random);
                        }
                    }
                    if (block == ModBlocks.BANNER.get()) {
                        TileEntity entity = world.func_147438_o(wx, wy, wz);
                        if (entity instanceof TileEntityBanner) {
                            TileEntityBanner banner = (TileEntityBanner) entity;
                            // The banner's own data is read out, changed and written back, so any
                            // fields not set here keep the values the tile entity wrote.
                            NBTTagCompound tag = new NBTTagCompound();
                            banner.func_145841_b(tag);
                            tag.func_74768_a("Base", 0);
                            tag.func_74757_a("IsStanding", false);
                            // The eight pattern codes pair by index with the colors array and are
                            // added in this order.
                            NBTTagList patterns = new NBTTagList();
                            String[] names = new String[]{"mr", "bs", "cs", "bo", "ms", "hh", "mc", "bo"};
                            int[] colors = new int[]{9, 8, 7, 8, 15, 8, 8, 15};
                            for (int p = 0; p < names.length; p++) {
                                NBTTagCompound pattern = new NBTTagCompound();
                                pattern.func_74778_a("Pattern", names[p]);
                                pattern.func_74768_a("Color", colors[p]);
                                patterns.func_74742_a(pattern);
                            }
                            tag.func_74782_a("Patterns", patterns);
                            banner.func_145839_a(tag);
                            banner.func_70296_d();
                        }
                    }
                }
        }

        private void loot(TileEntityChest chest, Random random) {
            // Fills 3 to 6 rolls. Each roll picks one of eight stacks with equal chance, the last
            // being a single crossbow.
            int rolls = 3 + random.nextInt(4);
            for (int i = 0; i < rolls; i++) {
                ItemStack stack;
                switch (random.nextInt(8)) {
                    case 0: stack = new ItemStack(Items.field_151032_g, 2 + random.nextInt(6)); break;
                    case 1: stack = new ItemStack(Items.field_151015_O, 3 + random.nextInt(3)); break;
                    case 2: stack = new ItemStack(Items.field_151174_bG, 2 + random.nextInt(4)); break;
                    case 3: stack = new ItemStack(Items.field_151172_bF, 3 + random.nextInt(3)); break;
                    case 4: stack = new ItemStack(Items.field_151007_F, 1 + random.nextInt(6)); break;
                    case 5: stack = new ItemStack(Items.field_151042_j, 1 + random.nextInt(3)); break;
                    case 6: stack = new ItemStack(Blocks.field_150363_s, 2 + random.nextInt(2), 1); break;
                    default: stack = ModItems.CROSSBOW.newItemStack(); break;
                }
                ItemStack stack1 = stack;
                // Starts at a random slot and probes forward, wrapping around, to the first empty
                // slot; in 27 slots, a probe from full slot 26 tries 0 next. If every slot is
                // full, the probe returns to its start and the stack replaces the one there.
                int slot = random.nextInt(chest.func_70302_i_());
                for (int tries = 0; tries < chest.func_70302_i_() && chest.func_70301_a(slot) != null; tries++) slot = (slot + 1) % chest.func_70302_i_();
                chest.func_70299_a(slot, stack1);
            }
            // One chest in four also receives the smithing template through ExplorationLoot.
            if (random.nextInt(4) == 0) ExplorationLoot.put(chest, ModItems.SENTRY_ARMOR_TRIM_SMITHING_TEMPLATE, 2, random);
            chest.func_70296_d();
        }
    }
}
