// Stand-in for Minecraft 1.7.10's client: the ocelot's model (a plain head, body and four legs here).
package net.minecraft.client.model;

public class ModelOcelot extends ModelBase {
    public ModelOcelot() {
        new ModelRenderer(this, 0, 0).func_78789_a(-2.5F, -2.0F, -3.0F, 5, 4, 5);
        new ModelRenderer(this, 20, 0).func_78789_a(-2.0F, 3.0F, -8.0F, 4, 16, 6);
        for (int leg = 0; leg < 4; leg++)
            new ModelRenderer(this, 8, 13).func_78789_a(-1.0F, 0.0F, 1.0F, 2, 6, 2);
    }
}
