/*
 * Draws piglin, hoglin, creaking and strider models through one renderer, with the model chosen by
 * an integer kind. The texture is fixed per instance except for a cold strider. A saddled strider
 * gets a saddle layer on pass 0, and only piglins draw a held item.
 */
package fenvavel.etfuturum.client.renderer.entity;

import fenvavel.etfuturum.client.model.ModelModernMob;
import fenvavel.etfuturum.entities.EntityPiglin;
import fenvavel.etfuturum.entities.EntityStrider;

import net.minecraft.client.renderer.entity.RenderLiving;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.item.ItemStack;
import net.minecraft.util.ResourceLocation;

import org.lwjgl.opengl.GL11;

/**
 * Shared renderer for the Nether group: each instance binds a model kind
 * and a texture to a {@link ModelModernMob}.
 */
public class NetherMobRenderer extends RenderLiving {

    /** Texture path under assets/etfuturum/textures/entity/. */
    private static ResourceLocation texture(String name) {
        return new ResourceLocation("etfuturum", "textures/entity/" + name + ".png");
    }

    private final ResourceLocation texture;
    /**
     * A field initializer runs after the super call, so it reads the model built in that call.
     */
    private final ModelModernMob model = (ModelModernMob) this.field_77045_g;
    private static final ResourceLocation COLD = texture("strider_cold");
    private static final ResourceLocation SADDLE = texture("strider_saddle");

    /** kind: 0 piglin, 1 hoglin, 3 creaking, anything else strider. */
    public NetherMobRenderer(int kind, String texture) {
        // Kind 2 and any value other than 0, 1 or 3 give the strider model, and every kind gets a
        // shadow size of 0.6.
        super(new ModelModernMob(kind == 0 ? "piglin" : kind == 1 ? "hoglin" : kind == 3 ? "creaking" : "strider"), 0.6F);
        this.texture = texture(texture);
        // Sets the pass model once to the body model, so the saddle layer reuses the strider's
        // shape.
        func_77042_a(this.field_77045_g);
    }

    @Override
    protected ResourceLocation func_110775_a(Entity entity) {
        if (entity instanceof EntityStrider && ((EntityStrider) entity).isCold()) {
            return COLD;
        }
        return this.texture;
    }

    @Override
    protected int func_77032_a(EntityLivingBase entity, int pass, float partial) {
        // Only a saddled strider draws a layer, on pass 0; every other case returns -1.
        if (pass == 0 && entity instanceof EntityStrider && ((EntityStrider) entity).isSaddled()) {
            func_110776_a(SADDLE);
            GL11.glColor4f(1F, 1F, 1F, 1F);
            return 1;
        }
        return -1;
    }

    @Override
    protected void func_77029_c(EntityLivingBase entity, float partial) {
        ItemStack held = entity.func_70694_bm();
        if (!(entity instanceof EntityPiglin) || held == null) return;
        GL11.glPushMatrix();
        // A piglin for which func_70631_g_ is true is shrunk to half size and raised 0.75 before
        // the arm pose, so the item shrinks with it.
        if (entity.func_70631_g_()) {
            GL11.glTranslatef(0F, 0.75F, 0F);
            GL11.glScalef(0.5F, 0.5F, 0.5F);
        }
        this.model.poseArm(0.0625F);
        GL11.glTranslatef(-0.05F, 0.5F, -0.1F);
        GL11.glRotatef(-90F, 1F, 0F, 0F);
        GL11.glScalef(0.65F, 0.65F, 0.65F);
        field_76990_c.field_78721_f.func_78443_a(entity, held, 0);
        GL11.glPopMatrix();
    }
}
