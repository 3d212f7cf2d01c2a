/*
 * Loads a structure template stored as compressed NBT from the resources, keeps its palette and
 * block list, and places it into a world turned by zero to three quarter turns. The constructor
 * reads the size, palette and block entries, collects the jigsaw entries as connectors, and works
 * out the local block for every palette entry under all four rotations, so an unmapped name throws
 * while loading rather than while placing. The static state method turns a modern block id and its
 * properties into a block and metadata, rotating facing and axis first. Placing walks every entry,
 * rotates and clips it, runs the named processor with a position-seeded random, sets the block and
 * then fills inventories, pot designs and spawner setup, all between
 * UndergroundStructures.beginTemplate and endTemplate.
 */
package fenvavel.etfuturum.world.structure.underground;

import cpw.mods.fml.common.registry.GameRegistry;

import fenvavel.etfuturum.ModBlocks;
import fenvavel.etfuturum.configuration.configs.ConfigMixins;
import fenvavel.etfuturum.core.utils.helpers.BlockPos;
import fenvavel.etfuturum.core.utils.structurenbt.BlockStateContainer;
import fenvavel.etfuturum.core.utils.structurenbt.EFRBlockStateConverter;
import fenvavel.etfuturum.core.utils.structurenbt.NBTStructure;
import fenvavel.etfuturum.tileentities.TileEntityDecoratedPot;
import fenvavel.etfuturum.tileentities.TileEntityTrialSpawner;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;

import net.minecraft.block.Block;
import net.minecraft.init.Blocks;
import net.minecraft.inventory.IInventory;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.CompressedStreamTools;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.nbt.NBTTagList;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.world.World;
import net.minecraft.world.gen.structure.StructureBoundingBox;
import net.minecraftforge.common.util.ForgeDirection;

public final class UndergroundTemplate {

    /**
     * Template size along each local axis before rotation; box rotates the far corner derived from
     * these.
     */
    final int sx, sy, sz;
    /**
     * Raw block entries whose palette name is the jigsaw id, kept so other code in this package
     * can read their position, orientation and nbt through position and direction.
     */
    final List<NBTTagCompound> connectors = new ArrayList<>();

    /**
     * Parallel with properties: both are indexed by the palette index stored as "state" in each
     * block entry.
     */
    private final List<String> names = new ArrayList<>();
    private final List<Map<String, String>> properties = new ArrayList<>();
    private final NBTTagList blocks;
    /**
     * Cache indexed as [rotation][palette index], filled in the constructor and read by place for
     * every entry except jigsaws.
     */
    private final BlockStateContainer[][] states;

    UndergroundTemplate(String id) {
        NBTTagCompound tag;

        // A missing resource yields a null stream, reported as IllegalArgumentException; read
        // failures become IllegalStateException, so a bad template stops loading at once.
        try (InputStream input = getClass().getResourceAsStream("/data/structure/" + id + ".nbt")) {
            if (input == null) {
                throw new IllegalArgumentException("Missing underground template " + id);
            }

            tag = CompressedStreamTools.func_74796_a(input);
        } catch (IOException e) {
            throw new IllegalStateException(id, e);
        }

        // The size is a list of int tags (type 3) in x, y, z order.
        BlockPos size = NBTStructure.getPosFromTagList(tag.func_150295_c("size", 3));

        sx = size.getX();
        sy = size.getY();
        sz = size.getZ();

        NBTTagList palette = tag.func_150295_c("palette", 10);

        for (int i = 0; i < palette.func_74745_c(); i++) {
            NBTTagCompound item = palette.func_150305_b(i);

            names.add(item.func_74779_i("Name"));
            properties.add(NBTStructure.getProperties(item));
        }

        blocks = tag.func_150295_c("blocks", 10);

        for (int i = 0; i < blocks.func_74745_c(); i++) {
            NBTTagCompound block = blocks.func_150305_b(i);

            // A "state" index outside the palette throws here, as it would during placement.
            if (names.get(block.func_74762_e("state")).equals("minecraft:jigsaw")) {
                connectors.add(block);
            }
        }

        states = new BlockStateContainer[4][names.size()];

        for (int rotation = 0; rotation < 4; rotation++) {
            for (int i = 0; i < names.size(); i++) {
                states[rotation][i] = state(names.get(i), properties.get(i), rotation);
            }
        }

        // Resolve every connector's final state up front so unmapped blocks fail when the template loads.
        for (NBTTagCompound connector : connectors) {
            String finalState = connector.func_74775_l("nbt").func_74779_i("final_state");

            // Empty and structure-void final states are skipped because place turns them into air
            // or leaves the spot alone instead of calling state for them.
            if (!finalState.isEmpty() && !finalState.equals("minecraft:structure_void")) {
                for (int rotation = 0; rotation < 4; rotation++) {
                    state(finalState, Collections.emptyMap(), rotation);
                }
            }
        }
    }

    // Rotates a local offset around the origin by the given number of quarter turns (north to east per turn).
    static BlockPos rotate(int x, int y, int z, int rotation) {
        // Masking with 3 wraps any int into 0 to 3, so 5 acts as 1 and -1 as 3. Example: (2, 0, 1)
        // at rotation 1 becomes (-1, 0, 2); y is never changed.
        switch (rotation & 3) {
            case 1:
                return new BlockPos(-z, y, x);
            case 2:
                return new BlockPos(-x, y, -z);
            case 3:
                return new BlockPos(z, y, -x);
            default:
                return new BlockPos(x, y, z);
        }
    }

    /**
     * Reads the entry's int-list position, relative to the template origin, and turns it by the
     * same rotation as everything else.
     */
    static BlockPos position(NBTTagCompound block, int rotation) {
        BlockPos p = NBTStructure.getPosFromTagList(block.func_150295_c("pos", 3));

        return rotate(p.getX(), p.getY(), p.getZ(), rotation);
    }

    /**
     * Returns a unit vector; up and down ignore rotation and any value not matched below falls to
     * west. Example: "north_up" with top false and rotation 1 gives rotate(0, 0, -1, 1) = (1, 0,
     * 0). An entry whose palette state has no orientation throws NullPointerException on split.
     */
    BlockPos direction(NBTTagCompound block, int rotation, boolean top) {
        // Jigsaw orientation is "front_top", such as "north_up"; top picks the second half and
        // otherwise the first, the front, is read.
        String[] axis = properties.get(block.func_74762_e("state")).get("orientation").split("_");

        switch (axis[top ? 1 : 0]) {
            case "up":
                return new BlockPos(0, 1, 0);
            case "down":
                return new BlockPos(0, -1, 0);
            case "north":
                return rotate(0, 0, -1, rotation);
            case "south":
                return rotate(0, 0, 1, rotation);
            case "east":
                return rotate(1, 0, 0, rotation);
            default:
                return rotate(-1, 0, 0, rotation);
        }
    }

    /**
     * Rotating the far corner and taking min and max on x and z gives a box anchored at x, y, z
     * for any rotation. Example: size 3 by 2 by 5 at rotation 1 gives end (-4, 1, 2), so x spans
     * x-4 to x, z spans z to z+2 and y spans y to y+1.
     */
    StructureBoundingBox box(int x, int y, int z, int rotation) {
        BlockPos end = rotate(sx - 1, sy - 1, sz - 1, rotation);

        return new StructureBoundingBox(
                x + Math.min(0, end.getX()),
                y,
                z + Math.min(0, end.getZ()),
                x + Math.max(0, end.getX()),
                y + sy - 1,
                z + Math.max(0, end.getZ()));
    }

    // Maps a modern block id and its properties, rotated, to a local block and metadata.
    public static BlockStateContainer state(String id, Map<String, String> original, int rotation) {
        // Inline properties such as "oak_log[axis=y]" are split off below and override entries
        // copied from the map.
        String name = id.replace("minecraft:", "");
        // Copied so the caller's map, which may be an immutable empty map, is never written.
        Map<String, String> properties = new HashMap<>(original);
        int separator = name.indexOf('[');

        if (separator >= 0) {
            // Expects the closing bracket as the last character and "key=value" in each part; a
            // part without "=" throws ArrayIndexOutOfBoundsException.
            for (String part : name.substring(separator + 1, name.length() - 1).split(",")) {
                String[] item = part.split("=");

                properties.put(item[0], item[1]);
            }

            name = name.substring(0, separator);
        }

        String[] horizontal = {"north", "east", "south", "west"};

        // Horizontal facings step clockwise by rotation; up, down and unknown values stay.
        // Example: east at rotation 2 is index 1 + 2 = 3, west.
        if (properties.containsKey("facing")) {
            for (int i = 0; i < 4; i++) {
                if (horizontal[i].equals(properties.get("facing"))) {
                    properties.put("facing", horizontal[(i + rotation) & 3]);
                    break;
                }
            }
        }

        // Odd rotations swap the x and z axes; y and even rotations leave axis unchanged.
        if ((rotation & 1) != 0 && ("x".equals(properties.get("axis")) || "z".equals(properties.get("axis")))) {
            properties.put("axis", "x".equals(properties.get("axis")) ? "z" : "x");
        }

        Block block = null;
        int meta = 0;
        boolean exact = false;

        // These return before any lookup, so air-like and marker blocks never reach the unmapped
        // check.
        if (name.equals("air") || name.equals("cave_air") || name.equals("jigsaw") || name.equals("structure_block")) {
            return new BlockStateContainer(Blocks.field_150350_a);
        }

        // Explicit mappings follow; exact means the metadata set here is final and skips the
        // converter.
        if (name.equals("dark_oak_fence")) {
            block = enabled(ModBlocks.FENCE_DARK_OAK);
        } else if (name.equals("magma_block")) {
            block = enabled(ModBlocks.MAGMA);
        } else if (name.equals("mangrove_leaves")) {
            block = enabled(ModBlocks.LEAVES);
            meta = 4;
            exact = true;
        } else if (name.equals("mangrove_wood")) {
            block = enabled(ModBlocks.MANGROVE_LOG);
            meta = 1;
        } else if (name.equals("polished_andesite")) {
            block = enabled(ModBlocks.STONE);
            meta = 6;
            exact = true;
        } else if (name.equals("red_concrete") || name.equals("white_concrete")) {
            block = enabled(ModBlocks.CONCRETE);
            meta = name.startsWith("red_") ? 14 : 0;
            exact = true;
        } else if (name.equals("reinforced_deepslate")) {
            block = enabled(ModBlocks.REINFORCED_DEEPSLATE);
        } else if (name.equals("sculk_sensor")) {
            block = enabled(ModBlocks.SCULK_SENSOR);
            exact = true;
        } else if (name.equals("trial_spawner")) {
            block = enabled(ModBlocks.TRIAL_SPAWNER);
            exact = true;
        } else if (name.equals("vault")) {
            block = enabled(ModBlocks.VAULT);
            exact = true;
            // Low two bits hold the facing index and 4 marks ominous; south and ominous gives 2 |
            // 4 = 6.
            meta = directionIndex(properties.get("facing")) | (Boolean.parseBoolean(properties.get("ominous")) ? 4 : 0);
        } else if (name.endsWith("candle")) {
            block = enabled(ModBlocks.CANDLE);
            exact = true;
            meta = Boolean.parseBoolean(properties.get("lit")) ? 4 : 0;
        } else if (name.equals("decorated_pot")) {
            block = enabled(ModBlocks.DECORATED_POT);
            exact = true;
            meta = directionIndex(properties.get("facing"));
        } else if (name.equals("torch")) {
            block = Blocks.field_150478_aa;
            meta = 5;
            exact = true;
        } else if (name.equals("wall_torch")) {
            block = Blocks.field_150478_aa;
            // Torch metadata: east 1, west 2, south 3, and north or anything else 4.
            meta = "east".equals(properties.get("facing")) ? 1 : "west".equals(properties.get("facing")) ? 2 : "south".equals(properties.get("facing")) ? 3 : 4;
            exact = true;
        } else if (name.equals("chiseled_deepslate")) {
            block = enabled(ModBlocks.DEEPSLATE_BRICKS);
            meta = 4;
        } else if (name.equals("cracked_deepslate_bricks")) {
            block = enabled(ModBlocks.DEEPSLATE_BRICKS);
            meta = 1;
        } else if (name.equals("deepslate_tiles")) {
            block = enabled(ModBlocks.DEEPSLATE_BRICKS);
            meta = 2;
        } else if (name.equals("cracked_deepslate_tiles")) {
            block = enabled(ModBlocks.DEEPSLATE_BRICKS);
            meta = 3;
        } else if (name.equals("cobbled_deepslate_slab") || name.equals("polished_deepslate_slab")) {
            block = slab(properties, ModBlocks.DEEPSLATE_SLAB, ModBlocks.DOUBLE_DEEPSLATE_SLAB);
            meta = name.startsWith("polished") ? 1 : 0;
        } else if (name.equals("deepslate_brick_slab") || name.equals("deepslate_tile_slab")) {
            block = slab(properties, ModBlocks.DEEPSLATE_BRICK_SLAB, ModBlocks.DOUBLE_DEEPSLATE_BRICK_SLAB);
            meta = name.contains("tile") ? 1 : 0;
        } else if (name.equals("cobbled_deepslate_wall") || name.equals("polished_deepslate_wall")) {
            block = enabled(ModBlocks.DEEPSLATE_WALL);
            meta = name.startsWith("polished") ? 1 : 0;
        } else if (name.equals("deepslate_tile_wall")) {
            block = enabled(ModBlocks.DEEPSLATE_BRICK_WALL);
            meta = 1;
        } else if (name.equals("polished_tuff") || name.equals("tuff_bricks") || name.equals("chiseled_tuff") || name.equals("chiseled_tuff_bricks")) {
            block = enabled(ModBlocks.TUFF);
            // Tuff variants: polished 1, bricks 2, chiseled 3, chiseled bricks 4.
            meta = name.equals("polished_tuff") ? 1 : name.equals("tuff_bricks") ? 2 : name.equals("chiseled_tuff") ? 3 : 4;
        } else if (name.equals("polished_tuff_slab")) {
            block = slab(properties, ModBlocks.TUFF_SLAB, ModBlocks.DOUBLE_TUFF_SLAB);
            meta = 1;
        } else if (name.equals("polished_basalt")) {
            block = enabled(ModBlocks.BASALT);
            meta = 1;
        } else if (name.equals("smooth_basalt")) {
            block = enabled(ModBlocks.SMOOTH_BASALT);
        } else if (name.contains("copper")) {
            boolean waxed = name.startsWith("waxed_");
            String type = name.replace("waxed_", "");
            // Oxidation runs 0 to 3 from the name; waxing adds 4 or 8 depending on where the block
            // keeps its variant bits.
            int oxidation = type.contains("oxidized") ? 3 : type.contains("weathered") ? 2 : type.contains("exposed") ? 1 : 0;

            if (type.endsWith("stairs") || type.endsWith("door")) {
                // Stairs and doors are found by their full name, waxed prefix kept; a null result
                // falls through to the lookups below.
                block = GameRegistry.findBlock("etfuturum", name);
            } else if (type.endsWith("slab")) {
                block = slab(properties, ModBlocks.CUT_COPPER_SLAB, ModBlocks.DOUBLE_CUT_COPPER_SLAB);
                meta = oxidation + (waxed ? 4 : 0);
            } else if (type.endsWith("bulb")) {
                block = Boolean.parseBoolean(properties.get("powered")) ? ModBlocks.POWERED_COPPER_BULB.get() : ModBlocks.COPPER_BULB.get();
                // Example: waxed weathered lit bulb gives 2 + 8 + 4 = 14.
                meta = oxidation + (waxed ? 8 : 0) + (Boolean.parseBoolean(properties.get("lit")) ? 4 : 0);
                exact = true;
            } else if (type.contains("chiseled")) {
                block = ModBlocks.CHISELED_COPPER.get();
                meta = oxidation + (waxed ? 4 : 0);
            } else if (type.endsWith("grate")) {
                block = ModBlocks.COPPER_GRATE.get();
                meta = oxidation + (waxed ? 4 : 0);
            } else {
                block = ModBlocks.COPPER_BLOCK.get();
                // Example: waxed exposed cut copper gives 1 + 8 + 4 = 13.
                meta = oxidation + (waxed ? 8 : 0) + (type.contains("cut_") ? 4 : 0);
            }
        } else if (name.equals("powder_snow")) {
            block = Blocks.field_150433_aE;
        } else if (name.equals("lectern")) {
            block = Blocks.field_150342_X;
        } else if (name.equals("campfire")) {
            // Campfires become air, which is non-null, so they pass the unmapped check.
            block = Blocks.field_150350_a;
        } else if (name.equals("target")) {
            block = enabled(ModBlocks.TARGET);
        } else if (name.equals("soul_fire")) {
            block = ConfigMixins.soulFire ? Blocks.field_150480_ab : Blocks.field_150350_a;
        } else if (name.equals("iron_chain")) {
            block = enabled(ModBlocks.CHAIN);
            meta = "x".equals(properties.get("axis")) ? 1 : "z".equals(properties.get("axis")) ? 2 : 0;
            exact = true;
        } else if (name.equals("soul_lantern")) {
            block = enabled(ModBlocks.SOUL_LANTERN);
            meta = Boolean.parseBoolean(properties.get("hanging")) ? 1 : 0;
            exact = true;
        }

        // Falls back to a ModBlocks constant named like the block; valueOf throws
        // IllegalArgumentException when none exists, which is caught so the next lookup runs.
        if (block == null) {
            try {
                block = enabled(ModBlocks.valueOf(name.toUpperCase(Locale.ROOT)));
            } catch (IllegalArgumentException ignored) {
            }
        }

        if (block == null) {
            // Last lookup: the shared converter with the namespace added back and the rotated
            // properties.
            block = EFRBlockStateConverter.INSTANCE.getBlockFromNamespace("minecraft:" + name, properties);
        }

        // Plain stone from any name other than "stone" is rejected along with null, so the failure
        // names the block at load time.
        if (block == null || block == Blocks.field_150348_b && !name.equals("stone")) {
            throw new IllegalArgumentException("Unmapped underground template block " + name);
        }

        int extra = meta;
        // Exact entries use their metadata as is; the rest go through the converter with the metadata added on top.
        int exactMeta = exact ? meta : EFRBlockStateConverter.INSTANCE.getMetaFromStateWithSubtypeAdditions(
                "minecraft:" + name, properties, ForgeDirection.NORTH) + extra;
        // Only the low four bits are kept; a converter result of 14 plus 4 gives 18, stored as 2.
        return new BlockStateContainer(block, exactMeta & 15);
    }

    /**
     * North, null and any other value give 0.
     */
    private static int directionIndex(String facing) {
        return "east".equals(facing) ? 1 : "south".equals(facing) ? 2 : "west".equals(facing) ? 3 : 0;
    }

    /**
     * A disabled block becomes air, a non-null result, so disabled content is dropped silently
     * rather than failing the template.
     */
    private static Block enabled(ModBlocks block) {
        return block.isEnabled() ? block.get() : Blocks.field_150350_a;
    }

    /**
     * Only type "double" selects the double slab; bottom, top and a missing type all pick the
     * single slab.
     */
    private static Block slab(Map<String, String> properties, ModBlocks bottom, ModBlocks top) {
        return enabled("double".equals(properties.get("type")) ? top : bottom);
    }

    void place(World world, int x, int y, int z, int rotation, StructureBoundingBox bounds, long seed, String processor) {
        // The flag from beginTemplate goes back to endTemplate in the finally block, so the pair
        // stays matched even when placing throws.
        boolean replacing = UndergroundStructures.beginTemplate();

        try {
            for (int i = 0; i < blocks.func_74745_c(); i++) {
                NBTTagCompound entry = blocks.func_150305_b(i);
                BlockPos position = position(entry, rotation);
                int xx = x + position.getX();
                int yy = y + position.getY();
                int zz = z + position.getZ();

                // Entries outside bounds are skipped, so each call writes only the part of the
                // template inside the given box.
                if (!bounds.func_78890_b(xx, yy, zz)) {
                    continue;
                }

                int palette = entry.func_74762_e("state");
                String name = names.get(palette);
                NBTTagCompound tile = entry.func_74775_l("nbt");

                // Structure blocks, structure void and void-jigsaws leave whatever is already in
                // the world.
                if (name.equals("minecraft:structure_block") || name.equals("minecraft:structure_void")
                    || name.equals("minecraft:jigsaw") && tile.func_74779_i("final_state").equals("minecraft:structure_void")) {
                    continue;
                }

                // Jigsaws are resolved from their own final_state on each use, an empty one as
                // air; every other entry reads the cache.
                BlockStateContainer state = name.equals("minecraft:jigsaw")
                    ? state(tile.func_74779_i("final_state").isEmpty() ? "minecraft:air" : tile.func_74779_i("final_state"),
                        Collections.emptyMap(), rotation)
                    : states[rotation][palette];

                // A spot already holding this vanilla block is never overwritten, and the check
                // comes before the random and processor are built.
                if (world.func_147439_a(xx, yy, zz) == Blocks.field_150357_h) {
                    continue;
                }

                // Multiplication binds tighter than xor, so this is seed ^ (3129871 * xx) ^
                // (116129781 * zz) ^ yy; the same seed and position always give the same processor
                // and loot outcome whatever the entry order.
                Random random = new Random(seed ^ 3129871L * xx ^ 116129781L * zz ^ yy);
                // The processor may swap the state or return null to drop the block.
                state = UndergroundProcessors.apply(processor, name, state, rotation, random);

                if (state == null) {
                    continue;
                }

                // Flag 2 sends the change to clients without notifying neighbours.
                world.func_147465_d(xx, yy, zz, state.getBlock(), state.getMeta(), 2);
                TileEntity target = world.func_147438_o(xx, yy, zz);

                if (target instanceof IInventory) {
                    IInventory inventory = (IInventory) target;

                    // A loot table takes precedence; stored Items are used only when no loot table
                    // key is present.
                    if (tile.func_74764_b("LootTable")) {
                        UndergroundLoot.fill(inventory, tile.func_74779_i("LootTable"), random);
                    } else {
                        NBTTagList items = tile.func_150295_c("Items", 10);

                        for (int j = 0; j < items.func_74745_c(); j++) {
                            NBTTagCompound stored = items.func_150305_b(j);
                            ItemStack stack = UndergroundLoot.item(stored.func_74779_i("id"));
                            // The slot byte is masked to 0 to 255; unknown item ids and slots
                            // beyond the inventory size are skipped, and a stored count below 1
                            // becomes 1.
                            int slot = stored.func_74771_c("Slot") & 255;

                            if (stack != null && slot < inventory.func_70302_i_()) {
                                stack.field_77994_a = Math.max(1, stored.func_74762_e("count"));
                                inventory.func_70299_a(slot, stack);
                            }
                        }
                    }
                }

                if (target instanceof TileEntityDecoratedPot) {
                    TileEntityDecoratedPot pot = (TileEntityDecoratedPot) target;
                    // After reading the designs the tile is marked changed and the block flagged
                    // for a client update so the designs show.
                    pot.readDesigns(tile);
                    pot.func_70296_d();
                    world.func_147471_g(xx, yy, zz);
                }

                // Spawners are set up only when the entry carries normal_config; otherwise they
                // keep their defaults.
                if (target instanceof TileEntityTrialSpawner && tile.func_74764_b("normal_config")) {
                    ((TileEntityTrialSpawner) target).configure(tile.func_74779_i("normal_config"));
                }
            }
        } finally {
            UndergroundStructures.endTemplate(replacing);
        }
    }
}
