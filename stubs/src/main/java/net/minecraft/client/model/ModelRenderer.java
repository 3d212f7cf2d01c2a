// Stand-in for Minecraft 1.7.10's client: one part of a model: its cubes, rotation point, angles and child parts.
// Drawing (display lists through GL) is not rebuilt: render and postRender do nothing here.
package net.minecraft.client.model;

import java.util.ArrayList;
import java.util.List;

public class ModelRenderer {
    public float field_78800_c;
    public float field_78797_d;
    public float field_78798_e;
    public float field_78795_f;
    public float field_78796_g;
    public float field_78808_h;
    public boolean field_78809_i;
    public boolean field_78806_j = true;
    public List<ModelBox> field_78804_l = new ArrayList<>();
    public List<ModelRenderer> field_78805_m;
    private int textureOffsetX;
    private int textureOffsetY;

    /**
     * Unlike the game's part, this one does not take the model's texture width and height; it only
     * joins the model's list of parts.
     */
    public ModelRenderer(ModelBase model) {
        model.field_78092_r.add(this);
    }

    public ModelRenderer(ModelBase model, int textureX, int textureY) {
        this(model);
        func_78784_a(textureX, textureY);
    }

    public ModelRenderer func_78784_a(int textureX, int textureY) {
        textureOffsetX = textureX;
        textureOffsetY = textureY;
        return this;
    }

    public void func_78793_a(float x, float y, float z) {
        field_78800_c = x;
        field_78797_d = y;
        field_78798_e = z;
    }

    public ModelRenderer func_78789_a(float x, float y, float z, int width, int height, int depth) {
        func_78790_a(x, y, z, width, height, depth, 0.0F);
        return this;
    }

    public void func_78790_a(float x, float y, float z, int width, int height, int depth, float inflate) {
        field_78804_l.add(new ModelBox(this, textureOffsetX, textureOffsetY, x, y, z, width, height, depth, inflate));
    }

    public void func_78792_a(ModelRenderer child) {
        if (field_78805_m == null)
            field_78805_m = new ArrayList<>();
        field_78805_m.add(child);
    }

    public void func_78785_a(float scale) {
    }

    public void func_78794_c(float scale) {
    }
}
