// Stand-in for Minecraft 1.7.10's client: one cube of a model part, by its two corners (its quads are not rebuilt).
package net.minecraft.client.model;

public class ModelBox {
    public final float field_78252_a;
    public final float field_78250_b;
    public final float field_78251_c;
    public final float field_78248_d;
    public final float field_78249_e;
    public final float field_78246_f;

    public ModelBox(ModelRenderer part, int textureX, int textureY, float x, float y, float z, int width, int height, int depth, float inflate) {
        field_78252_a = x;
        field_78250_b = y;
        field_78251_c = z;
        field_78248_d = x + width;
        field_78249_e = y + height;
        field_78246_f = z + depth;
    }
}
