// Stand-in for FML's client (Minecraft 1.7.10): hands out render type ids after vanilla's and keeps the mods' block
// renderers by id.
package cpw.mods.fml.client.registry;

import net.minecraft.entity.Entity;
import net.minecraft.client.renderer.entity.RenderManager;
import net.minecraft.client.renderer.entity.Render;
import java.util.HashMap;
import java.util.Map;

public class RenderingRegistry {
    private static final RenderingRegistry INSTANCE = new RenderingRegistry();
    private final Map<Integer, ISimpleBlockRenderingHandler> blockRenderers = new HashMap<>();
    private int nextRenderId = 42;

    public static RenderingRegistry instance() {
        return INSTANCE;
    }

    public static int getNextAvailableRenderId() {
        return INSTANCE.nextRenderId++;
    }

    public static void registerBlockHandler(ISimpleBlockRenderingHandler handler) {
        INSTANCE.blockRenderers.put(handler.getRenderId(), handler);
    }

    /** The block renderer registered for the render type, or null. */
    public ISimpleBlockRenderingHandler getBlockHandler(int renderId) {
        return blockRenderers.get(renderId);
    }

    /** The renderer draws the class's entities (its subclasses' too, unless they have their own). */
    public static void registerEntityRenderingHandler(Class<? extends Entity> entityClass, Render renderer) {
        RenderManager.field_78727_a.field_78729_o.put(entityClass, renderer);
        renderer.func_76976_a(RenderManager.field_78727_a);
    }
}
