/*
 * Loads a structure template from a classpath NBT resource, converts its palette into a block and
 * metadata for each of four rotations, and builds the part of the template that falls inside one
 * chunk. get caches one instance per id, so each resource is parsed once. place makes two passes
 * over the block list. The first sets ordinary blocks, filtered by integrity and by a random
 * seeded from the site seed and the block position. The second reads structure-block markers to
 * place and fill chests and to spawn drowned. Both passes skip positions outside the given chunk,
 * so building chunk by chunk gives the same result in any order.
 */
package fenvavel.etfuturum.world.structure;

import fenvavel.etfuturum.ModBlocks;
import fenvavel.etfuturum.configuration.ContentAvailability;
import fenvavel.etfuturum.core.utils.structurenbt.BlockStateContainer;
import fenvavel.etfuturum.core.utils.structurenbt.EFRBlockStateConverter;
import fenvavel.etfuturum.core.utils.structurenbt.NBTStructure;
import fenvavel.etfuturum.entities.EntityDrowned;
import fenvavel.etfuturum.tileentities.TileEntityBrushable;
import fenvavel.etfuturum.world.structure.underground.UndergroundLoot;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import net.minecraft.block.Block;
import net.minecraft.init.Blocks;
import net.minecraft.inventory.IInventory;
import net.minecraft.nbt.CompressedStreamTools;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.nbt.NBTTagInt;
import net.minecraft.nbt.NBTTagList;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.world.EnumDifficulty;
import net.minecraft.world.World;
import net.minecraftforge.common.util.ForgeDirection;

final class OceanTemplate {
    /**
     * If the constructor throws, computeIfAbsent rethrows and stores nothing, so the next get for
     * that id tries again.
     */
    private static final Map<String, OceanTemplate> CACHE = new HashMap<String, OceanTemplate>();

    /**
     * Unrotated template size, taken from the resource's size list.
     */
    final int sx, sy, sz;
    private final NBTTagList entries;
    private final String[] names;
    /**
     * Indexed as [rotation][palette index] and filled for all four rotations when the template is
     * loaded.
     */
    private final BlockStateContainer[][] states;

    static OceanTemplate get(String id) {
        return CACHE.computeIfAbsent(id, OceanTemplate::new);
    }

    private OceanTemplate(String id) {
        NBTTagCompound data;
        // A missing resource raises IllegalArgumentException; a read failure is wrapped in
        // IllegalStateException carrying the id.
        try (InputStream in = OceanTemplate.class.getResourceAsStream("/data/structure/" + id + ".nbt")) {
            if (in == null) throw new IllegalArgumentException("Missing ocean template " + id);
            data = CompressedStreamTools.func_74796_a(in);
        } catch (IOException e) {
            throw new IllegalStateException(id, e);
        }
        NBTTagList size = data.func_150295_c("size", 3);
        sx = ((NBTTagInt) size.field_74747_a.get(0)).func_150287_d();
        sy = ((NBTTagInt) size.field_74747_a.get(1)).func_150287_d();
        sz = ((NBTTagInt) size.field_74747_a.get(2)).func_150287_d();

        // Uses the single "palette" when present, otherwise the first of the "palettes" variants.
        NBTTagList palette = data.func_74764_b("palette") ? data.func_150295_c("palette", 10) : (NBTTagList) data.func_150295_c("palettes", 9).field_74747_a.get(0);
        entries = data.func_150295_c("blocks", 10);
        names = new String[palette.func_74745_c()];
        states = new BlockStateContainer[4][names.length];
        // Rotation r orients facing blocks toward directions[r], so rotation 1 uses EAST.
        ForgeDirection[] directions = {ForgeDirection.NORTH, ForgeDirection.EAST, ForgeDirection.SOUTH, ForgeDirection.WEST};

        for (int i = 0; i < names.length; i++) {
            NBTTagCompound entry = palette.func_150305_b(i);
            String name = entry.func_74779_i("Name");
            names[i] = name;
            Map<String, String> props = NBTStructure.getProperties(entry);
            for (int r = 0; r < 4; r++) {
                Block block = name.equals("minecraft:magma_block") ? ModBlocks.MAGMA.get()
                        : name.equals("minecraft:polished_granite") || name.equals("minecraft:polished_diorite") ? ModBlocks.STONE.get()
                        : EFRBlockStateConverter.INSTANCE.getBlockFromNamespace(name, props);
                if (name.equals("minecraft:prismarine")) block = ModBlocks.PRISMARINE_BLOCK.get();
                if (name.equals("minecraft:spruce_fence")) block = ModBlocks.FENCE_SPRUCE.get();
                if (name.equals("minecraft:structure_block") || name.equals("minecraft:air")) block = Blocks.field_150350_a;
                // A name the converter resolves to plain stone, other than stone itself, counts as
                // unmapped, so the load fails instead of placing stone.
                if (block == null || block == Blocks.field_150348_b && !name.equals("minecraft:stone")) {
                    throw new IllegalArgumentException("Unmapped ocean block " + name);
                }
                int meta = name.equals("minecraft:polished_granite") ? 2 : name.equals("minecraft:polished_diorite") ? 4
                        : EFRBlockStateConverter.INSTANCE.getMetaFromStateWithSubtypeAdditions(name, props, directions[r]);
                // Metadata is masked to the four bits a block can hold.
                states[r][i] = new BlockStateContainer(block, meta & 0xF);
            }
        }
    }

    int width(int rotation) { return (rotation & 1) == 0 ? sx : sz; }
    int depth(int rotation) { return (rotation & 1) == 0 ? sz : sx; }

    private int[] point(NBTTagCompound entry, int rotation) {
        NBTTagList pos = entry.func_150295_c("pos", 3);
        int x = ((NBTTagInt) pos.field_74747_a.get(0)).func_150287_d();
        int y = ((NBTTagInt) pos.field_74747_a.get(1)).func_150287_d();
        int z = ((NBTTagInt) pos.field_74747_a.get(2)).func_150287_d();
        // Rotate the template position by quarter turns inside the rotated footprint.
        return switch (rotation & 3) {
            case 1 -> new int[] {sz - 1 - z, y, x};
            case 2 -> new int[] {sx - 1 - x, y, sz - 1 - z};
            case 3 -> new int[] {z, y, sx - 1 - x};
            default -> new int[] {x, y, z};
        };
    }

    /**
     * rotation must be 0..3 because it indexes states directly; integrity below 0.5 marks an
     * overlay pass that places no chests and handles no markers.
     */
    void place(World world, String id, int x, int y, int z, int rotation, int chunkX, int chunkZ, long seed, float integrity) {
        List<int[]> chests = new ArrayList<int[]>();
        for (int i = 0; i < entries.func_74745_c(); i++) {
            NBTTagCompound entry = entries.func_150305_b(i);
            int[] p = point(entry, rotation);
            int wx = x + p[0], wy = y + p[1], wz = z + p[2];
            if (wx >> 4 != chunkX || wz >> 4 != chunkZ) continue;
            int state = entry.func_74762_e("state");
            if (names[state].equals("minecraft:structure_block")) continue;
            BlockStateContainer converted = states[rotation][state];
            Block block = converted.getBlock();
            // Skips air, chests in overlay passes, unavailable blocks, positions that already hold
            // a tile entity, and bedrock.
            if (block == Blocks.field_150350_a || integrity < 0.5F && block == Blocks.field_150486_ae
                    || !ContentAvailability.available(block) || world.func_147438_o(wx, wy, wz) != null
                    || world.func_147439_a(wx, wy, wz) == Blocks.field_150357_h) continue;
            // The random depends only on the seed and the position, so each block's outcome is the
            // same whichever chunk or pass reaches it.
            Random localRandom = new Random(seed ^ (long) wx * 3129871L ^ (long) wz * 116129781L ^ wy);
            if (localRandom.nextFloat() > integrity) continue;
            // In main ruin passes, 15% of kept sand or gravel becomes suspicious sand in warm
            // ruins or suspicious gravel in cold ones, with a warm or cold loot table.
            if (id.startsWith("underwater_ruin/") && integrity >= 0.5F && (block == Blocks.field_150354_m || block == Blocks.field_150351_n) && ContentAvailability.enabled("archaeology") && localRandom.nextFloat() < 0.15F) {
                boolean warm = id.contains("warm_");
                world.func_147465_d(wx, wy, wz, warm ? ModBlocks.SUSPICIOUS_SAND.get() : ModBlocks.SUSPICIOUS_GRAVEL.get(), 0, 2);
                TileEntity brushable = world.func_147438_o(wx, wy, wz);
                if (brushable instanceof TileEntityBrushable) {
                    ((TileEntityBrushable) brushable).configure(
                            "minecraft:archaeology/ocean_ruin_" + (warm ? "warm" : "cold"), localRandom.nextLong());
                }
            } else {
                world.func_147465_d(wx, wy, wz, block, converted.getMeta(), 2);
            }
            if (block == Blocks.field_150486_ae) chests.add(new int[] {wx, wy, wz, converted.getMeta()});
        }
        // Chest metadata from the template is set again after the whole pass, once the other
        // blocks in this chunk are in place.
        for (int[] chest : chests) world.func_72921_c(chest[0], chest[1], chest[2], chest[3], 2);
        // Overlay passes stop here, so markers are handled only by the main pass.
        if (integrity < 0.5F) return;

        for (int i = 0; i < entries.func_74745_c(); i++) {
            NBTTagCompound entry = entries.func_150305_b(i);
            if (!names[entry.func_74762_e("state")].equals("minecraft:structure_block")) continue;
            int[] p = point(entry, rotation);
            int wx = x + p[0], wy = y + p[1], wz = z + p[2];
            if (wx >> 4 != chunkX || wz >> 4 != chunkZ) continue;
            String marker = entry.func_74775_l("nbt").func_74779_i("metadata");
            // Uses different multipliers from the block pass, so marker loot rolls differ from
            // that position's block roll.
            Random random = new Random(seed ^ (long) wx * 31L ^ (long) wz * 719L ^ wy);
            boolean ruinChest = id.startsWith("underwater_ruin/") && marker.equals("chest");
            if (ruinChest && world.func_147438_o(wx, wy, wz) == null) {
                // Ruin chest markers get a chest placed at the marker itself, facing by rotation.
                world.func_147465_d(wx, wy, wz, Blocks.field_150486_ae, new int[] {2, 5, 3, 4}[rotation & 3], 2);
            }
            // A ruin's chest sits at the marker itself; a shipwreck's chest is looked up one block
            // below its marker.
            if (marker.endsWith("chest")) {
                TileEntity entity = world.func_147438_o(wx, ruinChest ? wy : wy - 1, wz);
                if (entity instanceof IInventory) {
                    // Shipwreck markers map to map, treasure, or otherwise supply tables; ruin
                    // chests use the big table when the id contains "big_", otherwise the small
                    // one.
                    String table = id.startsWith("shipwreck/") ? marker.equals("map_chest") ? "shipwreck_map"
                            : marker.equals("treasure_chest") ? "shipwreck_treasure" : "shipwreck_supply"
                            : id.contains("big_") ? "underwater_ruin_big" : "underwater_ruin_small";
                    UndergroundLoot.fill((IInventory) entity, "minecraft:chests/" + table, random);
                }
            } else if (marker.equals("drowned") && world.field_73013_u != EnumDifficulty.PEACEFUL && ContentAvailability.mobEnabled(EntityDrowned.class)) {
                EntityDrowned drowned = new EntityDrowned(world);
                drowned.func_70012_b(wx + 0.5, wy, wz + 0.5, 0.0F, 0.0F);
                world.func_72838_d(drowned);
            }
        }
    }
}
