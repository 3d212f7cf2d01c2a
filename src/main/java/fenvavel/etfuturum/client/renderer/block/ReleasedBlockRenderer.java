/*
 * Draws a group of mod blocks by asking each block for a ReleasedBlockModel, chosen by block type
 * and metadata, and letting that model emit its own geometry. In the world, dried ghasts and
 * aquatic plants also get a second step in render pass 1, where water is drawn into their cell
 * through a ContainedWaterAccess that is swapped into the shared RenderBlocks for the call. Every
 * other block goes through the model lookup. Inventory drawing uses the same lookup with no world,
 * inside a GL state push/pop and a single tessellator draw. The class declares no fields, and it
 * is marked for Angelica as one instance shared across threads.
 */
package fenvavel.etfuturum.client.renderer.block;

import com.gtnewhorizons.angelica.api.ThreadSafeISBRH;

import fenvavel.etfuturum.blocks.BlockAquaticPlant;
import fenvavel.etfuturum.blocks.BlockConduit;
import fenvavel.etfuturum.blocks.BlockCoral;
import fenvavel.etfuturum.blocks.BlockDriedGhast;
import fenvavel.etfuturum.blocks.BlockFrogspawn;
import fenvavel.etfuturum.blocks.BlockKelp;
import fenvavel.etfuturum.blocks.BlockSculkShrieker;
import fenvavel.etfuturum.blocks.BlockSeaPickle;
import fenvavel.etfuturum.blocks.BlockSnifferCrop;
import fenvavel.etfuturum.blocks.BlockSnifferEgg;
import fenvavel.etfuturum.blocks.BlockSnifferPlant;
import fenvavel.etfuturum.blocks.BlockStructureDecoration;
import fenvavel.etfuturum.blocks.BlockTrialSpawner;
import fenvavel.etfuturum.blocks.BlockTurtleEgg;
import fenvavel.etfuturum.lib.RenderIDs;

import net.minecraft.block.Block;
import net.minecraft.client.renderer.RenderBlocks;
import net.minecraft.client.renderer.Tessellator;
import net.minecraft.init.Blocks;
import net.minecraft.world.IBlockAccess;
import net.minecraftforge.client.ForgeHooksClient;

import org.lwjgl.opengl.GL11;

@ThreadSafeISBRH(perThread = false)
public final class ReleasedBlockRenderer extends BlockModelBase {
    public ReleasedBlockRenderer() {
        super(RenderIDs.RELEASED_BLOCK);
    }

    /**
     * Tests block types in a fixed order, and the first match wins. Kelp here always asks for the
     * true form, because renderWorldBlock handles kelp itself and reaches this method only for
     * other blocks, so this branch serves inventory rendering.
     */
    private ReleasedBlockModel model(Block block, int meta) {
        if (block instanceof BlockCoral coral)
            return coral.getReleasedModel(meta);
        if (block instanceof BlockConduit conduit)
            return conduit.getReleasedModel();
        if (block instanceof BlockSeaPickle pickle)
            return pickle.getReleasedModel(meta);
        if (block instanceof BlockKelp kelp)
            return kelp.getReleasedModel(true);
        if (block instanceof BlockSculkShrieker shrieker)
            return shrieker.getReleasedModel(meta);
        if (block instanceof BlockTrialSpawner spawner)
            return spawner.getReleasedModel(meta);
        if (block instanceof BlockTurtleEgg egg)
            return egg.getReleasedModel(meta);
        if (block instanceof BlockSnifferCrop crop)
            return crop.getReleasedModel(meta);
        if (block instanceof BlockSnifferEgg egg)
            return egg.getReleasedModel(meta);
        if (block instanceof BlockStructureDecoration decoration)
            return decoration.getReleasedModel(meta);
        if (block instanceof BlockDriedGhast ghast)
            return ghast.getReleasedModel(meta);
        if (block instanceof BlockFrogspawn frogspawn)
            return frogspawn.getReleasedModel(meta);

        // Any block that matched none of the tests is cast to BlockSnifferPlant, so any other type
        // throws ClassCastException here.
        return ((BlockSnifferPlant) block).getReleasedModel(meta);
    }

    @Override
    public boolean renderWorldBlock(IBlockAccess world, int x, int y, int z, Block block, int id, RenderBlocks renderer) {
        // In pass 1 these two block families only draw water and never their model.
        if ((block instanceof BlockDriedGhast || block instanceof BlockAquaticPlant) && ForgeHooksClient.getWorldRenderPass() == 1) {
            // A dried ghast draws water only when metadata bit 4 is set (meta 5 gives 5 & 4 = 4,
            // so water is drawn; meta 3 gives 0, so nothing is drawn). An aquatic plant draws
            // water only when submerged is true. Returning false reports that nothing was drawn.
            if (block instanceof BlockDriedGhast ? (world.func_72805_g(x, y, z) & 4) == 0 : !((BlockAquaticPlant) block).submerged)
                return false;

            // The renderer's world view is saved so the finally block can put it back. Otherwise
            // later blocks drawn with this shared renderer would still read through the water
            // wrapper.
            IBlockAccess previous = renderer.field_147845_a;
            try {
                renderer.field_147845_a = new ContainedWaterAccess(world, x, y, z);
                return renderer.func_147721_p(Blocks.field_150355_j, x, y, z);
            } finally {
                renderer.field_147845_a = previous;
            }
        }
        // Kelp chooses its model from whether the block above is a different block, which is true
        // at the top of a column and false for lower segments. Other blocks use their metadata.
        ReleasedBlockModel selected = block instanceof BlockKelp kelp ? kelp.getReleasedModel(world.func_147439_a(x, y + 1, z) != block) : model(block, world.func_72805_g(x, y, z));
        // The renderer's field_147840_d icon is handed over only when func_147744_b() holds.
        // Otherwise null leaves the icon choice to the model.
        selected.render(block, world, x, y, z, renderer.func_147744_b() ? renderer.field_147840_d : null);
        return true;
    }

    @Override
    public void renderInventoryBlock(Block block, int meta, int id, RenderBlocks renderer) {
        // Colour, enable flags, depth and current colour are pushed so that whatever the model
        // changes is undone by the pops in finally.
        GL11.glPushAttrib(GL11.GL_COLOR_BUFFER_BIT | GL11.GL_ENABLE_BIT | GL11.GL_DEPTH_BUFFER_BIT | GL11.GL_CURRENT_BIT);
        GL11.glPushMatrix();
        try {
            GL11.glEnable(GL11.GL_ALPHA_TEST);
            // Fragments with alpha at or below 0.1 are discarded, so cut-out texels come out as
            // holes.
            GL11.glAlphaFunc(GL11.GL_GREATER, 0.1f);
            // Models draw in 0..1 block space, and this shift centres the block on the origin.
            GL11.glTranslatef(-0.5f, -0.5f, -0.5f);
            Tessellator.field_78398_a.func_78382_b();
            // The model receives a null world and coordinates 0,0,0, so it gets no neighbour
            // information here.
            model(block, meta).render(block, null, 0, 0, 0, null);
            Tessellator.field_78398_a.func_78381_a();
        } finally {
            GL11.glPopMatrix();
            GL11.glPopAttrib();
        }
    }
}
