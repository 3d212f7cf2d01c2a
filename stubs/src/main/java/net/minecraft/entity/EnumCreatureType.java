// Stand-in for Minecraft 1.7.10: the natural spawner's creature kinds. A class rather than an enum, so that Forge's
// EnumHelper can add kinds on this Java.
package net.minecraft.entity;

import net.minecraft.block.material.Material;
import net.minecraft.entity.monster.IMob;
import net.minecraft.entity.passive.EntityAmbientCreature;
import net.minecraft.entity.passive.EntityAnimal;
import net.minecraft.entity.passive.EntityWaterMob;

import java.util.ArrayList;
import java.util.List;

public final class EnumCreatureType {
    private static final List<EnumCreatureType> VALUES = new ArrayList<>();

    public static final EnumCreatureType monster = new EnumCreatureType("monster", IMob.class, 70, Material.field_151579_a, false, false);
    public static final EnumCreatureType creature = new EnumCreatureType("creature", EntityAnimal.class, 10, Material.field_151579_a, true, true);
    public static final EnumCreatureType ambient = new EnumCreatureType("ambient", EntityAmbientCreature.class, 15, Material.field_151579_a, true, false);
    public static final EnumCreatureType waterCreature = new EnumCreatureType("waterCreature", EntityWaterMob.class, 5, Material.field_151586_h, true, false);

    private final String name;
    private final Class<?> creatureClass;
    private final int maxNumberOfCreature;
    private final Material creatureMaterial;
    private final boolean isPeacefulCreature;
    private final boolean isAnimal;

    /**
     * Unlike the vanilla enum, whose set of kinds is fixed, any instance built through this public
     * constructor joins what values() returns, and there is no ordinal() or valueOf().
     */
    public EnumCreatureType(String name, Class<?> creatureClass, int maxNumberOfCreature, Material material, boolean peaceful, boolean animal) {
        this.name = name;
        this.creatureClass = creatureClass;
        this.maxNumberOfCreature = maxNumberOfCreature;
        this.creatureMaterial = material;
        this.isPeacefulCreature = peaceful;
        this.isAnimal = animal;
        VALUES.add(this);
    }

    public static EnumCreatureType[] values() {
        return VALUES.toArray(new EnumCreatureType[0]);
    }

    public String name() {
        return name;
    }

    public Class<?> func_75598_a() {
        return creatureClass;
    }

    public int func_75601_b() {
        return maxNumberOfCreature;
    }

    public boolean func_75599_d() {
        return isPeacefulCreature;
    }

    public boolean func_82705_e() {
        return isAnimal;
    }

    public Material creatureMaterial() {
        return creatureMaterial;
    }

    @Override
    public String toString() {
        return name;
    }
}
