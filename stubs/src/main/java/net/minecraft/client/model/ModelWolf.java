// Stand-in for Minecraft 1.7.10's client: the wolf's model (a plain head, body and four legs here).
package net.minecraft.client.model;

public class ModelWolf extends ModelBase {
    public ModelWolf() {
        new ModelRenderer(this, 0, 0).func_78789_a(-3.0F, -3.0F, -2.0F, 6, 6, 4);
        new ModelRenderer(this, 18, 14).func_78789_a(-4.0F, -2.0F, -3.0F, 6, 9, 6);
        for (int leg = 0; leg < 4; leg++)
            new ModelRenderer(this, 0, 18).func_78789_a(-1.0F, 0.0F, -1.0F, 2, 8, 2);
    }
}
