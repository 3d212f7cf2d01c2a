// Stand-in for Minecraft 1.7.10: breeding. An animal in love finds one of its kind in love within 8 blocks; after 60
// ticks together the pair has a child (none when the animal makes none), both wait 6000 ticks and lose their love.
package net.minecraft.entity.ai;

import net.minecraft.entity.EntityAgeable;
import net.minecraft.entity.passive.EntityAnimal;

public class EntityAIMate extends EntityAIBase {
    private final EntityAnimal animal;
    private EntityAnimal mate;
    private int spawnBabyDelay;

    /**
     * Speed is unused: unlike vanilla, the animal never walks to its mate.
     */
    public EntityAIMate(EntityAnimal animal, double speed) {
        this.animal = animal;
        func_75248_a(3);
    }

    @Override
    public boolean func_75250_a() {
        if (!animal.func_70880_s())
            return false;
        mate = null;
        double best = Double.MAX_VALUE;
        for (Object object : animal.field_70170_p.func_72872_a(animal.getClass(), animal.field_70121_D.func_72314_b(8.0D, 8.0D, 8.0D))) {
            EntityAnimal other = (EntityAnimal) object;
            if (animal.func_70878_b(other) && animal.func_70068_e(other) < best) {
                mate = other;
                best = animal.func_70068_e(other);
            }
        }
        return mate != null;
    }

    @Override
    public boolean func_75253_b() {
        return mate.func_70089_S() && mate.func_70880_s() && spawnBabyDelay < 60;
    }

    @Override
    public void func_75251_c() {
        mate = null;
        spawnBabyDelay = 0;
    }

    @Override
    public void func_75246_d() {
        if (++spawnBabyDelay >= 60 && animal.func_70068_e(mate) < 9.0D)
            spawnBaby();
    }

    private void spawnBaby() {
        EntityAgeable child = animal.func_90011_a(mate);
        if (child == null)
            return;
        animal.func_70873_a(6000);
        mate.func_70873_a(6000);
        animal.func_70875_t();
        mate.func_70875_t();
        child.func_70873_a(-24000);
        child.func_70012_b(animal.field_70165_t, animal.field_70163_u, animal.field_70161_v, 0.0F, 0.0F);
        // Vanilla can also spawn an experience orb here.
        animal.field_70170_p.func_72838_d(child);
    }
}
