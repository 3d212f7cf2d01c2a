// Stand-in for Minecraft 1.7.10's client: the game instance, with its world, player, controller and open screen. It has no window;
// as in the host, making it makes it the game instance.
package net.minecraft.client;

import net.minecraft.client.entity.EntityClientPlayerMP;
import net.minecraft.client.gui.FontRenderer;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.client.multiplayer.PlayerControllerMP;
import net.minecraft.client.multiplayer.WorldClient;
import net.minecraft.client.renderer.texture.TextureManager;
import net.minecraft.client.resources.IResourceManager;
import net.minecraftforge.client.event.GuiOpenEvent;
import net.minecraftforge.common.MinecraftForge;

import java.io.FileNotFoundException;
import java.io.InputStream;

public class Minecraft {
    private static Minecraft instance;
    public WorldClient field_71441_e;
    public EntityClientPlayerMP field_71439_g;
    public GuiScreen field_71462_r;
    public PlayerControllerMP field_71442_b;
    public FontRenderer field_71466_p = new FontRenderer();
    private final TextureManager textureManager = new TextureManager();
    /** The resources of the class path's assets/DOMAIN/PATH (the default resource pack). */
    private final IResourceManager resourceManager = location -> {
        InputStream stream = Minecraft.class.getClassLoader().getResourceAsStream("assets/" + location.func_110624_b() + "/" + location.func_110623_a());
        if (stream == null)
            throw new FileNotFoundException(location.toString());
        return () -> stream;
    };

    public Minecraft() {
        instance = this;
    }

    public static Minecraft func_71410_x() {
        return instance;
    }

    /**
     * Opens the screen (null closes the open one), unless Forge's screen event is cancelled; it may change the screen.
     * A screen is sized as the host's default 854 by 480 window at its automatic GUI scale of 2.
     */
    public void func_147108_a(GuiScreen screen) {
        GuiOpenEvent event = new GuiOpenEvent(screen);
        if (MinecraftForge.EVENT_BUS.post(event))
            return;
        // Unlike the host, the replaced screen gets no close call, and a null screen never falls
        // back to a menu.
        field_71462_r = event.gui;
        if (event.gui != null)
            event.gui.func_146280_a(this, 427, 240);
    }

    public IResourceManager func_110442_L() {
        return resourceManager;
    }

    public TextureManager func_110434_K() {
        return textureManager;
    }

    public static long func_71386_F() {
        return System.currentTimeMillis();
    }
}
