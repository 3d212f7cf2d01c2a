/*
 * Takes over Forge's equipped and first-person drawing of the crossbow, and also serves callers
 * that draw it in a holder's hand through renderModernHand. Both paths lead to render, which picks
 * an icon based on the holder. It then stacks GL transforms that depend on view and path, draws
 * the icon as an extruded item and adds a two-layer glint when the stack has an effect. All GL
 * attribute and matrix changes are pushed first and popped in finally blocks, so the caller's
 * state comes back even if drawing throws.
 */
package fenvavel.etfuturum.client.renderer.item;

import fenvavel.etfuturum.entities.EntityPillager;
import fenvavel.etfuturum.items.ItemCrossbow;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.ItemRenderer;
import net.minecraft.client.renderer.Tessellator;
import net.minecraft.client.renderer.texture.TextureMap;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.util.IIcon;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.client.IItemRenderer;

import org.lwjgl.opengl.GL11;
import org.lwjgl.opengl.GL12;

public final class ItemCrossbowRenderer implements IItemRenderer {
	@Override
	public boolean handleRenderType(ItemStack item, ItemRenderType type) {
		// Any other render type returns false, leaving it to Forge's default item drawing.
		return type == ItemRenderType.EQUIPPED || type == ItemRenderType.EQUIPPED_FIRST_PERSON;
	}

	@Override
	public boolean shouldUseRenderHelper(ItemRenderType type, ItemStack item, ItemRendererHelper helper) {
		// EQUIPPED_BLOCK is accepted for every type, while BLOCK_3D is accepted only for EQUIPPED.
		return helper == ItemRendererHelper.EQUIPPED_BLOCK || (type == ItemRenderType.EQUIPPED && helper == ItemRendererHelper.BLOCK_3D);
	}

	@Override
	public void renderItem(ItemRenderType type, ItemStack item, Object... data) {
		// Uses data[1] as the holder when it is a living entity, and otherwise falls back to
		// field_71439_g of the Minecraft instance.
		EntityLivingBase handItem = data.length > 1 && data[1] instanceof EntityLivingBase ? (EntityLivingBase) data[1] : Minecraft.func_71410_x().field_71439_g;
		// The Forge path always passes scaleJunk as true, which adds the 0.5 offset and the
		// mirrored third-person scale.
		render(item, handItem, type == ItemRenderType.EQUIPPED_FIRST_PERSON, true);
	}

	public void renderModernHand(ItemStack item, EntityLivingBase holder) {
		// This path is never first-person and never scaled, so only the shared third-person
		// rotations and the final block are applied.
		render(item, holder, false, false);
	}

	private void render(ItemStack item, EntityLivingBase holder, boolean firstPerson, boolean scaleJunk) {
		// Players take the five-argument getIcon fed with their use state, and pillagers take a
		// charging icon only when their charge ticks are at least 0. Everyone else keeps the
		// pass-0 icon.
		IIcon icon = item.func_77973_b().getIcon(item, 0);
        if (holder instanceof EntityPlayer) {
        	EntityPlayer player = (EntityPlayer) holder;
        	icon = item.func_77973_b().getIcon(item, 0, player, player.func_71011_bu(), player.func_71052_bv());
        } else if (holder instanceof EntityPillager && ((EntityPillager) holder).getCrossbowChargeTicks() >= 0) {
	        // Requires the stack's item to be an ItemCrossbow.
	        icon = ((ItemCrossbow)item.func_77973_b()).getChargingIcon(item, ((EntityPillager) holder).getCrossbowChargeTicks());
		}
        // These bits cover the depth, enable, blend, color and texture state changed below.
        GL11.glPushAttrib(GL11.GL_CURRENT_BIT | GL11.GL_DEPTH_BUFFER_BIT | GL11.GL_ENABLE_BIT | GL11.GL_COLOR_BUFFER_BIT | GL11.GL_TEXTURE_BIT);
        GL11.glPushMatrix();
        try {
	        GL11.glEnable(GL12.GL_RESCALE_NORMAL);
	        GL11.glEnable(GL11.GL_ALPHA_TEST);
	        GL11.glAlphaFunc(GL11.GL_GREATER, 0.1F);
	        
	        GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
	        
	        if (scaleJunk) {
	        	GL11.glTranslatef(0.5F, 0.5F, 0.5F);
	        }
	
	        if (firstPerson) {
	            GL11.glScalef(2.5F, 2.5F, 2.5F);
	            GL11.glRotatef(-45.0F, 0.0F, 1.0F, 0.0F);
	            // A charged crossbow is moved further left and turned 10 degrees more around Y.
	            if (ItemCrossbow.charged(item)) {
	            	GL11.glTranslatef(-0.6418640000000001F, 0.0f, 0.0f);
	            	GL11.glRotatef(10.0f, 0.0f, 1.0f, 0.0f);
	            }
	            GL11.glTranslatef(0.070625F, 0.2F, 0.070625F);
	        } else {
	        	if (scaleJunk) {
	                GL11.glScalef(-2.6666667F, -2.6666667F, 2.6666667F);
	                GL11.glRotatef(-45.0F, 0.0F, 1.0F, 0.0F);
	                GL11.glRotatef(-20.0F, 1.0F, 0.0F, 0.0F);
	                GL11.glTranslatef(0.0625F, -0.625F, 0.25F);
	        	}
	            GL11.glRotatef(-90.0F, 1.0F, 0.0F, 0.0F);
	            GL11.glRotatef(180.0F, 0.0F, 1.0F, 0.0F);
	            GL11.glTranslatef(0.0625F, 0.125F, -0.625F);
	            GL11.glTranslatef(0.125F, 0.00625F, -0.1875F);
	        }
	        // Both views end here, with a roll of 35 in first person and 30 otherwise, and a scale
	        // of 1.02 against 1.35. The -0.5 shift then centres the unit quad on the origin.
	        GL11.glRotatef(-90.0f, 1.0f, 0.0f, 0.0f);
	        GL11.glRotatef(firstPerson ? 35 : 30, 0.0f, 0.0f, 1.0f);
	        final float inventoryScale = firstPerson ? 1.02F : 1.35f;
	        GL11.glScalef(inventoryScale, inventoryScale, inventoryScale);
	        GL11.glTranslatef(-0.5f, -0.5f, 0.0f);
	        // The texture is bound before draw so that the icon's UV bounds sample it.
	        Minecraft.func_71410_x().func_110434_K().func_110577_a(TextureMap.field_110576_c);
	        draw(icon);
	        if (item.hasEffect(0)) {
	            // An EQUAL depth test limits the glint to pixels at the depth the item just wrote,
	            // and SRC_COLOR, ONE blending adds colour on top.
	            GL11.glDepthFunc(GL11.GL_EQUAL);
	            GL11.glDisable(GL11.GL_LIGHTING);
	            GL11.glEnable(GL11.GL_BLEND);
	            GL11.glBlendFunc(GL11.GL_SRC_COLOR, GL11.GL_ONE);
	            Minecraft.func_71410_x().func_110434_K().func_110577_a(new ResourceLocation("textures/misc/enchanted_item_glint.png"));
	            GL11.glColor4f(0.38f, 0.19f, 0.61f, 1.0f);
	            for (int arg = 0; arg < 2; ++arg) {
	                GL11.glMatrixMode(GL11.GL_TEXTURE);
	                GL11.glPushMatrix();
	                try {
	                    GL11.glScalef(0.125f, 0.125f, 0.125f);
	                    // The offset is (ms mod period) / period * ±8, so at 1500 ms the first
	                    // layer sits at 4. The two layers use periods of 3000 and 4873 and move in
	                    // opposite directions.
	                    GL11.glTranslatef(Minecraft.func_71386_F() % (arg == 0 ? 3000L : 4873L) / (float) (arg == 0 ? 3000L : 4873L) * (arg == 0 ? 8 : -8), 0.0f, 0.0f);
	                    GL11.glRotatef(arg == 0 ? -50.0f : 10.0f, 0.0f, 0.0f, 1.0f);
	                    ItemRenderer.func_78439_a(Tessellator.field_78398_a, 1f, 0, 0, 1f, 256, 256, 0.0625f);
	                }
	                finally {
	                    GL11.glPopMatrix();
	                    // Switching back to MODELVIEW keeps the next layer's and the caller's
	                    // transforms off the texture matrix.
	                    GL11.glMatrixMode(GL11.GL_MODELVIEW);
	                }
	            }
	        }
        } finally {
            GL11.glPopMatrix();
            GL11.glPopAttrib();
        }
	}

	private void draw(IIcon icon) {
		if (icon != null) {
			// A null icon draws nothing, but the transforms and the glint pass still run.
			ItemRenderer.func_78439_a(Tessellator.field_78398_a, icon.func_94212_f(), icon.func_94206_g(), icon.func_94209_e(), icon.func_94210_h(), icon.func_94211_a(), icon.func_94216_b(), 0.0625F);
		}
	}

}
