// Stand-in for Minecraft 1.7.10: the client's vertex buffer; it only counts what it is given, nothing is drawn.
package net.minecraft.client.renderer;

public class Tessellator {
    public static final Tessellator field_78398_a = new Tessellator();
    public int field_78406_i;

    public void func_78382_b() {
        // No check here. The host's throws when drawing has already started.
        field_78406_i = 0;
    }

    public int func_78381_a() {
        int drawn = field_78406_i;
        field_78406_i = 0;
        return drawn;
    }

    public void func_78374_a(double x, double y, double z, double u, double v) {
        field_78406_i++;
    }

    public void func_78375_b(float x, float y, float z) {
    }

    public void func_78370_a(int red, int green, int blue, int alpha) {
    }

    public void func_78377_a(double x, double y, double z) {
        field_78406_i++;
    }

    public void func_78373_b(double x, double y, double z) {
    }
}
