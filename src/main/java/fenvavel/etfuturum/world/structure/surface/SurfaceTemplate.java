/*
 * Loads a structure template from a compressed NBT resource and stamps it into the world under one
 * of four rotations and three mirror modes. The constructor reads the size, the block list and the
 * palette, and collects jigsaw entries as connectors. It then builds a BlockStateContainer for
 * every palette entry in all twelve orientations, indexed mirror * 4 + rotation. place walks the
 * block list twice, letting TrailProcessors swap states and loot for kind 1 pieces. Along the way
 * it fills containers, brushable blocks and spawners, turns structure-block markers into chests or
 * mobs, and can add foundation columns under kind 0 pieces.
 */
package fenvavel.etfuturum.world.structure.surface;

import fenvavel.etfuturum.ModBlocks;
import fenvavel.etfuturum.configuration.ContentAvailability;
import fenvavel.etfuturum.core.utils.helpers.BlockPos;
import fenvavel.etfuturum.core.utils.structurenbt.BlockStateContainer;
import fenvavel.etfuturum.core.utils.structurenbt.EFRBlockStateConverter;
import fenvavel.etfuturum.core.utils.structurenbt.NBTStructure;
import fenvavel.etfuturum.entities.EntityAllay;
import fenvavel.etfuturum.entities.EntityEvoker;
import fenvavel.etfuturum.entities.EntityVindicator;
import fenvavel.etfuturum.tileentities.TileEntityBrushable;
import fenvavel.etfuturum.world.structure.underground.UndergroundLoot;
import fenvavel.etfuturum.world.structure.underground.UndergroundTemplate;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;

import net.minecraft.block.Block;
import net.minecraft.entity.EntityLiving;
import net.minecraft.init.Blocks;
import net.minecraft.inventory.IInventory;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.CompressedStreamTools;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.nbt.NBTTagList;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.tileentity.TileEntityMobSpawner;
import net.minecraft.world.World;
import net.minecraft.world.gen.structure.StructureBoundingBox;
import net.minecraftforge.common.util.ForgeDirection;

final class SurfaceTemplate {
	/**
	 * Template size along x, y and z before any rotation.
	 */
	final int sx, sy, sz;
	final NBTTagList blocks;
	/**
	 * names and properties are parallel lists indexed by palette position; each block entry's
	 * "state" int is an index into them.
	 */
	final List<String> names = new ArrayList<>();
	final List<Map<String, String>> properties = new ArrayList<>();
	/**
	 * Block entries whose palette name is minecraft:jigsaw, kept in block-list order.
	 */
	final List<NBTTagCompound> connectors = new ArrayList<>();
	/**
	 * First index is mirror * 4 + rotation (0..11), second is the palette index.
	 */
	private final BlockStateContainer[][] states;

	/**
	 * Throws IllegalArgumentException when the resource is absent and IllegalStateException
	 * wrapping any read error, so a bad id fails at construction rather than during placement.
	 */
	SurfaceTemplate(String id) {
		NBTTagCompound tag;
		try (InputStream stream = getClass()
				.getResourceAsStream("/data/structure/" + id + ".nbt")) {
			if (stream == null) throw new IllegalArgumentException("Missing surface template " + id);
			tag = CompressedStreamTools.func_74796_a(stream);
		} catch (IOException e) {
			throw new IllegalStateException(id, e);
		}
		BlockPos size = NBTStructure.getPosFromTagList(tag.func_150295_c("size", 3));
		sx = size.getX();
		sy = size.getY();
		sz = size.getZ();
		blocks = tag.func_150295_c("blocks", 10);
		NBTTagList palette = tag.func_150295_c("palette", 10);
		// When "palette" is empty, only the first entry of "palettes" is used.
		if (palette.func_74745_c() == 0) palette = (NBTTagList) tag.func_150295_c("palettes", 9).field_74747_a.get(0);
		for (int i = 0; i < palette.func_74745_c(); i++) {
			NBTTagCompound p = palette.func_150305_b(i);
			names.add(p.func_74779_i("Name"));
			properties.add(NBTStructure.getProperties(p));
		}
		for (int i = 0; i < blocks.func_74745_c(); i++)
			if (names.get(blocks.func_150305_b(i).func_74762_e("state")).equals("minecraft:jigsaw"))
				connectors.add(blocks.func_150305_b(i));
		// Translating every palette entry here means place only does an array lookup per block;
		// for example mirror 2 with rotation 3 reads row 11.
		states = new BlockStateContainer[12][names.size()];
		for (int m = 0; m < 3; m++) for (int r = 0; r < 4; r++) for (int i = 0; i < names.size(); i++)
			states[m * 4 + r][i] = state(names.get(i), transform(properties.get(i), r, m));
	}

	/**
	 * Mirrors first, then turns by quarter turns, with r masked to 0..3 so 5 acts like 1. Mirror 1
	 * negates z, mirror 2 negates x, and any other value mirrors nothing. Each quarter turn maps
	 * east to south, e.g. (1, 0, 0) with r 1 gives (0, 0, 1), matching the north, east, south,
	 * west cycle in facing.
	 */
	static BlockPos rotate(int x, int y, int z, int r, int mirror) {
		if (mirror == 1) z = -z;
		else if (mirror == 2) x = -x;
		switch (r & 3) {
			case 1: return new BlockPos(-z, y, x);
			case 2: return new BlockPos(-x, y, -z);
			case 3: return new BlockPos(z, y, -x);
			default: return new BlockPos(x, y, z);
		}
	}

	/**
	 * Offset of a block entry from the piece origin after the same mirror and rotation as rotate.
	 */
	static BlockPos position(NBTTagCompound entry, int r, int mirror) {
		BlockPos p = NBTStructure.getPosFromTagList(entry.func_150295_c("pos", 3));
		return rotate(p.getX(), p.getY(), p.getZ(), r, mirror);
	}
	/**
	 * Splits the jigsaw's orientation property, e.g. "north_up", on the underscore and takes the
	 * first part, or the second when top is set. Up and down give a fixed unit vector; horizontal
	 * parts become a unit vector turned by rotation with no mirroring.
	 */
	BlockPos direction(NBTTagCompound connector, int rotation, boolean top) {
		String[] orientation = properties.get(connector.func_74762_e("state")).get("orientation").split("_");
		String dir = orientation[top ? 1 : 0];
		return dir.equals("up") ? new BlockPos(0, 1, 0) : dir.equals("down") ? new BlockPos(0, -1, 0) : rotate(dir.equals("east") ? 1 : dir.equals("west") ? -1 : 0,			0,dir.equals("south") ? 1 : dir.equals("north") ? -1 : 0, rotation, 0);
	}
	/**
	 * The far corner (sx-1, sy-1, sz-1) is turned and the box spans from the origin to it, since
	 * rotation can make its coordinates negative. Example: sx 5, sz 3, r 1 gives end x -2 and z 4,
	 * so the box runs x-2..x and z..z+4; height is always y..y+sy-1.
	 */
	StructureBoundingBox box(int x, int y, int z, int r, int mirror) {
		BlockPos end = rotate(sx - 1, sy - 1, sz - 1, r, mirror);
		return new StructureBoundingBox(x + Math.min(0, end.getX()), y, z + Math.min(0, end.getZ()), x + Math.max(0, end.getX()), y + sy - 1,z + Math.max(0, end.getZ()));
	}
	/**
	 * Names outside the four horizontal directions, such as up, pass unchanged. Mirror 1 swaps
	 * north and south, mirror 2 swaps east and west, then the index advances by r, so west with r
	 * 1 becomes north.
	 */
	private static String facing(String dir, int r, int mirror) {
		List<String> order = Arrays.asList("north", "east", "south", "west");
		int i = order.indexOf(dir);
		if (i < 0) return dir;
		if ((mirror == 1 && (i & 1) == 0) || (mirror == 2 && (i & 1) == 1)) i = (i + 2) & 3;
		return order.get((i + r) & 3);
	}

	/**
	 * Works on a copy, leaving the template's stored property map untouched.
	 */
	private static Map<String, String> transform(Map<String, String> original, int r, int mirror) {
		Map<String, String> p = new HashMap<>(original);
		if (p.containsKey("facing")) p.put("facing", facing(p.get("facing"), r, mirror));
		// Connection flags keyed by direction, as on fences, move to their turned direction;
		// values are read from original so an earlier put cannot feed a later one.
		for (String dir : new String[] { "north", "east", "south", "west" })
			if (original.containsKey(dir)) p.put(facing(dir, r, mirror), original.get(dir));
		// Odd quarter turns swap the two horizontal axes; y stays.
		if ((r & 1) != 0 && ("x".equals(p.get("axis")) || "z".equals(p.get("axis")))) p.put("axis",
			"x".equals(p.get("axis")) ? "z" : "x");
		// A mirrored hinge moves to the other side.
		if (mirror != 0 && p.containsKey("hinge"))
			p.put("hinge", "left".equals(p.get("hinge")) ? "right" : "left");
		return p;
	}
	/**
	 * Maps a namespaced block id and its properties to a block and metadata. Ids listed here get
	 * explicit mappings. All others go through UndergroundTemplate.state, and potted plants and
	 * banners are then rebuilt by EFRBlockStateConverter around the block it picked.
	 */
	static BlockStateContainer state(String id, Map<String, String> p) {
		String name = id.replace("minecraft:", "");
		Block block = null;
		int meta = 0;
		// Structure blocks, jigsaws and structure voids become Blocks.field_150350_a, which place
		// skips for pieces other than kind 0.
		if (name.equals("structure_block") || name.equals("jigsaw") || name.equals("structure_void")) return new BlockStateContainer(Blocks.field_150350_a);
		if (name.equals("mud_bricks")) return new BlockStateContainer(ModBlocks.PACKED_MUD.get(), 1);
		// The converter's meta is offset by 8 for the damaged variant.
		if (name.equals("damaged_anvil")) return new BlockStateContainer(Blocks.field_150467_bQ, 8 + EFRBlockStateConverter.INSTANCE.getMetaFromState(id, p, ForgeDirection.NORTH));
		if (name.equals("brick_wall")) return new BlockStateContainer(ModBlocks.STONE_WALL.get(), 3);
		// Meta 5 selects the sapling type and bit 8 is added for stage 1, so stage "1" gives 13.
		if (name.equals("dark_oak_sapling")) return new BlockStateContainer(Blocks.field_150345_g, 5 | ("1".equals(p.get("stage")) ? 8 : 0));
		if (name.equals("dark_oak_door")) return new BlockStateContainer(ModBlocks.DOOR_DARK_OAK.get(), EFRBlockStateConverter.INSTANCE.getMetaFromState(id, p, ForgeDirection.NORTH));		
		if (name.equals("birch_fence")) block = ModBlocks.FENCE_BIRCH.get();
		else if (name.equals("dark_oak_fence_gate")) block = ModBlocks.FENCE_GATE_DARK_OAK.get();
		else if (name.equals("attached_melon_stem")) {
			block = Blocks.field_150394_bc;
			meta = 7;
		} else if (name.equals("attached_pumpkin_stem")) {
			block = Blocks.field_150393_bb;
			meta = 7;
		} else if (name.equals("water_cauldron")) {
			block = Blocks.field_150383_bp;
			// Integer.parseInt throws NumberFormatException if level is missing.
			meta = Integer.parseInt(p.get("level"));
		} else if (name.equals("campfire") || name.equals("grindstone")) return new BlockStateContainer(Blocks.field_150350_a);		
		if (block == null) {
			BlockStateContainer t = UndergroundTemplate.state(id, p, 0);
			return name.startsWith("potted_") || name.endsWith("banner")
				? EFRBlockStateConverter.INSTANCE.createBlockStateContainer(id, t.getBlock(), p, ForgeDirection.NORTH) : t;
		}
		// Only the dark oak fence gate reaches this with a name ending in gate; the birch fence
		// keeps meta 0.
		if (name.endsWith("gate")) meta = EFRBlockStateConverter.INSTANCE.getMetaFromStateWithSubtypeAdditions(id, p, ForgeDirection.NORTH);
		return new BlockStateContainer(block, meta);
	}
	/**
	 * Blocks outside clip are skipped, so a piece can be placed one clip at a time and each call
	 * writes only its own region. seed feeds both the processor pass and the per-block randomness.
	 */
	void place(World world, SurfaceStructures.Piece piece, StructureBoundingBox clip, long seed) {
		TrailProcessors.Result processed = null;
		if (piece.kind == 1) {
			// Processor results are cached on the piece, so later clips reuse the same
			// replacements instead of rolling again.
			if (piece.processed == null) piece.processed = TrailProcessors.prepare(this, piece, seed);
			processed = piece.processed;
		}

		// Blocks that hang on others (torches, chests, banners...) go in the second pass
		for (int pass = 0; pass < 2; pass++) for (int i = 0; i < blocks.func_74745_c(); i++) {
				NBTTagCompound entry = blocks.func_150305_b(i);
				NBTTagCompound nbt = entry.func_74775_l("nbt");
				int index = entry.func_74762_e("state");
				String name = names.get(index);
				boolean marker = name.equals("minecraft:structure_block");
				// Row chosen by the piece's orientation; a processor result can still replace it
				// below.
				BlockStateContainer state = states[(piece.mirror * 4) + piece.rotation][index];
				Block block = state.getBlock();
				// Markers and blocks that rest on a neighbour are held back to the second pass, so
				// the blocks they hang on are already in place.
				boolean attached = marker || block == Blocks.field_150478_aa || block == Blocks.field_150486_ae || block == Blocks.field_150447_bR || block == Blocks.field_150457_bL || block == Blocks.field_150468_ap || name.endsWith("banner") || block == Blocks.field_150395_bd;

				if (attached != (pass == 1) || !ContentAvailability.available(block)) continue;
				BlockPos pos = position(entry, piece.rotation, piece.mirror);
				int x = piece.x + pos.getX();
				int y = piece.y + pos.getY();
				int z = piece.z + pos.getZ();
				// Positions already holding Blocks.field_150357_h are left alone.
				if (!clip.func_78890_b(x, y, z) || world.func_147439_a(x, y, z) == Blocks.field_150357_h) continue;
				// Seeded from the world position, so a block gets the same loot and yaw whichever
				// clip places it.
				Random random = new Random(seed ^ (x * 3129871L) ^ (z * 116129781L) ^ y);
				if (marker) {
					marker(world, nbt.func_74779_i("metadata"), x, y, z, piece, random);
					continue;
				}
				// Pieces other than kind 0 leave the existing world untouched where the template
				// holds Blocks.field_150350_a or a jigsaw.
				if (piece.kind != 0 && (block == Blocks.field_150350_a || name.equals("minecraft:jigsaw"))) continue;
				String loot = processed == null ? null : processed.loot[i];
				if (processed != null && processed.states[i] != null) state = processed.states[i];
				world.func_147465_d(x, y, z, state.getBlock(), state.getMeta(), 2);
				TileEntity tile = world.func_147438_o(x, y, z);
				// The stored compound is copied and given the world coordinates before being read,
				// so the tile keeps its own position and the template's copy stays unchanged.
				if (tile != null && state.getCompound() != null) {
					NBTTagCompound tag = (NBTTagCompound) state.getCompound().func_74737_b();
					tag.func_74768_a("x", x);
					tag.func_74768_a("y", y);
					tag.func_74768_a("z", z);
					tile.func_145839_a(tag);
				}
				// Brushable blocks get the processor's loot table name, or an empty one when no
				// rule set it.
				if (tile instanceof TileEntityBrushable) ((TileEntityBrushable) tile).configure(loot == null ? "" : loot,
						random.nextLong());
				if (tile instanceof TileEntityMobSpawner) ((TileEntityMobSpawner) tile).func_145881_a().func_98272_a("Spider");
				if (tile instanceof IInventory) {
					IInventory inventory = (IInventory) tile;
					// A LootTable tag takes precedence over an explicit Items list.
					if (nbt.func_74764_b("LootTable")) UndergroundLoot.fill(inventory, nbt.func_74779_i("LootTable"), random);
					else {
						NBTTagList items = nbt.func_150295_c("Items", 10);
						for (int j = 0; j < items.func_74745_c(); j++) {
							NBTTagCompound data = items.func_150305_b(j);
							ItemStack stack = UndergroundLoot.item(data.func_74779_i("id"));
							// Slot is a byte masked to 0..255. Slots beyond the inventory size and
							// unknown item ids are dropped, and counts below 1 become 1.
							int slot = data.func_74771_c("Slot") & 255;
							if (stack != null && slot < inventory.func_70302_i_()) {
								stack.field_77994_a = Math.max(1, data.func_74762_e("count"));
								inventory.func_70299_a(slot, stack);
							}
						}
					}
				}
				if (tile != null) tile.func_70296_d();
				// Bottom-layer blocks of kind 0 pieces at or below piece.foundation get a column
				// of Blocks.field_150347_e built downward until a block whose material passes
				// func_76220_a, stopping above y 1.
				if (piece.kind == 0 && pos.getY() == 0 && piece.y <= piece.foundation && block != Blocks.field_150350_a) for (int yy = y - 1;
						yy > 1 && !world.func_147439_a(x, yy, z).func_149688_o().func_76220_a();
						yy--) {
					world.func_147465_d(x, yy, z, Blocks.field_150347_e, 0, 2);
				}
			}

	}
	/**
	 * Acts on a structure-block marker by its metadata text. "Chest" plus a direction places a
	 * turned chest filled from the woodland mansion table. Mage, Warrior and Group of Allays spawn
	 * mobs centred on the block.
	 */
	private static void marker(World world, String marker, int x, int y, int z, SurfaceStructures.Piece piece, Random random) {
		if (marker.startsWith("Chest")) {
			String dir = marker.startsWith("Chest") ? marker.substring(5).toLowerCase(Locale.ROOT) : "north";
			dir = facing(dir, piece.rotation, piece.mirror);
			// Example: "ChestWest" with rotation 1 and no mirror turns west into north, giving
			// meta 2; any direction other than north, south or west gets 5.
			int meta = dir.equals("north") ? 2 : dir.equals("south") ? 3 : dir.equals("west") ? 4 : 5;
			world.func_147465_d(x, y, z, Blocks.field_150486_ae, meta, 2);
			String table = "chests/woodland_mansion";
			TileEntity tile = world.func_147438_o(x, y, z);
			if (tile instanceof IInventory) UndergroundLoot.fill((IInventory) tile, "minecraft:" + table, random);
			return;
		}
		// A group spawns 1 to 3 allays; every other marker spawns one mob.
		int count = marker.equals("Group of Allays") ? 1 + random.nextInt(3) : 1;
		for (int i = 0; i < count; i++) {
			EntityLiving mob = marker.equals("Mage") ? new EntityEvoker(world) : marker.equals("Warrior") ? new EntityVindicator(world) : marker.equals("Group of Allays") ? new EntityAllay(world) : null;
			// An unknown marker or a disabled mob returns early, which also skips the position
			// reset below.
			if (mob == null || !ContentAvailability.mobEnabled(mob.getClass())) return;
			mob.func_70012_b(x + 0.5, y, z + 0.5, random.nextFloat() * 360, 0);
			mob.func_110161_a(null);
			mob.func_110163_bv();
			world.func_72838_d(mob);
		}
		// Only kind 0 pieces reset the marker's position with func_147468_f.
		if (piece.kind == 0) world.func_147468_f(x, y, z);
	}
}
