// Stand-in for Minecraft 1.7.10's client: the tile entity renderers by tile entity class.
package net.minecraft.client.renderer.tileentity;

import net.minecraft.client.renderer.texture.TextureManager;
import net.minecraft.tileentity.TileEntity;

import java.util.HashMap;
import java.util.Map;

public class TileEntityRendererDispatcher {
    public static TileEntityRendererDispatcher field_147556_a = new TileEntityRendererDispatcher();
    /**
     * Empty here; the host fills in its vanilla renderers.
     */
    public Map<Class<? extends TileEntity>, TileEntitySpecialRenderer> field_147559_m = new HashMap<>();
    public TextureManager field_147553_e = new TextureManager();
}
