/*
 * Runs an admin audit command that either prints the aquatic population report for the sender's
 * world or starts a biome-frequency sample that advances one row per call to tick. The command
 * parses a seed, radius and stride, picks a biome manager for the surface or the nether, and parks
 * a Sampling job in a per-world map. tick pulls that job and samples one row; after the last row
 * it removes the job and prints the tallies. Only one job can run per world, and cancel or unload
 * drops it without printing a result.
 */
package fenvavel.etfuturum.command;

import fenvavel.etfuturum.compat.ModsList;
import fenvavel.etfuturum.configuration.configs.ConfigExperiments;
import fenvavel.etfuturum.configuration.configs.ConfigWorld;
import fenvavel.etfuturum.world.AquaticPopulation;
import fenvavel.etfuturum.world.nether.dimension.NetherWorldChunkManager;

import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

import net.minecraft.command.CommandBase;
import net.minecraft.command.CommandException;
import net.minecraft.command.ICommandSender;
import net.minecraft.command.NumberInvalidException;
import net.minecraft.command.WrongUsageException;
import net.minecraft.util.ChatComponentText;
import net.minecraft.world.World;
import net.minecraft.world.biome.BiomeGenBase;
import net.minecraft.world.biome.WorldChunkManager;
import net.minecraft.world.biome.WorldChunkManagerHell;

import org.apache.logging.log4j.LogManager;

public final class CommandGameplayAudit extends CommandBase {
	/**
	 * Keyed by World identity rather than equals, holding one pending sample per world; an entry
	 * leaves on completion, failure, cancel or unload.
	 */
	private static final Map<World, Sampling> JOBS = new IdentityHashMap<>();

	@Override public String func_71517_b() { return "uab_audit"; }
	@Override public List<String> func_71514_a() { return Collections.singletonList("efr_audit"); }
	@Override public int func_82362_a() { return 2; }
	/**
	 * Also thrown as the WrongUsageException message when no branch below matches, so its ranges
	 * should stay in step with the bounds used when parsing radius and stride.
	 */
	@Override public String func_71518_a(ICommandSender sender) { return "/uab_audit aquatic [reset] | biomes <surface|nether> <seed> <radius:256..16384> [stride:4..64] | cancel"; }

	@Override
	public void func_71515_b(ICommandSender sender, String[] args) {
		World world = sender.func_130014_f_();
		// The aquatic branch accepts any extra arguments; only a second argument exactly equal to
		// reset is passed on as true.
		if (args.length >= 1 && args[0].equals("aquatic")) {
			for (String line : AquaticPopulation.get(world).report(args.length > 1 && args[1].equals("reset")))
				output(sender, line);
			return;
		}
		// Cancel needs exactly one argument and reports success even when no job was running.
		if (args.length == 1 && args[0].equals("cancel")) {
			JOBS.remove(world);
			output(sender, "Biome sampling cancelled.");
			return;
		}
		if (args.length >= 4 && args[0].equals("biomes") && (args[1].equals("surface") || args[1].equals("nether"))) {
			// Checked before any parsing, so a second request never overwrites the running job.
			if (JOBS.containsKey(world))
				throw new CommandException("A biome sample is already running in this world; use /uab_audit cancel first.");
			long seed;
			try {
				// A non-numeric seed is rethrown as the command's invalid-number error, carrying
				// the raw text.
				seed = Long.parseLong(args[2]);
			} catch (NumberFormatException exception) {
				throw new NumberInvalidException("commands.generic.num.invalid", new Object[]{args[2]});
			}
			// The bounds 256..16384 and 4..64 match the usage text; stride defaults to 16, and any
			// arguments after the fifth are ignored.
			int radius = func_71532_a(sender, args[3], 256, 16384);
			int stride = args.length > 4 ? func_71532_a(sender, args[4], 4, 64) : 16;
			// Surface always gets a fresh WorldChunkManager for the given seed. Nether uses the
			// mod's nether manager only when the experimental provider is on and NETHERLICIOUS is
			// not loaded; otherwise it uses a fixed-biome manager that is not given the seed.
			WorldChunkManager manager = args[1].equals("surface")
			        ? new WorldChunkManager(seed, world.func_72912_H().func_76067_t())
			        : ConfigExperiments.netherDimensionProvider && !ModsList.NETHERLICIOUS.isLoaded()
			        ? new NetherWorldChunkManager(seed, world.func_72912_H().func_76067_t())
			        : new WorldChunkManagerHell(BiomeGenBase.field_76778_j, 0f);
			// The sender is stored so that the result, or any failure, reaches whoever started the
			// sample.
			JOBS.put(world, new Sampling(sender, manager, seed, radius, stride, args[1]));
			output(sender, "Sampling " + args[1] + " seed=" + seed + " radius=" + radius + " stride=" + stride + " manager=" + manager.getClass().getSimpleName() + "; one row per server tick; no chunks are loaded.");
			return;
		}
		throw new WrongUsageException(func_71518_a(sender));
	}

	/**
	 * Dropping the entry releases the map's hold on the world and its job, and prints nothing.
	 */
	public static void unload(World world) {
		JOBS.remove(world);
	}

	/**
	 * Each call samples at most one row of this world's job; a world with no job returns at once.
	 */
	public static void tick(World world) {
		Sampling job = JOBS.get(world);
		if (job == null) return;
		try {
			if (job.row()) {
				JOBS.remove(world);
				job.finish();
			}
		} catch (RuntimeException exception) {
			JOBS.remove(world);
			output(job.sender, "Biome sampling failed: " + exception);
			LogManager.getLogger("UAB gameplay audit").error("Biome sampling failed", exception);
		}
	}

	/**
	 * Every line goes both to the sender's chat and to the info log.
	 */
	private static void output(ICommandSender sender, String line) {
		sender.func_145747_a(new ChatComponentText(line));
		LogManager.getLogger("UAB gameplay audit").info("[Gameplay audit] " + line);
	}

	/**
	 * Holds one sample's settings and running tallies. z is the next row to read and advances by
	 * stride from -radius until it reaches radius.
	 */
	private static final class Sampling {
		final ICommandSender sender;
		final WorldChunkManager manager;
		final long seed;
		final int radius, stride;
		final String dimension;
		/**
		 * TreeMap keeps biome ids sorted, so finish prints them in ascending id order.
		 */
		final Map<Integer, Long> counts = new TreeMap<>();
		int z;
		/**
		 * Sum of all counts, used as the divisor for the percentages.
		 */
		long total;

		Sampling(ICommandSender sender, WorldChunkManager manager, long seed, int radius, int stride, String dimension) {
			this.sender = sender; this.manager = manager; this.seed = seed;
			this.radius = radius; this.stride = stride; this.dimension = dimension;
			z = -radius;
		}

		boolean row() {
			// Fetches the whole row of radius * 2 biomes starting at x = -radius at the current z,
			// passing null rather than a reusable array, even though only every stride-th entry is
			// counted.
			BiomeGenBase[] row = manager.func_76931_a(null, -radius, z, radius * 2, 1, false);
			// Index x maps to world x = -radius + x. With radius 256 and stride 16, x takes 0, 16,
			// ..., 496, giving 32 samples per row.
			for (int x = 0; x < radius * 2; x += stride) {
				int id = row[x].field_76756_M;
				Long previous = counts.get(id);
				counts.put(id, previous == null ? 1L : previous + 1L);
				total++;
			}
			z += stride;
			// The area covered is the half-open square [-radius, radius). With radius 256 and
			// stride 16, z runs -256, -240, ..., 240, so the job ends after 32 calls with 1024
			// samples. total is never zero because each row counts x = 0.
			return z >= radius;
		}

		void finish() {
			// Area is computed in long arithmetic and describes the full square, while samples
			// counts only the stride grid inside it.
			output(sender, "Biome result " + dimension + " seed=" + seed + " rectangle=[" + -radius + "," + radius + ") squared, area=" + (4L * radius * radius) + " blocks2, samples=" + total + ", stride=" + stride + ". Adjacent samples are spatially correlated; binomial significance tests are invalid.");
			for (Map.Entry<Integer, Long> count : counts.entrySet())
				output(sender, String.format(Locale.ROOT, "%d %s: %d (%.4f%%)", count.getKey(), BiomeGenBase.func_150568_d(count.getKey()).field_76791_y, count.getValue(), count.getValue() * 100.0 / total));
			// Only the mod's nether manager gets the configured-weights line; the fixed-biome
			// nether fallback prints no trailing note.
			if (manager instanceof NetherWorldChunkManager)
				output(sender, "Nether expected selection weights: wastes=" + ConfigWorld.netherWastesWeight + " crimson=" + ConfigWorld.crimsonForestWeight + " warped=" + ConfigWorld.warpedForestWeight + " soul=" + ConfigWorld.soulSandValleyWeight + " basalt=" + ConfigWorld.basaltDeltasWeight + "; only registered biomes participate.");
			else if (dimension.equals("surface")) output(sender, "Surface modern selection weight=3 within the registered climate pool, before native special climates, oceans, rivers, hills and shores; these are not global area probabilities.");
		}
	}
}
