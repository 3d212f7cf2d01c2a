/*
 * Renders copper chests and copper golem statues, both in the world and as items, with one class
 * whose constructor flag picks the kind. World rendering passes block metadata, and for chests an
 * interpolated lid angle, to the shared draw routine. Item rendering reuses draw with the stack
 * damage and a closed lid. The register method makes one instance per kind and binds it to its
 * tile entity class and block item.
 */
package fenvavel.etfuturum.client.renderer.tileentity;

import cpw.mods.fml.client.registry.ClientRegistry;

import fenvavel.etfuturum.ModBlocks;
import fenvavel.etfuturum.client.model.ModelModernMob;
import fenvavel.etfuturum.tileentities.TileEntityCopperChest;
import fenvavel.etfuturum.tileentities.TileEntityCopperStatue;

import net.minecraft.client.Minecraft;
import net.minecraft.client.model.ModelChest;
import net.minecraft.client.renderer.tileentity.TileEntitySpecialRenderer;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.client.IItemRenderer;
import net.minecraftforge.client.MinecraftForgeClient;

import org.lwjgl.opengl.GL11;

public class CopperMobBlockRenderer extends TileEntitySpecialRenderer implements IItemRenderer {

	private static final ResourceLocation CHEST_TEXTURE = new ResourceLocation("etfuturum", "textures/entity/chest/copper.png");
	private static final ResourceLocation GOLEM_TEXTURE = new ResourceLocation("etfuturum", "textures/entity/copper_golem/oxidized_copper_golem.png");

	private final boolean statue;
	private final ModelChest chest = new ModelChest();
	/**
	 * Four statue poses picked by the low two bits of the metadata; null for the chest renderer,
	 * which never reads it.
	 */
	private final ModelModernMob[] poses;

	public CopperMobBlockRenderer(boolean statue) {
		this.statue = statue;
		this.poses = statue ? new ModelModernMob[] { new ModelModernMob("copper_golem"), new ModelModernMob("copper_statue_running"), new ModelModernMob("copper_statue_sitting"), new ModelModernMob("copper_statue_star") } : null;
	}

	@Override
	public void func_147500_a(TileEntity tile, double x, double y, double z, float partial) {
		// Without a world the metadata is taken as 0, giving the first pose or facing.
		int meta = tile.func_145830_o() ? tile.func_145832_p() : 0;
		float lidAngle = 0;
		if (tile instanceof TileEntityCopperChest) {
			TileEntityCopperChest copper = (TileEntityCopperChest) tile;
			// Blends the previous and current tick values so the lid moves smoothly between ticks.
			lidAngle = copper.prevLidAngle + (copper.lidAngle - copper.prevLidAngle) * partial;
		}
		draw(x, y, z, meta, lidAngle);
	}

	private void draw(double x, double y, double z, int meta, float lid) {
		GL11.glPushAttrib(GL11.GL_ENABLE_BIT | GL11.GL_CURRENT_BIT);
		GL11.glPushMatrix();
		try {
			GL11.glTranslated(x + 0.5, y + (statue ? 1.5 : 1), z + 0.5);
			GL11.glScalef(1, -1, -1);
			GL11.glColor4f(1, 1, 1, 1);
			if (statue) {
				Minecraft.func_71410_x().func_110434_K().func_110577_a(GOLEM_TEXTURE);
				// Drawn with no entity and zero motion arguments; 0.0625 scales model pixels to
				// sixteenths of a block.
				poses[meta & 3].func_78088_a(null, 0, 0, 0, 0, 0, 0.0625F);
			} else {
				Minecraft.func_71410_x().func_110434_K().func_110577_a(CHEST_TEXTURE);
				GL11.glRotatef((meta & 3) * 90, 0, 1, 0);
				GL11.glTranslatef(-0.5F, 0, -0.5F);
				// Eases the lid: lid 0 inverts to 1 and gives angle 0, closed; lid 0.5 inverts to
				// 0.5, cubed 0.125, giving -0.875·π/2 ≈ -1.37 rad, so it is mostly open halfway
				// through.
				lid = 1 - lid;
				chest.field_78234_a.field_78795_f = -(1 - (lid * lid * lid)) * 3.1415927F / 2;
				chest.func_78231_a();
			}
		} finally {
			GL11.glPopMatrix();
			GL11.glPopAttrib();
		}
	}

	@Override
	public boolean handleRenderType(ItemStack item, ItemRenderType type) {
		return true;
	}

	@Override
	public boolean shouldUseRenderHelper(ItemRenderType type, ItemStack item, ItemRendererHelper helper) {
		return true;
	}

	@Override
	public void renderItem(ItemRenderType type, ItemStack item, Object... data) {
		draw(0, 0, 0, item.func_77960_j(), 0);
	}

	public static void register() {
		CopperMobBlockRenderer chest = new CopperMobBlockRenderer(false);
		CopperMobBlockRenderer statue = new CopperMobBlockRenderer(true);
		ClientRegistry.bindTileEntitySpecialRenderer(TileEntityCopperChest.class, chest);
		ClientRegistry.bindTileEntitySpecialRenderer(TileEntityCopperStatue.class, statue);
		MinecraftForgeClient.registerItemRenderer(Item.func_150898_a(ModBlocks.COPPER_CHEST.get()), chest);
		MinecraftForgeClient.registerItemRenderer(Item.func_150898_a(ModBlocks.COPPER_GOLEM_STATUE.get()), statue);
	}
}
