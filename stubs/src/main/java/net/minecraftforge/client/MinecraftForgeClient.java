// Stand-in for Forge's client (Minecraft 1.7.10): the mods' item renderers by item.
package net.minecraftforge.client;

import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;

import java.util.IdentityHashMap;
import java.util.Map;

public class MinecraftForgeClient {
    private static final Map<Item, IItemRenderer> CUSTOM_ITEM_RENDERERS = new IdentityHashMap<>();

    public static void registerItemRenderer(Item item, IItemRenderer renderer) {
        CUSTOM_ITEM_RENDERERS.put(item, renderer);
    }

    /** The item's renderer if it handles this view, else null. */
    public static IItemRenderer getItemRenderer(ItemStack item, IItemRenderer.ItemRenderType type) {
        IItemRenderer renderer = CUSTOM_ITEM_RENDERERS.get(item.func_77973_b());
        return renderer != null && renderer.handleRenderType(item, type) ? renderer : null;
    }
}
