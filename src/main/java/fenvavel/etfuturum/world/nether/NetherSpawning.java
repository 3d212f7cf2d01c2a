package fenvavel.etfuturum.world.nether;

import fenvavel.etfuturum.configuration.SpawnSettings;
import fenvavel.etfuturum.configuration.configs.ConfigEntities;
import fenvavel.etfuturum.entities.EntityStrider;

import java.util.Collections;
import java.util.List;

import net.minecraft.block.material.Material;
import net.minecraft.entity.EnumCreatureType;
import net.minecraft.world.biome.BiomeGenBase;
import net.minecraftforge.common.util.EnumHelper;

/**
 * The strider's own creature type, counted apart from the Nether's other mobs and placed on lava,
 * and the spawn list the Nether biomes hand out for it.
 */
public final class NetherSpawning {

	/**
	 * Null while the Nether mobs are switched off, so no biome is asked for it.
	 */
	public static EnumCreatureType STRIDERS;

	/**
	 * Weight 20, groups of 1 to 2; empty until init runs.
	 */
	public static List<BiomeGenBase.SpawnListEntry> SPAWNS = Collections.emptyList();

	private NetherSpawning() {
	}

	/**
	 * Makes the type and the list once, after the configuration is loaded.
	 */
	public static void init() {
		// When the mobs are off, STRIDERS stays null and SPAWNS stays empty. A second call does
		// nothing, so the enum value is added only once.
		if (!ConfigEntities.enableNetherMobs || STRIDERS != null)
			return;
		// The type gets its own cap of 10 and spawns in lava material. It is flagged peaceful and
		// not flagged as an animal.
		STRIDERS = EnumHelper.addCreatureType("EFR_STRIDER", EntityStrider.class, 10, Material.field_151587_i, true, false);
		SPAWNS = SpawnSettings.list(new BiomeGenBase.SpawnListEntry(EntityStrider.class, 20, 1, 2));
	}
}
