/*
 * Draws frogs and tadpoles with one box model built in code. The constructor flag picks either a
 * single tadpole box or a frog body with two legs and two eyes attached. Frogs take their texture
 * from their variant, and anything else gets the tadpole texture.
 */
package fenvavel.etfuturum.client.renderer.entity;

import fenvavel.etfuturum.entities.EntityFrog;

import net.minecraft.client.model.ModelBase;
import net.minecraft.client.model.ModelRenderer;
import net.minecraft.client.renderer.entity.RenderLiving;
import net.minecraft.entity.Entity;
import net.minecraft.util.ResourceLocation;

public class AmphibianRenderer extends RenderLiving {
    private static ResourceLocation texture(String name) {
        return new ResourceLocation("etfuturum", "textures/entity/" + name + ".png");
    }

    /**
     * Indexed by EntityFrog.getVariant(), so variants must be 0 to 2, in the order temperate,
     * warm, cold.
     */
    private static final ResourceLocation[] FROGS = { texture("temperate_frog"), texture("warm_frog"), texture("cold_frog") };
    private static final ResourceLocation TADPOLE = texture("tadpole");

    public AmphibianRenderer(boolean tadpole) {
        super(new Model(tadpole), 0.3F);
    }

    @Override
    protected ResourceLocation func_110775_a(Entity entity) {
        // Any entity that is not an EntityFrog, tadpoles included, uses TADPOLE.
        return entity instanceof EntityFrog ? FROGS[((EntityFrog) entity).getVariant()] : TADPOLE;
    }

    private static class Model extends ModelBase {
        private final ModelRenderer body;

        Model(boolean tadpole) {
            this.field_78090_t = 48;
            this.field_78089_u = 48;
            body = new ModelRenderer(this, 3, 1);
            // The tadpole box is 3x3x6 and the frog box is 7x5x9. The x offsets of -1.5 and -3.5
            // are half the widths, so both are centred on x.
            body.func_78789_a(tadpole ? -1.5F : -3.5F, tadpole ? -3.0F : -5.0F, tadpole ? -3.0F : -4.0F, tadpole ? 3 : 7, tadpole ? 3 : 5, tadpole ? 6 : 9);
            body.func_78793_a(0F, 24F, 0F);
            if (!tadpole) {
                for (int side : new int[] { -1, 1 }) {
                    // Side -1 puts the leg at x -6..-2 and the eye at -3..-1. Side 1 mirrors these
                    // to 2..6 and 1..3. As children of body, they turn with it.
                    ModelRenderer leg = new ModelRenderer(this, 0, 20); leg.func_78789_a(side * 4 - 2, -2F, 1F, 4, 2, 6); body.func_78792_a(leg);
                    ModelRenderer eye = new ModelRenderer(this, 0, 0); eye.func_78789_a(side * 2 - 1, -7F, -3F, 2, 2, 3); body.func_78792_a(eye);
                }
            }
        }

        @Override
        public void func_78088_a(Entity entity, float swing, float amount, float age, float yaw, float pitch, float scale) {
            // Yaw arrives in degrees and is turned into radians for the body's Y rotation. Limb
            // swing is ignored, and the children follow the body.
            body.field_78796_g = yaw * (float) Math.PI / 180F;
            body.func_78785_a(scale);
        }
    }
}
