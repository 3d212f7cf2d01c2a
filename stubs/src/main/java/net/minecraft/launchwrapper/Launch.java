// Stand-in for LaunchWrapper (Minecraft 1.7.10): the game folder, the game's class loader and the launch blackboard.
package net.minecraft.launchwrapper;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class Launch {
    public static File minecraftHome;
    public static LaunchClassLoader classLoader;
    public static Map<String, Object> blackboard = new HashMap<>();
}
