// Stand-in for FML's Loader (Minecraft 1.7.10): finds @Mod classes in the class path's folders and in mods/, injects their
// instance and sided proxy, and sends them the lifecycle events.
package cpw.mods.fml.common;

import cpw.mods.fml.common.event.FMLEvent;
import cpw.mods.fml.relauncher.Side;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;
import java.util.stream.Stream;

public class Loader {
    private static final Loader INSTANCE = new Loader();
    private static final byte[] MOD_DESCRIPTOR = "Lcpw/mods/fml/common/Mod;".getBytes(StandardCharsets.UTF_8);

    /** One loaded mod: its annotation and its instance. */
    public record ModContainer(Mod annotation, Object instance) {
    }

    private final Map<String, ModContainer> mods = new LinkedHashMap<>();
    private ClassLoader classLoader = Thread.currentThread().getContextClassLoader();
    private String activeModId = "minecraft";

    public static Loader instance() {
        return INSTANCE;
    }

    public static boolean isModLoaded(String modid) {
        return INSTANCE.mods.containsKey(modid);
    }

    public Map<String, ModContainer> getIndexedModList() {
        return mods;
    }

    /** The mod whose lifecycle handler runs now: the domain of what it registers. */
    public String activeModId() {
        return activeModId;
    }

    public ClassLoader getModClassLoader() {
        return classLoader;
    }

    /** Scans the class path's folders and the game folder's mods/ jars for @Mod classes, then builds each mod. */
    public void loadMods(Side side, File gameDir) {
        if (!mods.isEmpty())
            return;
        List<String> names = new ArrayList<>();
        try {
            Enumeration<URL> roots = classLoader.getResources("");
            while (roots.hasMoreElements()) {
                URL root = roots.nextElement();
                if (root.getProtocol().equals("file"))
                    scanFolder(Path.of(root.toURI()), names);
            }
        } catch (IOException | URISyntaxException error) {
            throw new LoaderException(error);
        }
        // The jars in mods/ are only read here and never added to the class loader, so their
        // classes load only if the jar is already on the class path; FML adds each mod jar to its
        // mod class loader.
        File[] jars = new File(gameDir, "mods").listFiles((folder, name) -> name.endsWith(".jar"));
        if (jars != null) {
            for (File jar : jars)
                scanJar(jar, names);
        }
        for (String name : names) {
            try {
                Class<?> type = Class.forName(name, false, classLoader);
                Mod annotation = type.getAnnotation(Mod.class);
                // A second class that has a modid already loaded is skipped without any error, and
                // mods keep the order they were found in; FML reports duplicate modids as an error
                // and sorts mods by their declared dependencies.
                if (annotation != null && !mods.containsKey(annotation.modid()))
                    build(type, annotation, side);
            } catch (ReflectiveOperationException error) {
                throw new LoaderException(error);
            }
        }
    }

    private void build(Class<?> type, Mod annotation, Side side) throws ReflectiveOperationException {
        Object instance = type.getDeclaredConstructor().newInstance();
        for (Field field : type.getDeclaredFields()) {
            if (!Modifier.isStatic(field.getModifiers()))
                continue;
            field.setAccessible(true);
            Mod.Instance wanted = field.getAnnotation(Mod.Instance.class);
            if (wanted != null && (wanted.value().isEmpty() || wanted.value().equals(annotation.modid())))
                field.set(null, instance);
            SidedProxy proxy = field.getAnnotation(SidedProxy.class);
            if (proxy != null)
                field.set(null, Class.forName(side.isClient() ? proxy.clientSide() : proxy.serverSide(), true, classLoader).getDeclaredConstructor().newInstance());
        }
        mods.put(annotation.modid(), new ModContainer(annotation, instance));
    }

    /** Calls every mod's @EventHandler method that takes this kind of event. */
    public void dispatch(FMLEvent event) {
        for (ModContainer mod : mods.values()) {
            activeModId = mod.annotation.modid();
            for (Method method : mod.instance.getClass().getMethods()) {
                if (method.isAnnotationPresent(Mod.EventHandler.class) && method.getParameterCount() == 1 && method.getParameterTypes()[0].isInstance(event)) {
                    try {
                        method.invoke(mod.instance, event);
                    } catch (InvocationTargetException error) {
                        throw new LoaderException(error.getCause());
                    } catch (IllegalAccessException error) {
                        throw new LoaderException(error);
                    }
                }
            }
        }
        activeModId = "minecraft";
    }

    private static void scanFolder(Path root, List<String> names) {
        try (Stream<Path> files = Files.walk(root)) {
            files.filter(file -> file.toString().endsWith(".class")).forEach(file -> {
                try {
                    if (mentionsMod(Files.readAllBytes(file)))
                        names.add(className(root.relativize(file).toString().replace(File.separatorChar, '/')));
                } catch (IOException error) {
                    throw new LoaderException(error);
                }
            });
        } catch (IOException error) {
            throw new LoaderException(error);
        }
    }

    private static void scanJar(File file, List<String> names) {
        try (JarFile jar = new JarFile(file)) {
            Enumeration<JarEntry> entries = jar.entries();
            while (entries.hasMoreElements()) {
                JarEntry entry = entries.nextElement();
                if (entry.getName().endsWith(".class")) {
                    try (InputStream stream = jar.getInputStream(entry)) {
                        if (mentionsMod(stream.readAllBytes()))
                            names.add(className(entry.getName()));
                    }
                }
            }
        } catch (IOException error) {
            throw new LoaderException(error);
        }
    }

    private static String className(String path) {
        return path.substring(0, path.length() - ".class".length()).replace('/', '.');
    }

    /**
     * Any class file that holds the descriptor's bytes anywhere counts as a candidate; FML instead
     * parses each class with ASM to read its annotations.
     */
    private static boolean mentionsMod(byte[] bytes) {
        outer:
        for (int i = 0; i + MOD_DESCRIPTOR.length <= bytes.length; i++) {
            for (int j = 0; j < MOD_DESCRIPTOR.length; j++) {
                if (bytes[i + j] != MOD_DESCRIPTOR[j])
                    continue outer;
            }
            return true;
        }
        return false;
    }
}
