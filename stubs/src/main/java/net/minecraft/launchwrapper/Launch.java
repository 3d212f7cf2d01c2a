// Stand-in for LaunchWrapper (Minecraft 1.7.10): the game folder.
package net.minecraft.launchwrapper;

import java.io.File;

public class Launch {
    public static File minecraftHome;
}
