// Stand-in for Minecraft 1.7.10: an axis-aligned box.
package net.minecraft.util;

public class AxisAlignedBB {
    public double field_72340_a;
    public double field_72338_b;
    public double field_72339_c;
    public double field_72336_d;
    public double field_72337_e;
    public double field_72334_f;

    protected AxisAlignedBB(double minX, double minY, double minZ, double maxX, double maxY, double maxZ) {
        field_72340_a = minX;
        field_72338_b = minY;
        field_72339_c = minZ;
        field_72336_d = maxX;
        field_72337_e = maxY;
        field_72334_f = maxZ;
    }

    public static AxisAlignedBB func_72330_a(double minX, double minY, double minZ, double maxX, double maxY, double maxZ) {
        return new AxisAlignedBB(minX, minY, minZ, maxX, maxY, maxZ);
    }

    public AxisAlignedBB func_72324_b(double minX, double minY, double minZ, double maxX, double maxY, double maxZ) {
        field_72340_a = minX;
        field_72338_b = minY;
        field_72339_c = minZ;
        field_72336_d = maxX;
        field_72337_e = maxY;
        field_72334_f = maxZ;
        return this;
    }

    public AxisAlignedBB func_72314_b(double x, double y, double z) {
        return func_72330_a(field_72340_a - x, field_72338_b - y, field_72339_c - z, field_72336_d + x, field_72337_e + y, field_72334_f + z);
    }

    public AxisAlignedBB func_72317_d(double x, double y, double z) {
        field_72340_a += x;
        field_72338_b += y;
        field_72339_c += z;
        field_72336_d += x;
        field_72337_e += y;
        field_72334_f += z;
        return this;
    }

    public boolean func_72326_a(AxisAlignedBB other) {
        return other.field_72336_d > field_72340_a && other.field_72340_a < field_72336_d && other.field_72337_e > field_72338_b && other.field_72338_b < field_72337_e && other.field_72334_f > field_72339_c && other.field_72339_c < field_72334_f;
    }

    /** A copy stretched by the amounts on the side each one points to. */
    public AxisAlignedBB func_72321_a(double x, double y, double z) {
        return func_72330_a(field_72340_a + Math.min(x, 0), field_72338_b + Math.min(y, 0), field_72339_c + Math.min(z, 0),
                field_72336_d + Math.max(x, 0), field_72337_e + Math.max(y, 0), field_72334_f + Math.max(z, 0));
    }

    /** How far a box may move along x before it meets this one. */
    public double func_72316_a(AxisAlignedBB other, double offset) {
        if (other.field_72337_e <= field_72338_b || other.field_72338_b >= field_72337_e || other.field_72334_f <= field_72339_c || other.field_72339_c >= field_72334_f)
            return offset;
        if (offset > 0 && other.field_72336_d <= field_72340_a)
            return Math.min(offset, field_72340_a - other.field_72336_d);
        if (offset < 0 && other.field_72340_a >= field_72336_d)
            return Math.max(offset, field_72336_d - other.field_72340_a);
        return offset;
    }

    public double func_72323_b(AxisAlignedBB other, double offset) {
        if (other.field_72336_d <= field_72340_a || other.field_72340_a >= field_72336_d || other.field_72334_f <= field_72339_c || other.field_72339_c >= field_72334_f)
            return offset;
        if (offset > 0 && other.field_72337_e <= field_72338_b)
            return Math.min(offset, field_72338_b - other.field_72337_e);
        if (offset < 0 && other.field_72338_b >= field_72337_e)
            return Math.max(offset, field_72337_e - other.field_72338_b);
        return offset;
    }

    public double func_72322_c(AxisAlignedBB other, double offset) {
        if (other.field_72336_d <= field_72340_a || other.field_72340_a >= field_72336_d || other.field_72337_e <= field_72338_b || other.field_72338_b >= field_72337_e)
            return offset;
        if (offset > 0 && other.field_72334_f <= field_72339_c)
            return Math.min(offset, field_72339_c - other.field_72334_f);
        if (offset < 0 && other.field_72339_c >= field_72334_f)
            return Math.max(offset, field_72334_f - other.field_72339_c);
        return offset;
    }

    /** Where the segment first enters this box, or null when it misses. */
    public MovingObjectPosition func_72327_a(Vec3 from, Vec3 to) {
        double enter = 0.0D, leave = 1.0D;
        double[] start = {from.field_72450_a, from.field_72448_b, from.field_72449_c};
        double[] delta = {to.field_72450_a - from.field_72450_a, to.field_72448_b - from.field_72448_b, to.field_72449_c - from.field_72449_c};
        double[] min = {field_72340_a, field_72338_b, field_72339_c};
        double[] max = {field_72336_d, field_72337_e, field_72334_f};
        for (int axis = 0; axis < 3; axis++) {
            if (Math.abs(delta[axis]) < 1.0E-9D) {
                if (start[axis] < min[axis] || start[axis] > max[axis])
                    return null;
                continue;
            }
            double near = (min[axis] - start[axis]) / delta[axis];
            double far = (max[axis] - start[axis]) / delta[axis];
            enter = Math.max(enter, Math.min(near, far));
            leave = Math.min(leave, Math.max(near, far));
            if (enter > leave)
                return null;
        }
        // The side is always -1 here, while the real method reports which face the segment
        // crosses, 0 to 5; a segment starting inside the box also gives its own start point here,
        // where the real method gives the point at which it leaves.
        return new MovingObjectPosition(0, 0, 0, -1, Vec3.func_72443_a(start[0] + delta[0] * enter, start[1] + delta[1] * enter, start[2] + delta[2] * enter));
    }
}
