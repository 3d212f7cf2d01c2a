/*
 * Answers a no-argument command, valid only in dimension 1, by searching 50 placement regions each
 * way from the sender. The public two-argument search covers 2 regions each way and is shared with
 * the general locate command. Either search returns null unless the world's generator, after the
 * server provider is unwrapped, is this mod's End provider.
 */
package fenvavel.etfuturum.command;

import fenvavel.etfuturum.world.end.dimension.ChunkProviderEFREnd;
import fenvavel.etfuturum.world.end.gen.MapGenEndCity;

import java.util.Random;

import net.minecraft.command.CommandBase;
import net.minecraft.command.CommandException;
import net.minecraft.command.ICommandSender;
import net.minecraft.command.WrongUsageException;
import net.minecraft.util.ChatComponentText;
import net.minecraft.util.ChunkCoordinates;
import net.minecraft.world.World;
import net.minecraft.world.chunk.IChunkProvider;
import net.minecraft.world.gen.ChunkProviderServer;

/** Scans the End City placement grid around a position and checks each candidate with the city validity predicate. */
public class CommandLocateEndCity extends CommandBase {
	@Override public String func_71517_b() { return "locate_endcity"; }
	@Override public int func_82362_a() { return 2; }
	@Override public String func_71518_a(ICommandSender sender) { return "/locate_endcity"; }

	@Override
	public void func_71515_b(ICommandSender sender, String[] args) {
		if (args.length != 0) throw new WrongUsageException(func_71518_a(sender));
		World world = sender.func_130014_f_();
		if (world.field_73011_w.field_76574_g != 1)
			throw new CommandException("You must be in the End to locate an End City.");
		ChunkCoordinates origin = sender.func_82114_b();
		ChunkCoordinates point = nearestCandidate(world, origin.field_71574_a, origin.field_71573_c, 50);
		sender.func_145747_a(new ChatComponentText(point == null
				? "No End City candidate found within the search radius; check the active End provider."
				: "End City candidate at X: " + point.field_71574_a + ", Z: " + point.field_71573_c + "."));
	}

	/**
	 * Covers a 5 by 5 block of regions, so at most 25 candidates are checked.
	 */
	public static ChunkCoordinates nearestCandidate(World world, int x, int z) {
		return nearestCandidate(world, x, z, 2);
	}

	private static ChunkCoordinates nearestCandidate(World world, int x, int z, int radius) {
		IChunkProvider provider = world.func_72863_F();
		// The server provider is unwrapped to the provider it holds, because only that inner
		// generator can be this mod's End provider.
		if (provider instanceof ChunkProviderServer) provider = ((ChunkProviderServer)provider).field_73246_d;
		if (!(provider instanceof ChunkProviderEFREnd)) return null;
		ChunkProviderEFREnd end = (ChunkProviderEFREnd)provider;
		// Block to chunk uses >> 4, then chunk to 20-chunk region uses floorDiv so negatives round
		// down: block x = -1 is chunk -1 and region -1, where plain division would give region 0.
		int gx = Math.floorDiv(x >> 4, 20), gz = Math.floorDiv(z >> 4, 20);
		double best = Double.MAX_VALUE; ChunkCoordinates result = null;
		for (int dx = -radius; dx <= radius; dx++) for (int dz = -radius; dz <= radius; dz++) {
			int rx = gx + dx, rz = gz + dz;
			Random random = new Random(rx * 341873128712L + rz * 132897987541L + world.func_72905_C() + 10387313L);
			// The offset averages two draws of 0..8, so a candidate falls 0..8 chunks into its
			// region, most often near the middle; region 1 gives chunks 20..28.
			int cx = rx * 20 + (random.nextInt(9) + random.nextInt(9)) / 2;
			int cz = rz * 20 + (random.nextInt(9) + random.nextInt(9)) / 2;
			if (!MapGenEndCity.isValidCityAt(end, cx, cz, world.func_72905_C())) continue;
			// Candidates are reported at their chunk's centre block. Y -1 marks an unknown height,
			// which the locate command leaves out of its message.
			int px = cx * 16 + 8, pz = cz * 16 + 8;
			double distance = (px - (double)x) * (px - (double)x) + (pz - (double)z) * (pz - (double)z);
			// Squared horizontal distance is compared, and on a tie the first region scanned wins.
			if (distance < best) { best = distance; result = new ChunkCoordinates(px, -1, pz); }
		}
		return result;
	}
}
