// Stand-in for Minecraft 1.7.10's client: the entity renderers by entity class, and what they share.
package net.minecraft.client.renderer.entity;

import net.minecraft.client.renderer.ItemRenderer;
import net.minecraft.client.renderer.texture.TextureManager;
import net.minecraft.entity.Entity;

import java.util.HashMap;
import java.util.Map;

public class RenderManager {
    public static RenderManager field_78727_a = new RenderManager();
    /**
     * Empty here. The host fills it with every vanilla renderer.
     */
    public Map<Class<? extends Entity>, Render> field_78729_o = new HashMap<>();
    public TextureManager field_78724_e = new TextureManager();
    public ItemRenderer field_78721_f = new ItemRenderer(null);
}
