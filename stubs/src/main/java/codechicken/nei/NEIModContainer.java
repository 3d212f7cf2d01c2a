// Stand-in for NotEnoughItems (Minecraft 1.7.10): NEI as a mod. After every mod's init it finds the plugin
// configurations (classes named NEI*Config that implement IConfigureNEI, in the class path's folders) and loads them.
package codechicken.nei;

import codechicken.nei.api.IConfigureNEI;

import cpw.mods.fml.common.Loader;
import cpw.mods.fml.common.Mod;
import cpw.mods.fml.common.event.FMLPostInitializationEvent;

import java.io.File;
import java.io.IOException;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.stream.Stream;

@Mod(modid = "NotEnoughItems", name = "NotEnoughItems", version = "1.0")
public class NEIModContainer {
    @Mod.EventHandler
    public void postInit(FMLPostInitializationEvent event) throws IOException, URISyntaxException, ReflectiveOperationException {
        ClassLoader loader = Loader.instance().getModClassLoader();
        Enumeration<URL> roots = loader.getResources("");
        while (roots.hasMoreElements()) {
            URL root = roots.nextElement();
            // Only folder roots on the class path are searched, and a jar there is skipped; NEI's
            // own class discovery also looks inside jar files.
            if (!root.getProtocol().equals("file"))
                continue;
            Path folder = Path.of(root.toURI());
            List<String> names = new ArrayList<>();
            try (Stream<Path> files = Files.walk(folder)) {
                files.map(file -> folder.relativize(file).toString().replace(File.separatorChar, '/'))
                        .filter(name -> name.endsWith("Config.class") && name.substring(name.lastIndexOf('/') + 1).startsWith("NEI"))
                        .forEach(name -> names.add(name.substring(0, name.length() - ".class".length()).replace('/', '.')));
            }
            for (String name : names) {
                Class<?> type = Class.forName(name, true, loader);
                if (IConfigureNEI.class.isAssignableFrom(type) && !type.isInterface()) {
                    ((IConfigureNEI) type.getDeclaredConstructor().newInstance()).loadConfig();
                }
            }
        }
    }
}
