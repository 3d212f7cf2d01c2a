package fenvavel.etfuturum.entities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import fenvavel.etfuturum.TestServer;
import fenvavel.etfuturum.configuration.configs.ConfigWorld;
import fenvavel.etfuturum.world.MobSpawning;

import net.minecraft.world.World;
import net.minecraft.world.biome.BiomeGenBase;
import net.minecraftforge.common.config.Configuration;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Mob switches and spawn overrides of the test config (dolphin off; cod, salmon and tropical fish
 * overridden), as the mod's mobs meet the world and the biomes' spawn lists.
 */
public class MobSwitchTest {

	/**
	 * TestServer.get() runs once before any test, so the config, the mob switches and the biome
	 * spawn lists are set before the first assertion.
	 */
	@BeforeClass
	public static void boot() {
		TestServer.get();
	}

	/** The mob's entry in the biome's list of the mod's fish, or null. */
	private static BiomeGenBase.SpawnListEntry fish(BiomeGenBase biome, Class<?> mob) {
		// Only the mod's fish list is searched. A mob missing from it gives null, and the
		// zero-weight test relies on that.
		for (BiomeGenBase.SpawnListEntry entry : biome.func_76747_a(MobSpawning.FISH))
			if (entry.field_76300_b == mob)
				return entry;
		return null;
	}

	@Test
	public void mobSwitchDisablesItsMob() {
		assertTrue(BiomeGenBase.field_76771_b.func_76747_a(MobSpawning.DOLPHINS).isEmpty());
		// MixinWorldFeatureAcquisition: the world refuses to spawn a disabled mob.
		World world = TestServer.get().func_71218_a(0);
		assertFalse(world.func_72838_d(new EntityDolphin(world)));
		// Cod is not switched off, so the same world accepts it.
		EntityCod cod = new EntityCod(world);
		assertTrue(world.func_72838_d(cod));
		// The cod is removed so it does not stay in the world the other tests share.
		world.func_72900_e(cod);
	}

	@Test
	public void spawnOverrideChangesTheEntry() {
		BiomeGenBase.SpawnListEntry entry = fish(BiomeGenBase.field_76771_b, EntityCod.class);
		// The override for cod here gives weight 3 and groups of 2 to 5.
		assertEquals(3, entry.field_76292_a);
		assertEquals(2, entry.field_76301_c);
		assertEquals(5, entry.field_76299_d);
	}

	@Test
	public void zeroWeightRemovesTheEntry() {
		assertNull(fish(BiomeGenBase.field_76776_l, EntitySalmon.class));
	}

	@Test
	public void maximumBelowMinimumIsRaisedAndWrittenBack() {
		BiomeGenBase.SpawnListEntry entry = fish(BiomeGenBase.func_150568_d(ConfigWorld.warmOceanID), EntityTropicalFish.class);
		// The configured maximum was below the minimum of 6, so both end at 6, and the config file
		// itself now holds 6.
		assertEquals(6, entry.field_76301_c);
		assertEquals(6, entry.field_76299_d);
		assertEquals(6, new Configuration(TestServer.CONFIG).getCategory("update_1_13.tropical_fish").get("maxGroupSize").getInt());
	}
}
