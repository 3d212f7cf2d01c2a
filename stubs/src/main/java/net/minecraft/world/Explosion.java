// Stand-in for Minecraft 1.7.10: an explosion at a point, with the entity that caused it.
package net.minecraft.world;

import net.minecraft.entity.Entity;

public class Explosion {
    public double field_77284_b;
    public double field_77285_c;
    public double field_77282_d;
    public Entity field_77283_e;
    public float field_77280_f;

    /**
     * Ignores the world, which Minecraft's Explosion keeps.
     */
    public Explosion(World world, Entity exploder, double x, double y, double z, float size) {
        field_77283_e = exploder;
        field_77284_b = x;
        field_77285_c = y;
        field_77282_d = z;
        field_77280_f = size;
    }
}
