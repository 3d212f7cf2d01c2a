/*
 * Draws a falling dripstone entity as a column of pointed dripstone segments, using that block's
 * icons at the entity's position. A GL translate moves to the entity, and a tessellator offset
 * cancels the block coordinates so the column lands at that origin. Each segment picks a metadata
 * from its place in the column. Nothing is drawn when the registry entry is null or the entity's
 * cell already holds the block. The renderer's RenderBlocks is given the world only for the length
 * of one draw.
 */
package fenvavel.etfuturum.client.renderer.entity;

import fenvavel.etfuturum.ModBlocks;
import fenvavel.etfuturum.entities.EntityFallingDripstone;

import net.minecraft.block.Block;
import net.minecraft.client.renderer.RenderBlocks;
import net.minecraft.client.renderer.Tessellator;
import net.minecraft.client.renderer.entity.Render;
import net.minecraft.client.renderer.texture.TextureMap;
import net.minecraft.entity.Entity;
import net.minecraft.entity.item.EntityFallingBlock;
import net.minecraft.util.MathHelper;
import net.minecraft.util.ResourceLocation;
import net.minecraft.world.World;

import org.lwjgl.opengl.GL11;

public class FallingDripstoneRenderer extends Render{

    private final RenderBlocks field_147920_a = new RenderBlocks();

    public FallingDripstoneRenderer() {
        // Shadow size of half a block.
        field_76989_e = 0.5F;
    }

    public void doRender(EntityFallingDripstone entity, double x, double y, double z, float yaw, float partialTicks) {
        World world = entity.func_145807_e();
        Block block = ModBlocks.POINTED_DRIPSTONE.get();
        int blockX = MathHelper.func_76128_c(entity.field_70165_t);
        int blockY = MathHelper.func_76128_c(entity.field_70163_u);
        int blockZ = MathHelper.func_76128_c(entity.field_70161_v);
        // The cell is found by flooring the entity position, so x 10.7 gives 10 and x -0.3 gives
        // -1.
        if (block == null || block == world.func_147439_a(blockX, blockY, blockZ)) return;
        GL11.glPushMatrix();
        // Lighting is re-enabled in the finally block only if it was actually turned off.
        boolean lightingDisabled = false;
        try {
            GL11.glTranslatef((float)x, (float)y, (float)z);
            func_110777_b(entity);
            GL11.glDisable(GL11.GL_LIGHTING);
            lightingDisabled = true;
            field_147920_a.field_147845_a = world;
            Tessellator tessellator = Tessellator.field_78398_a;
            tessellator.func_78382_b();
            // An entity at x 10.3 floors to 10, giving an offset of -10.5, so a block drawn over x
            // 10..11 lands at -0.5..0.5 around the translated origin.
            tessellator.func_78373_b(-blockX - 0.5F, -blockY - 0.5F, -blockZ - 0.5F);
            field_147920_a.func_147775_a(block);
            for (int segment = 0; segment < entity.getCount(); segment++) {
                // Segment 0 gets meta 0 and segment 1 gets meta 1, the last gets 3, and the rest
                // get 2. A count of 4 gives 0,1,2,3. A count of 2 gives 0,1, because the segment-1
                // test comes first, so no 3 appears.
                int meta = segment == 0 ? 0 : segment == 1 ? 1 : segment == entity.getCount() - 1 ? 3 : 2;
                // Each segment is one block higher, using the side-0 icon for its metadata.
                field_147920_a.func_147765_a(block.func_149691_a(0, meta), blockX, blockY + segment, blockZ, 1.0F);
            }
            // The offset is cleared so later users of the shared tessellator do not inherit it.
            tessellator.func_78373_b(0.0, 0.0, 0.0);
            tessellator.func_78381_a();
        } finally {
            // The world reference is dropped after the draw, including when drawing throws.
            field_147920_a.field_147845_a = null;
            if (lightingDisabled) GL11.glEnable(GL11.GL_LIGHTING);
            GL11.glPopMatrix();
        }
    }

    protected ResourceLocation getEntityTexture(EntityFallingBlock entity) {
        // Segments use block icons, so the block texture atlas is bound.
        return TextureMap.field_110575_b;
    }

    protected ResourceLocation func_110775_a(Entity entity) {
        return getEntityTexture((EntityFallingBlock) entity);
    }

    @Override
    public void func_76986_a(Entity entity, double x, double y, double z, float yaw, float partial) {
        doRender((EntityFallingDripstone) entity, x, y, z, yaw, partial);
    }
}
