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

    /**
     * Vanilla also builds a headwear layer over the head and mirrors the left arm and left leg
     * textures, but this stub does neither.
     */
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

    /** Poses the parts for the entity, then draws them (drawing is GL's work and is not rebuilt). */
    @Override
    public void func_78088_a(net.minecraft.entity.Entity entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, float scale) {
        func_78087_a(limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch, scale, entity);
    }

    /** Turns the head to the look and swings the arms and legs with the walk. */
    @Override
    public void func_78087_a(float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, float scale, net.minecraft.entity.Entity entity) {
        // This stub ignores ageInTicks, scale and the entity, so unlike vanilla there is no idle
        // arm sway, attack swing, or sneaking, riding, held-item or bow pose.
        field_78116_c.field_78796_g = netHeadYaw / (180F / (float) Math.PI);
        field_78116_c.field_78795_f = headPitch / (180F / (float) Math.PI);
        field_78112_f.field_78795_f = (float) Math.cos(limbSwing * 0.6662F + Math.PI) * 2.0F * limbSwingAmount * 0.5F;
        field_78113_g.field_78795_f = (float) Math.cos(limbSwing * 0.6662F) * 2.0F * limbSwingAmount * 0.5F;
        field_78123_h.field_78795_f = (float) Math.cos(limbSwing * 0.6662F) * 1.4F * limbSwingAmount;
        field_78124_i.field_78795_f = (float) Math.cos(limbSwing * 0.6662F + Math.PI) * 1.4F * limbSwingAmount;
    }

    private ModelRenderer part(int u, int v, float x, float y, float z, int width, int height, int depth, float inflate, float pointX, float pointY, float pointZ) {
        ModelRenderer part = new ModelRenderer(this, u, v);
        part.func_78790_a(x, y, z, width, height, depth, inflate);
        part.func_78793_a(pointX, pointY, pointZ);
        return part;
    }
}
