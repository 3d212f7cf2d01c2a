// Stand-in for Minecraft 1.7.10's client: the block (type 0) or item (type 1) texture atlas: the icons registered on
// it by name (their images are not loaded).
package net.minecraft.client.renderer.texture;

import net.minecraft.util.IIcon;
import net.minecraft.util.ResourceLocation;

import java.util.HashMap;
import java.util.Map;

public class TextureMap implements IIconRegister {
    public static final ResourceLocation field_110575_b = new ResourceLocation("textures/atlas/blocks.png");
    public static final ResourceLocation field_110576_c = new ResourceLocation("textures/atlas/items.png");
    private final Map<String, TextureAtlasSprite> mapRegisteredSprites = new HashMap<>();
    /**
     * The type and base path are ignored in this stub.
     */
    public TextureMap(int textureType, String basePath) {
    }

    @Override
    public IIcon func_94245_a(String name) {
        return mapRegisteredSprites.computeIfAbsent(name, key -> new TextureAtlasSprite(key) {
        });
    }
}
