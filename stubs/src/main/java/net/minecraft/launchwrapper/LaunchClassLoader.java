// Stand-in for LaunchWrapper's class loader (Minecraft 1.7.10): defines the game's and the mods' classes itself, each
// passed through the mixin transformer. At its first game class it boots the served mixin library, loads the coremods
// named by -Dfml.coreMods.load as FML does (each an IFMLLoadingPlugin; FML leaves cpw.mods.fml.relauncher to the
// parent) and, as the early mixin loader does, adds the mixin configuration of each that is an IEarlyMixinLoader. Used
// as the JVM's system class loader (-Djava.system.class.loader) or made by MinecraftServer.main to relaunch the server
// inside it.
package net.minecraft.launchwrapper;

import com.gtnewhorizon.gtnhmixins.IEarlyMixinLoader;

import cpw.mods.fml.relauncher.IFMLLoadingPlugin;

import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.mixin.MixinEnvironment;
import org.spongepowered.asm.mixin.Mixins;
import org.spongepowered.asm.mixin.transformer.IMixinTransformer;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Method;

public class LaunchClassLoader extends ClassLoader {
    private static final String[] PARENT_FIRST = {"java.", "javax.", "jdk.", "sun.", "com.sun.", "org.spongepowered.", "org.objectweb.",
        "org.junit.", "junit.", "org.hamcrest.", "org.apache.", "com.google.", "io.netty.", "org.lwjgl.", "net.minecraft.launchwrapper.",
        "com.gtnewhorizon.gtnhmixins.", "cpw.mods.fml.relauncher."};

    static {
        registerAsParallelCapable();
    }

    private IMixinTransformer transformer;
    private boolean booting;

    /**
     * Unlike LaunchWrapper, whose loader is a URL class loader built from the classpath URLs, this
     * one takes a parent and reads through it.
     */
    public LaunchClassLoader(ClassLoader parent) {
        super(parent);
    }

    @Override
    protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
        synchronized (getClassLoadingLock(name)) {
            Class<?> type = findLoadedClass(name);
            if (type == null) {
                byte[] bytes = parentFirst(name) ? null : classBytes(name);
                if (bytes == null)
                    return getParent().loadClass(name);
                bootMixins();
                // Only the mixin transformer runs here, unlike LaunchWrapper, whose loader also
                // runs every class transformer registered with it.
                if (transformer != null)
                    bytes = transformer.transformClassBytes(name, name, bytes);
                type = defineClass(name, bytes, 0, bytes.length);
            }
            if (resolve)
                resolveClass(type);
            return type;
        }
    }

    private static boolean parentFirst(String name) {
        for (String prefix : PARENT_FIRST) {
            if (name.startsWith(prefix))
                return true;
        }
        return false;
    }

    /** The class file's bytes as the parent finds them, or null. */
    public byte[] classBytes(String name) {
        try (InputStream stream = getParent().getResourceAsStream(name.replace('.', '/') + ".class")) {
            return stream == null ? null : stream.readAllBytes();
        } catch (IOException error) {
            return null;
        }
    }

    private void bootMixins() {
        if (booting)
            return;
        booting = true;
        Launch.classLoader = this;
        System.setProperty("mixin.service", LaunchMixinService.class.getName());
        MixinBootstrap.init();
        try {
            for (String coreMod : System.getProperty("fml.coreMods.load", "").split(",")) {
                if (coreMod.isBlank())
                    continue;
                IFMLLoadingPlugin plugin = (IFMLLoadingPlugin) loadClass(coreMod.trim()).getDeclaredConstructor().newInstance();
                if (plugin instanceof IEarlyMixinLoader loader)
                    Mixins.addConfiguration(loader.getMixinConfig());
            }
            Method gotoPhase = MixinEnvironment.class.getDeclaredMethod("gotoPhase", MixinEnvironment.Phase.class);
            gotoPhase.setAccessible(true);
            gotoPhase.invoke(null, MixinEnvironment.Phase.INIT);
            gotoPhase.invoke(null, MixinEnvironment.Phase.DEFAULT);
        } catch (ReflectiveOperationException error) {
            throw new IllegalStateException("Cannot load the coremods' mixins", error);
        }
        transformer = LaunchMixinService.transformer();
    }
}
