// Stand-in for FML (Minecraft 1.7.10): the handshake's check of the other side's mod list against each mod's @NetworkCheckHandler.
package cpw.mods.fml.common.network.internal;

import cpw.mods.fml.common.Loader;
import cpw.mods.fml.common.network.NetworkCheckHandler;
import cpw.mods.fml.relauncher.Side;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class FMLNetworkHandler {
    /** Null when every mod accepts the list the other side sent; otherwise the ids of the mods that refuse it. */
    public static String checkModList(Map<String, String> listData, Side side) {
        List<String> rejects = new ArrayList<>();
        for (Map.Entry<String, Loader.ModContainer> mod : Loader.instance().getIndexedModList().entrySet()) {
            for (Method method : mod.getValue().instance().getClass().getMethods()) {
                if (!method.isAnnotationPresent(NetworkCheckHandler.class))
                    continue;
                try {
                    if (!(Boolean) method.invoke(mod.getValue().instance(), listData, side))
                        rejects.add(mod.getKey());
                } catch (IllegalAccessException | InvocationTargetException error) {
                    throw new RuntimeException(error);
                }
            }
        }
        return rejects.isEmpty() ? null : "Mod rejections " + rejects;
    }
}
