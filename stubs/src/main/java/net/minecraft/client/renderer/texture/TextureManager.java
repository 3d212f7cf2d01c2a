// Stand-in for Minecraft 1.7.10's client: binds textures for drawing (binding is GL's work and is not rebuilt).
package net.minecraft.client.renderer.texture;

import net.minecraft.util.ResourceLocation;

public class TextureManager {
    public void func_110577_a(ResourceLocation location) {
    }
}
