/*
 * Piglin variant whose isBrute() is true, which disables bartering, crossbow and baby spawn rolls,
 * gold-armor leniency and hoglin targeting, and selects the higher attribute values, a different
 * held item and its own sounds.
 */
package fenvavel.etfuturum.entities;

import net.minecraft.world.World;

public class EntityPiglinBrute extends EntityPiglin {
    public EntityPiglinBrute(World world) {
        super(world);
        func_110163_bv();
    }

    @Override
    public boolean isBrute() {
        return true;
    }

    @Override
    protected String func_70639_aQ() {
        return "minecraft_1.21.11:entity.piglin_brute.ambient";
    }

    @Override
    protected String func_70621_aR() {
        return "minecraft_1.21.11:entity.piglin_brute.hurt";
    }

    @Override
    protected String func_70673_aS() {
        return "minecraft_1.21.11:entity.piglin_brute.death";
    }
}
