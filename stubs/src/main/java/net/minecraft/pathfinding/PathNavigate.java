// Stand-in for Minecraft 1.7.10: a mob's path navigator; there is no pathfinding here, so it goes nowhere.
package net.minecraft.pathfinding;

import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLiving;
import net.minecraft.world.World;

public class PathNavigate {
    public PathNavigate(EntityLiving entity, World world) {
    }

    public boolean func_75492_a(double x, double y, double z, double speed) {
        return false;
    }

    public boolean func_75497_a(Entity entity, double speed) {
        return false;
    }

    public void func_75499_g() {
    }

    public boolean func_75500_f() {
        return true;
    }

    public PathEntity func_75505_d() {
        return null;
    }

    public void func_75491_a(boolean avoidsWater) {
    }

    public void func_75498_b(boolean breakDoors) {
    }

}
