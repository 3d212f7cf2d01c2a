/*
 * Implements a locate command that first searches a structure type's saved world data for the
 * nearest recorded start. Only when none is found, and a world-info flag allows it, does it
 * compute a new-terrain candidate from the generator that owns that type. Saved lookups go through
 * saved, which serializes the stored data and reads positions back out of the tag. Candidate
 * lookups dispatch to each structure's own nearest search, or to monument here. Shipwrecks, ocean
 * ruins, buried treasure and pillager outposts have saved lookups only.
 */
package fenvavel.etfuturum.command;

import fenvavel.etfuturum.ModBlocks;
import fenvavel.etfuturum.configuration.configs.ConfigExperiments;
import fenvavel.etfuturum.configuration.configs.ConfigWorld;
import fenvavel.etfuturum.world.RaidProgress;
import fenvavel.etfuturum.world.nether.structure.MapGenBastion;
import fenvavel.etfuturum.world.structure.OceanMonument;
import fenvavel.etfuturum.world.structure.OceanSites;
import fenvavel.etfuturum.world.structure.OceanTreasure;
import fenvavel.etfuturum.world.structure.surface.SurfaceStructures;
import fenvavel.etfuturum.world.structure.underground.UndergroundStructures;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Random;

import net.minecraft.command.CommandBase;
import net.minecraft.command.CommandException;
import net.minecraft.command.ICommandSender;
import net.minecraft.command.WrongUsageException;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.nbt.NBTTagList;
import net.minecraft.util.ChatComponentText;
import net.minecraft.util.ChunkCoordinates;
import net.minecraft.world.World;
import net.minecraft.world.WorldSavedData;
import net.minecraft.world.gen.structure.MapGenStructureData;

/** One bounded /locate implementation for all new structures. */
public class CommandLocateStructure extends CommandBase {
	/**
	 * Serves as both the accepted names and the tab-completion list. A new type also needs a case
	 * in saved and, for a candidate search, a branch in the command.
	 */
	private static final String[] TYPES = {"ancient_city", "trial_chambers", "woodland_mansion",
			"trail_ruins", "ocean_monument", "shipwreck", "ocean_ruin", "buried_treasure",
			"pillager_outpost", "bastion_remnant", "end_city"};

	@Override public String func_71517_b() { return "uab_locate"; }
	@Override public List<String> func_71514_a() { return Collections.singletonList("efr_locate"); }
	@Override public int func_82362_a() { return 2; }
	@Override public String func_71518_a(ICommandSender sender) { return "/uab_locate <structure> (Tab lists structures)"; }
	/**
	 * Completion is offered only for the first argument.
	 */
	@Override public List<String> func_71516_a(ICommandSender sender, String[] args) { return args.length == 1 ? func_71530_a(args, TYPES) : null; }

	@Override public void func_71515_b(ICommandSender sender, String[] args) {
		// Only exactly one argument that names a listed type is accepted.
		if (args.length != 1 || !Arrays.asList(TYPES).contains(args[0])) throw new WrongUsageException(func_71518_a(sender));
		String name = args[0];
		World world = sender.func_130014_f_();
		// end_city runs in dimension 1, bastion_remnant in -1 and all others in 0; the sender's
		// current dimension must match.
		int dimension = name.equals("end_city") ? 1 : name.equals("bastion_remnant") ? -1 : 0;
		if (world.field_73011_w.field_76574_g != dimension) throw new CommandException("Locate " + name + " in the " + (dimension == 1 ? "End" : dimension == -1 ? "Nether" : "Overworld") + ".");
		ChunkCoordinates origin = sender.func_82114_b(), point = saved(world, name, origin.field_71574_a, origin.field_71573_c);
		boolean saved = point != null;
		// Saved data wins. A candidate is searched only when nothing was recorded and the flag
		// read from the world info is set.
		if (point == null && world.func_72912_H().func_76089_r()) {
			// Each branch reuses the owning generator's search; surface types pass 0 for mansions
			// and 1 for trail ruins, matching the Kind values filtered in saved. Monuments also
			// need the config switch and both blocks enabled, and bastions and end cities need
			// their experiment switches.
			if (name.equals("ancient_city") || name.equals("trial_chambers"))
				point = UndergroundStructures.nearest(world, origin.field_71574_a, origin.field_71573_c, name.equals("ancient_city"));
			else if (name.equals("woodland_mansion") || name.equals("trail_ruins"))
				point = SurfaceStructures.nearest(world, origin.field_71574_a, origin.field_71573_c, name.equals("woodland_mansion") ? 0 : 1);
			else if (name.equals("ocean_monument") && ConfigWorld.enableOceanMonuments && ModBlocks.PRISMARINE_BLOCK.isEnabled() && ModBlocks.SEA_LANTERN.isEnabled())
				point = monument(world, origin.field_71574_a, origin.field_71573_c);
			else if (name.equals("bastion_remnant") && ConfigExperiments.netherDimensionProvider)
				point = MapGenBastion.nearestCandidate(world, origin.field_71574_a, origin.field_71573_c);
			else if (name.equals("end_city") && ConfigExperiments.enableEndCities)
				point = CommandLocateEndCity.nearestCandidate(world, origin.field_71574_a, origin.field_71573_c);
		}
		// A negative Y, used by end city candidates and saved outposts, is left out of the found
		// message.
		if (point == null) sender.func_145747_a(new ChatComponentText("No " + name + " found. Searches use saved locations and, where supported, candidates within two placement regions. Explore new terrain and check generation settings and prerequisites."));
		else sender.func_145747_a(new ChatComponentText(name + " at X: " + point.field_71574_a + (point.field_71572_b < 0 ? "" : ", Y: " + point.field_71572_b) + ", Z: " + point.field_71573_c + (saved ? " (saved structure)." : " (new-terrain candidate; placement is subject to generation checks).")));
	}

	/**
	 * Maps the structure name to a storage id and data class, loads that data, and returns the
	 * stored position nearest to x, z. It returns null when there is no data or no matching entry.
	 */
	private static ChunkCoordinates saved(World world, String name, int x, int z) {
		Class<? extends WorldSavedData> type = MapGenStructureData.class; String id;
		switch (name) {
			case "ancient_city": case "trial_chambers": id = "EFRUnderground"; break;
			case "woodland_mansion": case "trail_ruins": id = "UABSurfaceStructures"; break;
			case "ocean_monument": id = "EFROceanMonument"; break;
			case "bastion_remnant": id = "EFRBastion"; break;
			case "end_city": id = "EndCity"; break;
			case "shipwreck": case "ocean_ruin": id = "etfuturum_ocean_sites"; type = OceanSites.class; break;
			case "buried_treasure": id = "etfuturum_ocean_treasure"; type = OceanTreasure.class; break;
			case "pillager_outpost": id = "etfuturum_raids"; type = RaidProgress.class; break;
			default: return null;
		}
		// Missing data yields null, which lets the candidate search run.
		WorldSavedData data = world.perWorldStorage.func_75742_a(type, id);
		if (data == null) return null;
		// The data is written into a fresh tag and read back, so each class is read through the
		// same keys it saves.
		NBTTagCompound tag = new NBTTagCompound(); data.func_76187_b(tag);
		List<ChunkCoordinates> points = new ArrayList<>();
		if (data instanceof MapGenStructureData) {
			NBTTagCompound starts = tag.func_74775_l("Features");
			for (Object key : starts.func_150296_c()) {
				NBTTagCompound start = starts.func_74775_l((String)key);
				// Ancient cities and trial chambers share one store and are told apart by the City
				// flag, which is true for ancient cities.
				if ((name.equals("ancient_city") || name.equals("trial_chambers")) && start.func_74767_n("City") != name.equals("ancient_city")) continue;
				// Mansions and trail ruins share one store; Kind 0 is a mansion and Kind 1 is
				// trail ruins.
				if ((name.equals("woodland_mansion") || name.equals("trail_ruins")) && start.func_74762_e("Kind") != (name.equals("woodland_mansion") ? 0 : 1)) continue;
				// Starts whose BB array does not hold six values are skipped.
				int[] box = start.func_74759_k("BB"); if (box.length != 6) continue;
				// X and Z are the start chunk's centre block. Y is the second BB value, except for
				// monuments, which always report 58, as the candidate search does.
				points.add(new ChunkCoordinates(start.func_74762_e("ChunkX") * 16 + 8, name.equals("ocean_monument") ? 58 : box[1], start.func_74762_e("ChunkZ") * 16 + 8));
			}
		} else if (data instanceof OceanSites) {
			NBTTagList list = tag.func_150295_c("Sites", 10);
			for (int i = 0; i < list.func_74745_c(); i++) {
				NBTTagCompound site = list.func_150305_b(i);
				// Shipwrecks and ocean ruins share the Sites list and differ by template path
				// prefix.
				if (site.func_74779_i("Template").startsWith(name.equals("shipwreck") ? "shipwreck/" : "underwater_ruin/"))
					points.add(new ChunkCoordinates(site.func_74762_e("X"), site.func_74762_e("Y"), site.func_74762_e("Z")));
			}
		} else if (data instanceof OceanTreasure) {
			NBTTagList list = tag.func_150295_c("Locations", 10);
			// Positions without exactly three values are skipped.
			for (int i = 0; i < list.func_74745_c(); i++) { int[] p = list.func_150305_b(i).func_74759_k("Position"); if (p.length == 3) points.add(new ChunkCoordinates(p[0], p[1], p[2])); }
		} else {
			NBTTagList list = tag.func_150295_c("Outposts", 10);
			// Pos packs chunk X in the low 32 bits and chunk Z in the high 32, and the int cast
			// applies before the multiply. For example, Pos = (3L << 32) | 5 gives X 88 and Z 56,
			// with Y -1.
			for (int i = 0; i < list.func_74745_c(); i++) { long p = list.func_150305_b(i).func_74763_f("Pos"); points.add(new ChunkCoordinates((int)p * 16 + 8, -1, (int)(p >> 32) * 16 + 8)); }
		}
		ChunkCoordinates result = null; double best = Double.MAX_VALUE;
		// The nearest entry is chosen by squared horizontal distance, and ties keep the earlier
		// entry.
		for (ChunkCoordinates p : points) { double d = distance(p, x, z); if (d < best) { best = d; result = p; } }
		return result;
	}

	private static double distance(ChunkCoordinates p, int x, int z) { return (p.field_71574_a - (double)x) * (p.field_71574_a - (double)x) + (p.field_71573_c - (double)z) * (p.field_71573_c - (double)z); }

	/**
	 * Scans a 5 by 5 block of 32-chunk regions around the position, recomputes each region's
	 * seeded candidate chunk, and keeps the nearest one that OceanMonument.canSpawnAt accepts.
	 */
	private static ChunkCoordinates monument(World world, int x, int z) {
		ChunkCoordinates result = null; double best = Double.MAX_VALUE;
		// floorDiv keeps negative chunks in the region below, so block x = -1 lands in region -1.
		int gx = Math.floorDiv(x >> 4, 32), gz = Math.floorDiv(z >> 4, 32);
		for (int dx = -2; dx <= 2; dx++) for (int dz = -2; dz <= 2; dz++) {
			int rx = gx + dx, rz = gz + dz;
			Random random = new Random(rx * 341873128712L + rz * 132897987541L + world.func_72905_C() + 10387313L);
			// Averaging two draws of 0..26 places the candidate 0..26 chunks into its region,
			// weighted toward the middle; region 0 gives chunks 0..26.
			int cx = rx * 32 + (random.nextInt(27) + random.nextInt(27)) / 2;
			int cz = rz * 32 + (random.nextInt(27) + random.nextInt(27)) / 2;
			if (OceanMonument.canSpawnAt(world, cx, cz)) {
				ChunkCoordinates p = new ChunkCoordinates(cx * 16 + 8, 58, cz * 16 + 8);
				double d = distance(p, x, z); if (d < best) { best = d; result = p; }
			}
		}
		return result;
	}
}
