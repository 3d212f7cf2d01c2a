/*
 * A fish whose variant is an int of packed bit fields, chosen when it first spawns and shared by
 * the fish that receive the same group data.
 */
package fenvavel.etfuturum.entities;

import net.minecraft.entity.IEntityLivingData;
import net.minecraft.world.World;

public class EntityTropicalFish extends EntityFish {
    /**
     * With probability 0.9 one of these preset values is used; each still goes through the mask in
     * setVariant.
     */
    private static final int[] COMMON = {65536, 459008, 917504, 918273, 918529, 16778497, 67110144, 67371009, 67764993, 101253888, 117441025, 117441793, 117506305, 117899265, 118161664, 185008129, 234882305, 235340288, 235601920, 251658496, 264438017, 50660352};

    public EntityTropicalFish(World world) {
        super(world);
        this.func_70105_a(0.5F, 0.4F);
    }

    public int fishType() {
        return 2;
    }

    public IEntityLivingData func_110161_a(IEntityLivingData data) {
        super.func_110161_a(data);
        // The first fish in a group picks a variant and returns a School holding it; later fish
        // handed that School copy it.
        if (data instanceof School) {
            School school = (School) data;
            this.setVariant(school.variant);
        } else {
            // The random branch draws size 0-1, pattern 0-5 and two colours 0-15, for example 1 |
            // 3 << 8 | 4 << 16 | 9 << 24.
            this.setVariant(this.field_70146_Z.nextFloat() < 0.9F ? COMMON[this.field_70146_Z.nextInt(COMMON.length)] : this.field_70146_Z.nextInt(2) | this.field_70146_Z.nextInt(6) << 8 | this.field_70146_Z.nextInt(16) << 16 | this.field_70146_Z.nextInt(16) << 24);
            data = new School(this.getVariant());
        }

        return data;
    }

    // Bits: 0 = size, 8-15 = pattern (max 5), 16-19 = base colour, 24-27 = pattern colour
    public void setVariant(int variant) {
        // Other bits are dropped and the pattern is capped, so a pattern field of 9 becomes 5.
        super.setVariant((variant & 1) | (Math.min(5, (variant >>> 8) & 255) << 8) | (variant & 0xf0f0000));
    }

    /**
     * Carries one variant between the spawns of a group; only func_110161_a creates and reads it.
     */
    private static class School implements IEntityLivingData {
        final int variant;

        School(int variant) {
            this.variant = variant;
        }
    }
}
