/*
 * Serves several aquatic mobs from one class, with kind choosing the starting model, the default
 * texture and, for kinds 2 and 10, a set of models to swap between. Before each draw, func_76986_a
 * picks the active model for pufferfish by puff state and for tropical fish by shape bit, and sets
 * it as the render-pass model too. A tropical fish packs everything into one variant int: bit 0 is
 * the shape, bits 8-15 the pattern, the low four bits of bits 16 and up the body dye, and the low
 * four bits of bits 24 and up the pattern dye. The body is tinted during model rendering and the
 * pattern is drawn as an extra pass. The remaining hooks apply size scaling and tip fish on their
 * side out of water.
 */
package fenvavel.etfuturum.client.renderer.entity;

import fenvavel.etfuturum.client.model.ModelAquaticMob;
import fenvavel.etfuturum.entities.EntityAxolotl;
import fenvavel.etfuturum.entities.EntityFish;
import fenvavel.etfuturum.entities.EntityPufferfish;
import fenvavel.etfuturum.entities.EntitySalmon;
import fenvavel.etfuturum.entities.EntityTropicalFish;
import fenvavel.etfuturum.entities.EntityTurtle;

import net.minecraft.client.model.ModelBase;
import net.minecraft.client.renderer.entity.RenderLiving;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLiving;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.passive.EntitySheep;
import net.minecraft.util.ResourceLocation;

import org.lwjgl.opengl.GL11;

public class AquaticMobRenderer extends RenderLiving {
    private static ResourceLocation texture(String path) { return new ResourceLocation("etfuturum", "textures/entity/" + path + ".png"); }
    private final int kind;
    private final ModelBase[] models;
    private static final ResourceLocation COD = texture("fish/cod");
    private static final ResourceLocation SALMON = texture("fish/salmon");
    private static final ResourceLocation PUFFER = texture("fish/pufferfish");
    private static final ResourceLocation DOLPHIN = texture("dolphin");
    private static final ResourceLocation TURTLE = texture("turtle/big_sea_turtle");
    private static final ResourceLocation[] TROPICAL = { texture("fish/tropical_a"), texture("fish/tropical_b") };
    private static final ResourceLocation[][] PATTERNS = new ResourceLocation[2][6];
    private static final ResourceLocation[] AXOLOTLS = { texture("axolotl/axolotl_lucy"), texture("axolotl/axolotl_wild"), texture("axolotl/axolotl_gold"), texture("axolotl/axolotl_cyan"), texture("axolotl/axolotl_blue") };
    static { for (int shape = 0; shape < 2; shape++) for (int pattern = 0; pattern < 6; pattern++) PATTERNS[shape][pattern] = texture("fish/tropical_" + (shape == 0 ? "a" : "b") + "_pattern_" + (pattern + 1)); }

    public AquaticMobRenderer(int kind) {
        // Kind 10 (pufferfish, given its PUFFER texture) starts with ModelAquaticMob(4), and every
        // other kind uses its own number.
        super(new ModelAquaticMob(kind == 10 ? 4 : kind), 0.25F);
        this.kind = kind;
        // Pufferfish index models by puff state 0..2, which gives models 4, 5 and 6. Kind 2 holds
        // models 2 and 3, chosen by the tropical shape bit.
        models = kind == 10 ? new ModelBase[] { field_77045_g, new ModelAquaticMob(5), new ModelAquaticMob(6) } : kind == 2 ? new ModelBase[] { field_77045_g, new ModelAquaticMob(3) } : new ModelBase[] { field_77045_g };
    }

    @Override public void func_76986_a(EntityLiving entity, double x, double y, double z, float yaw, float partial) {
        // One renderer instance draws every entity of its kind, so the active model is reassigned
        // on each call, and func_77042_a gives the pattern pass the same shape.
        if (entity instanceof EntityPufferfish) field_77045_g = models[((EntityPufferfish) entity).getPuffState()];
        else if (entity instanceof EntityTropicalFish) field_77045_g = models[((EntityTropicalFish) entity).getVariant() & 1];
        func_77042_a(field_77045_g);
        super.func_76986_a(entity, x, y, z, yaw, partial);
    }

    @Override protected ResourceLocation func_110775_a(Entity entity) {
        // The tropical fish and axolotl checks come before the switch, so their textures apply
        // whatever kind is.
        if (entity instanceof EntityTropicalFish) return TROPICAL[((EntityTropicalFish) entity).getVariant() & 1];
        if (entity instanceof EntityAxolotl) return AXOLOTLS[((EntityAxolotl) entity).getVariant()];
        switch (kind) {
            case 1: return SALMON;
            case 7: return DOLPHIN;
            case 9: return TURTLE;
            case 10: return PUFFER;
            default: return COD;
        }
    }

    private static void color(int dye) {
        // dye & 15 keeps the index within EntitySheep's 16-entry colour table.
        float[] color = EntitySheep.field_70898_d[dye & 15]; GL11.glColor4f(color[0], color[1], color[2], 1F);
    }

    @Override protected void func_77036_a(EntityLivingBase entity, float swing, float amount, float age, float yaw, float pitch, float scale) {
        // The body is tinted before drawing, and the finally block resets to white so the tint
        // cannot carry over to later draws even if drawing throws.
        if (entity instanceof EntityTropicalFish) color(((EntityTropicalFish) entity).getVariant() >>> 16);
        try {
            super.func_77036_a(entity, swing, amount, age, yaw, pitch, scale);
        } finally {
            GL11.glColor4f(1F, 1F, 1F, 1F);
        }
    }

    @Override protected int func_77032_a(EntityLivingBase entity, int pass, float partial) {
        // Returning 1 asks RenderLiving to draw the pass model with the bound pattern texture, and
        // -1 ends the passes.
        if (pass == 0 && entity instanceof EntityTropicalFish) {
            EntityTropicalFish fish = (EntityTropicalFish) entity;
            // Variant 0x0A020301 gives shape 1, pattern (0x0A0203 & 255) = 3 so the texture
            // tropical_b_pattern_4, body dye 0x0A02 & 15 = 2, and pattern dye 0x0A & 15 = 10. The
            // pattern must be 0..5 to fit the six entries.
            func_110776_a(PATTERNS[fish.getVariant() & 1][(fish.getVariant() >>> 8) & 255]);
            color(fish.getVariant() >>> 24);
            return 1;
        }
        GL11.glColor4f(1F, 1F, 1F, 1F);
        return -1;
    }

    @Override protected void func_77041_b(EntityLivingBase entity, float partial) {
        // Baby turtles draw at 0.3, other babies at 0.5, and adults at 1.
        float scale = entity.func_70631_g_() ? (entity instanceof EntityTurtle ? 0.3F : 0.5F) : 1.0F;
        // Salmon variant 0 halves the size and variant 2 enlarges it by 1.5, so a baby salmon of
        // variant 2 ends at 0.5 * 1.5 = 0.75.
        if (entity instanceof EntitySalmon) scale *= ((EntitySalmon) entity).getVariant() == 0 ? 0.5F : ((EntitySalmon) entity).getVariant() == 2 ? 1.5F : 1.0F;
        GL11.glScalef(scale, scale, scale);
    }

    @Override protected void func_77043_a(EntityLivingBase entity, float age, float yaw, float partial) {
        super.func_77043_a(entity, age, yaw, partial);
        // A fish that is not in water is turned 90 degrees about Z and nudged, so it lies on its
        // side.
        if (entity instanceof EntityFish && !entity.func_70090_H()) {
            GL11.glTranslatef(0.15F, 0.1F, 0F);
            GL11.glRotatef(90F, 0F, 0F, 1F);
        }
    }
}
