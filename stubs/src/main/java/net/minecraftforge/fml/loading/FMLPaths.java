// Stand-in for Forge 47
package net.minecraftforge.fml.loading;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

public enum FMLPaths {
    CONFIGDIR;

    private static Path gameDir;

    public static void loadAbsolutePaths(Path gameFolder) throws IOException {
        gameDir = gameFolder;
        Files.createDirectories(CONFIGDIR.get());
    }

    public Path get() {
        return gameDir.resolve("config");
    }
}
