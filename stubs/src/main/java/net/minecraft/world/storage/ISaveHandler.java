// Stand-in for Minecraft 1.7.10: where a world's files are saved.
package net.minecraft.world.storage;

import java.io.File;

public interface ISaveHandler {
    /** The file of the named saved data: the world folder's data/NAME.dat. */
    File func_75758_b(String name);
}
