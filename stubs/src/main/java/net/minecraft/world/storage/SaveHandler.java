// Stand-in for Minecraft 1.7.10: a world folder on disk (the stand-in's worlds keep their chunks in memory).
package net.minecraft.world.storage;

import java.io.File;

public class SaveHandler implements ISaveHandler {
    private final File worldDirectory;

    public SaveHandler(File worldDirectory) {
        this.worldDirectory = worldDirectory;
    }

    @Override
    public File func_75758_b(String name) {
        return new File(new File(worldDirectory, "data"), name + ".dat");
    }
}
