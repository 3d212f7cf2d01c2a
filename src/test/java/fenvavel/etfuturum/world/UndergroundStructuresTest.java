/*
 * Checks the underground structure generator against the overworld from StructureWorlds. Each test
 * finds a city or a trial chamber with UndergroundStructures.nearest, moving the search start 2400
 * blocks east per try for at most 64 tries, then inspects what was built or reserved there. The
 * first two tests switch the tuff option on through the Property that tuff() returns and set it
 * back off in a finally block. Another test reaches the private pool loader by reflection and
 * captures its logger's warnings with a temporary appender.
 */
package fenvavel.etfuturum.world;

import static fenvavel.etfuturum.world.StructureWorlds.REGION;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import fenvavel.etfuturum.ModBlocks;
import fenvavel.etfuturum.ModItems;
import fenvavel.etfuturum.TestServer;
import fenvavel.etfuturum.configuration.FeatureRegistry;
import fenvavel.etfuturum.configuration.UabConfiguration;
import fenvavel.etfuturum.world.structure.underground.UndergroundStructures;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.minecraft.entity.item.EntityItem;
import net.minecraft.entity.monster.EntityZombie;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.inventory.IInventory;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.AxisAlignedBB;
import net.minecraft.util.ChunkCoordinates;
import net.minecraft.world.WorldServer;
import net.minecraft.world.gen.structure.MapGenStructureData;
import net.minecraft.world.gen.structure.MapGenStructureIO;
import net.minecraft.world.gen.structure.StructureStart;
import net.minecraftforge.common.config.Property;

import org.apache.logging.log4j.Level;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.core.Appender;
import org.apache.logging.log4j.core.LogEvent;
import org.apache.logging.log4j.core.Logger;
import org.apache.logging.log4j.core.appender.AbstractAppender;
import org.junit.Test;

public class UndergroundStructuresTest {

	/**
	 * A city and a trial chamber (tuff switched on for it; the test settings switch it off) are
	 * built where the locate prediction said, /uab_locate then finds each as saved, and the saved
	 * start loads back.
	 */
	@Test
	public void citiesAndChambersStandOnTheirGridWithTheirContents() {
		WorldServer world = StructureWorlds.overworld();
		Property tuff = tuff();
		tuff.set(true);
		try {
			for (boolean city : new boolean[] { true, false }) {
				// Cities stand only under high biomes (root height 0.4 and up): the search moves east until one is near.
				ChunkCoordinates point = null;
				for (int shift = 0; point == null && shift < 64; shift++)
					point = UndergroundStructures.nearest(world, REGION + shift * 2400, REGION, city);
				assertNotNull(point);
				// Chunk coordinates of the predicted point: a shift by 4 divides by 16 rounding
				// toward negative infinity, so x 100008 is chunk 6250.
				int cx = point.field_71574_a >> 4, cz = point.field_71573_c >> 4;
				// The grid cell is 48 chunks a side, found with floorDiv so negative chunks fall
				// in the cell below: chunk 6250 is in cell 130 and chunk -1 in cell -1. The
				// candidate for that cell must be this very chunk and this kind, 1 for a city and
				// 0 for a chamber.
				int[] cell = UndergroundStructures.candidate(world.func_72905_C(), Math.floorDiv(cx, 48), Math.floorDiv(cz, 48));
				assertArrayEquals(new int[] { cx, cz, city ? 1 : 0 }, cell);
				// Populates 12 blocks out from the point on every side, so the whole 17 by 17 box
				// checked below has been built.
				StructureWorlds.populate(world, point.field_71574_a - 12, point.field_71573_c - 12, point.field_71574_a + 12, point.field_71573_c + 12);
				int x0 = point.field_71574_a - 8, z0 = point.field_71573_c - 8, x1 = point.field_71574_a + 8, z1 = point.field_71573_c + 8;
				// The hub's 25 cells but the spawner's and its 12 caps.
				assertEquals(36, StructureWorlds.count(world, ModBlocks.STONE.get(), 6, x0, 8, z0, x1, 8, z1));
				// Cities are built of deepslate and chambers of tuff; more than 20 such blocks
				// between y 6 and 12 show the walls stand.
				assertTrue(StructureWorlds.count(world, (city ? ModBlocks.DEEPSLATE : ModBlocks.TUFF).get(), -1, x0, 6, z0, x1, 12, z1) > 20);
				for (ModBlocks block : new ModBlocks[] { ModBlocks.DECORATED_POT, ModBlocks.TRIAL_SPAWNER, ModBlocks.VAULT })
					assertEquals(block.name(), 1, StructureWorlds.count(world, block.get(), -1, x0, 8, z0, x1, 9, z1));
				// The chest found at y 9 in the box must hold a stick.
				IInventory chest = StructureWorlds.filledInventory(world, x0, 9, z0, x1, 9, z1);
				assertNotNull(chest);
				assertTrue(StructureWorlds.holds(chest, "stick"));
				// The sender stands at REGION, 64, REGION, so the locate reply must name this
				// point at y 6 and mark it saved, since populate has already built it.
				ConsoleSender sender = new ConsoleSender(world, REGION, 64, REGION);
				TestServerCommands.run(sender, "uab_locate " + (city ? "ancient_city" : "trial_chambers"));
				assertTrue(sender.chat.toString(), sender.chat.toString().contains("X: " + point.field_71574_a + ", Y: 6, Z: " + point.field_71573_c + " (saved structure)."));
				// The saved start loads back as the same structure.
				NBTTagCompound saved = ((MapGenStructureData) world.perWorldStorage.func_75742_a(MapGenStructureData.class, "EFRUnderground")).func_143041_a()
						.func_74775_l(MapGenStructureData.func_143042_b(cx, cz));
				StructureStart loaded = MapGenStructureIO.func_143035_a(saved, world);
				// The loaded start must have 13 components, and its bounding box must bottom out
				// three blocks below the located point's y.
				assertEquals(13, loaded.func_75073_b().size());
				assertEquals(point.field_71572_b - 3, loaded.func_75071_a().field_78895_b);
			}
		} finally {
			// Set back to false rather than to a saved value, since the test settings keep tuff
			// off.
			tuff.set(false);
		}
	}

	/** The hub's trial spawner, set in its floor under a room two blocks high, runs its wave for a player and ejects a trial key. */
	@Test
	public void trialChamberHubSpawnerRunsItsWaveAndEjectsATrialKey() {
		WorldServer world = StructureWorlds.overworld();
		Property tuff = tuff();
		tuff.set(true);
		ChunkCoordinates point = null;
		try {
			for (int shift = 0; point == null && shift < 64; shift++)
				point = UndergroundStructures.nearest(world, REGION + shift * 2400, REGION, false);
			// Populated while tuff is on so the chamber is built of tuff; the option goes back off
			// once building is done, before the wave runs.
			StructureWorlds.populate(world, point.field_71574_a - 12, point.field_71573_c - 12, point.field_71574_a + 12, point.field_71573_c + 12);
		} finally {
			tuff.set(false);
		}
		int x = point.field_71574_a - 8, z = point.field_71573_c - 8;
		// Walks the 17 by 17 square at y 8 row by row until the trial spawner is found: i % 17
		// steps east and i / 17 steps south, so i 20 sits 3 east and 1 south of the north-west
		// corner.
		for (int i = 0; i < 17 * 17 && world.func_147439_a(x, 8, z) != ModBlocks.TRIAL_SPAWNER.get(); i++) {
			x = point.field_71574_a - 8 + i % 17;
			z = point.field_71573_c - 8 + i / 17;
		}
		// The player stands at the middle of the spawner's top face, y 9, so the spawner has
		// someone to run its wave for.
		EntityPlayerMP player = new EntityPlayerMP(world, "trialChallenger");
		player.func_70107_b(x + 0.5, 9, z + 0.5);
		world.func_72838_d(player);
		// The room spans 8 blocks each way from the spawner and y 8 to 12; the wave's zombies and
		// the ejected key are looked for inside it.
		AxisAlignedBB room = AxisAlignedBB.func_72330_a(x - 8, 8, z - 8, x + 8, 12, z + 8);
		int killed = 0;
		List<EntityItem> rewards = Collections.emptyList();
		// Up to 150 steps of 20 ticks, 3000 ticks in all; the loop ends as soon as any item lies
		// in the room.
		for (int step = 0; step < 150 && rewards.isEmpty(); step++) {
			TestServer.get().tick(20);
			// Each zombie seen is tallied and then passed to func_70106_y; the whole wave must
			// total 6.
			for (Object zombie : world.func_72872_a(EntityZombie.class, room)) {
				killed++;
				((EntityZombie) zombie).func_70106_y();
			}
			rewards = world.func_72872_a(EntityItem.class, room);
		}
		// Comes before the asserts, so it runs even when one of them fails.
		world.func_72900_e(player);
		assertEquals(6, killed);
		// The first item found in the room must be a trial key.
		assertSame(ModItems.TRIAL_KEY.get(), rewards.get(0).func_92059_d().func_77973_b());
	}

	/** The space of a structure yet to be built refuses ore veins; veins above it or beside it are let be. */
	@Test
	public void reservedSpaceRefusesOres() {
		WorldServer world = StructureWorlds.overworld();
		ChunkCoordinates city = null;
		for (int shift = 0; city == null && shift < 64; shift++)
			city = UndergroundStructures.nearest(world, REGION + 3000 + shift * 2400, REGION - 3000, true);
		assertNotNull(city);
		// A vein's box is centred 8 blocks in from the corner it is given.
		assertTrue(UndergroundStructures.oreReserved(world, city.field_71574_a - 8, 9, city.field_71573_c - 8, 8));
		assertFalse(UndergroundStructures.oreReserved(world, city.field_71574_a - 8, 40, city.field_71573_c - 8, 8));
		assertFalse(UndergroundStructures.oreReserved(world, city.field_71574_a + 200, 9, city.field_71573_c, 8));
	}

	/** A pool element whose template file is missing is dropped, and logged; the others keep their weight. */
	@Test
	public void templateWithoutFileIsSkippedAndLogged() throws ReflectiveOperationException {
		List<String> logged = new ArrayList<>();
		// Cast to the log4j core Logger, the type that allows adding an appender and setting a
		// level.
		Logger logger = (Logger) LogManager.getLogger("UAB underground structures");
		// Records the formatted text of each event the logger passes on.
		Appender appender = new AbstractAppender("structures-test", null, null) {
			@Override
			public void append(LogEvent event) {
				logged.add(event.getMessage().getFormattedMessage());
			}
		};
		appender.start();
		logger.addAppender(appender);
		// WARN lets the skip warning through.
		logger.setLevel(Level.WARN);
		Object loaded;
		try {
			// pool is private, so it is reached by reflection and invoked with a null target as a
			// static method, with an empty map as its second argument.
			Method pool = UndergroundStructures.class.getDeclaredMethod("pool", String.class, java.util.Map.class);
			pool.setAccessible(true);
			loaded = pool.invoke(null, "minecraft:test/missing_template", Collections.emptyMap());
		} finally {
			// Removed in finally so the appender stops collecting once the call returns or throws.
			logger.removeAppender(appender);
		}
		// The returned pool keeps its entries in a private field named elements; two remain after
		// the missing template is dropped.
		Field elements = loaded.getClass().getDeclaredField("elements");
		elements.setAccessible(true);
		assertEquals(2, ((List<?>) elements.get(loaded)).size());
		// Exactly one message, naming the template that has no file.
		assertEquals(Collections.singletonList("Skipping unavailable released template: test/absent"), logged);
	}

	/**
	 * Looks up the category and field registered for the content option tuff and returns its
	 * boolean Property, default true, so tests can set it directly.
	 */
	private static Property tuff() {
		FeatureRegistry.Option option = FeatureRegistry.option("content", "tuff");
		return UabConfiguration.get().nativeConfig().get(option.category, option.field, "true", "", Property.Type.BOOLEAN);
	}
}
