/*
 * Holds guardian spawn settings: a spawn list with one entry of weight 1 in groups of 2 to 4, and
 * a custom creature type that init creates once with its cap taken from ConfigEntities.
 */
package fenvavel.etfuturum.world.structure;

import fenvavel.etfuturum.configuration.SpawnSettings;
import fenvavel.etfuturum.configuration.configs.ConfigEntities;
import fenvavel.etfuturum.entities.EntityGuardian;

import java.util.List;

import net.minecraft.block.material.Material;
import net.minecraft.entity.EnumCreatureType;
import net.minecraft.world.biome.BiomeGenBase;
import net.minecraftforge.common.util.EnumHelper;

public final class MonumentSpawning {

    public static EnumCreatureType GUARDIANS;

    public static final List<BiomeGenBase.SpawnListEntry> SPAWNS = SpawnSettings.list(new BiomeGenBase.SpawnListEntry(EntityGuardian.class, 1, 2, 4));

    private MonumentSpawning() {
    }

    /**
     * The null check keeps repeated calls from adding a second "EFR_GUARDIAN" creature type.
     */
    public static void init() {
        if (GUARDIANS == null) {
            GUARDIANS = EnumHelper.addCreatureType("EFR_GUARDIAN", EntityGuardian.class, ConfigEntities.guardianPopulation, Material.field_151586_h, false, false);
        }
    }
}
