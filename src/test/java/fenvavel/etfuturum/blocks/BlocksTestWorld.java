package fenvavel.etfuturum.blocks;

import cpw.mods.fml.common.registry.GameRegistry;

import fenvavel.etfuturum.TestServer;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.block.Block;
import net.minecraft.entity.Entity;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.item.ItemStack;
import net.minecraft.world.WorldServer;

/** The overworld of the shared test server and a player in it, around x = z = 10000. */
final class BlocksTestWorld {

	/**
	 * Each test class adds its own offsets to X and Z so that the areas do not overlap.
	 */
	static final int X = 10000, Y = 100, Z = 10000;

	private BlocksTestWorld() {
	}

	static WorldServer world() {
		return TestServer.get().func_71218_a(0);
	}

	static void tick(int count) {
		TestServer.get().tick(count);
	}

	static Block block(String name) {
		return GameRegistry.findBlock("etfuturum", name);
	}

	/** A player standing at the position, holding the stack. */
	static EntityPlayerMP player(double x, double y, double z, ItemStack held) {
		WorldServer world = world();
		EntityPlayerMP player = new EntityPlayerMP(world, "blocks");
		player.func_70107_b(x, y, z);
		// The stack goes in slot 0, and null leaves the hand empty. Callers remove the player with
		// func_70106_y when done.
		player.field_71071_by.func_70299_a(0, held);
		world.func_72838_d(player);
		return player;
	}

	/** The live entities of the type within the distance of the position. */
	static <T extends Entity> List<T> near(WorldServer world, Class<T> type, double x, double y, double z, double distance) {
		List<T> found = new ArrayList<>();
		for (Entity entity : world.field_72996_f)
			if (type.isInstance(entity) && !entity.field_70128_L && entity.func_70092_e(x, y, z) <= distance * distance)
				found.add(type.cast(entity));
		return found;
	}
}
