// Stand-in for Forge's client (Minecraft 1.7.10): the world render pass being drawn (0 solid, 1 translucent).
package net.minecraftforge.client;

public class ForgeHooksClient {
    public static int worldRenderPass;

    public static int getWorldRenderPass() {
        return worldRenderPass;
    }
}
