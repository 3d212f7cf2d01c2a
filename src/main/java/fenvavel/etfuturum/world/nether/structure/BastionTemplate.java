/*
 * Loads a compressed structure NBT resource by name and rebuilds it in the world at any of four
 * quarter-turn rotations about the Y axis. The constructor reads the size, palette and block list,
 * keeps the jigsaw block entries as connectors, and converts every palette entry and every jigsaw
 * final state into block states for each rotation in advance. The rotate, front, top and box
 * helpers give connector geometry and rotated bounds in the same rotated frame that place uses.
 * place writes the blocks inside a clip box, passing each one through the named processors, then
 * fills chest loot, sets the spawner mob and, when nether mobs are enabled, spawns piglins, brutes
 * and hoglins.
 */
package fenvavel.etfuturum.world.nether.structure;

import fenvavel.etfuturum.ModBlocks;
import fenvavel.etfuturum.configuration.configs.ConfigEntities;
import fenvavel.etfuturum.core.utils.helpers.BlockPos;
import fenvavel.etfuturum.core.utils.structurenbt.BlockStateContainer;
import fenvavel.etfuturum.core.utils.structurenbt.EFRBlockStateConverter;
import fenvavel.etfuturum.core.utils.structurenbt.NBTStructure;
import fenvavel.etfuturum.entities.EntityHoglin;
import fenvavel.etfuturum.entities.EntityPiglin;
import fenvavel.etfuturum.entities.EntityPiglinBrute;
import fenvavel.etfuturum.world.structure.ExplorationLoot;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import net.minecraft.block.Block;
import net.minecraft.entity.EntityLiving;
import net.minecraft.init.Blocks;
import net.minecraft.inventory.IInventory;
import net.minecraft.nbt.CompressedStreamTools;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.nbt.NBTTagList;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.tileentity.TileEntityMobSpawner;
import net.minecraft.util.WeightedRandomChestContent;
import net.minecraft.world.World;
import net.minecraft.world.gen.structure.StructureBoundingBox;
import net.minecraftforge.common.ChestGenHooks;
import net.minecraftforge.common.util.ForgeDirection;

final class BastionTemplate {
	/**
	 * Raw template NBT, kept so that place can walk the block and entity lists on each call.
	 */
	private final NBTTagCompound data;
	/**
	 * Palette properties and names share one index, which is the "state" integer stored in each
	 * block entry.
	 */
	private final List<Map<String, String>> properties = new ArrayList<>();
	private final List<String> names = new ArrayList<>();
	/**
	 * Full block entries for jigsaw blocks, so the pos, the orientation state and the nbt with
	 * final_state all stay available.
	 */
	final List<NBTTagCompound> connectors = new ArrayList<>();
	/**
	 * Unrotated template extents along X, Y and Z.
	 */
	final int sx;
	final int sy;
	final int sz;
	/**
	 * Indexed as [rotation][palette index], with rotation from 0 to 3.
	 */
	private BlockStateContainer[][] preparedPalette;
	/**
	 * Keyed by the raw final_state string, including any bracketed properties, holding one state
	 * per rotation.
	 */
	private final Map<String, BlockStateContainer[]> finalStates = new HashMap<>();

	BastionTemplate(String name) {
		// Every failure, including the IllegalArgumentException for a missing resource, is caught
		// below and rethrown as IllegalStateException with the template name.
		try (InputStream stream = getClass().getResourceAsStream("/data/structure/" + name + ".nbt")) {
			if (stream == null)
				throw new IllegalArgumentException("Missing bastion template: " + name);
			data = CompressedStreamTools.func_74796_a(stream);
		} catch (Exception e) {
			throw new IllegalStateException("Cannot load bastion template " + name, e);
		}
		// NBT list type 3 is an int list and type 10 is a compound list.
		var size = NBTStructure.getPosFromTagList(data.func_150295_c("size", 3));
		sx = size.getX();
		sy = size.getY();
		sz = size.getZ();
		var palette = data.func_150295_c("palette", 10);
		for (int i = 0; i < palette.func_74745_c(); i++) {
			var entry = palette.func_150305_b(i);
			names.add(entry.func_74779_i("Name"));
			properties.add(NBTStructure.getProperties(entry));
		}
		var blocks = data.func_150295_c("blocks", 10);
		for (int i = 0; i < blocks.func_74745_c(); i++) {
			var entry = blocks.func_150305_b(i);
			if (names.get(entry.func_74762_e("state")).equals("minecraft:jigsaw"))
				connectors.add(entry);
		}
		preparedPalette = new BlockStateContainer[4][names.size()];
		for (int rotation = 0; rotation < 4; rotation++) {
			for (int i = 0; i < names.size(); i++)
				preparedPalette[rotation][i] = state(names.get(i), properties.get(i), rotation);
		}
		// An empty final_state becomes air, and each distinct string is converted only once; its
		// bracketed properties are parsed inside state, so no palette properties are passed.
		for (var connector : connectors) {
			String finalState = connector.func_74775_l("nbt").func_74779_i("final_state");
			if (finalState.isEmpty())
				finalState = "minecraft:air";
			if (!finalStates.containsKey(finalState)) {
				var states = new BlockStateContainer[4];
				for (int rotation = 0; rotation < 4; rotation++)
					states[rotation] = state(finalState, Collections.emptyMap(), rotation);
				finalStates.put(finalState, states);
			}
		}
	}

	/**
	 * Quarter turns about the origin; rotation & 3 maps 4 to 0 and -1 to 3. For example, rotation
	 * 1 turns (2, 0, 5) into (-5, 0, 2).
	 */
	static BlockPos rotate(int x, int y, int z, int rotation) {
		return switch (rotation & 3) {
		case 1 -> new BlockPos(-z, y, x);
		case 2 -> new BlockPos(-x, y, -z);
		case 3 -> new BlockPos(z, y, -x);
		default -> new BlockPos(x, y, z);
		};
	}

	/**
	 * Reads the entry's integer "pos" list and rotates it about the template origin.
	 */
	static BlockPos position(NBTTagCompound entry, int rotation) {
		var pos = NBTStructure.getPosFromTagList(entry.func_150295_c("pos", 3));
		return rotate(pos.getX(), pos.getY(), pos.getZ(), rotation);
	}

	/**
	 * The orientation property has the form facing_top, such as "north_up"; the part before the
	 * underscore is the side the connector faces. A value without an underscore makes top fail
	 * with an index error.
	 */
	BlockPos front(NBTTagCompound connector, int rotation) {
		var facing = properties.get(connector.func_74762_e("state")).get("orientation").split("_")[0];
		return direction(facing, rotation);
	}

	BlockPos top(NBTTagCompound connector, int rotation) {
		return direction(properties.get(connector.func_74762_e("state")).get("orientation").split("_")[1], rotation);
	}

	/**
	 * up and down ignore rotation, and any unrecognised facing is treated as west.
	 */
	private BlockPos direction(String facing, int rotation) {
		return switch (facing) {
		case "up" -> new BlockPos(0, 1, 0);
		case "down" -> new BlockPos(0, -1, 0);
		case "north" -> rotate(0, 0, -1, rotation);
		case "south" -> rotate(0, 0, 1, rotation);
		case "east" -> rotate(1, 0, 0, rotation);
		default -> rotate(-1, 0, 0, rotation);
		};
	}

	/**
	 * Rotating the far corner gives the signed extents, and min/max with 0 orders them. For
	 * example, with sx 3 and sz 5 at rotation 1 the corner becomes (-4, y, 2), so the box spans
	 * x-4..x and z..z+2.
	 */
	StructureBoundingBox box(int x, int y, int z, int rotation) {
		var a = rotate(sx - 1, sy - 1, sz - 1, rotation);
		return new StructureBoundingBox(x + Math.min(0, a.getX()), y, z + Math.min(0, a.getZ()),
				x + Math.max(0, a.getX()), y + sy - 1, z + Math.max(0, a.getZ()));
	}

	/**
	 * A name may carry "[key=value,...]"; those pairs are merged over a copy of props and win on
	 * conflict. rotation must be 0 to 3 here, because it indexes the facing table directly.
	 */
	static BlockStateContainer state(String name, Map<String, String> props, int rotation) {
		int bracket = name.indexOf('[');
		if (bracket >= 0) {
			if (!name.endsWith("]"))
				throw new IllegalStateException("Invalid bastion final state " + name);
			var parsed = new HashMap<>(props);
			for (var property : name.substring(bracket + 1, name.length() - 1).split(",")) {
				var pair = property.split("=", 2);
				if (pair.length != 2)
					throw new IllegalStateException("Invalid bastion state property " + property);
				parsed.put(pair[0], pair[1]);
			}
			props = parsed;
			name = name.substring(0, bracket);
		}
		if (name.startsWith("minecraft:jigsaw"))
			return new BlockStateContainer(Blocks.field_150350_a);
		// subtype is added to the converter's metadata to pick the polished, brick, cracked or
		// chiseled variant of the shared block.
		int subtype = 0;
		Block block = switch (name.replace("minecraft:", "")) {
		case "air" -> Blocks.field_150350_a;
		case "chest" -> Blocks.field_150486_ae;
		case "fire" -> Blocks.field_150480_ab;
		case "glowstone" -> Blocks.field_150426_aN;
		case "gold_block" -> Blocks.field_150340_R;
		case "lava" -> Blocks.field_150353_l;
		case "nether_wart" -> Blocks.field_150388_bm;
		case "netherrack" -> Blocks.field_150424_aL;
		case "quartz_block" -> Blocks.field_150371_ca;
		case "soul_sand" -> Blocks.field_150425_aM;
		case "spawner" -> Blocks.field_150474_ac;
		case "basalt" -> ModBlocks.BASALT.get();
		case "polished_basalt" -> {
			subtype = 1;
			yield ModBlocks.BASALT.get();
		}
		case "blackstone" -> ModBlocks.BLACKSTONE.get();
		case "polished_blackstone" -> {
			subtype = 1;
			yield ModBlocks.BLACKSTONE.get();
		}
		case "polished_blackstone_bricks" -> {
			subtype = 2;
			yield ModBlocks.BLACKSTONE.get();
		}
		case "cracked_polished_blackstone_bricks" -> {
			subtype = 3;
			yield ModBlocks.BLACKSTONE.get();
		}
		case "chiseled_polished_blackstone" -> {
			subtype = 4;
			yield ModBlocks.BLACKSTONE.get();
		}
		case "blackstone_slab" -> "double".equals(props.get("type")) ? ModBlocks.DOUBLE_BLACKSTONE_SLAB.get() : ModBlocks.BLACKSTONE_SLAB.get();
		case "blackstone_stairs" -> ModBlocks.BLACKSTONE_STAIRS.get();
		case "polished_blackstone_brick_stairs" -> ModBlocks.POLISHED_BLACKSTONE_BRICK_STAIRS.get();
		case "blackstone_wall" -> ModBlocks.BLACKSTONE_WALL.get();
		// When an optional block is disabled, the cases that check it substitute a vanilla or base
		// block, or air.
		case "gilded_blackstone" -> ModBlocks.GILDED_BLACKSTONE.isEnabled() ? ModBlocks.GILDED_BLACKSTONE.get() : ModBlocks.BLACKSTONE.get();
		case "smooth_quartz" -> ModBlocks.SMOOTH_QUARTZ.isEnabled() ? ModBlocks.SMOOTH_QUARTZ.get() : Blocks.field_150371_ca;
		case "smooth_quartz_slab" -> "double".equals(props.get("type")) ? ModBlocks.DOUBLE_SMOOTH_QUARTZ_SLAB.get() : ModBlocks.SMOOTH_QUARTZ_SLAB.get();
		case "lantern" -> ModBlocks.LANTERN.isEnabled() ? ModBlocks.LANTERN.get() : Blocks.field_150350_a;
		case "iron_chain" -> {
			// Renamed so that the chain-specific meta handling below matches.
			name = "minecraft:chain";
			yield ModBlocks.CHAIN.isEnabled() ? ModBlocks.CHAIN.get() : Blocks.field_150350_a;
		}
		case "magma_block" -> ModBlocks.MAGMA.isEnabled() ? ModBlocks.MAGMA.get() : Blocks.field_150424_aL;
		default -> throw new IllegalStateException("Unsupported bastion block " + name);
		};
		// Guards against the registry getters returning null for a block that was never created.
		if (block == null)
			throw new IllegalStateException("Unsupported bastion block " + name);
		var rotated = new HashMap<>(props);
		// Odd rotations swap north and south values before the converter is given the rotated
		// facing from the table below.
		if (rotation == 1 || rotation == 3) {
			for (var property : rotated.entrySet()) {
				if (property.getValue().equals("north"))
					property.setValue("south");
				else if (property.getValue().equals("south"))
					property.setValue("north");
			}
		}
		var direction = (new ForgeDirection[] { ForgeDirection.NORTH, ForgeDirection.WEST, ForgeDirection.SOUTH, ForgeDirection.EAST })[rotation];
		int meta = EFRBlockStateConverter.INSTANCE.getMetaFromState(name, rotated, direction) + subtype;
		if (name.equals("minecraft:chain")) {
			String axis = props.get("axis");
			// Axis metadata: x gives 1 on even rotations and 2 on odd ones, z is the reverse, and
			// y or a missing axis gives 0.
			meta = "x".equals(axis) ? (rotation & 1) == 0 ? 1 : 2 : "z".equals(axis) ? (rotation & 1) == 0 ? 2 : 1 : 0;
		}
		if (name.equals("minecraft:lantern"))
			meta = Boolean.parseBoolean(props.get("hanging")) ? 1 : 0;
		return new BlockStateContainer(block, meta);
	}

	void place(World world, Random random, int x, int y, int z, int rotation, String processors, StructureBoundingBox clip) {
		// Its seed is replaced before every use, so the initial seed of 0 never affects the
		// output.
		var degradation = new Random(0L);
		var blocks = data.func_150295_c("blocks", 10);
		for (var i = 0; i < blocks.func_74745_c(); i++) {
			var entry = blocks.func_150305_b(i);
			var pos = position(entry, rotation);
			int wx = x + pos.getX(), wy = y + pos.getY(), wz = z + pos.getZ();
			if (!clip.func_78890_b(wx, wy, wz))
				continue;
			int index = entry.func_74762_e("state");
			String name = names.get(index);
			var nbt = entry.func_74775_l("nbt");
			var state = preparedPalette[rotation][index];
			// Jigsaw cells become their final state, and the lookup uses the full string before
			// the brackets are stripped. This lets processors and the chest and spawner checks see
			// a plain block name.
			if (name.equals("minecraft:jigsaw")) {
				name = nbt.func_74779_i("final_state");
				if (name.isEmpty())
					name = "minecraft:air";
				state = finalStates.get(name)[rotation];
				if (name.indexOf('[') >= 0)
					name = name.substring(0, name.indexOf('['));
			}
			// Seed derived from the world position and world seed so processors give stable results
			long seed = wx * 3129871L ^ wz * 116129781L ^ wy;
			// Mixing in the world seed means the same world and position always produce the same
			// processor output, whatever order the blocks are placed in.
			degradation.setSeed(seed * seed * 42317861L + seed * 11L >> 16 ^ world.func_72905_C());
			state = BastionProcessors.apply(processors, name, state, rotation, degradation, pos.getY());
			// Flag 2 sends the change to clients without notifying neighbouring blocks.
			world.func_147465_d(wx, wy, wz, state.getBlock(), state.getMeta(), 2);
			// The tile entity is fetched after setting the block, so it is the new chest. Weighted
			// items are filled first, then ExplorationLoot adds entries for the same table name.
			if (state.getBlock() == Blocks.field_150486_ae && nbt.func_74764_b("LootTable")) {
				var tile = world.func_147438_o(wx, wy, wz);
				if (tile instanceof IInventory) {
					var loot = BastionLoot.get(nbt.func_74779_i("LootTable"));
					WeightedRandomChestContent.func_76293_a(random, loot.getItems(random), (IInventory) tile, loot.getCount(random));
					ExplorationLoot.bastion((IInventory) tile, nbt.func_74779_i("LootTable"), random);
				}
			} else if (state.getBlock() == Blocks.field_150474_ac) {
				var tile = world.func_147438_o(wx, wy, wz);
				if (tile instanceof TileEntityMobSpawner)
					((TileEntityMobSpawner) tile).func_145881_a().func_98272_a("LavaSlime");
			}
		}
		// When nether mobs are disabled, the method stops here, after all blocks have been placed.
		if (!ConfigEntities.enableNetherMobs)
			return;
		var entities = data.func_150295_c("entities", 10);
		for (var i = 0; i < entities.func_74745_c(); i++) {
			var entry = entities.func_150305_b(i);
			// NBT list type 6 holds doubles; the position is floored to a block before rotating,
			// and the mob is then centred with +0.5 on X and Z.
			var pos = entry.func_150295_c("pos", 6);
			var p = rotate((int) Math.floor(pos.func_150309_d(0)), (int) Math.floor(pos.func_150309_d(1)), (int) Math.floor(pos.func_150309_d(2)), rotation);
			if (!clip.func_78890_b(x + p.getX(), y + p.getY(), z + p.getZ()))
				continue;
			var id = entry.func_74775_l("nbt").func_74779_i("id");
			EntityLiving mob;
			if (id.equals("minecraft:piglin_brute"))
				mob = new EntityPiglinBrute(world);
			else if (id.equals("minecraft:piglin"))
				mob = new EntityPiglin(world);
			else if (id.equals("minecraft:hoglin"))
				mob = new EntityHoglin(world);
			else
				continue;
			// The yaw follows the template rotation in 90-degree steps.
			mob.func_70012_b(x + p.getX() + 0.5, y + p.getY(), z + p.getZ() + 0.5, rotation * 90, 0.0F);
			// Marks the mob as persistent, so it stays in the world with the structure.
			mob.func_110163_bv();
			world.func_72838_d(mob);
		}
	}
}
