// Stand-in for Minecraft 1.7.10's client: a two-legged model of a head, body, two arms and two legs.
package net.minecraft.client.model;

public class ModelBiped extends ModelBase {
    public ModelRenderer field_78116_c;
    public ModelRenderer field_78115_e;
    public ModelRenderer field_78112_f;
    public ModelRenderer field_78113_g;
    public ModelRenderer field_78123_h;
    public ModelRenderer field_78124_i;

    public ModelBiped() {
        this(0.0F);
    }

    public ModelBiped(float inflate) {
        this(inflate, 0.0F, 64, 32);
    }

    public ModelBiped(float inflate, float offsetY, int textureWidth, int textureHeight) {
        field_78090_t = textureWidth;
        field_78089_u = textureHeight;
        field_78116_c = part(0, 0, -4, -8, -4, 8, 8, 8, inflate, 0, offsetY, 0);
        field_78115_e = part(16, 16, -4, 0, -2, 8, 12, 4, inflate, 0, offsetY, 0);
        field_78112_f = part(40, 16, -3, -2, -2, 4, 12, 4, inflate, -5, 2 + offsetY, 0);
        field_78113_g = part(40, 16, -1, -2, -2, 4, 12, 4, inflate, 5, 2 + offsetY, 0);
        field_78123_h = part(0, 16, -2, 0, -2, 4, 12, 4, inflate, -1.9F, 12 + offsetY, 0);
        field_78124_i = part(0, 16, -2, 0, -2, 4, 12, 4, inflate, 1.9F, 12 + offsetY, 0);
    }

    private ModelRenderer part(int u, int v, float x, float y, float z, int width, int height, int depth, float inflate, float pointX, float pointY, float pointZ) {
        ModelRenderer part = new ModelRenderer(this, u, v);
        part.func_78790_a(x, y, z, width, height, depth, inflate);
        part.func_78793_a(pointX, pointY, pointZ);
        return part;
    }
}
