/*
 * Runs the shared test server's natural spawner in short bursts around x, z 110000 and checks what
 * it produces: the aquatic caps and the audit command's report, glow squid in a dark tank, the
 * monster cap, refused spawns inside an ancient city, and striders in nether lava; two further
 * tests cover the chest index and the enchanting list under config switches. spawnRun is the core:
 * it adds a player, switches spawning on, ticks until a condition holds or the ticks run out,
 * switches it off and returns the new entities. fill and tank load neighbouring chunks before
 * placing blocks, and count and first scan the world's entity list directly. Tests remove what
 * they spawned with clear, and handlers, biome spawn entries and config values are undone in
 * finally blocks.
 */
package fenvavel.etfuturum.mixins;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import cpw.mods.fml.common.eventhandler.Event;
import cpw.mods.fml.common.eventhandler.EventPriority;
import cpw.mods.fml.common.eventhandler.SubscribeEvent;

import fenvavel.etfuturum.ModBlocks;
import fenvavel.etfuturum.ModEnchantments;
import fenvavel.etfuturum.ModItems;
import fenvavel.etfuturum.TestServer;
import fenvavel.etfuturum.configuration.ContentAvailability;
import fenvavel.etfuturum.configuration.UabConfiguration;
import fenvavel.etfuturum.entities.EntityAxolotl;
import fenvavel.etfuturum.entities.EntityGlowSquid;
import fenvavel.etfuturum.entities.EntityParched;
import fenvavel.etfuturum.entities.EntityStrider;
import fenvavel.etfuturum.world.MobChestIndex;
import fenvavel.etfuturum.world.structure.underground.UndergroundStructures;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.BooleanSupplier;

import net.minecraft.block.Block;
import net.minecraft.block.material.Material;
import net.minecraft.enchantment.EnchantmentData;
import net.minecraft.enchantment.EnchantmentHelper;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLiving;
import net.minecraft.entity.EnumCreatureType;
import net.minecraft.entity.monster.EntityZombie;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.init.Blocks;
import net.minecraft.init.Items;
import net.minecraft.item.ItemStack;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.AxisAlignedBB;
import net.minecraft.util.ChunkCoordinates;
import net.minecraft.util.MathHelper;
import net.minecraft.world.ChunkCoordIntPair;
import net.minecraft.world.WorldServer;
import net.minecraft.world.biome.BiomeGenBase;
import net.minecraft.world.gen.structure.StructureBoundingBox;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.common.config.Property;
import net.minecraftforge.event.entity.living.LivingSpawnEvent;

import org.junit.Test;

/**
 * The spawning, chest and enchanting mixins on the booted server: the natural spawner (switched on
 * here only) with the aquatic caps and strider lava spots, the chest index and the table's list.
 */
public class SpawningMixinsTest {

	/**
	 * Origin of this class's area; tests offset by 48, 300, 600 or 3000 blocks to keep their runs
	 * and builds apart.
	 */
	private static final int X = 110000, Z = 110000;

	@Test
	public void naturalSpawnerCapsAxolotlsAndTheAuditFollowsTheWorld() {
		MinecraftServer server = TestServer.get();
		WorldServer world = server.func_71218_a(0);
		// Other tests' axolotls (bred, bucketed or named) go first, so the world holds only natural ones.
		List<Entity> leftovers = new ArrayList<>(world.field_72996_f);
		leftovers.removeIf(entity -> !(entity instanceof EntityAxolotl));
		clear(world, leftovers);
		// A dark tank under a stone roof, three chunks from the player.
		tank(world, X + 48, Z, 2, 27, Blocks.field_150355_j);
		// The run stops once three axolotls exist and the audit shows a nonzero cap, or after 600
		// ticks.
		List<Entity> spawned = spawnRun(server, world, X, Z, 600, () -> count(world, EntityAxolotl.class) >= 3 && !audit(server, "axolotl").contains(" cap=0 "));
		try {
			String line = audit(server, "axolotl");
			int axolotls = count(world, EntityAxolotl.class);
			// The audit line must begin with the live count, as in axolotl count=4 followed by a
			// space.
			assertTrue(line, line.startsWith("axolotl count=" + axolotls + " "));
			// The cap of 8 per 256 eligible loaded chunks, never below a school of 3, turned spawns away.
			int eligible = Integer.parseInt(server.runCommand("uab_audit aquatic").replaceAll("(?s).*eligible loaded chunks=(\\d+);.*", "$1"));
			// For example 289 eligible chunks give 8 * 289 / 256 = 9 in integer division, while 50
			// give 1 and the floor of 3 applies.
			assertTrue(line, axolotls <= Math.max(3, 8 * eligible / 256));
			assertFalse(line, line.contains(" cap=0 "));
			// Removing one axolotl and ticking once must lower the reported count by one.
			world.func_72900_e(first(world, EntityAxolotl.class));
			server.tick(1);
			assertTrue(audit(server, "axolotl").startsWith("axolotl count=" + (axolotls - 1) + " "));
		} finally {
			// clear runs in finally so the spawned mobs are removed even when an assertion fails.
			clear(world, spawned);
		}
	}

	@Test
	public void naturalSpawnerPlacesGlowSquidInDarkDeepWater() {
		MinecraftServer server = TestServer.get();
		WorldServer world = server.func_71218_a(0);
		// Same tank as the axolotl test, 600 blocks further along z so the two runs use different
		// chunks.
		tank(world, X + 48, Z + 600, 2, 27, Blocks.field_150355_j);
		List<Entity> spawned = spawnRun(server, world, X, Z + 600, 600, () -> count(world, EntityGlowSquid.class) > 0);
		// The assertion reads the returned list, which still holds the entities after they are
		// removed from the world.
		clear(world, spawned);
		assertTrue(spawned.stream().anyMatch(EntityGlowSquid.class::isInstance));
	}

	@Test
	public void naturalSpawnerStopsMonstersAtTheirCap() {
		MinecraftServer server = TestServer.get();
		WorldServer world = server.func_71218_a(0);
		int x = X, z = Z + 3000;
		// Steps 64 blocks east at a time until the biome at x, z is field_76769_d.
		while (world.func_72807_a(x, z) != BiomeGenBase.field_76769_d)
			x += 64;
		// One monster over the cap of 70 per 256 chunks within 8 of a player, other tests' players and monsters counted.
		Set<ChunkCoordIntPair> chunks = new HashSet<>();
		// The spawn player's chunk is added up front, then the chunk of every player already in
		// the world, found by flooring position / 16.
		List<int[]> players = new ArrayList<>(List.of(new int[] {x >> 4, z >> 4}));
		for (Object player : world.field_73010_i)
			players.add(new int[] {MathHelper.func_76128_c(((Entity) player).field_70165_t / 16.0D), MathHelper.func_76128_c(((Entity) player).field_70161_v / 16.0D)});
		// Each player adds a 17 by 17 square of chunks, and the HashSet counts overlapping chunks
		// once.
		for (int[] player : players)
			for (int dx = -8; dx <= 8; dx++)
				for (int dz = -8; dz <= 8; dz++)
					chunks.add(new ChunkCoordIntPair(player[0] + dx, player[1] + dz));
		// With no other players, 289 chunks and a func_75601_b of 70 give 70 * 289 / 256 = 79.
		int cap = EnumCreatureType.monster.func_75601_b() * chunks.size() / 256;
		List<Entity> zombies = new ArrayList<>();
		// Counting from the current monster total up to cap inclusive adds cap - count + 1
		// zombies, leaving the world one over the cap; nothing is added if the total already
		// exceeds it.
		for (int i = world.countEntities(EnumCreatureType.monster, true); i <= cap; i++) {
			EntityZombie zombie = new EntityZombie(world);
			zombie.func_70107_b(x + 0.5D, world.func_72976_f(x, z), z + 0.5D);
			world.func_72838_d(zombie);
			zombies.add(zombie);
		}
		// The condition is never true, so this run always uses all 100 ticks.
		List<Entity> spawned = spawnRun(server, world, x, z, 100, () -> false);
		// Removing the zombies brings the monster count back down for the second run.
		clear(world, zombies);
		clear(world, spawned);
		assertFalse(spawned.stream().anyMatch(entity -> entity instanceof EntityParched));
		// Without them the desert's parched spawn again.
		int parched = count(world, EntityParched.class);
		// Parched already in the world are counted first, so the run waits up to 1000 ticks for a
		// new one.
		spawned = spawnRun(server, world, x, z, 1000, () -> count(world, EntityParched.class) > parched);
		clear(world, spawned);
		assertTrue(spawned.stream().anyMatch(entity -> entity instanceof EntityParched));
	}

	@Test
	public void naturalSpawnsAreRefusedInsideAnAncientCity() {
		MinecraftServer server = TestServer.get();
		WorldServer world = server.func_71218_a(0);
		ChunkCoordinates city = UndergroundStructures.nearest(world, X, Z, true);
		assertNotNull(city);
		int cityX = city.field_71574_a, cityZ = city.field_71573_c;
		// reserved is given a 3 by 21 by 3 box around the city point before any containsCity
		// query.
		UndergroundStructures.reserved(world, new StructureBoundingBox(cityX - 1, 20, cityZ - 1, cityX + 1, 40, cityZ + 1));
		// Scans up from y 1, stopping short of 60, for the first level inside the city at its
		// point, then counts the levels above that still are.
		int bottom = 1;
		while (bottom < 60 && !UndergroundStructures.containsCity(world, cityX, bottom, cityZ))
			bottom++;
		int height = 0;
		while (UndergroundStructures.containsCity(world, cityX, bottom + height + 1, cityZ))
			height++;
		int top = bottom + height;
		// Walks outward along each axis at the bottom level to the last block still inside, giving
		// west, east, north and south.
		int west = cityX, east = cityX, north = cityZ, south = cityZ;
		while (UndergroundStructures.containsCity(world, west - 1, bottom, cityZ))
			west--;
		while (UndergroundStructures.containsCity(world, east + 1, bottom, cityZ))
			east++;
		while (UndergroundStructures.containsCity(world, cityX, bottom, north - 1))
			north--;
		while (UndergroundStructures.containsCity(world, cityX, bottom, south + 1))
			south++;
		// A dark room inside the city, where zombies may spawn for this test; the player stands above.
		int size = Math.min(Math.min(east - west, south - north) - 1, 12), low = Math.max(bottom, 2);
		assertTrue(size >= 6 && top - low >= 3);
		int[] room = {west + 1, north + 1};
		// Stone floor at low - 1, air from low to top - 1 and a stone roof at top, over a size by
		// size square starting one block inside the west and north edges.
		fill(world, room[0], low - 1, room[1], size, 1, size, Blocks.field_150348_b);
		fill(world, room[0], low, room[1], size, top - low, size, Blocks.field_150350_a);
		fill(world, room[0], top, room[1], size, 1, size, Blocks.field_150348_b);
		// Both room corners must lie in the city, so the spawns checked there count as city spots.
		assertTrue(UndergroundStructures.containsCity(world, room[0], low, room[1]) && UndergroundStructures.containsCity(world, room[0] + size - 1, top, room[1] + size - 1));
		List<BiomeGenBase.SpawnListEntry> monsters = world.func_72807_a(room[0], room[1]).func_76747_a(EnumCreatureType.monster);
		// A zombie entry with weight 100 and groups of exactly 4 joins the biome's monster list
		// for the run and is removed again in finally.
		BiomeGenBase.SpawnListEntry zombies = new BiomeGenBase.SpawnListEntry(EntityZombie.class, 100, 4, 4);
		CitySpawnChecks checks = new CitySpawnChecks();
		monsters.add(zombies);
		MinecraftForge.EVENT_BUS.register(checks);
		List<Entity> spawned;
		try {
			// Stops once four in-city checks are recorded, or after 6000 ticks.
			spawned = spawnRun(server, world, cityX, cityZ, 6000, () -> checks.results.size() >= 4);
		} finally {
			MinecraftForge.EVENT_BUS.unregister(checks);
			monsters.remove(zombies);
		}
		try {
			// The spawner asked about spots in the city, and every answer was no.
			assertTrue(checks.results.size() >= 4);
			// The set of answers must be exactly DENY, and no mob may be in the room.
			assertEquals(Collections.singleton(Event.Result.DENY), new HashSet<>(checks.results));
			assertTrue(inRoom(world, room, size, low, top).isEmpty());
		} finally {
			clear(world, spawned);
		}
	}

	/** Records the final answers to the spawn checks made inside an ancient city. */
	public static class CitySpawnChecks {
		/**
		 * Answers collected by check in event order and read after the run.
		 */
		final List<Event.Result> results = new ArrayList<>();

		/** Turns away the spawns outside the city, so the monsters made there never fill the cap. */
		@SubscribeEvent
		public void elsewhere(LivingSpawnEvent.CheckSpawn event) {
			// The event's double coordinates are floored to a block before asking containsCity.
			if (!UndergroundStructures.containsCity(event.world, MathHelper.func_76128_c(event.x), MathHelper.func_76128_c(event.y), MathHelper.func_76128_c(event.z)))
				event.setResult(Event.Result.DENY);
		}

		/**
		 * LOWEST priority runs after elsewhere and any other higher-priority handler, so the
		 * recorded result is the one left after them.
		 */
		@SubscribeEvent(priority = EventPriority.LOWEST)
		public void check(LivingSpawnEvent.CheckSpawn event) {
			if (UndergroundStructures.containsCity(event.world, MathHelper.func_76128_c(event.x), MathHelper.func_76128_c(event.y), MathHelper.func_76128_c(event.z)))
				results.add(event.getResult());
		}
	}

	@Test
	public void naturalSpawnerPlacesStridersInLava() {
		MinecraftServer server = TestServer.get();
		// In dimension -1, a 16 by 40 by 16 body of lava from y 2 up at X + 48 gives the spawner
		// its spots.
		WorldServer world = server.func_71218_a(-1);
		fill(world, X + 48, 2, Z, 16, 40, 16, Blocks.field_150353_l);
		List<Entity> spawned = spawnRun(server, world, X, Z, 400, () -> count(world, EntityStrider.class) > 0);
		try {
			Entity strider = first(world, EntityStrider.class);
			assertNotNull(strider);
			// The block at the strider's floored position must have material field_151587_i.
			Block feet = world.func_147439_a(MathHelper.func_76128_c(strider.field_70165_t), MathHelper.func_76128_c(strider.field_70163_u), MathHelper.func_76128_c(strider.field_70161_v));
			assertEquals(Material.field_151587_i, feet.func_149688_o());
		} finally {
			clear(world, spawned);
		}
	}

	@Test
	public void copperAndVanillaChestsEnterTheChestIndexAndLeaveIt() {
		WorldServer world = TestServer.get().func_71218_a(0);
		int y = 80;
		// A field_150486_ae and a copper chest three blocks apart both lie near the query at X +
		// 301, which must report 2 entries.
		world.func_147449_b(X + 300, y, Z + 300, Blocks.field_150486_ae);
		world.func_147449_b(X + 303, y, Z + 300, ModBlocks.COPPER_CHEST.get());
		assertEquals(2, MobChestIndex.nearby(world, X + 301, y, Z + 300).size());
		// After func_147468_f on both spots the same query is empty, so removal updates the index.
		world.func_147468_f(X + 300, y, Z + 300);
		world.func_147468_f(X + 303, y, Z + 300);
		assertTrue(MobChestIndex.nearby(world, X + 301, y, Z + 300).isEmpty());
	}

	@Test
	public void disabledEnchantmentsLeaveTheEnchantingList() {
		TestServer.get();
		ItemStack trident = new ItemStack(ModItems.TRIDENT.get());
		// At level 20 the trident's list must contain loyalty under its field_77352_x id.
		assertTrue(EnchantmentHelper.func_77512_b(20, trident).containsKey(ModEnchantments.loyalty.field_77352_x));
		// Swift sneak is switched off in the test settings.
		Map<Integer, EnchantmentData> book = EnchantmentHelper.func_77512_b(100, new ItemStack(Items.field_151122_aG));
		// The null check also lets a null result pass.
		assertFalse(book != null && book.containsKey(ModEnchantments.swiftSneak.field_77352_x));
		// With tridents switched off, their enchantments leave the table's list too.
		Property tridents = UabConfiguration.get().nativeConfig().get("update_1_13", "tridents", true);
		tridents.set(false);
		try {
			assertFalse(ContentAvailability.enabled("tridents"));
			Map<Integer, EnchantmentData> list = EnchantmentHelper.func_77512_b(20, trident);
			assertFalse(list != null && list.containsKey(ModEnchantments.loyalty.field_77352_x));
		} finally {
			tridents.set(true);
		}
	}

	/** Runs the world's natural spawner around a player at the test region until done or out of ticks, then turns it off again; returns what it spawned. */
	private static List<Entity> spawnRun(MinecraftServer server, WorldServer world, int x, int z, int ticks, BooleanSupplier done) {
		EntityPlayerMP player = new EntityPlayerMP(world, "spawner");
		// The player stands at the height func_72976_f gives for the column at x, z.
		player.func_70012_b(x + 0.5D, world.func_72976_f(x, z), z + 0.5D, 0.0F, 0.0F);
		// The snapshot is taken before the player joins, so the difference after the run is
		// everything that entered during it.
		List<Entity> before = new ArrayList<>(world.field_72996_f);
		world.func_72838_d(player);
		world.func_72891_a(true, true);
		try {
			// done is checked before each tick, so a condition that is already true runs no ticks.
			for (int tick = 0; tick < ticks && !done.getAsBoolean(); tick++)
				server.tick(1);
		} finally {
			// In finally, spawning is turned off and the player removed even if a tick throws.
			world.func_72891_a(false, false);
			world.func_72900_e(player);
		}
		List<Entity> spawned = new ArrayList<>(world.field_72996_f);
		// removeAll keeps anything added during the run, from the spawner or not; the player is
		// dropped in case it is still listed.
		spawned.removeAll(before);
		spawned.remove(player);
		return spawned;
	}

	private static void clear(WorldServer world, List<Entity> spawned) {
		for (Entity entity : spawned)
			world.func_72900_e(entity);
	}

	/** A chunk-wide body of the block from the bottom up, under a stone roof. */
	private static void tank(WorldServer world, int x, int z, int bottom, int height, Block block) {
		fill(world, x, bottom, z, 16, height, 16, block);
		fill(world, x, bottom + height, z, 16, 1, 16, Blocks.field_150348_b);
	}

	/** The mobs in the room from the corner, between its floor and roof. */
	private static List<EntityLiving> inRoom(WorldServer world, int[] corner, int size, int low, int top) {
		return world.func_72872_a(EntityLiving.class, AxisAlignedBB.func_72330_a(corner[0], low, corner[1], corner[0] + size, top, corner[1] + size));
	}

	private static String audit(MinecraftServer server, String species) {
		for (String line : server.runCommand("uab_audit aquatic").split("\n"))
			if (line.startsWith(species + " "))
				return line;
		// Empty when no line starts with the species and a space, which then fails the startsWith
		// checks.
		return "";
	}

	/** Fills the box once its chunks are generated and populated, so population does not build over it later. */
	private static void fill(WorldServer world, int x, int y, int z, int width, int height, int depth, Block block) {
		// Loads chunks one beyond the box on every side: x 110048 with width 16 gives chunks 6878
		// to 6879, so 6877 to 6880 are loaded.
		for (int chunkX = (x >> 4) - 1; chunkX <= ((x + width) >> 4) + 1; chunkX++)
			for (int chunkZ = (z >> 4) - 1; chunkZ <= ((z + depth) >> 4) + 1; chunkZ++)
				world.func_72964_e(chunkX, chunkZ);
		for (int dx = 0; dx < width; dx++)
			for (int dy = 0; dy < height; dy++)
				for (int dz = 0; dz < depth; dz++)
					world.func_147465_d(x + dx, y + dy, z + dz, block, 0, 2);
	}

	private static int count(WorldServer world, Class<?> type) {
		int count = 0;
		// Skips entities with field_70128_L set; first does the same and returns the earliest
		// match in list order, or null.
		for (Entity entity : world.field_72996_f)
			if (type.isInstance(entity) && !entity.field_70128_L)
				count++;
		return count;
	}

	private static Entity first(WorldServer world, Class<?> type) {
		for (Entity entity : world.field_72996_f)
			if (type.isInstance(entity) && !entity.field_70128_L)
				return entity;
		return null;
	}
}
