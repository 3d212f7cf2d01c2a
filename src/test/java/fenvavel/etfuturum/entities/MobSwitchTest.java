package fenvavel.etfuturum.entities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import fenvavel.etfuturum.TestServer;
import fenvavel.etfuturum.configuration.ContentAvailability;
import fenvavel.etfuturum.configuration.SpawnSettings;

import net.minecraft.entity.EntityLiving;
import net.minecraft.world.World;
import net.minecraft.world.biome.BiomeGenBase;
import net.minecraftforge.common.config.Configuration;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Mob switches and spawn overrides, keyed by the simple class name of a mob in this package.
 */
public class MobSwitchTest {

	static class EntityCod extends EntityLiving {
		EntityCod(World world) {
			super(world);
		}
	}

	static class EntitySalmon extends EntityCod {
		EntitySalmon(World world) {
			super(world);
		}
	}

	static class EntityTropicalFish extends EntityCod {
		EntityTropicalFish(World world) {
			super(world);
		}
	}

	static class EntityDolphin extends EntityCod {
		EntityDolphin(World world) {
			super(world);
		}
	}

	@BeforeClass
	public static void boot() {
		TestServer.get();
	}

	@Test
	public void mobSwitchDisablesItsMob() {
		assertFalse(ContentAvailability.mobEnabled(EntityDolphin.class));
		assertTrue(ContentAvailability.mobEnabled(EntityCod.class));
		assertNull(SpawnSettings.entry(EntityDolphin.class, 5, 1, 2));
		// MixinWorldFeatureAcquisition: the world refuses to spawn a disabled mob.
		World world = TestServer.get().func_71218_a(0);
		assertFalse(world.func_72838_d(new EntityDolphin(world)));
		assertTrue(world.func_72838_d(new EntityCod(world)));
	}

	@Test
	public void spawnOverrideChangesTheEntry() {
		BiomeGenBase.SpawnListEntry entry = SpawnSettings.entry(EntityCod.class, 10, 3, 7);
		assertEquals(3, entry.field_76292_a);
		assertEquals(2, entry.field_76301_c);
		assertEquals(5, entry.field_76299_d);
	}

	@Test
	public void zeroWeightRemovesTheEntry() {
		assertNull(SpawnSettings.entry(EntitySalmon.class, 10, 1, 4));
	}

	@Test
	public void maximumBelowMinimumIsRaisedAndWrittenBack() {
		BiomeGenBase.SpawnListEntry entry = SpawnSettings.entry(EntityTropicalFish.class, 10, 1, 4);
		assertEquals(6, entry.field_76301_c);
		assertEquals(6, entry.field_76299_d);
		assertEquals(6, new Configuration(TestServer.CONFIG).getCategory("update_1_13.tropical_fish").get("maxGroupSize").getInt());
	}
}
